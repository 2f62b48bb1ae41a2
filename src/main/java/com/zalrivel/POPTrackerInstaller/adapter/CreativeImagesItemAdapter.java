/*
 * Shows a list of image sources, each row drawing its image through Glide next to a label read
 * from Preferences. addAll replaces the contents and add appends, both refreshing the whole list,
 * while reads go through dataFilter. Taps are passed on as positions to an optional EventListener
 * set with setEventListener.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class CreativeImagesItemAdapter extends RecyclerView.Adapter<CreativeImagesItemAdapter.AlbumListHolder> {

    private ArrayList<String> dataFilter = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    public EventListener mEventListener;

    public interface EventListener {
        public void onClick(int position);
    }

    Context context;
    /**
     * Created in the constructor from the same context and read on every bind for the row label.
     */
    Preferences pref;
    public CreativeImagesItemAdapter(Context context) {
        this.context = context;
        pref=new Preferences(context);
    }

    public void addAll(ArrayList<String> new_data) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(new_data);
        data.addAll(new_data);
        notifyDataSetChanged();
    }
    /**
     * Appends one entry at the end and redraws every row.
     */
    public void add(String new_data) {
        dataFilter.add(new_data);
        data.add(new_data);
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

    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy: changes made through it alter the rows but draw nothing
     * until a notify call.
     */
    public ArrayList<String> getArray()
    {
        return dataFilter;
    }

    public int getSize()
    {
        return dataFilter.size();
    }

    public String getItem(int position)
    {
        return this.dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_creative_image_type, parent, false);
        return new AlbumListHolder(v);
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {


        // Every row shows the same label, the preference stored under Constants.STRING_116.
        holder.txtType.setText(this.pref.getString(Constants.STRING_116));


        // Each string is passed to Glide as the load source, and into replaces any earlier request
        // on the same ImageView, so a recycled row does not show the previous image.
        Glide.with(context).asDrawable()

                .load(dataFilter.get(position))
                .into(holder.imgInstallType);

        holder.llInstallMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing; with one, the listener receives the
                // position captured at bind time.
                if (mEventListener != null) {
                    mEventListener.onClick(position);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        return dataFilter.size();
    }


    /**
     * Holds the four views of one item_creative_image_type row, filled by ButterKnife.bind.
     */
    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgInstallType)
        ImageView imgInstallType;
        @BindView(R.id.txtType)
        DTextView txtType;
        @BindView(R.id.imgCreativeArrow)
        ImageView imgCreativeArrow;
        @BindView(R.id.llInstallMain)
        LinearLayout llInstallMain;

        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The position doubles as the id, so removing a row changes the ids of all rows after it.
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
