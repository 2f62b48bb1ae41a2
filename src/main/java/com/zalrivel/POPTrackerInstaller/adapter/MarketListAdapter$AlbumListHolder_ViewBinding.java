/*
 * Links the three view fields of MarketListAdapter.AlbumListHolder to the views of an inflated
 * row, and clears them again on unbind; ButterKnife.bind in the holder constructor creates this
 * object. Each id must exist in the row with the listed view type, or the lookup fails when the
 * holder is created.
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

public class MarketListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private MarketListAdapter.AlbumListHolder target;

  @UiThread
  public MarketListAdapter$AlbumListHolder_ViewBinding(MarketListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketListAdapter.AlbumListHolder target = this.target;
    // Calling unbind a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
