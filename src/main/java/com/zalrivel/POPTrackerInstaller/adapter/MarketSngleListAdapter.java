/*
 * Lists markets as rows with a check mark image, leaving exactly one row selected after any tap.
 * addAll loads the markets, binding draws names and check marks from each market's selected flag
 * and wires taps, and getSelectedId and getSelectedName read the flags back as comma-joined text.
 * Row count, lookup and removal all use dataFilter, and the selection is stored on the market
 * objects.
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
import com.zalrivel.POPTrackerInstaller.pojo.GetMarketResponse;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.List;

public class MarketSngleListAdapter extends RecyclerView.Adapter<MarketSngleListAdapter.AlbumListHolder> {

    /**
     * Rows on screen; all position-based methods index this list.
     */
    private ArrayList<GetMarketResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetMarketResponse.Datum> data = new ArrayList<>();
    Context context;

    public MarketSngleListAdapter(Context context) {

        this.context = context;
    }

    public EventListener mEventListener;

    /**
     * Clearing first makes a repeated call replace the rows, not append to them; both lists then
     * reference the same market objects.
     */
    public void addAll(ArrayList<GetMarketResponse.Datum> markets) {
        dataFilter.clear();
        data.clear();
        this.dataFilter.addAll(markets);
        this.data.addAll(markets);

        notifyDataSetChanged();
    }

    /**
     * Only dataFilter is emptied; data keeps its entries.
     */
    public void clear() {
        this.dataFilter.clear();
        notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size() == 0;
    }

    /**
     * A position outside dataFilter throws IndexOutOfBoundsException; data is left as it was.
     */
    public void removeAt(int pos) {
        dataFilter.remove(pos);
        notifyDataSetChanged();
    }

    public GetMarketResponse.Datum getItem(int pos) {

        return dataFilter.get(pos);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AlbumListHolder holder, int position) {


        holder.txtAdvertisName.setText(dataFilter.get(position).getMarketName());




        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        // Captures this bind's position; notifyDataSetChanged after each tap or removal rebinds
        // every row, so listeners stay in step with positions.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Single selection: clear every pick before toggling this one
                for (GetMarketResponse.Datum row : dataFilter) {
                    row.setSelected(false);
                }
                // All flags are false after the loop, so this toggle always selects the tapped
                // row; tapping the row that is already selected keeps it selected.
                dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);

                // For row 0 this gives the same result as the loop and toggle above: row 0
                // selected and every other row cleared.
                if(position==0){
                    dataFilter.get(0).setSelected(true);
                    for(int i=1;i<dataFilter.size();i++)
                    {
                        dataFilter.get(i).setSelected(false);
                    }
                }
                // Redraws every row so the row selected before this tap loses its check mark.
                notifyDataSetChanged();


            }
        });
    }

    /**
     * After a tap this yields one id; before any tap, every row whose flag was already set in the
     * loaded data is included, joined by commas.
     */
    public String getSelectedId() {
        List<String> list = new ArrayList<>();
        for (GetMarketResponse.Datum obj : dataFilter) {
            if (obj.isSelected()) {
                list.add(obj.getMarketId());
            }
        }
        return TextUtils.join(",", list);
    }

    public String getSelectedName() {
        List<String> list = new ArrayList<>();
        for (GetMarketResponse.Datum obj : dataFilter) {
            if (obj.isSelected()) {
                list.add(obj.getMarketName());
            }
        }
        return TextUtils.join(",", list);
    }


    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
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

    public interface EventListener {
        void onClick(int position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
