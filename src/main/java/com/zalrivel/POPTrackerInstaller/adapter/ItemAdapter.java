/*
 * Shows a list of image type entries as RecyclerView rows, each a single text label, and passes
 * row taps to the ItemListener given to the constructor. The constructor keeps the caller's list
 * itself rather than a copy, and builds a Preferences object from the activity that is read while
 * binding.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    /**
     * Backing list: its size is the row count and its order is the row order.
     */
    private ArrayList<GetImageTypeResponse.Datum.Value> mItems;
    Context context;
    private ItemListener mListener;

    public ItemAdapter(ArrayList<GetImageTypeResponse.Datum.Value> values, ItemListener itemListener, FragmentActivity context) {
        mItems = values;
        mListener = itemListener;
        this.context = context;
        pref = new Preferences(this.context);
    }

    Preferences pref;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bottom_sheet, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.textView.setText(pref.getString(Constants.STRING_226));
        // setData runs after the preference text is set, so the row ends up showing the entry's
        // image type name.
        holder.setData(mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Not static, so onClick can read the adapter's mListener; each holder keeps the entry most
     * recently bound to it.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        GetImageTypeResponse.Datum.Value item;
        DTextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.textView);
        }

        void setData(GetImageTypeResponse.Datum.Value item) {
            this.item = item;
            textView.setText(item.getImageTypeName());
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps do nothing.
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        }
    }

    /**
     * Receives the entry behind the tapped row.
     */
    public interface ItemListener {
        void onItemClick(GetImageTypeResponse.Datum.Value item);
    }
}
