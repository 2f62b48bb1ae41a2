/*
 * Connects SProfileImageFragment's view fields to views in its inflated layout and sends clicks on
 * the back icon, the save menu and the profile image to its onViewClicked. The constructor looks
 * up each required id and fails with a message naming the field if the view is missing or has the
 * wrong type. It keeps the three clickable views so that unbind can later remove their listeners.
 * unbind nulls the fragment's fields and listeners and may run once only.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class SProfileImageFragment_ViewBinding implements Unbinder {
  private SProfileImageFragment target;

  private View imgBackClick;
  private View txtMenuClick;
  private View imgProfileClick;

  public SProfileImageFragment_ViewBinding(final SProfileImageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    // The debouncing listener ignores a rapid repeat click, so a double tap does not reach
    // onViewClicked twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", DTextView.class);
    view = Utils.findRequiredView(source, R.id.txtMenu, "field 'txtMenu' and method 'onViewClicked'");
    target.txtMenu = Utils.castView(view, R.id.txtMenu, "field 'txtMenu'", DTextView.class);
    txtMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.txtMenuOne = Utils.findRequiredViewAsType(source, R.id.txtMenuOne, "field 'txtMenuOne'", DTextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onViewClicked'");
    target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    imgProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SProfileImageFragment target = this.target;
    // The target field also serves as the bound flag: null means unbind has already run, so a
    // second call on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtMenu = null;
    target.txtMenuOne = null;
    target.toolbar = null;
    target.imgProfile = null;

    // Removing the listeners drops the views' references to the fragment that these anonymous
    // classes hold through target.
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    txtMenuClick.setOnClickListener(null);
    txtMenuClick = null;
    imgProfileClick.setOnClickListener(null);
    imgProfileClick = null;
  }
}
