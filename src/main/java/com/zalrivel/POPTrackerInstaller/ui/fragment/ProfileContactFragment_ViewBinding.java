/*
 * Connects ProfileContactFragment's view fields to its inflated layout and later undoes the
 * connection. The constructor, which runs inside ButterKnife.bind, looks up each id in source,
 * checks the view's type and stores it in the matching field of target. It also puts a debounced
 * click listener on imgBack that calls onViewClicked. unbind reverses all of this once: it sets
 * every field to null, removes the listener and drops its own references.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class ProfileContactFragment_ViewBinding implements Unbinder {
  /**
   * Needed so that unbind can reach the fields; once it is null, the binding counts as already
   * cleared.
   */
  private ProfileContactFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the back image.
   */
  private View imgBackView;

  @UiThread
  public ProfileContactFragment_ViewBinding(final ProfileContactFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has a different
    // type; the quoted text names the field in that error message.
    target.text_email = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'text_email'", DTextView.class);
    target.tv_telephone = Utils.findRequiredViewAsType(source, R.id.tv_telephone, "field 'tv_telephone'", DTextView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.txtMenu = Utils.findRequiredViewAsType(source, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    View view;
    // The back view is looked up once and used twice: it fills the field and it receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops clicks that come right after one has been handled, so a
    // quick double tap leads to one back press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", ImageView.class);
    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.txtPhone, "field 'txtPhone'", DTextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", DTextView.class);
    target.txtMediaGroupName = Utils.findRequiredViewAsType(source, R.id.txtMediaGroupName, "field 'txtMediaGroupName'", DTextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", DTextView.class);
    target.llLogout = Utils.findRequiredViewAsType(source, R.id.llLogout, "field 'llLogout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileContactFragment target = this.target;
    // Makes a second unbind fail loudly instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_email = null;
    target.tv_telephone = null;
    target.txtTitle = null;
    target.txtMenuOne = null;
    target.txtMenu = null;
    target.imgBack = null;
    target.toolbar = null;
    target.imgProfile = null;
    target.txtPhone = null;
    target.txtUserName = null;
    target.txtMediaGroupName = null;
    target.txtEmail = null;
    target.llLogout = null;

    // Removing the listener means the view no longer holds on to the fragment through the
    // anonymous class.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
