/*
 * Wires a MarketFragment to the views found under a given root view, and keeps the two clickable
 * views so their listeners can be removed later. The constructor must run after a layout
 * containing every listed id has been inflated. Each lookup is required, so a missing id or a view
 * of the wrong type throws here. unbind is meant to be called once; a second call throws because
 * target is already null.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

/**
 * Binds the views of MarketFragment's layout to its fields and routes back-icon clicks to
 * onBackClicked and txtMenu clicks to onViewClicked; unbind releases them again.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by the first unbind; unbind treats null as meaning the
   * bindings were already released.
   */
  private MarketFragment target;

  /**
   * Kept only so unbind can detach the back icon's click listener.
   */
  private View imgBackView;

  private View txtMenuView;

  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message raised when the view is absent.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before the first click has been
    // posted, so a handler is not run twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.toolbar = null;
    target.rvList = null;

    // Removing the listeners drops the anonymous classes that captured target, so the views stop
    // referring to the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    txtMenuView.setOnClickListener(null);
    txtMenuView = null;
  }
}
