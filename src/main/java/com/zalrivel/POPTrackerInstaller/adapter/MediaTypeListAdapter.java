/*
 * Lists media types as rows with a check mark image, where the first row is an exclusive choice
 * and the other rows can be selected together. addAll loads the entries, binding shows names and
 * check marks from each entry's selected flag and wires taps, and getSelectedId and
 * getSelectedName turn the flags into comma-joined strings. Selection is stored on the entry
 * objects, so it holds across rebinds.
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
import java.util.List;

public class MediaTypeListAdapter extends RecyclerView.Adapter<MediaTypeListAdapter.AlbumListHolder> {

    /**
     * Rows on screen; every position-based method reads this list.
     */
    private ArrayList<GetMediaTypeResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetMediaTypeResponse.Datum> data = new ArrayList<>();
    Context context;
    public MediaTypeListAdapter(Context context) {

        this.context = context;
    }

    public EventListener mEventListener;

    /**
     * Both lists are emptied before copying, so calling again replaces the rows, and afterwards
     * both lists hold the same entry objects.
     */
    public void addAll(ArrayList<GetMediaTypeResponse.Datum>  mediaTypes) {
        dataFilter.clear();
        data.clear();
        this.dataFilter.addAll(mediaTypes);
        this.data.addAll(mediaTypes);

        notifyDataSetChanged();
    }

    /**
     * Clears dataFilter alone; data still holds the loaded entries.
     */
    public void clear() {
        this.dataFilter.clear();
        notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size() == 0;
    }

    /**
     * A position outside dataFilter throws IndexOutOfBoundsException; data is untouched.
     */
    public void removeAt(int pos) {
        dataFilter.remove(pos);
        notifyDataSetChanged();
    }

    public GetMediaTypeResponse.Datum  getItem(int pos) {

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


        holder.txtAdvertisName.setText(dataFilter.get(position).getMediaTypeName());




        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        // The position is captured at bind time; every tap or removal calls notifyDataSetChanged,
        // which rebinds the rows so their listeners get current positions.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The first entry excludes all others; picking any other entry deselects the first
                if(position==0){
                    dataFilter.get(0).setSelected(true);
                    for(int i=1;i<dataFilter.size();i++)
                    {
                        dataFilter.get(i).setSelected(false);
                    }
                    notifyDataSetChanged();
                }else {
                    // Example: with row 0 selected, tapping row 3 clears row 0 and selects row 3,
                    // tapping row 1 gives rows 1 and 3, and tapping row 0 then clears both and
                    // selects row 0 alone.
                    dataFilter.get(0).setSelected(false);
                    dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                    // Updates the tapped row right away; the refresh below redraws row 0 and the
                    // rest.
                    holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    notifyDataSetChanged();

                }



            }
        });
    }

    /**
     * Collects the ids of selected entries in list order, joined by commas: ids 2 and 5 selected
     * give "2,5", and none selected gives an empty string.
     */
    public String getSelectedId() {
        List<String> list = new ArrayList<>();
        for (GetMediaTypeResponse.Datum obj : dataFilter) {
            if (obj.isSelected()) {
                list.add(obj.getMediaTypeId());
            }
        }
        return TextUtils.join(",", list);
    }

    /**
     * Same walk as getSelectedId, collecting media type names instead of ids.
     */
    public String getSelectedName() {
        List<String> list = new ArrayList<>();
        for (GetMediaTypeResponse.Datum obj : dataFilter) {
            if (obj.isSelected()) {
                list.add(obj.getMediaTypeName());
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

    /**
     * The id is the position, so it belongs to the slot, not the media type.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
