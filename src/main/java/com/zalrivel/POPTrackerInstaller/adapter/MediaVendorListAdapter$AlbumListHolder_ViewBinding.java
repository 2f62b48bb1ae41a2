/*
 * Gives the media vendor multi-pick row holder its three views and takes them away again.
 * Construction looks up each required view by id inside the row, casts it and stores it in the
 * matching holder field. unbind nulls those fields and drops the holder reference.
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

public class MediaVendorListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
    private MediaVendorListAdapter.AlbumListHolder target;

    @UiThread
    public MediaVendorListAdapter$AlbumListHolder_ViewBinding(MediaVendorListAdapter.AlbumListHolder target, View source) {
        this.target = target;

        target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaVendorListAdapter.AlbumListHolder target = this.target;
        // The holder reference is cleared on the first unbind, so calling it twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAdvertisName = null;
        target.imgRight = null;
        target.llMain = null;
    }
}
