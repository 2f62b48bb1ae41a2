/*
 * Binds OutBoxFragment's toolbar texts, list and empty-state views under a root view. Taps on
 * txtMenuOne and on txtMenu both go to the same onViewClicked(View), which receives the tapped
 * view. The back icon is bound as a field only, with no click handler here. Every lookup is
 * required, so a missing id or a wrong view type throws during construction. unbind clears the
 * fields and both listeners, and throws if called again.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class OutBoxFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private OutBoxFragment target;

  /**
   * Kept, like txtMenuView, only so unbind can detach its listener.
   */
  private View txtMenuOneView;

  private View txtMenuView;

  @UiThread
  public OutBoxFragment_ViewBinding(final OutBoxFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txtMenuOne, "field 'txtMenuOne' and method 'onViewClicked'");
    target.txtMenuOne = Utils.castView(view, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    txtMenuOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, so the one handler receives which of the two menu texts
        // fired.
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.text_nodatasync = Utils.findRequiredViewAsType(source, R.id.text_nodatasync, "field 'text_nodatasync'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field name differs from the id toolbar_container; the string names the field and id for
    // error messages.
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    // Bound without a listener, so tapping the back icon triggers nothing from this binding.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    target.llDataNotFound = Utils.findRequiredViewAsType(source, R.id.llDataNotFound, "field 'llDataNotFound'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutBoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtMenuOne = null;
    target.txtTitle = null;
    target.text_nodatasync = null;
    target.txtMenu = null;
    target.llTitle = null;
    target.toolbar = null;
    target.toolbarContainer = null;
    target.rvList = null;
    target.imgBack = null;
    target.llDataNotFound = null;

    // Only the two views that received listeners are held and cleared here; the rest are only
    // nulled on the fragment.
    txtMenuOneView.setOnClickListener(null);
    txtMenuOneView = null;
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;
  }
}
