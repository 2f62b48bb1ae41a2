/*
 * Attaches the three views of a single-pick vendor row to its holder and detaches them. The
 * constructor finds each required view by id within the row, casts it and assigns it. unbind sets
 * the holder fields and the kept holder to null, and repeating unbind throws
 * IllegalStateException.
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

public class MediaVendorSingleListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private MediaVendorSingleListAdapter.AlbumListHolder target;

  @UiThread
  public MediaVendorSingleListAdapter$AlbumListHolder_ViewBinding(
      MediaVendorSingleListAdapter.AlbumListHolder target, View source) {
    this.target = target;

    // A view absent from the layout, or of a different class, makes this lookup throw and names
    // the field in the message.
    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaVendorSingleListAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
