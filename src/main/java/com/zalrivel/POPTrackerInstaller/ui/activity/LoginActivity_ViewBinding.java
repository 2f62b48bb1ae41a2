/*
 * Connects LoginActivity to its layout for ButterKnife. It finds the four bound views in a root
 * view and casts them into the activity's fields. It also gives the no-PIN text a debounced click
 * listener that calls onViewClicked. unbind undoes all of this, and only one call is allowed.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;
import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvDontHavePINView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form uses the activity window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tvDontHavePIN, "field 'tvDontHavePIN' and method 'onViewClicked'");
    target.tvDontHavePIN = Utils.castView(view, R.id.tvDontHavePIN, "field 'tvDontHavePIN'", DTextView.class);
    tvDontHavePINView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps launches the
    // mail intent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.passcodeIndicator = Utils.findRequiredViewAsType(source, R.id.passcode_indicator, "field 'passcodeIndicator'", PasscodeIndicator.class);
    target.passcodeView = Utils.findRequiredViewAsType(source, R.id.passcode_view, "field 'passcodeView'", PasscodeView.class);
    target.text_enterpin = Utils.findRequiredViewAsType(source, R.id.text_enterpin, "field 'text_enterpin'", DTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDontHavePIN = null;
    target.passcodeIndicator = null;
    target.passcodeView = null;
    target.text_enterpin = null;

    // Removing the listener stops the view from keeping a reference to the activity through the
    // anonymous class.
    tvDontHavePINView.setOnClickListener(null);
    tvDontHavePINView = null;
  }
}
