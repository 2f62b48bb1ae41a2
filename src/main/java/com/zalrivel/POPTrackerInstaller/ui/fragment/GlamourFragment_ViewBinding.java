/*
 * Fills six view fields of a GlamourFragment from its inflated layout by id and type, and unbind
 * nulls them again. No click listeners are attached. A missing or wrongly typed view makes the
 * constructor throw, and unbind may run only once per binding.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class GlamourFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GlamourFragment target;

  public GlamourFragment_ViewBinding(GlamourFragment target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.dsBar = Utils.findRequiredViewAsType(source, R.id.dsBar, "field 'dsBar'", DiscreteSeekBar.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", DTextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.llDataNotFound = Utils.findRequiredViewAsType(source, R.id.llDataNotFound, "field 'llDataNotFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GlamourFragment target = this.target;
    // The field is nulled before the views are cleared, so a second unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.dsBar = null;
    target.txtDays = null;
    target.rvList = null;
    target.search = null;
    target.llDataNotFound = null;
  }
}
