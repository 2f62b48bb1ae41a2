/*
 * Fills the view fields of a GlamourDetailFragment from its inflated layout and sends clicks on
 * six of those views to the fragment's single onViewClicked method. The constructor looks up every
 * id under source, and ButterKnife's required-view helpers throw if an id is missing or has the
 * wrong type. The six clickable views are also kept in private fields so that unbind can detach
 * their listeners after it has nulled the fragment's fields. unbind may run once per binding, and
 * a second call throws IllegalStateException.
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

public class GlamourDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and a null here marks the
   * bindings as already cleared.
   */
  private GlamourDetailFragment target;

  /**
   * Holds the raw clicked view apart from target.imgBack so unbind can still remove its listener
   * after the fragment field is nulled; the other five *View fields serve the same purpose.
   */
  private View imgBackView;

  private View txtMenuView;

  private View llNotesView;

  private View llCreativeView;

  private View imgAddItemView;

  private View txtCancelView;

  public GlamourDetailFragment_ViewBinding(final GlamourDetailFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so a double tap produces one
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All six clickable views share this handler and pass the clicked view, so onViewClicked
        // must tell them apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    // Views that need no listener are looked up and cast in one call, and no reference is kept in
    // this class.
    target.text_by = Utils.findRequiredViewAsType(source, R.id.text_by, "field 'text_by'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
    target.text_installed = Utils.findRequiredViewAsType(source, R.id.text_installed, "field 'text_installed'", DTextView.class);
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txtNotes, "field 'txtNotes'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llNotes, "field 'llNotes' and method 'onViewClicked'");
    target.llNotes = Utils.castView(view, R.id.llNotes, "field 'llNotes'", LinearLayout.class);
    llNotesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgCreative = Utils.findRequiredViewAsType(source, R.id.imgCreative, "field 'imgCreative'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llCreative, "field 'llCreative' and method 'onViewClicked'");
    target.llCreative = Utils.castView(view, R.id.llCreative, "field 'llCreative'", LinearLayout.class);
    llCreativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgAddItem, "field 'imgAddItem' and method 'onViewClicked'");
    target.imgAddItem = Utils.castView(view, R.id.imgAddItem, "field 'imgAddItem'", ImageView.class);
    imgAddItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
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
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.text_notes = Utils.findRequiredViewAsType(source, R.id.text_notes, "field 'text_notes'", DTextView.class);
    target.imgCreativeArrow = Utils.findRequiredViewAsType(source, R.id.imgCreativeArrow, "field 'imgCreativeArrow'", ImageView.class);
    target.rvInstallMenu = Utils.findRequiredViewAsType(source, R.id.rvInstallMenu, "field 'rvInstallMenu'", RecyclerView.class);
    // The field name bottomSheet differs from the layout id bottom_sheet; renaming either side
    // breaks the lookup.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", LinearLayout.class);
    target.llBy = Utils.findRequiredViewAsType(source, R.id.llBy, "field 'llBy'", LinearLayout.class);
    // viImgAdd is bound as a plain View with no cast, so any view type under this id is accepted.
    target.viImgAdd = Utils.findRequiredView(source, R.id.viImgAdd, "field 'viImgAdd'");
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a repeated
    // call fails at the check instead of clearing the fields twice.
    GlamourDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the fragment from holding views of a layout that has been torn
    // down.
    target.imgBack = null;
    target.text_by = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.txtLocation = null;
    target.text_installed = null;
    target.txtNotes = null;
    target.llNotes = null;
    target.imgCreative = null;
    target.llCreative = null;
    target.rvList = null;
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

    // The saved views are used here because the matching fragment fields were nulled above.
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
