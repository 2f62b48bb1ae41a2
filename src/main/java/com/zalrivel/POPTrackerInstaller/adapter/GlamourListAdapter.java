/*
 * Lists installation history records with unit number, location, distance and photo count, and
 * narrows them by a search on unit number. data holds everything passed to addAll, and dataFilter
 * holds the rows on screen. Binding, counting and lookups read dataFilter, while the filter
 * rebuilds dataFilter from data. The distance text depends on a current position kept in Constants
 * and on each record's own distance. Row taps reach the registered EventListener as positions
 * within dataFilter.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GlamourListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Rows currently shown. publishResults swaps in a new list object, so a reference kept to the
     * old one stops tracking the screen.
     */
    private ArrayList<GetHistoryInstallsResponse.Datum> dataFilter = new ArrayList<>();
    /**
     * The full set from the last addAll, which every filter run searches.
     */
    private ArrayList<GetHistoryInstallsResponse.Datum> data = new ArrayList<>();
    Context context;

    public GlamourListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists get the same records, so an active search is dropped until the filter runs again.
     */
    public void addAll(ArrayList<GetHistoryInstallsResponse.Datum> results) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(results);
        data.addAll(results);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        dataFilter.clear();
        notifyDataSetChanged();
    }

    public boolean checkSize() {
        if (dataFilter.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public GetHistoryInstallsResponse.Datum getArrayValueAt(int position) {
        return dataFilter.get(position);
    }

    /**
     * Only dataFilter loses the row; data keeps it, so the next filter run can bring it back.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public GetHistoryInstallsResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glamour, parent, false);
        return new AlbumListHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        AlbumListHolder holder = (AlbumListHolder) holder1;
        holder.txtUnitNumber.setText(dataFilter.get(position).getUnitNumber());

        // A position of exactly 0.0, 0.0 counts as unknown, so the row shows N/A instead of a
        // value from the record.
        if (Constants.curLattitude == 0.0 && Constants.curLongitude == 0.0) {
            holder.txtDistance.setText("N/A");
        } else {
            if (dataFilter.get(position).isLocationData()) {
                double distance = dataFilter.get(position).getDistance();
                // kilometres to feet
                double feet = (distance / 0.0003048);
                // Under 1 km the value is shown in feet: 0.5 km / 0.0003048 = 1640.42 ft, printed
                // with at most two decimals.
                if (distance < 1) {

                    holder.txtDistance.setText(new DecimalFormat("##.##").format(feet) + " ft");
                } else {
                    // From 1 km up the value is shown in miles: 3.2 km gives 1.99 Miles. 1.5 km
                    // gives 0.932, which is not above 1 and so takes the singular and prints as
                    // .93 Mile, because the pattern has no required integer digit.
                    double mi = distance / 1.60934;
                    if (mi > 1) {
                        holder.txtDistance.setText(new DecimalFormat("##.##").format(mi) + " Miles");
                    } else {
                        holder.txtDistance.setText(new DecimalFormat("##.##").format(mi) + " Mile");
                    }
                }
            } else {
                holder.txtDistance.setText("No Location Data");
            }
        }



        holder.txtLocation.setText(dataFilter.get(position).getLocation());

        // An empty image list hides the count and the camera icon with INVISIBLE, which keeps
        // their space so rows line up.
        if (dataFilter.get(position).getImages().size() != 0) {
            holder.txtTotalImages.setVisibility(View.VISIBLE);
            holder.imgCamera.setVisibility(View.VISIBLE);
            holder.txtTotalImages.setText("" + dataFilter.get(position).getImages().size());

        } else {
            holder.txtTotalImages.setVisibility(View.INVISIBLE);
            holder.imgCamera.setVisibility(View.INVISIBLE);

        }

        // position is captured when the row is bound, but mEventListener is read at tap time, so a
        // listener set after binding still receives taps.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataFilter != null ? dataFilter.size() : 0;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtUnitNumber)
        DTextView txtUnitNumber;
        @BindView(R.id.txtLocation)
        DTextView txtLocation;
        @BindView(R.id.txtTotalImages)
        DTextView txtTotalImages;
        @BindView(R.id.imgCamera)
        ImageView imgCamera;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        @BindView(R.id.txtDistance)
        DTextView txtDistance;

        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Public and read at tap time; while it is null, taps are ignored.
     */
    public EventListener mEventListener;

    public EventListener getEventListener() {
        return mEventListener;
    }

    public interface EventListener {
        void onClick(int position);
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // Runs on a worker thread: the rows are gathered into a new list, an empty query
                // taking a copy of data, and the shown list changes only in publishResults.
                String searchText = charSequence.toString();
                ArrayList<GetHistoryInstallsResponse.Datum> filteredList = new ArrayList<>();
                if (searchText.isEmpty()) {
                    filteredList.addAll(data);
                } else {
                    for (GetHistoryInstallsResponse.Datum install : data) {
                        if (install.getUnitNumber().toLowerCase().contains(searchText.toLowerCase())) {
                            filteredList.add(install);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The list from performFiltering is shown on the UI thread before the list is
                // redrawn.
                dataFilter = (ArrayList<GetHistoryInstallsResponse.Datum>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
