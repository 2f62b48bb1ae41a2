/*
 * Lists campaigns in a RecyclerView where several rows can be selected, each row showing the
 * campaign name and a tick when selected. It reuses the item_advertise_list row layout and the
 * same view ids as the advertiser list. Contents come in through addAll, and every position
 * indexes dataFilter. Taps flip selected flags on the Datum objects, and getSelectedId or
 * getSelectedName later read those flags back as comma-separated text.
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

public class CampainsListAdapter extends RecyclerView.Adapter<CampainsListAdapter.AlbumListHolder> {

    /**
     * Source for every position, count and selection read in this adapter.
     */
    private ArrayList<GetCampaingnsResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetCampaingnsResponse.Datum> data = new ArrayList<>();
    public EventListener mEventListener;

    public interface EventListener {
        public void onClick(int position);
    }

    Context context;
    public CampainsListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before adding, so each call shows exactly new_data, and an empty list leaves no rows.
     */
    public void addAll(ArrayList<GetCampaingnsResponse.Datum> new_data) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(new_data);
        data.addAll(new_data);
        notifyDataSetChanged();
    }

    /**
     * Only dataFilter is emptied, which is enough for getItemCount to report zero.
     */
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
     * Throws IndexOutOfBoundsException for a position outside 0..size-1.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public GetCampaingnsResponse.Datum getItem(int position)
    {
        return dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(v);
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {


        // The name comes from getCampaignName, and the tick is shown or hidden on every bind so
        // that reused holders stay correct.
        holder.txtAdvertisName.setText(dataFilter.get(position).getCampaignName());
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
                    // Any tap other than on row 0 clears row 0, and the tapped row flips. For
                    // example, with rows 1 and 3 selected, tapping row 1 leaves {3}, and tapping
                    // row 0 afterwards leaves {0}.
                    dataFilter.get(0).setSelected(false);
                    dataFilter.get(position).setSelected(!(dataFilter.get(position).isSelected()));
                    // Shows the new state at once; notifyDataSetChanged then rebinds all rows,
                    // including row 0, whose flag may have just changed.
                    holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Joins the campaign ids of selected rows with commas in list order; with nothing selected the
     * result is empty.
     */
    public String getSelectedId()
    {
        List<String> selectedItems = new ArrayList<>();
        for (GetCampaingnsResponse.Datum campaign : dataFilter) {
            if (campaign.isSelected()) {
                selectedItems.add(campaign.getCampaignId());
            }
        }
        return TextUtils.join(",", selectedItems);
    }

    public String getSelectedName()
    {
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
     * Holder for one item_advertise_list row; ButterKnife.bind fills its fields in the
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
