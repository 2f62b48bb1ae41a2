/*
 * Binds the map fragment's bottom bar and closest-location label and routes taps on the bar
 * through a debouncing listener to onViewClicked. unbind reverses this and throws if called a
 * second time.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class MapDirectionFragment_ViewBinding implements Unbinder {
  private MapDirectionFragment target;

  /**
   * Kept so unbind can detach the bar's click listener, which holds the fragment.
   */
  private View layoutBottomView;

  @UiThread
  public MapDirectionFragment_ViewBinding(final MapDirectionFragment target, View source) {
    this.target = target;

    View view;
    // Both lookups throw at bind time if the id is missing or, for the label, if the view has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom' and method 'onViewClicked'");
    target.layoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    layoutBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_closest = Utils.findRequiredViewAsType(source, R.id.tv_closest, "field 'tv_closest'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapDirectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutBottom = null;
    target.tv_closest = null;

    layoutBottomView.setOnClickListener(null);
    layoutBottomView = null;
  }
}
