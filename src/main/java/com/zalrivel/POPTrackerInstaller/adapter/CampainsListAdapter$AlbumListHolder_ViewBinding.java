/*
 * Binds the three views of a CampainsListAdapter.AlbumListHolder row by id and releases them on
 * unbind. Each findRequiredViewAsType lookup throws if the row layout lacks the id or the view has
 * a different type, so the holder never ends construction with a null field.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class CampainsListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private CampainsListAdapter.AlbumListHolder target;

  public CampainsListAdapter$AlbumListHolder_ViewBinding(CampainsListAdapter.AlbumListHolder target,
      View source) {
    this.target = target;

    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CampainsListAdapter.AlbumListHolder target = this.target;
    // A second unbind throws here, because the field below was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
