/*
 * Wires the five views of one pending-install row into the holder's fields, and later clears them.
 * The constructor looks up each view by id in the row's root view and fails if an id is missing or
 * has the wrong type. unbind nulls the fields once and refuses a second call.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class PendingInstallsItemAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private PendingInstallsItemAdapter.AlbumListHolder target;

  @UiThread
  public PendingInstallsItemAdapter$AlbumListHolder_ViewBinding(PendingInstallsItemAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the layout lacks the id or the view is not of the stated class. The
    // quoted field name appears in that error.
    target.imgInstallType = Utils.findRequiredViewAsType(source, R.id.imgInstallType, "field 'imgInstallType'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", DTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", DTextView.class);
    target.imgCreativeArrow = Utils.findRequiredViewAsType(source, R.id.imgCreativeArrow, "field 'imgCreativeArrow'", ImageView.class);
    target.llInstallMain = Utils.findRequiredViewAsType(source, R.id.llInstallMain, "field 'llInstallMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PendingInstallsItemAdapter.AlbumListHolder target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgInstallType = null;
    target.txtType = null;
    target.txtStatus = null;
    target.imgCreativeArrow = null;
    target.llInstallMain = null;
  }
}
