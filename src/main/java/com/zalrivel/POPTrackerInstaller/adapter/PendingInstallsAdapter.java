/*
 * Lists pending installs in a RecyclerView with paged loading: a placeholder Datum appended by
 * addLoadingFooter makes the last row a progress footer while isLoadingAdded is true. Data rows
 * show unit number and location plus either a distance or a start date, chosen from the shared
 * current location and sort setting in Constants. add, remove and clear send per-item
 * notifications, while removeAt refreshes everything; taps on data rows pass the bound position to
 * the EventListener.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.GetPendingInstallResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PendingInstallsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public EventListener mEventListener;
    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder.
     */
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    Context context;
    Preferences pref;
    private ArrayList<GetPendingInstallResponse.Datum> dataFilter;
    /**
     * True while the last element of dataFilter is the footer placeholder rather than real data.
     */
    private boolean isLoadingAdded = false;

    public PendingInstallsAdapter(Context context) {
        this.context = context;
        dataFilter = new ArrayList<>();
        pref=new Preferences(context);
    }

    /**
     * Appends one at a time through add, so each item sends its own insert notification.
     */
    public void addAll(ArrayList<GetPendingInstallResponse.Datum> arrayList) {
        for (GetPendingInstallResponse.Datum result : arrayList) {
            add(result);
        }
    }

    public boolean checkSize() {
        return dataFilter.size() == 0;
    }

    /**
     * Removes by index and redraws every row, which also rebinds the positions captured by click
     * listeners.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }


    public GetPendingInstallResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than ITEM or LOADING leaves this null.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case ITEM:
                viewHolder = getViewHolder(parent, layoutInflater);
                break;
            case LOADING:
                View v2 = layoutInflater.inflate(R.layout.item_loading, parent, false);
                viewHolder = new FooterHolder(v2);
                break;
        }
        return viewHolder;
    }

    @NonNull
    private RecyclerView.ViewHolder getViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View v1 = inflater.inflate(R.layout.item_pending_install, parent, false);
        return new AlbumListHolder(v1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case ITEM:
                AlbumListHolder albumListHolder = (AlbumListHolder) holder;
                albumListHolder.txtUnitNumber.setText(dataFilter.get(position).getUnitNumber());
                albumListHolder.txtLocation.setText(dataFilter.get(position).getLocation());

                String txt;
                // A location of exactly 0,0 is taken to mean no position is known, and the row
                // shows N/A whatever the sort.
                if (Constants.curLattitude == 0.0 && Constants.curLongitude == 0.0) {
                    txt = "N/A";
                } else {
                    if (Constants.SORTBY.equalsIgnoreCase("Closest Display")) {
                        if (dataFilter.get(position).isIsLocationData()) {
                            double dist = dataFilter.get(position).getDistance();
                            // Distances below 1 are shown in feet, 0.0003048 being a foot in
                            // kilometres: 0.5 gives 1640.42 ft. Larger values are converted to
                            // miles: 3.2 gives 1.99 Miles, and 1.2 gives .75 Mile, since the
                            // pattern has no required integer digit.
                            if (dist < 1) {
                                dist = dist / 0.0003048;
                                DecimalFormat form = new DecimalFormat("##.##");
                                txt = form.format(dist) + " ft";
                            } else {
                                dist = dist / 1.60934;
                                if (dist > 1) {
                                    DecimalFormat form = new DecimalFormat("##.##");
                                    txt = form.format(dist) + " Miles";

                                } else {
                                    DecimalFormat form = new DecimalFormat("##.##");
                                    txt = form.format(dist) + " Mile";
                                }
                            }
                        } else {
                            txt = "No Location Data";
                        }

                    } else {
                        // Other sorts show the start date string up to its first space; the string
                        // must contain a space, or indexOf returns -1 and substring throws.
                        txt = dataFilter.get(position).getStartDateString().substring(0, dataFilter.get(position).getStartDateString().indexOf(' '));

                    }
                }

                albumListHolder.txtDistance.setText(txt);
                // Every data row gets a listener, with the position captured at bind time.
                albumListHolder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mEventListener != null) {
                            mEventListener.onClick(position);
                        }
                    }
                });

                break;

            case LOADING:

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position can be a footer, and only while the loading flag is set.
        return (position == dataFilter.size() - 1 && isLoadingAdded) ? LOADING : ITEM;

    }

    public void add(GetPendingInstallResponse.Datum r) {
        dataFilter.add(r);
        notifyItemInserted(dataFilter.size() - 1);
    }

    /**
     * Finds the first element equal to r by equals; an item not in the list is ignored.
     */
    public void remove(GetPendingInstallResponse.Datum r) {
        int position = dataFilter.indexOf(r);
        if (position > -1) {
            dataFilter.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        // The flag is reset before the loop; items then go from the front through remove, each
        // with its own removal notice, and the first match by equals is always index 0.
        isLoadingAdded = false;
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }


    public void addLoadingFooter() {
        isLoadingAdded = true;
        // The empty placeholder marks the footer row; getItemViewType treats it as the footer only
        // while it is the last element.
        add(new GetPendingInstallResponse.Datum());
    }

    public void removeLoadingFooter() {
        isLoadingAdded = false;

        // The last element is removed whatever it is; on an empty list getItem(-1) throws.
        int position = dataFilter.size() - 1;
        GetPendingInstallResponse.Datum item = getItem(position);

        if (item != null) {
            dataFilter.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return dataFilter == null ? 0 : dataFilter.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public interface EventListener {
        void onClick(int pos);
    }

    protected class AlbumListHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txtUnitNumber)
        DTextView txtUnitNumber;
        @BindView(R.id.txtDistance)
        DTextView txtDistance;
        @BindView(R.id.txtLocation)
        DTextView txtLocation;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer's progress bar; onBindViewHolder sets nothing on it.
     */
    protected class FooterHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.progressBar)
        ProgressBar mProgressBar;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
