/*
 * Binds the note editor's toolbar views and text field into AddDisplayNoteFragment, and routes
 * taps on the back image to its no-argument onViewClicked. unbind reverses this once and throws if
 * called again.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DEditText;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class AddDisplayNoteFragment_ViewBinding implements Unbinder {
  private AddDisplayNoteFragment target;

  /**
   * Only the back image is kept, since it is the one view whose listener unbind must detach.
   */
  private View imgBackClickable;

  @UiThread
  public AddDisplayNoteFragment_ViewBinding(final AddDisplayNoteFragment target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    // A required lookup throws at bind time when the layout lacks the id or holds a view of
    // another class.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped, because the fragment's handler takes no argument.
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNote = Utils.findRequiredViewAsType(source, R.id.etNote, "field 'etNote'", DEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDisplayNoteFragment target = this.target;
    // The target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.imgBack = null;
    target.toolbar = null;
    target.etNote = null;

    // Detaching the listener releases the reference it holds to the fragment.
    imgBackClickable.setOnClickListener(null);
    imgBackClickable = null;
  }
}
