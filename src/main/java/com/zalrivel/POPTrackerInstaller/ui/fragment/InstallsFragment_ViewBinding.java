/*
 * Connects InstallsFragment's layout to seven fields: the list and its swipe-to-refresh wrapper,
 * the search box, the main layout, the data-found and data-not-found panels, and the no-installs
 * message. There are no click bindings. unbind nulls every field and may run once.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.widget.LinearLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

/**
 * Binds the views of InstallsFragment's layout to its fields; unbind releases them again.
 */
public class InstallsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private InstallsFragment target;

  @UiThread
  public InstallsFragment_ViewBinding(InstallsFragment target, View source) {
    this.target = target;

    // Each call throws with the field's name if the view is missing or has another type.
    target.tv_noinstall = Utils.findRequiredViewAsType(source, R.id.tv_noinstall, "field 'tv_noinstall'", DTextView.class);
    // Ids are snake case and do not match the field names: rv_list feeds rvList, and ll_datafound
    // feeds llDataFound. Renaming either side means changing these lines.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.llDataFound = Utils.findRequiredViewAsType(source, R.id.ll_datafound, "field 'llDataFound'", LinearLayout.class);
    target.llDataNotFound = Utils.findRequiredViewAsType(source, R.id.ll_datanotfound, "field 'llDataNotFound'", LinearLayout.class);
    target.srInstallList = Utils.findRequiredViewAsType(source, R.id.sr_installlist, "field 'srInstallList'", SwipeRefreshLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InstallsFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no views, so any code that runs later must not use these
    // fields.
    target.tv_noinstall = null;
    target.rvList = null;
    target.llDataFound = null;
    target.llDataNotFound = null;
    target.srInstallList = null;
    target.search = null;
    target.llMain = null;
  }
}
