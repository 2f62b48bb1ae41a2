/*
 * Shows sort options as a list of strings, one row per entry. Each row gets a label read from
 * Preferences and a mark on the option matching Constants.SORTBY, and row taps go to a listener by
 * position. addAll fills both lists from the caller's list. Only dataFilter drives what is shown,
 * and clear and removeAt touch only that list.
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

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class SortByListAdapter extends RecyclerView.Adapter<SortByListAdapter.AlbumListHolder> {
    private ArrayList<String> dataFilter = new ArrayList<String>();
    private ArrayList<String> data = new ArrayList<String>();
    Context context;
    Preferences pref;
    public EventListener mEventListener;
    public SortByListAdapter(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    public void addAll(ArrayList<String> list) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(list);
        data.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        dataFilter.clear();
        notifyDataSetChanged();
    }

    public boolean checkSize() {
        return dataFilter.size() == 0;
    }

    /**
     * Later entries shift down one. The full refresh rebinds every row so each click listener
     * captures its new position.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public ArrayList<String> getArray() {
        return dataFilter;
    }

    public String getItem(final int position) {
        return dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_advertise_list, parent, false);
        return new AlbumListHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AlbumListHolder holder, final int position) {
        // Only the exact text "Closest Display" gets STRING_133. Every other entry, whatever its
        // text, gets STRING_134, so the row never shows the raw string.
        if (dataFilter.get(position).equals("Closest Display")){
            holder.txtAdvertisName.setText(pref.getString(Constants.STRING_133));
        }else {
            holder.txtAdvertisName.setText(pref.getString(Constants.STRING_134));
        }

        // Case is ignored here, unlike the label check above. The else branch hides the image
        // again so a recycled row does not keep it.
        if (dataFilter.get(position).equalsIgnoreCase(Constants.SORTBY)){
            holder.imgRight.setVisibility(View.VISIBLE);
        }else {
            holder.imgRight.setVisibility(View.GONE);
        }


        // A new listener is attached on each bind. It captures the position of this bind and
        // checks mEventListener only when tapped.
        holder.llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public EventListener getEventListener() {
        return mEventListener;
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    public interface EventListener {
        void onClick(int position);
    }

    /**
     * Ids equal positions, so they change when entries are removed.
     */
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

        /**
         * Looks up the three annotated views in the row and fills the fields.
         */
        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
