/*
 * Connects HistoryFragment's layout to nine of its fields: the segmented Me/Everyone choice and
 * its two radio buttons, the list and its empty-state panel and message, the day seek bar and its
 * label, and the title. No listeners are attached here. unbind only clears the fields and works
 * once per binding.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;
import info.hoang8f.android.segmented.SegmentedGroup;
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Binds the views of HistoryFragment's layout to its fields; unbind releases them again.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type. A
    // layout change therefore fails when the view is created, not at a later use.
    target.segmented = Utils.findRequiredViewAsType(source, R.id.segmented, "field 'segmented'", SegmentedGroup.class);
    // The layout ids use underscores where the fields use camel case (radio_me feeds radioMe,
    // radio_everyOne feeds radioEveryOne). Renaming either side means changing this mapping.
    target.radioMe = Utils.findRequiredViewAsType(source, R.id.radio_me, "field 'radioMe'", RadioButton.class);
    target.radioEveryOne = Utils.findRequiredViewAsType(source, R.id.radio_everyOne, "field 'radioEveryOne'", RadioButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.llDataNotFound = Utils.findRequiredViewAsType(source, R.id.llDataNotFound, "field 'llDataNotFound'", LinearLayout.class);
    // The seek bar comes from a third-party library, so the layout must declare that exact class
    // or the cast check throws.
    target.dsBar = Utils.findRequiredViewAsType(source, R.id.dsBar, "field 'dsBar'", DiscreteSeekBar.class);
    target.txtDays = Utils.findRequiredViewAsType(source, R.id.txtDays, "field 'txtDays'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.text_nohistory = Utils.findRequiredViewAsType(source, R.id.text_nohistory, "field 'text_nohistory'", DTextView.class);
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views alive after its view is destroyed.
    target.segmented = null;
    target.radioMe = null;
    target.radioEveryOne = null;
    target.rvList = null;
    target.llDataNotFound = null;
    target.dsBar = null;
    target.txtDays = null;
    target.txtTitle = null;
    target.text_nohistory = null;
  }
}
