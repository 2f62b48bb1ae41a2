/*
 * Lists media vendors as rows with a check image and allows exactly one pick after the first tap.
 * Each bound row's click handler clears the flag on every item, turns on the tapped one and
 * redraws the whole list, so the check moves to the tapped row. getSelectedId and getSelectedName
 * find the chosen item again by scanning the flags. The constructor also builds a Preferences
 * object from the given context.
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
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaVendorResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class MediaVendorSingleListAdapter extends RecyclerView.Adapter<MediaVendorSingleListAdapter.AlbumListHolder> {

    Context context;
    public EventListener mEventListener;
    /**
     * Source for every draw, count and lookup; data gets a copy only in addAll.
     */
    private ArrayList<GetMediaVendorResponse.Datum> dataFilter=new ArrayList<>();
    private ArrayList<GetMediaVendorResponse.Datum> data=new ArrayList<>();
    Preferences pref;

    public MediaVendorSingleListAdapter(Context context) {
        this.context = context;
        pref=new Preferences(context);
    }

    /**
     * Clears and then refills both lists with the same item references, so a selection flag set by
     * a click also shows on the caller's objects. A null argument throws once both lists are
     * already empty.
     */
    public void addAll(ArrayList<GetMediaVendorResponse.Datum> data) {
        this.dataFilter.clear();
        this.data.clear();
        this.dataFilter.addAll(data);
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Leaves data untouched; only the rows on screen go away.
     */
    public void clear() {
        this.dataFilter.clear();
        this.notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size()==0;
    }


    /**
     * Removing shifts later rows down by one index; the redraw rebinds them so each click handler
     * captures its new position.
     */
    public void removeAt(int pos) {
        this.dataFilter.remove(pos);
        this.notifyDataSetChanged();
    }


    public GetMediaVendorResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }


    @Override
    public MediaVendorSingleListAdapter.AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MediaVendorSingleListAdapter.AlbumListHolder holder, final int position) {

        holder.txtAdvertisName.setText(pref.getString(Constants.STRING_250));

        holder.txtAdvertisName.setText(dataFilter.get(position).getMediaVendorName());

        // Set in both branches, since a recycled holder would otherwise show the previous item's
        // check.
        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the previous pick wherever it is, drawn or not.
                for (GetMediaVendorResponse.Datum row : dataFilter) {
                    row.setSelected(false);
                }

                // Because every selection was cleared first, the tapped row is always turned on.
                dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                // Shows the check at once on the tapped row; the redraw below then hides it on the
                // row picked before.
                holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);

                // The first item is always selected alone when clicked
                if(position==0){
                    dataFilter.get(0).setSelected(true);
                    for (int i=1;i<dataFilter.size();i++){
                        dataFilter.get(i).setSelected(false);
                    }
                }

                notifyDataSetChanged();
            }
        });

    }

    /**
     * Because a click leaves one flag on, this returns a single id after any click, for example 12
     * when the tapped row's id is 12. Before any click, it reflects whatever flags the items
     * arrived with.
     */
    public String getSelectedId(){
        ArrayList<String> ids=new ArrayList<>();
        for (GetMediaVendorResponse.Datum o:dataFilter){
            if(o.isSelected()){
              ids.add(o.getMediaVendorID());
            }
        }
        return TextUtils.join(",", ids);
    }

    public String getSelectedName(){
        ArrayList<String> names=new ArrayList<>();
        for (GetMediaVendorResponse.Datum o:dataFilter){
            if(o.isSelected()){
                names.add(o.getMediaVendorName());
            }
        }
        return TextUtils.join(",", names);
    }


    @Override
    public int getItemCount() {
        return dataFilter.size();
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }


    public interface EventListener {
        public void onClick(int position);
    }

    /**
     * The row index doubles as the item id, so ids shift when earlier rows are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields by their view ids, which is why they
     * are not private.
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
}
