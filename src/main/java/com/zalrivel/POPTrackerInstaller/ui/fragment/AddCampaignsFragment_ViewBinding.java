/*
 * Binds AddCampaignsFragment's toolbar and list fields to views inside the fragment's inflated
 * layout and sends clicks on the back image to onViewClicked; unbind nulls the fields and detaches
 * the listener. The fragment binds in onCreateView and unbinds in onDestroyView, so each pairing
 * lasts for one fragment view. The source view is always passed in, because the only constructor
 * takes it.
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

public class AddCampaignsFragment_ViewBinding implements Unbinder {
  private AddCampaignsFragment target;

  private View imgBackView;

  @UiThread
  public AddCampaignsFragment_ViewBinding(final AddCampaignsFragment target, View source) {
    this.target = target;

    View view;
    // The back image is looked up as a plain View and then cast, because the same view is both a
    // field and the click listener's host.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap does not save the
    // selection and go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCampaignsFragment target = this.target;
    // Unbinding works once; a second call throws, so each bind must be paired with exactly one
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.txtMenuOne = null;
    target.toolbar = null;
    target.rvList = null;

    // Removing the listener drops the anonymous listener's reference to the fragment after its
    // view is gone.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
