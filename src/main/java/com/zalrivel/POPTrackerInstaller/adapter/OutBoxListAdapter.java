/*
 * Shows outbox entries in a RecyclerView, where each entry is either an AddDisplayRequest or a
 * SubmitInstallOutbox held in one mixed list of Objects. addAll replaces the list and refreshes
 * every row; onBindViewHolder checks the runtime type of each entry and fills the same row layout
 * in one of two ways, with labels read from Preferences by constant keys. Rows marked as errors
 * show a warning icon and pass taps to the EventListener with the bound position; entries of any
 * other type leave the row as it was.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallOutbox;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class OutBoxListAdapter extends RecyclerView.Adapter<OutBoxListAdapter.OutBoxListViewHolder> {

    /**
     * Public and may be null; taps are ignored until setEventListener or a direct assignment
     * supplies one.
     */
    public EventListener mEventListener;
    Preferences pref;
    /**
     * Holds entries of mixed types, so every read in onBindViewHolder is guarded by instanceof
     * before casting.
     */
    private ArrayList<Object> mergedArrayList = new ArrayList<>();
    private Context context;

    public OutBoxListAdapter(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    /**
     * Replaces the current list with a copy of the caller's list, which the caller may go on
     * changing or pass again.
     */
    public void addAll(ArrayList<Object> arrayList) {
        mergedArrayList = new ArrayList<>(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Returns true when the list has no entries, not a size.
     */
    public boolean checkSize() {
        return mergedArrayList.size() == 0;
    }

    /**
     * Returns the raw entry, which callers must cast themselves; a position outside 0 to size
     * minus one throws IndexOutOfBoundsException.
     */
    public Object getArrayValueAt(int position) {
        return mergedArrayList.get(position);
    }

    @Override
    public OutBoxListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is still passed so the row root's layout params apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.outbox_list_item, parent, false);

        return new OutBoxListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final OutBoxListViewHolder holder, final int position) {
        // Any exception thrown while filling the row is caught and printed, so binding stops at
        // the failing step and earlier changes stay on the row.
        try {
            if (mergedArrayList.get(position) instanceof AddDisplayRequest) {
                holder.txtLocation.setVisibility(View.VISIBLE);
                holder.imgOutbox1.setVisibility(View.GONE);
                holder.imgOutbox2.setVisibility(View.GONE);
                holder.lblAdditionImage.setVisibility(View.GONE);
                holder.txtUnitNumber.setText(((AddDisplayRequest) mergedArrayList.get(position)).getUnitNumber());
                holder.txtLocation.setText(((AddDisplayRequest) mergedArrayList.get(position)).getLocation());
                // The date line is the label from Preferences, a space, then the entry's submit
                // date.
                holder.txtSubmittedDate.setText(pref.getString(Constants.STRING_162) + " " + ((AddDisplayRequest) mergedArrayList.get(position)).getSubmitDate());
                holder.txtStatus.setText(pref.getString(Constants.STRING_227));
                // Only rows flagged as errors get a click listener; other rows have it removed, so
                // a recycled row does not report an older position.
                if (((AddDisplayRequest) mergedArrayList.get(position)).isError()) {
                    holder.imgWarning.setVisibility(View.VISIBLE);

                    holder.llMain.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mEventListener != null) {
                                // position is the one captured at bind time, so it matches the
                                // list index only until the list changes without this row being
                                // rebound.
                                mEventListener.onClick(position);
                            }
                        }
                    });

                } else {
                    holder.imgWarning.setVisibility(View.GONE);
                    holder.llMain.setOnClickListener(null);
                }
            } else if (mergedArrayList.get(position) instanceof SubmitInstallOutbox) {
                holder.txtLocation.setVisibility(View.GONE);
                holder.imgOutbox1.setVisibility(View.VISIBLE);

                holder.txtUnitNumber.setText(((SubmitInstallOutbox) mergedArrayList.get(position)).getUnitNumber());
                // Everything else for this entry, including status, date and warning, is set only
                // when at least one image exists.
                if (((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().size() > 0) {

                    int imageCount = ((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().size();
                    // With one image only the first thumbnail shows; with two or more both show.
                    if (imageCount == 1) {
                        holder.imgOutbox2.setVisibility(View.GONE);
                        holder.imgOutbox1.setVisibility(View.VISIBLE);
                    } else if (imageCount >= 2) {
                        holder.imgOutbox2.setVisibility(View.VISIBLE);
                        holder.imgOutbox1.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgOutbox2.setVisibility(View.GONE);
                        holder.imgOutbox1.setVisibility(View.GONE);
                    }


                    // The first two images load into the two thumbnails; status and date are
                    // rewritten on every pass, so the last image decides them. For statuses
                    // Install then anything else, the row ends with the STRING_227 label.
                    for (int i = 0; i < ((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().size(); i++) {
                        if (i == 0) {
                            Glide.with(context).load(((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().get(i).getImage()).into((holder.imgOutbox1));
                        }
                        if (i == 1) {
                            Glide.with(context).load(((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().get(i).getImage()).into((holder.imgOutbox2));
                        }

                        // The comparison is exact and case sensitive; a null status throws and
                        // lands in the catch below.
                        if (((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().get(i).getImageStatus().equals("Install")) {
                            holder.txtStatus.setText(pref.getString(Constants.STRING_226));
                        } else {
                            holder.txtStatus.setText(pref.getString(Constants.STRING_227));
                        }

                        holder.txtSubmittedDate.setText(pref.getString(Constants.STRING_162) + " " + ((SubmitInstallOutbox) mergedArrayList.get(position)).getImages().get(i).getSubmitDate());

                    }

                    // Counts images beyond the two thumbnails: five images give "+ 3 " followed by
                    // the STRING_163 label.
                    if (imageCount >= 3) {
                        holder.lblAdditionImage.setVisibility(View.VISIBLE);
                        holder.lblAdditionImage.setText("+ " + (imageCount - 2) + " " + pref.getString(Constants.STRING_163));
                    } else {
                        holder.lblAdditionImage.setVisibility(View.GONE);
                    }
                    // Error handling mirrors the AddDisplayRequest branch above.
                    if (((SubmitInstallOutbox) mergedArrayList.get(position)).isError()) {
                        holder.imgWarning.setVisibility(View.VISIBLE);

                        holder.llMain.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mEventListener != null) {
                                    mEventListener.onClick(position);
                                }
                            }
                        });

                    } else {
                        holder.imgWarning.setVisibility(View.GONE);
                        holder.llMain.setOnClickListener(null);
                    }
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public int getItemCount() {
        return mergedArrayList.size();
    }

    /**
     * Holds the row views; ButterKnife fills the annotated fields in the constructor, so they are
     * set only once binding succeeds.
     */
    public static class OutBoxListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtUnitNumber)
        DTextView txtUnitNumber;
        @BindView(R.id.txtStatus)
        DTextView txtStatus;
        @BindView(R.id.img_outbox1)
        ImageView imgOutbox1;
        @BindView(R.id.img_outbox2)
        ImageView imgOutbox2;
        @BindView(R.id.img_warning)
        ImageView imgWarning;

        @BindView(R.id.txtLocation)
        DTextView txtLocation;

        @BindView(R.id.lbl_addition_image)
        DTextView lblAdditionImage;
        @BindView(R.id.txtSubmittedDate)
        DTextView txtSubmittedDate;

        @BindView(R.id.llMain)
        LinearLayout llMain;


        public OutBoxListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of a tapped error row.
     */
    public interface EventListener {
        void onClick(int pos);
    }
}
