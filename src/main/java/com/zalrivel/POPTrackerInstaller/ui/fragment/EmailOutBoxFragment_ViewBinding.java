/*
 * Connects an EmailOutBoxFragment to its layout's views. The constructor stores each required view
 * in the matching field and gives the back image a debouncing listener that calls onViewClicked.
 * unbind may be called once; it nulls those fields and removes the listener.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class EmailOutBoxFragment_ViewBinding implements Unbinder {
  private EmailOutBoxFragment target;

  /**
   * Saved so that unbind can remove the listener after target.imgBack has been nulled.
   */
  private View imgBackView;

  public EmailOutBoxFragment_ViewBinding(final EmailOutBoxFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, "field 'llTitle'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbar_container, "field 'toolbarContainer'", FrameLayout.class);
    // title must exist in the inflated layout; otherwise binding fails before onCreateView reaches
    // setToolBar, which writes to it.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", DTextView.class);
  }

  @Override
  public void unbind() {
    EmailOutBoxFragment target = this.target;
    // Guards against a second unbind. target is cleared first, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtMenuOne = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.llTitle = null;
    target.toolbar = null;
    target.toolbarContainer = null;
    target.title = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
