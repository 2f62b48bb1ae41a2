/*
 * Shows a list of media types as rows with a check image and lets the user pick one. addAll fills
 * the lists and redraws them. Each bound row gets a click handler that clears every row's flag,
 * sets the tapped row's flag and redraws, so only that row shows the check. The flags live on the
 * shared data objects, so getSelectedId and getSelectedName read the pick back by scanning the
 * list.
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
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaTypeResponse;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class MediaTypeSingleListAdapter extends RecyclerView.Adapter<MediaTypeSingleListAdapter.AlbumListHolder> {

    Context context;
    public EventListener mEventListener;
    /**
     * Every draw, count, lookup and removal reads this list; data only receives a copy in addAll.
     */
    private ArrayList<GetMediaTypeResponse.Datum> dataFilter=new ArrayList<>();
    private ArrayList<GetMediaTypeResponse.Datum> data=new ArrayList<>();

    public MediaTypeSingleListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both lists are cleared and then refilled with the same item references, so flags set here
     * are visible to whoever else holds those items. A null argument throws after the lists are
     * already empty.
     */
    public void addAll(ArrayList<GetMediaTypeResponse.Datum> data) {
        this.dataFilter.clear();
        this.data.clear();
        this.dataFilter.addAll(data);
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Only the drawn list is emptied; data keeps its items.
     */
    public void clear() {
        this.dataFilter.clear();
        this.notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size()==0;
    }


    /**
     * Rows after pos move up one index; the full redraw rebinds them so their click handlers use
     * the new positions.
     */
    public void removeAt(int pos) {
        this.dataFilter.remove(pos);
        this.notifyDataSetChanged();
    }


    public GetMediaTypeResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }


    @Override
    public MediaTypeSingleListAdapter.AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MediaTypeSingleListAdapter.AlbumListHolder holder, final int position) {

        holder.txtAdvertisName.setText(dataFilter.get(position).getMediaTypeName());

        // Both branches set the visibility because holders are reused, and a reused row would
        // otherwise keep another item's check.
        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clears the previous pick wherever it is, drawn or not.
                for (GetMediaTypeResponse.Datum row : dataFilter) {
                    row.setSelected(false);
                }

                // With every flag just cleared, this toggle always turns the tapped row on.
                dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);

                // The first item is always selected alone when clicked
                if(position==0){
                    dataFilter.get(0).setSelected(true);
                    for (int i=1;i<dataFilter.size();i++){
                        dataFilter.get(i).setSelected(false);
                    }
                }

                // A full redraw is needed to hide the check on the row picked before, whose holder
                // this click handler cannot reach.
                notifyDataSetChanged();
            }
        });

    }

    /**
     * Joins the ids of selected rows with commas in list order. With one pick, such as id 7, the
     * result is 7; with no pick it holds no ids.
     */
    public String getSelectedId(){
        ArrayList<String> ids=new ArrayList<>();
        for (GetMediaTypeResponse.Datum o:dataFilter){
            if(o.isSelected()){
              ids.add(o.getMediaTypeId());
            }
        }
        return TextUtils.join(",", ids);
    }

    public String getSelectedName(){
        ArrayList<String> names=new ArrayList<>();
        for (GetMediaTypeResponse.Datum o:dataFilter){
            if(o.isSelected()){
                names.add(o.getMediaTypeName());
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
     * Ids are row indexes, so an item's id changes when rows above it are removed.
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
