/*
 * Finds the views of MediaVendorFragment's layout under a root view, fills the fragment's fields,
 * and connects a back-icon tap to onViewClicked, which saves the selection. Each lookup is
 * required, so construction throws if an id is missing or has a different view type. unbind nulls
 * the fields and removes the listener; a second call throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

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

public class MediaVendorFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to refuse a second call.
   */
  private MediaVendorFragment target;

  /**
   * Kept only to let unbind detach the back icon's listener.
   */
  private View imgBackView;

  @UiThread
  public MediaVendorFragment_ViewBinding(final MediaVendorFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debounced so a rapid double tap saves the selection and triggers onBackPressed only once.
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
  public void unbind() {
    MediaVendorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.txtMenuOne = null;
    target.toolbar = null;
    target.rvList = null;

    // Removing the listener frees the anonymous class that holds target.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
