/*
 * Lists campaigns in a RecyclerView so that a tap leaves only the tapped row selected. addAll
 * loads dataFilter, which drives counts, binding and lookups. The click handler clears the
 * selected flag on every Datum, sets it on the tapped one and redraws the whole list.
 * getSelectedId and getSelectedName report the flags as comma-separated text.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.GetCampaingnsResponse;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Campaign list meant to keep a single selection.
 */
public class CampainsSingleListAdapter extends RecyclerView.Adapter<CampainsSingleListAdapter.AlbumListHolder> {

    /**
     * Every adapter position indexes this list, and its Datum objects are the ones passed to
     * addAll.
     */
    private ArrayList<GetCampaingnsResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetCampaingnsResponse.Datum> data = new ArrayList<>();
    public EventListener mEventListener;

    public interface EventListener {
        public void onClick(int position);
    }

    Context context;

    public CampainsSingleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the contents; selection flags already set on the incoming Datum objects are kept
     * and shown as ticks.
     */
    public void addAll(ArrayList<GetCampaingnsResponse.Datum> new_data) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(new_data);
        data.addAll(new_data);
        notifyDataSetChanged();
    }

    public void clear() {
        dataFilter.clear();
        notifyDataSetChanged();
    }

    /**
     * True only when dataFilter holds no rows.
     */
    public boolean checkSize() {
        if (dataFilter.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A position outside 0..size-1 makes ArrayList.remove throw, and the full refresh redraws the
     * shifted rows.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public GetCampaingnsResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(v);
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {


        // Binding only reads the flag; selection changes happen in the click handler below.
        holder.txtAdvertisName.setText(dataFilter.get(position).getCampaignName());
        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one item stays selected at a time
                for (GetCampaingnsResponse.Datum row : dataFilter) {
                    row.setSelected(false);
                }
                // Every row was just cleared, so this sets the clicked one: tapping the selected
                // row keeps it selected.
                dataFilter.get(position).setSelected(!(dataFilter.get(position).isSelected()));
                // For example, with row 1 selected, tapping row 3 leaves only row 3 selected and
                // shows its tick now, before the full redraw.
                holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);

                // For row 0 this gives the same outcome as above: row 0 selected and rows 1 onward
                // cleared.
                if (position == 0) {
                    dataFilter.get(0).setSelected(true);

                    for (int i = 1; i < dataFilter.size(); i++) {
                        dataFilter.get(i).setSelected(false);
                    }

                }
                // The full redraw hides the tick on whichever row lost its selection, which the
                // direct setVisibility call above cannot reach.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks every row instead of tracking the last tap, so before any tap it can return several
     * ids, such as "4,9", if addAll received several selected Datum objects.
     */
    public String getSelectedId() {
        List<String> selectedItems = new ArrayList<>();
        for (GetCampaingnsResponse.Datum campaign : dataFilter) {
            if (campaign.isSelected()) {
                selectedItems.add(campaign.getCampaignId());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    /**
     * Joins the names of selected rows with commas; after a tap this is a single name.
     */
    public String getSelectedName() {
        List<String> selectedItems = new ArrayList<>();
        for (GetCampaingnsResponse.Datum campaign : dataFilter) {
            if (campaign.isSelected()) {
                selectedItems.add(campaign.getCampaignName());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }


    /**
     * Holds the same three views as the other campaign list rows, bound by ButterKnife in the
     * constructor.
     */
    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtAdvertisName)
        DTextView txtAdvertisName;
        @BindView(R.id.imgRight)
        ImageView imgRight;
        @BindView(R.id.llMain)
        LinearLayout llMain;

        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
