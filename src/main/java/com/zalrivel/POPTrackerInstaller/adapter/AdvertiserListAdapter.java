/*
 * Presents advertisers as a multi-select list in a RecyclerView, with each name shown and a tick
 * image on selected rows. addAll replaces the contents, and the item count, binding, getItem and
 * the selection getters all read dataFilter. A row tap changes selected flags on the Datum objects
 * and calls notifyDataSetChanged, so every visible row redraws from those flags. getSelectedId and
 * getSelectedName then read the flags to build comma-separated strings in list order.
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
import com.zalrivel.POPTrackerInstaller.pojo.GetAdvertiserResponse;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

public class AdvertiserListAdapter extends RecyclerView.Adapter<AdvertiserListAdapter.AlbumListHolder> {

    /**
     * Row i on screen is element i of this list.
     */
    private ArrayList<GetAdvertiserResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetAdvertiserResponse.Datum> data = new ArrayList<>();
    public EventListener mEventListener;

    public interface EventListener {
        public void onClick(int position);
    }

    Context context;
    public AdvertiserListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces and never appends, because both lists are emptied first. The Datum references are
     * the caller's own, so selection flags changed by taps show on the caller's objects too.
     */
    public void addAll(ArrayList<GetAdvertiserResponse.Datum> new_data) {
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

    public boolean checkSize(){
        if (dataFilter.size()==0) {
            return true;
        }else {
            return false;
        }
    }



    /**
     * position must lie in 0..size-1, or ArrayList.remove throws, and later rows shift up by one.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public GetAdvertiserResponse.Datum getItem(int position)
    {
        return dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(v);
    }

    /**
     * Sets imgRight to VISIBLE or GONE on each bind, so a recycled holder never keeps the previous
     * row's tick.
     */
    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {


        holder.txtAdvertisName.setText(dataFilter.get(position).getAdvertiserName());
        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Selecting the first item deselects every other item
                    if (position == 0) {
                        dataFilter.get(0).setSelected(true);

                        for (int i = 1; i < dataFilter.size(); i++) {
                            dataFilter.get(i).setSelected(false);
                        }
                        notifyDataSetChanged();

                    }else {
                        // A tap on any row other than row 0 first clears row 0 and then toggles
                        // the tapped row. For example, with row 0 selected, tapping row 2 gives
                        // {2}, and tapping row 2 again leaves nothing selected.
                        dataFilter.get(0).setSelected(false);
                        dataFilter.get(position).setSelected(!(dataFilter.get(position).isSelected()));
                        holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);
                        notifyDataSetChanged();
                    }
                }
            });

    }

    /**
     * Joins the ids of selected rows with commas in list order; for example, rows 1 and 3 with ids
     * 4 and 9 give "4,9".
     */
    public String getSelectedId()
    {
        List<String> selectedItems = new ArrayList<>();
        for (GetAdvertiserResponse.Datum advertiser : dataFilter) {
            if (advertiser.isSelected()) {
                selectedItems.add(advertiser.getAdvertiserID());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    /**
     * Walks the rows the same way as getSelectedId but collects names; a name that contains a
     * comma reads like two names in the result.
     */
    public String getSelectedName()
    {
        List<String> selectedItems = new ArrayList<>();
        for (GetAdvertiserResponse.Datum advertiser : dataFilter) {
            if (advertiser.isSelected()) {
                selectedItems.add(advertiser.getAdvertiserName());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    @Override
    public int getItemCount() {
        return dataFilter.size();
    }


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

    /**
     * The id is just the position, so it moves with the row when removeAt shifts later rows.
     */
    @Override
    public long getItemId(int position){
        return position;
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
