/*
 * Binds AddMarketFragment's back image, toolbar texts, toolbar and RecyclerView, and sends
 * back-image taps to the fragment's onViewClicked, which saves the market choice. unbind clears
 * the fields and the listener once; a second call throws.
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

public class AddMarketFragment_ViewBinding implements Unbinder {
  private AddMarketFragment target;

  /**
   * Held separately because unbind nulls target.imgBack before it detaches the listener.
   */
  private View imgBackClickable;

  @UiThread
  public AddMarketFragment_ViewBinding(final AddMarketFragment target, View source) {
    this.target = target;

    View view;
    // A layout without this id, or with a view that is not an ImageView, fails here with an
    // exception naming the field and handler.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMarketFragment target = this.target;
    // Clearing target before the fields makes any later unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.rvList = null;

    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
  }
}
