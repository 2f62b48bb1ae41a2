/*
 * Binds the single header text view of a HistoryListAdapter date row to its holder field and
 * clears it on unbind. A missing or mistyped view fails at bind time, and a second unbind throws
 * because the first one drops the target reference.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class HistoryListAdapter$DateViewHolder_ViewBinding implements Unbinder {
  private HistoryListAdapter.DateViewHolder target;

  @UiThread
  public HistoryListAdapter$DateViewHolder_ViewBinding(HistoryListAdapter.DateViewHolder target,
      View source) {
    this.target = target;

    target.txtHeaderTitle = Utils.findRequiredViewAsType(source, R.id.txt_header_title, "field 'txtHeaderTitle'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryListAdapter.DateViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtHeaderTitle = null;
  }
}
