/*
 * Fills the view fields of an outbox row holder from its inflated layout and later clears them.
 * The constructor looks up each view by resource id and casts it to the field's type; unbind drops
 * the holder reference first and then sets every field to null, so it may run only once per
 * binding.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

public class OutBoxListAdapter$OutBoxListViewHolder_ViewBinding implements Unbinder {
  private OutBoxListAdapter.OutBoxListViewHolder target;

  /**
   * Each lookup is required: the quoted field name goes into the exception ButterKnife raises when
   * the id is absent or the view has another type.
   */
  public OutBoxListAdapter$OutBoxListViewHolder_ViewBinding(
      OutBoxListAdapter.OutBoxListViewHolder target, View source) {
    this.target = target;

    target.txtUnitNumber = Utils.findRequiredViewAsType(source, R.id.txtUnitNumber, "field 'txtUnitNumber'", DTextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", DTextView.class);
    target.imgOutbox1 = Utils.findRequiredViewAsType(source, R.id.img_outbox1, "field 'imgOutbox1'", ImageView.class);
    target.imgOutbox2 = Utils.findRequiredViewAsType(source, R.id.img_outbox2, "field 'imgOutbox2'", ImageView.class);
    target.imgWarning = Utils.findRequiredViewAsType(source, R.id.img_warning, "field 'imgWarning'", ImageView.class);
    target.txtLocation = Utils.findRequiredViewAsType(source, R.id.txtLocation, "field 'txtLocation'", DTextView.class);
    target.lblAdditionImage = Utils.findRequiredViewAsType(source, R.id.lbl_addition_image, "field 'lblAdditionImage'", DTextView.class);
    target.txtSubmittedDate = Utils.findRequiredViewAsType(source, R.id.txtSubmittedDate, "field 'txtSubmittedDate'", DTextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OutBoxListAdapter.OutBoxListViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUnitNumber = null;
    target.txtStatus = null;
    target.imgOutbox1 = null;
    target.imgOutbox2 = null;
    target.imgWarning = null;
    target.txtLocation = null;
    target.lblAdditionImage = null;
    target.txtSubmittedDate = null;
    target.llMain = null;
  }
}
