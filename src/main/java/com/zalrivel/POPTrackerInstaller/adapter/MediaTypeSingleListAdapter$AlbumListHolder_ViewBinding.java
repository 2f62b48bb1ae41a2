/*
 * Wires the three views of a media type row holder and later releases them. The constructor finds
 * each required view by resource id under the row's root view and assigns it, cast to its class,
 * to the matching holder field. unbind clears those fields and the stored holder, so a second
 * unbind throws.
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

public class MediaTypeSingleListAdapter$AlbumListHolder_ViewBinding implements Unbinder {
    private MediaTypeSingleListAdapter.AlbumListHolder target;

    @UiThread
    public MediaTypeSingleListAdapter$AlbumListHolder_ViewBinding(MediaTypeSingleListAdapter.AlbumListHolder target, View source) {
        this.target = target;

        // A missing view, or one of another class, makes the lookup throw, and the quoted field
        // name goes into that error.
        target.txtAdvertisName = Utils.findRequiredViewAsType(source, R.id.txtAdvertisName, "field 'txtAdvertisName'", DTextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MediaTypeSingleListAdapter.AlbumListHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtAdvertisName = null;
        target.imgRight = null;
        target.llMain = null;
    }
}
