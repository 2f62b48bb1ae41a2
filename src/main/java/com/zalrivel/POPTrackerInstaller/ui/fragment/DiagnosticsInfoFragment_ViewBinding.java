/*
 * Connects a DiagnosticsInfoFragment to the views of its inflated layout, and later cuts those
 * links. The constructor looks up each required view in source by id, casts it to the declared
 * widget type and stores it in the matching field of target. The back image and the close-report
 * button also get a debouncing click listener that forwards to target.onViewClicked. unbind may be
 * called once after construction: it nulls every field the constructor set, detaches both
 * listeners and drops the target, so a second call throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DButton;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class DiagnosticsInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private DiagnosticsInfoFragment target;

  /**
   * Kept apart from target.imgBack so unbind can still remove the listener after that field on the
   * target has been nulled.
   */
  private View imgBackView;

  /**
   * Same role as imgBackView, for the close-report button.
   */
  private View btnCloseReportView;

  /**
   * source is the root view to search. Every lookup here uses the required-view helpers, so a
   * missing id or a view of another type raises an error that names the quoted field, and binding
   * stops part way.
   */
  public DiagnosticsInfoFragment_ViewBinding(final DiagnosticsInfoFragment target, View source) {
    this.target = target;

    View view;
    // This view is needed both as a field and as a click source. It is found once as a plain View
    // and then cast, rather than with findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on back reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here to the close button, the views are display-only. They get no listener, so unbind
    // only has to null them.
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    target.txtDiagnosticsReport = Utils.findRequiredViewAsType(source, R.id.txt_diagnostics_report, "field 'txtDiagnosticsReport'", DTextView.class);
    target.llDiagnostics = Utils.findRequiredViewAsType(source, R.id.llDiagnostics, "field 'llDiagnostics'", LinearLayout.class);
    target.txtwifi = Utils.findRequiredViewAsType(source, R.id.txtwifi, "field 'txtwifi'", DTextView.class);
    target.txtWifiStatus = Utils.findRequiredViewAsType(source, R.id.txt_wifi_status, "field 'txtWifiStatus'", DTextView.class);
    target.imgWifiStatus = Utils.findRequiredViewAsType(source, R.id.img_wifi_status, "field 'imgWifiStatus'", ImageView.class);
    target.llWifi = Utils.findRequiredViewAsType(source, R.id.llWifi, "field 'llWifi'", RelativeLayout.class);
    target.txtCellularData = Utils.findRequiredViewAsType(source, R.id.txt_cellular_data, "field 'txtCellularData'", DTextView.class);
    target.txtCellularDataStatus = Utils.findRequiredViewAsType(source, R.id.txt_cellular_data_status, "field 'txtCellularDataStatus'", DTextView.class);
    target.imgCellularDataStatus = Utils.findRequiredViewAsType(source, R.id.img_cellular_data_status, "field 'imgCellularDataStatus'", ImageView.class);
    target.llCellularData = Utils.findRequiredViewAsType(source, R.id.llCellularData, "field 'llCellularData'", RelativeLayout.class);
    target.txtInternet = Utils.findRequiredViewAsType(source, R.id.txtInternet, "field 'txtInternet'", DTextView.class);
    target.txtInternetStatus = Utils.findRequiredViewAsType(source, R.id.txt_internet_status, "field 'txtInternetStatus'", DTextView.class);
    target.imgInternetStatus = Utils.findRequiredViewAsType(source, R.id.img_internet_status, "field 'imgInternetStatus'", ImageView.class);
    target.llInternet = Utils.findRequiredViewAsType(source, R.id.llInternet, "field 'llInternet'", RelativeLayout.class);
    target.txtService = Utils.findRequiredViewAsType(source, R.id.txt_service, "field 'txtService'", DTextView.class);
    target.txtServiceStatus = Utils.findRequiredViewAsType(source, R.id.txt_service_status, "field 'txtServiceStatus'", DTextView.class);
    target.imgServiceStatus = Utils.findRequiredViewAsType(source, R.id.img_service_status, "field 'imgServiceStatus'", ImageView.class);
    target.llService = Utils.findRequiredViewAsType(source, R.id.llService, "field 'llService'", RelativeLayout.class);
    target.txtPostingImages = Utils.findRequiredViewAsType(source, R.id.txt_posting_images, "field 'txtPostingImages'", DTextView.class);
    target.imgPostingImgStatus = Utils.findRequiredViewAsType(source, R.id.img_posting_img_status, "field 'imgPostingImgStatus'", ImageView.class);
    target.llPostingImages = Utils.findRequiredViewAsType(source, R.id.llPostingImages, "field 'llPostingImages'", RelativeLayout.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txt_location, "field 'txtLocation'", DTextView.class);
    target.txtLatLong = Utils.findRequiredViewAsType(source, R.id.txt_lat_long, "field 'txtLatLong'", DTextView.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.llLocation, "field 'llLocation'", RelativeLayout.class);
    // Both listeners call the same onViewClicked with the clicked view, so the handler must tell
    // the back image and this button apart itself.
    view = Utils.findRequiredView(source, R.id.btn_close_report, "field 'btnCloseReport' and method 'onViewClicked'");
    target.btnCloseReport = Utils.castView(view, R.id.btn_close_report, "field 'btnCloseReport'", DButton.class);
    btnCloseReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiagnosticsInfoFragment target = this.target;
    // A second unbind fails here instead of writing to the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.imgBack = null;
    target.txtMenuOne = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.llTitle = null;
    target.toolbar = null;
    target.toolbarContainer = null;
    target.txtDiagnosticsReport = null;
    target.llDiagnostics = null;
    target.txtwifi = null;
    target.txtWifiStatus = null;
    target.imgWifiStatus = null;
    target.llWifi = null;
    target.txtCellularData = null;
    target.txtCellularDataStatus = null;
    target.imgCellularDataStatus = null;
    target.llCellularData = null;
    target.txtInternet = null;
    target.txtInternetStatus = null;
    target.imgInternetStatus = null;
    target.llInternet = null;
    target.txtService = null;
    target.txtServiceStatus = null;
    target.imgServiceStatus = null;
    target.llService = null;
    target.txtPostingImages = null;
    target.imgPostingImgStatus = null;
    target.llPostingImages = null;
    target.txtLocation = null;
    target.txtLatLong = null;
    target.llLocation = null;
    target.btnCloseReport = null;

    // Listeners are removed through the saved views because the target's fields were nulled above.
    // This also stops the anonymous listeners, which capture target, from keeping the fragment
    // reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    btnCloseReportView.setOnClickListener(null);
    btnCloseReportView = null;
  }
}
