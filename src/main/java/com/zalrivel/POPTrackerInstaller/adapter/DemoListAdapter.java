/*
 * Keeps two copies of a list of strings, a full list and a shown list, and draws rows from the
 * history item layout. addAll replaces both copies, while clear and removeAt touch only the shown
 * list; checkSize and getItem read the shown list. The row count is a fixed ten and binding sets
 * no content, so every row shows the layout as inflated. A click listener can be registered, but
 * nothing in this class calls it.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalrivel.POPTrackerInstaller.R;

import java.util.ArrayList;

public class DemoListAdapter extends RecyclerView.Adapter<DemoListAdapter.AlbumListHolder> {
    private ArrayList<String> dataFilter = new ArrayList<>();
    private ArrayList<String> data = new ArrayList<>();
    Context context;
    public DemoListAdapter(Context context){
        this.context = context;
    }
    public void addAll(ArrayList<String> results){
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(results);
        data.addAll(results);
        notifyDataSetChanged();
    }
    /**
     * Only the shown list is emptied; data still holds the last addAll results.
     */
    public void clear(){
        dataFilter.clear();
        notifyDataSetChanged();
    }

    /**
     * True when the shown list is empty, whatever data holds.
     */
    public boolean checkSize(){
        if(dataFilter.size() == 0){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the shown list; data keeps the
     * removed entry.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public String getItem(int position){
        return dataFilter.get(position);
    }
    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new AlbumListHolder(v);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(final AlbumListHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {
        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public EventListener mEventListener;

    public EventListener getEventListener() {
        return mEventListener;
    }

    public interface EventListener {
        void onClick(int position);
    }

    public void setEventListener(EventListener mEventListener) {
        this.mEventListener = mEventListener;
    }
}
