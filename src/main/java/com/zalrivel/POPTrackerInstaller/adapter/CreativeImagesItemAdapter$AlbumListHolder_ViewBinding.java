/*
 * Fills the four view fields of a CreativeImagesItemAdapter.AlbumListHolder from one
 * item_creative_image_type row and nulls them on unbind. These ids cover an image, a label, an
 * arrow image and the clickable container, unlike the rows of the advertiser and campaign lists.
 * Every lookup is required, so a layout missing any of the ids makes construction throw.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class CreativeImagesItemAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private CreativeImagesItemAdapter.AlbumListHolder target;

  public CreativeImagesItemAdapter$AlbumListHolder_ViewBinding(
      CreativeImagesItemAdapter.AlbumListHolder target, View source) {
    this.target = target;

    target.imgInstallType = Utils.findRequiredViewAsType(source, R.id.imgInstallType, "field 'imgInstallType'", ImageView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", DTextView.class);
    target.imgCreativeArrow = Utils.findRequiredViewAsType(source, R.id.imgCreativeArrow, "field 'imgCreativeArrow'", ImageView.class);
    target.llInstallMain = Utils.findRequiredViewAsType(source, R.id.llInstallMain, "field 'llInstallMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CreativeImagesItemAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first means a repeated unbind reaches the null check and throws instead
    // of clearing twice.
    this.target = null;

    target.imgInstallType = null;
    target.txtType = null;
    target.imgCreativeArrow = null;
    target.llInstallMain = null;
  }
}
