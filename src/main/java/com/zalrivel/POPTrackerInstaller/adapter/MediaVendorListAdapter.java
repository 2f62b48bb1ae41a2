/*
 * Lists media vendors as rows with a check image and lets the user pick several, with the first
 * row acting as an exclusive choice. Tapping the first row selects it alone; tapping any other row
 * clears the first row and flips the tapped one, then every row is redrawn. The pick is stored as
 * flags on the item objects and read back by getSelectedId and getSelectedName as comma-joined
 * strings.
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
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class MediaVendorListAdapter extends RecyclerView.Adapter<MediaVendorListAdapter.AlbumListHolder> {

    Context context;
    public EventListener mEventListener;
    /**
     * The list that is drawn and edited; data only mirrors it at addAll time.
     */
    private ArrayList<GetMediaVendorResponse.Datum> dataFilter=new ArrayList<>();
    private ArrayList<GetMediaVendorResponse.Datum> data=new ArrayList<>();

    public MediaVendorListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces both lists with the given items. The item objects are shared, not duplicated, so
     * their selection flags also change in the caller's list.
     */
    public void addAll(ArrayList<GetMediaVendorResponse.Datum> data) {
        this.dataFilter.clear();
        this.data.clear();
        this.dataFilter.addAll(data);
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    /**
     * Empties only the drawn list.
     */
    public void clear() {
        this.dataFilter.clear();
        this.notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size()==0;
    }


    public void removeAt(int pos) {
        this.dataFilter.remove(pos);
        this.notifyDataSetChanged();
    }


    public GetMediaVendorResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }


    @Override
    public MediaVendorListAdapter.AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(view);
    }

    @Override
    public void onBindViewHolder(final MediaVendorListAdapter.AlbumListHolder holder, final int position) {

        holder.txtAdvertisName.setText(dataFilter.get(position).getMediaVendorName());

        // The else branch matters because recycled holders keep the visibility set for their last
        // item.
        if (dataFilter.get(position).isSelected()) {
            holder.imgRight.setVisibility(View.VISIBLE);
        } else {
            holder.imgRight.setVisibility(View.GONE);
        }

        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The first item excludes all others; any other item toggles and deselects the first
                if(position == 0){
                    // Tapping the first row when it is already on keeps it on rather than toggling
                    // it off.
                    dataFilter.get(0).setSelected(true);
                    for (int i=1;i<dataFilter.size();i++){
                        dataFilter.get(i).setSelected(false);
                       }
                    notifyDataSetChanged();
                }else {

                    // Reaching here means position is at least 1, so the list has a row 0 to
                    // clear.
                    dataFilter.get(0).setSelected(false);

                    // Other rows flip, so taps on rows 2 and 3 leave both on, and a second tap on
                    // row 3 leaves only row 2. All flags can end up off this way.
                    dataFilter.get(position).setSelected(!dataFilter.get(position).isSelected());
                    holder.imgRight.setVisibility(dataFilter.get(position).isSelected() ? View.VISIBLE : View.GONE);
                    notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Ids come out in list order, not tap order. If rows 3 and 1 are picked, the result is row 1's
     * id, a comma, then row 3's id.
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

    @Override
    public long getItemId(int position) {
        return position;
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
}
