/*
 * Fills the three text fields of a route-step holder from the row view and clears them again on
 * unbind. Each lookup fails when the id is missing or the view is not a DTextView, and unbind may
 * run only once per binding.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class RouteListAdapter$RouteListViewHolder_ViewBinding implements Unbinder {
  private RouteListAdapter.RouteListViewHolder target;

  @UiThread
  public RouteListAdapter$RouteListViewHolder_ViewBinding(RouteListAdapter.RouteListViewHolder target,
      View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", DTextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txt_distance, "field 'txtDistance'", DTextView.class);
    target.txtDuration = Utils.findRequiredViewAsType(source, R.id.txt_duration, "field 'txtDuration'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouteListAdapter.RouteListViewHolder target = this.target;
    // Because target is nulled before the fields, any second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDistance = null;
    target.txtDuration = null;
  }
}
