/*
 * Connects the five views of a HistoryListAdapter install-row holder to its fields and later
 * releases them. The constructor finds each view by id in the row's root view and casts it to the
 * field's type, failing on a missing or mismatched view. unbind sets every field back to null and
 * may be called only once.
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

public class HistoryListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.AlbumListHolder target;

  @UiThread
  public HistoryListAdapter$AlbumListHolder_ViewBinding(HistoryListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    // The field description passed with each lookup names the field in the error when its view is
    // missing or of the wrong type.
    target.txtUnitNumber = Utils.findRequiredViewAsType(source, R.id.txtUnitNumber, "field 'txtUnitNumber'", DTextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
    target.txtTotalImages = Utils.findRequiredViewAsType(source, R.id.txtTotalImages, "field 'txtTotalImages'", DTextView.class);
    target.imgCamera = Utils.findRequiredViewAsType(source, R.id.imgCamera, "field 'imgCamera'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListAdapter.AlbumListHolder target = this.target;
    // A repeated unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUnitNumber = null;
    target.txtLocation = null;
    target.txtTotalImages = null;
    target.imgCamera = null;
    target.llMain = null;
  }
}
