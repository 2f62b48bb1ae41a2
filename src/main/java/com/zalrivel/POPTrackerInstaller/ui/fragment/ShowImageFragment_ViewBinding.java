/*
 * Binds ShowImageFragment's toolbar and image views from its layout by id, and sends clicks on
 * imgBack to target.onViewClicked(), which takes no argument. unbind clears those fields and the
 * back listener, and may be called only once.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class ShowImageFragment_ViewBinding implements Unbinder {
    private ShowImageFragment target;
    private View imgBackView;

    public ShowImageFragment_ViewBinding(final ShowImageFragment target, View source) {
        this.target = target;

        View view;
        // The back arrow is both a field and a click target, so it is looked up once and the same
        // View is kept in imgBackView for unbind.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // Debounced, so a fast double tap causes only one back press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
        target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
        target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.imgFullImage = Utils.findRequiredViewAsType(source, R.id.imgFullImage, "field 'imgFullImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowImageFragment target = this.target;
        // A second unbind throws here, after the first has set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtTitle = null;
        target.txtMenuOne = null;
        target.txtMenu = null;
        target.toolbar = null;
        target.imgFullImage = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
    }
}
