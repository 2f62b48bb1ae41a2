/*
 * Connects the views of a SortAndFilterFragment layout to the fragment's fields, and sends clicks
 * on nine of those views to the fragment's single onViewClicked(View) handler. The constructor
 * looks up each view by id inside source and casts it to the field's declared type. It stops with
 * an error if any id is absent or has the wrong type. The nine clickable views are also kept in
 * private fields so their listeners can be removed later. unbind() may run only once: it clears
 * the fragment's fields, detaches every listener and drops the held views, and a second call
 * throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SortAndFilterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind() sets this to null, and that null is how a repeated
   * unbind() is detected.
   */
  private SortAndFilterFragment target;

  /**
   * The clickable views are held only so unbind() can remove their listeners. imgBackView has no
   * matching field in the fragment.
   */
  private View txtMenuView;
  private View llAdvertiserView;
  private View llMarketsView;
  private View llCampaignsView;
  private View llSortbyView;
  private View llMediaVendorView;
  private View llMediaTypeView;
  private View txtMenuOneView;
  private View imgBackView;

  public SortAndFilterFragment_ViewBinding(final SortAndFilterFragment target, View source) {
    this.target = target;

    View view;
    // If the id is not found in source, or the view cannot be cast to DTextView, this throws
    // IllegalStateException, and the quoted description names the field in the message.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.text_sortby = Utils.findRequiredViewAsType(source, R.id.text_sortby, "field 'text_sortby'", DTextView.class);
    target.text_market = Utils.findRequiredViewAsType(source, R.id.text_market, "field 'text_market'", DTextView.class);
    target.text_mediavendor = Utils.findRequiredViewAsType(source, R.id.text_mediavendor, "field 'text_mediavendor'", DTextView.class);
    target.text_mediatype = Utils.findRequiredViewAsType(source, R.id.text_mediatype, "field 'text_mediatype'", DTextView.class);
    target.text_campaign = Utils.findRequiredViewAsType(source, R.id.text_campaign, "field 'text_campaign'", DTextView.class);
    // The view is looked up once and used twice: it is cast into the field and it gets a listener.
    // That is why the description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuView = view;
    // Every clickable view calls the same target.onViewClicked, and p0 is the clicked view, so the
    // fragment tells the callers apart by the view it receives. DebouncingOnClickListener ignores
    // a quick second click, such as a double tap, until clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtAdvertiser = Utils.findRequiredViewAsType(source, R.id.txtAdvertiser, "field 'txtAdvertiser'", DTextView.class);
    target.text_advertise = Utils.findRequiredViewAsType(source, R.id.text_advertise, "field 'text_advertise'", DTextView.class);
    // The whole row is the click target, not only its label. The same pattern repeats for markets,
    // campaigns, sort-by, media vendor and media type.
    view = Utils.findRequiredView(source, R.id.llAdvertiser, "field 'llAdvertiser' and method 'onViewClicked'");
    target.llAdvertiser = Utils.castView(view, R.id.llAdvertiser, "field 'llAdvertiser'", LinearLayout.class);
    llAdvertiserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMarket = Utils.findRequiredViewAsType(source, R.id.txtMarket, "field 'txtMarket'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMarkets, "field 'llMarkets' and method 'onViewClicked'");
    target.llMarkets = Utils.castView(view, R.id.llMarkets, "field 'llMarkets'", LinearLayout.class);
    llMarketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtCampaign = Utils.findRequiredViewAsType(source, R.id.txtCampaign, "field 'txtCampaign'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llCampaigns, "field 'llCampaigns' and method 'onViewClicked'");
    target.llCampaigns = Utils.castView(view, R.id.llCampaigns, "field 'llCampaigns'", LinearLayout.class);
    llCampaignsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtSortby = Utils.findRequiredViewAsType(source, R.id.txtSortby, "field 'txtSortby'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llSortby, "field 'llSortby' and method 'onViewClicked'");
    target.llSortby = Utils.castView(view, R.id.llSortby, "field 'llSortby'", LinearLayout.class);
    llSortbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMediaVendor = Utils.findRequiredViewAsType(source, R.id.txtMediaVendor, "field 'txtMediaVendor'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMediaVendor, "field 'llMediaVendor' and method 'onViewClicked'");
    target.llMediaVendor = Utils.castView(view, R.id.llMediaVendor, "field 'llMediaVendor'", LinearLayout.class);
    llMediaVendorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMediaType = Utils.findRequiredViewAsType(source, R.id.txtMediaType, "field 'txtMediaType'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.llMediaType, "field 'llMediaType' and method 'onViewClicked'");
    target.llMediaType = Utils.castView(view, R.id.llMediaType, "field 'llMediaType'", LinearLayout.class);
    llMediaTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtMenuOne, "field 'txtMenuOne' and method 'onViewClicked'");
    target.txtMenuOne = Utils.castView(view, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    txtMenuOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgBack is bound only for its click, with no fragment field. That is why unbind() clears no
    // target.imgBack and only drops imgBackView.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // call finds null and throws instead of touching views that are already cleared.
    SortAndFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the fragment from keeping views that belong to a layout it no
    // longer shows.
    target.txtTitle = null;
    target.text_sortby = null;
    target.text_market = null;
    target.text_mediavendor = null;
    target.text_mediatype = null;
    target.text_campaign = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.txtAdvertiser = null;
    target.text_advertise = null;
    target.llAdvertiser = null;
    target.txtMarket = null;
    target.llMarkets = null;
    target.txtCampaign = null;
    target.llCampaigns = null;
    target.txtSortby = null;
    target.llSortby = null;
    target.txtMediaVendor = null;
    target.llMediaVendor = null;
    target.txtMediaType = null;
    target.llMediaType = null;
    target.txtMenuOne = null;

    // Each listener is an anonymous class that holds the fragment. Removing it stops the view from
    // keeping the fragment reachable.
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;
    llAdvertiserView.setOnClickListener(null);
    llAdvertiserView = null;
    llMarketsView.setOnClickListener(null);
    llMarketsView = null;
    llCampaignsView.setOnClickListener(null);
    llCampaignsView = null;
    llSortbyView.setOnClickListener(null);
    llSortbyView = null;
    llMediaVendorView.setOnClickListener(null);
    llMediaVendorView = null;
    llMediaTypeView.setOnClickListener(null);
    llMediaTypeView = null;
    txtMenuOneView.setOnClickListener(null);
    txtMenuOneView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
