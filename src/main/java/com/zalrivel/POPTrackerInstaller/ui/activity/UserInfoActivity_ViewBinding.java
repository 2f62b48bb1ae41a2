/*
 * Connects UserInfoActivity's annotated fields to views in its layout and sends clicks on the
 * continue button to onViewClicked; unbind reverses both. Each required lookup stops binding with
 * an exception when the id is absent or the view has another type.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DButton;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  private View btnContinueView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", DTextView.class);
    target.txtMediaGroupName = Utils.findRequiredViewAsType(source, R.id.txtMediaGroupName, "field 'txtMediaGroupName'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinue, "field 'btnContinue' and method 'onViewClicked'");
    target.btnContinue = Utils.castView(view, R.id.btnContinue, "field 'btnContinue'", DButton.class);
    // Kept so unbind can still detach the listener after the activity's fields are cleared.
    btnContinueView = view;
    // The debouncing listener filters rapid repeat clicks, so one double tap does not start
    // MainTabActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.txtUserName = null;
    target.txtMediaGroupName = null;
    target.btnContinue = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
  }
}
