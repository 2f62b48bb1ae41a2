/*
 * Looks up the unit number, distance, location and root layout views of a pending-install row and
 * assigns them to the holder's fields; unbind nulls them again. Each lookup is required, so a
 * layout missing one of these ids fails when the holder is built, and a second unbind throws
 * IllegalStateException.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class PendingInstallsAdapter$AlbumListHolder_ViewBinding implements Unbinder {
  private PendingInstallsAdapter.AlbumListHolder target;

  public PendingInstallsAdapter$AlbumListHolder_ViewBinding(
      PendingInstallsAdapter.AlbumListHolder target, View source) {
    this.target = target;

    target.txtUnitNumber = Utils.findRequiredViewAsType(source, R.id.txtUnitNumber, "field 'txtUnitNumber'", DTextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", DTextView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PendingInstallsAdapter.AlbumListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the check above fails on any
    // later call.
    this.target = null;

    target.txtUnitNumber = null;
    target.txtDistance = null;
    target.txtLocation = null;
    target.llMain = null;
  }
}
