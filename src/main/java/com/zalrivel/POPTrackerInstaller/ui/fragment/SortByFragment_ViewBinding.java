/*
 * Connects SortByFragment's back image, toolbar texts, toolbar and list to its fields, and sends
 * back-image clicks to onViewClicked(). The constructor throws if an id is missing or a view has
 * the wrong type. unbind() clears the six fields and the single listener, and a second call
 * throws.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SortByFragment_ViewBinding implements Unbinder {
  private SortByFragment target;

  /**
   * Held so unbind() can detach the click listener.
   */
  private View imgBackView;

  public SortByFragment_ViewBinding(final SortByFragment target, View source) {
    this.target = target;

    View view;
    // Looked up once and used both as the imgBack field and as the click source.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SortByFragment target = this.target;
    // A null target means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.rvList = null;

    // Removing the listener stops the view from keeping the fragment reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
