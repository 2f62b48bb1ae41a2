/*
 * Binds the views of a HistoryDetailFragment layout onto the fragment's fields and wires up click
 * handling. The constructor looks up each view by resource ID inside the given root, checks its
 * type and assigns it to the fragment. Six of these views (back image, menu text, notes row,
 * creative row, add-item image, cancel text) also get a debouncing listener that forwards to the
 * fragment's single onViewClicked, which must branch on the view passed in. The binding keeps
 * those six views so unbind can detach their listeners, and unbind nulls every field it filled.
 * unbind may be called only once per binding.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class HistoryDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private HistoryDetailFragment target;

    /**
     * These six references exist only so unbind can remove the click listeners. The fragment's own
     * fields for the same views are nulled separately.
     */
    private View imgBackView;
    private View txtMenuView;
    private View llNotesView;
    private View llCreativeView;
    private View imgAddItemView;
    private View txtCancelView;

    public HistoryDetailFragment_ViewBinding(final HistoryDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an exception naming this description if the ID is absent from
        // source. Every view below must therefore exist in the inflated layout, or construction
        // stops.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
        // castView checks the found view against ImageView. A layout element of another type makes
        // the binding fail here rather than at first use.
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores clicks that arrive before the previous click has
        // finished dispatching. A quick double tap therefore normally reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view routes to the same handler and passes the tapped view, so
                // the fragment can tell the views apart.
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the type check in one call, for views that
        // need no listener.
        target.text_by = Utils.findRequiredViewAsType(source, R.id.text_by, "field 'text_by'", DTextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
        target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
        view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
        target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
        txtMenuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.text_installed = Utils.findRequiredViewAsType(source, R.id.text_installed, "field 'text_installed'", DTextView.class);
        target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
        target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txtNotes, "field 'txtNotes'", DTextView.class);
        view = Utils.findRequiredView(source, R.id.llNotes, "field 'llNotes' and method 'onViewClicked'");
        target.llNotes = Utils.castView(view, R.id.llNotes, "field 'llNotes'", LinearLayout.class);
        llNotesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgCreative = Utils.findRequiredViewAsType(source, R.id.imgCreative, "field 'imgCreative'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llCreative, "field 'llCreative' and method 'onViewClicked'");
        target.llCreative = Utils.castView(view, R.id.llCreative, "field 'llCreative'", LinearLayout.class);
        llCreativeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.rvCreativeImageList = Utils.findRequiredViewAsType(source, R.id.rvCreativeImageList, "field 'rvCreativeImageList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.imgAddItem, "field 'imgAddItem' and method 'onViewClicked'");
        target.imgAddItem = Utils.castView(view, R.id.imgAddItem, "field 'imgAddItem'", ImageView.class);
        imgAddItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtAdvertiserName = Utils.findRequiredViewAsType(source, R.id.txtAdvertiserName, "field 'txtAdvertiserName'", DTextView.class);
        target.txtMarketName = Utils.findRequiredViewAsType(source, R.id.txtMarketName, "field 'txtMarketName'", DTextView.class);
        target.txtInstalledDate = Utils.findRequiredViewAsType(source, R.id.txtInstalledDate, "field 'txtInstalledDate'", DTextView.class);
        target.txtBy = Utils.findRequiredViewAsType(source, R.id.txtBy, "field 'txtBy'", DTextView.class);
        target.txtCampaignName = Utils.findRequiredViewAsType(source, R.id.txtCampaignName, "field 'txtCampaignName'", DTextView.class);
        target.txtCreative = Utils.findRequiredViewAsType(source, R.id.txtCreative, "field 'txtCreative'", DTextView.class);
        view = Utils.findRequiredView(source, R.id.txtCancel, "field 'txtCancel' and method 'onViewClicked'");
        target.txtCancel = Utils.castView(view, R.id.txtCancel, "field 'txtCancel'", DTextView.class);
        txtCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.text_notes = Utils.findRequiredViewAsType(source, R.id.text_notes, "field 'text_notes'", DTextView.class);
        target.imgCreativeArrow = Utils.findRequiredViewAsType(source, R.id.imgCreativeArrow, "field 'imgCreativeArrow'", ImageView.class);
        target.rvInstallMenu = Utils.findRequiredViewAsType(source, R.id.rvInstallMenu, "field 'rvInstallMenu'", RecyclerView.class);
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
        target.llBy = Utils.findRequiredViewAsType(source, R.id.llBy, "field 'llBy'", LinearLayout.class);
        // Bound as a plain View without a cast, so a widget of any type with this ID is accepted.
        target.viImgAdd = Utils.findRequiredView(source, R.id.viImgAdd, "field 'viImgAdd'");
    }

    @Override
    public void unbind() {
        HistoryDetailFragment target = this.target;
        // A binding can be cleared once. A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding stops referencing the fragment.
        this.target = null;

        // Nulling the view references lets the view hierarchy be collected once the fragment's
        // view is destroyed, even while the fragment object itself stays alive.
        target.imgBack = null;
        target.text_by = null;
        target.txtTitle = null;
        target.txtMenuOne = null;
        target.txtMenu = null;
        target.toolbar = null;
        target.text_installed = null;
        target.txtLocation = null;
        target.txtNotes = null;
        target.llNotes = null;
        target.imgCreative = null;
        target.llCreative = null;
        target.rvList = null;
        target.rvCreativeImageList = null;
        target.imgAddItem = null;
        target.txtAdvertiserName = null;
        target.txtMarketName = null;
        target.txtInstalledDate = null;
        target.txtBy = null;
        target.txtCampaignName = null;
        target.txtCreative = null;
        target.txtCancel = null;
        target.text_notes = null;
        target.imgCreativeArrow = null;
        target.rvInstallMenu = null;
        target.bottomSheet = null;
        target.llBy = null;
        target.viImgAdd = null;

        // Each listener captures the fragment. Detaching the listeners from the held views breaks
        // the reference from those views back to the fragment.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        txtMenuView.setOnClickListener(null);
        txtMenuView = null;
        llNotesView.setOnClickListener(null);
        llNotesView = null;
        llCreativeView.setOnClickListener(null);
        llCreativeView = null;
        imgAddItemView.setOnClickListener(null);
        imgAddItemView = null;
        txtCancelView.setOnClickListener(null);
        txtCancelView = null;
    }
}
