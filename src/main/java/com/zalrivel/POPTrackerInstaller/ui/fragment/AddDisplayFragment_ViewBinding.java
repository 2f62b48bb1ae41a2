/*
 * Looks up the views of an AddDisplayFragment layout, stores them in the fragment's fields, and
 * wires nine of them to the fragment's onViewClicked(View). unbind undoes all of it. The
 * constructor must run on the UI thread once the layout exists. Each lookup is required, so a
 * missing id or a view of the wrong class stops binding with an exception rather than leaving a
 * null field. The nine clickable views are also kept in this object, so unbind can detach their
 * listeners after the fragment's fields are cleared. unbind may run once; a second call throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DEditText;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class AddDisplayFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddDisplayFragment target;

  /**
   * Clickable views are kept here as well as in the fragment because unbind nulls the fragment's
   * fields before it removes the listeners, so it needs its own references to do that.
   */
  private View imgBackClickable;
  private View txtMenuClickable;
  private View llNotesClickable;
  private View llCampaignClickable;
  private View llMediaVendorClickable;
  private View llMediaTypeClickable;
  private View llMarketsClickable;
  private View llStartDateClickable;
  private View llEndDateClickable;

  @UiThread
  public AddDisplayFragment_ViewBinding(final AddDisplayFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent, and
    // castView then checks the class, so a layout change shows up at bind time.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    // Each clickable view gets its own debouncing listener, which drops further clicks until the
    // main thread has dealt with the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through, so the one handler in the fragment has to tell the
        // nine sources apart itself, for example by the view's id.
        target.onViewClicked(p0);
      }
    });
    // Display-only fields are looked up and type-checked in one step, since no listener needs the
    // raw View.
    target.text_campaign = Utils.findRequiredViewAsType(source, R.id.text_campaign, "field 'text_campaign'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.text_note = Utils.findRequiredViewAsType(source, R.id.text_note, "field 'text_note'", DTextView.class);
    target.text_market = Utils.findRequiredViewAsType(source, R.id.text_market, "field 'text_market'", DTextView.class);
    target.text_sdate = Utils.findRequiredViewAsType(source, R.id.text_sdate, "field 'text_sdate'", DTextView.class);
    target.text_edate = Utils.findRequiredViewAsType(source, R.id.text_edate, "field 'text_edate'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.text_mediatype = Utils.findRequiredViewAsType(source, R.id.text_mediatype, "field 'text_mediatype'", DTextView.class);
    target.text_mediavendor = Utils.findRequiredViewAsType(source, R.id.text_mediavendor, "field 'text_mediavendor'", DTextView.class);
    // txtMenu is a text view but still clickable, and it shares the handler used by the back image
    // and the row layouts.
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtDisplayId = Utils.findRequiredViewAsType(source, R.id.txtDisplayId, "field 'txtDisplayId'", DTextView.class);
    target.etLocation = Utils.findRequiredViewAsType(source, R.id.etLocation, "field 'etLocation'", DEditText.class);
    target.txtNotes = Utils.findRequiredViewAsType(source, R.id.txtNotes, "field 'txtNotes'", DTextView.class);
    // The rows from llNotes down to llEndDate are LinearLayouts whose whole area is clickable. The
    // DTextView fields bound between them are separate lookups and get no listener.
    view = Utils.findRequiredView(source, R.id.llNotes, "field 'llNotes' and method 'onViewClicked'");
    target.llNotes = Utils.castView(view, R.id.llNotes, "field 'llNotes'", LinearLayout.class);
    llNotesClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCampaign = Utils.findRequiredViewAsType(source, R.id.txtCampaign, "field 'txtCampaign'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llCampaign, "field 'llCampaign' and method 'onViewClicked'");
    target.llCampaign = Utils.castView(view, R.id.llCampaign, "field 'llCampaign'", LinearLayout.class);
    llCampaignClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMediaVendor = Utils.findRequiredViewAsType(source, R.id.txtMediaVendor, "field 'txtMediaVendor'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMediaVendor, "field 'llMediaVendor' and method 'onViewClicked'");
    target.llMediaVendor = Utils.castView(view, R.id.llMediaVendor, "field 'llMediaVendor'", LinearLayout.class);
    llMediaVendorClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMediaType = Utils.findRequiredViewAsType(source, R.id.txtMediaType, "field 'txtMediaType'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMediaType, "field 'llMediaType' and method 'onViewClicked'");
    target.llMediaType = Utils.castView(view, R.id.llMediaType, "field 'llMediaType'", LinearLayout.class);
    llMediaTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMarket = Utils.findRequiredViewAsType(source, R.id.txtMarket, "field 'txtMarket'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMarkets, "field 'llMarkets' and method 'onViewClicked'");
    target.llMarkets = Utils.castView(view, R.id.llMarkets, "field 'llMarkets'", LinearLayout.class);
    llMarketsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStartDate, "field 'llStartDate' and method 'onViewClicked'");
    target.llStartDate = Utils.castView(view, R.id.llStartDate, "field 'llStartDate'", LinearLayout.class);
    llStartDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llEndDate, "field 'llEndDate' and method 'onViewClicked'");
    target.llEndDate = Utils.castView(view, R.id.llEndDate, "field 'llEndDate'", LinearLayout.class);
    llEndDateClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDisplayFragment target = this.target;
    // Reading target into a local and then nulling the field makes a repeat call fail fast with
    // IllegalStateException instead of clearing an already cleared fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here, which releases the old view
    // hierarchy while the fragment object lives on. Any new binding needs a matching line.
    target.imgBack = null;
    target.text_campaign = null;
    target.txtMenuOne = null;
    target.text_note = null;
    target.text_market = null;
    target.text_sdate = null;
    target.text_edate = null;
    target.txtTitle = null;
    target.text_mediatype = null;
    target.text_mediavendor = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.txtDisplayId = null;
    target.etLocation = null;
    target.txtNotes = null;
    target.llNotes = null;
    target.txtCampaign = null;
    target.llCampaign = null;
    target.txtMediaVendor = null;
    target.llMediaVendor = null;
    target.txtMediaType = null;
    target.llMediaType = null;
    target.txtMarket = null;
    target.llMarkets = null;
    target.llStartDate = null;
    target.llEndDate = null;

    // Listeners are removed through the kept references, since target.imgBack and the other fields
    // are already null at this point. Removing them also drops each anonymous listener's hold on
    // the fragment.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
    txtMenuClickable.setOnClickListener(null);
    txtMenuClickable = null;
    llNotesClickable.setOnClickListener(null);
    llNotesClickable = null;
    llCampaignClickable.setOnClickListener(null);
    llCampaignClickable = null;
    llMediaVendorClickable.setOnClickListener(null);
    llMediaVendorClickable = null;
    llMediaTypeClickable.setOnClickListener(null);
    llMediaTypeClickable = null;
    llMarketsClickable.setOnClickListener(null);
    llMarketsClickable = null;
    llStartDateClickable.setOnClickListener(null);
    llStartDateClickable = null;
    llEndDateClickable.setOnClickListener(null);
    llEndDateClickable = null;
  }
}
