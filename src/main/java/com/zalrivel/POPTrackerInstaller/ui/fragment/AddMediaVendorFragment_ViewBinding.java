/*
 * Connects AddMediaVendorFragment's fields to views looked up by id in its layout and sends taps
 * on the back image to onViewClicked. The constructor sets every field and the listener in one
 * pass, and unbind reverses it by nulling the fields and detaching the listener, refusing to run
 * twice.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class AddMediaVendorFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private AddMediaVendorFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View imgBackView;

  @UiThread
  public AddMediaVendorFragment_ViewBinding(final AddMediaVendorFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced, so rapid repeated taps produce one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each required lookup throws if the id is absent or the view is not of the given type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMediaVendorFragment target = this.target;
    // Stops a second unbind before it touches the already-cleared imgBackView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.rvList = null;

    // Detaching the listener stops taps from reaching a fragment whose views have been cleared.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
