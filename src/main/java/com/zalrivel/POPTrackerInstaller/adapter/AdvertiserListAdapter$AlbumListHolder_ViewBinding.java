/*
 * Connects an AdvertiserListAdapter.AlbumListHolder to the views of one inflated row, and later
 * lets go of them. The constructor fills the holder's three fields by id through
 * findRequiredViewAsType, which throws when the row lacks an id or the id names a view of another
 * type. unbind nulls those fields and may be called only once.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class AdvertiserListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private AdvertiserListAdapter.AlbumListHolder target;

  public AdvertiserListAdapter$AlbumListHolder_ViewBinding(AdvertiserListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdvertiserListAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind finds null above and throws.
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
