/*
 * Binds the installs-pending fragment's layout views to its fields, wires six of them to one click
 * handler, and undoes all of it in unbind. The constructor looks up each view id in the source
 * view, casts it to the field's type and stores it on the target. For the six clickable views it
 * also keeps the view here, so that unbind can detach the listener later. The layout must already
 * be inflated when the constructor runs, and unbind may be called only once per instance, since a
 * second call throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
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

public class InstallsPendingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views; the constructor sets it and unbind clears it, and unbind
   * treats null here as a sign of a repeated call.
   */
  private InstallsPendingFragment target;

  /**
   * Kept only so unbind can remove the back button's click listener; the fragment's own field for
   * the same view is cleared separately.
   */
  private View imgBackView;

  private View txtMenuView;

  private View llNotesView;

  private View llCreativeView;

  private View imgAddItemView;

  private View txtCancelView;

  @UiThread
  public InstallsPendingFragment_ViewBinding(final InstallsPendingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so every id bound here must
    // exist in the inflated layout; the message string names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so changing a view's type in the
    // layout fails here at bind time rather than on first use.
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener collapses rapid repeat taps so onViewClicked runs once per burst;
    // every clickable view here calls the same onViewClicked, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call and are not kept in this
    // class, because unbind has no listener to remove from them.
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
    target.txtCreativeTagline = Utils.findRequiredViewAsType(source, R.id.txtCreativeTagline, "field 'txtCreativeTagline'", DTextView.class);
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
    // viImgAdd is bound as a plain View with no cast, so any view type under that id satisfies it.
    target.viImgAdd = Utils.findRequiredView(source, R.id.viImgAdd, "field 'viImgAdd'");
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.txtInstallerDate = Utils.findRequiredViewAsType(source, R.id.txt_installer_date, "field 'txtInstallerDate'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallsPendingFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before anything else marks this binding as spent, even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's view fields drops its references to the destroyed view hierarchy; any
    // fragment code that touches these fields after unbind sees null.
    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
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
    target.txtCreativeTagline = null;
    target.txtCampaignName = null;
    target.txtCreative = null;
    target.txtCancel = null;
    target.text_notes = null;
    target.imgCreativeArrow = null;
    target.rvInstallMenu = null;
    target.bottomSheet = null;
    target.viImgAdd = null;
    target.coordinatorLayout = null;
    target.txtInstallerDate = null;

    // Listeners are detached from the kept views because each debouncing listener captures the
    // fragment; the kept references are then dropped too.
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
