/*
 * Binds the progress bar of the pending-installs loading footer to its holder field and clears it
 * on unbind, which may run only once.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;

public class PendingInstallsAdapter$FooterHolder_ViewBinding implements Unbinder {
  private PendingInstallsAdapter.FooterHolder target;

  public PendingInstallsAdapter$FooterHolder_ViewBinding(PendingInstallsAdapter.FooterHolder target,
      View source) {
    this.target = target;

    // A layout without the progressBar id makes this required lookup throw.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PendingInstallsAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
  }
}
