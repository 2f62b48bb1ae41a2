/*
 * Connects the six views of one GlamourListAdapter row holder to its fields and later releases
 * them. The constructor finds each view by id in the row's root view and casts it to the field's
 * type, failing if a view is missing or of another type. unbind sets every field back to null and
 * can run only once per binding.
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

public class GlamourListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private GlamourListAdapter.AlbumListHolder target;

  @UiThread
  public GlamourListAdapter$AlbumListHolder_ViewBinding(GlamourListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // Each lookup passes a description of its field, so a missing or mistyped view reports which
    // field it was meant for.
    target.txtUnitNumber = Utils.findRequiredViewAsType(source, R.id.txtUnitNumber, "field 'txtUnitNumber'", DTextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
    target.txtTotalImages = Utils.findRequiredViewAsType(source, R.id.txtTotalImages, "field 'txtTotalImages'", DTextView.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlamourListAdapter.AlbumListHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the check above trips on any later call.
    this.target = null;

    target.txtUnitNumber = null;
    target.txtLocation = null;
    target.txtTotalImages = null;
    target.imgCamera = null;
    target.llMain = null;
    target.txtDistance = null;
  }
}
