/*
 * Assigns the name text, the right-hand image and the row container of a sort-option row to its
 * holder, then releases them on unbind. A missing or mistyped view makes the constructor throw,
 * and a second unbind throws too.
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

public class SortByListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private SortByListAdapter.AlbumListHolder target;

  @UiThread
  public SortByListAdapter$AlbumListHolder_ViewBinding(SortByListAdapter.AlbumListHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error thrown when the lookup fails.
    target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortByListAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtAdvertisName = null;
    target.imgRight = null;
    target.llMain = null;
  }
}
