/*
 * Shows install submissions as rows, each with a type label, a status and an image, and reports
 * row taps to a listener. A caller fills it through addAll, which also loads the image-type lookup
 * list from the given string. onBindViewHolder then takes one of two paths per row, depending on
 * whether the submission has an install status. The visible rows always come from dataFilter.
 * clear and removeAt change only that list, while data keeps the copy from the last addAll.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class PendingInstallsItemAdapter extends RecyclerView.Adapter<PendingInstallsItemAdapter.AlbumListHolder> {
    /**
     * Backs every row count, lookup and bind. getArray returns this list itself, not a copy.
     */
    private ArrayList<SubmitInstallRequest> dataFilter = new ArrayList<SubmitInstallRequest>();
    private ArrayList<SubmitInstallRequest> data = new ArrayList<SubmitInstallRequest>();
    private ArrayList<GetImageTypeResponse.Datum.Value> dataImageType = new ArrayList<GetImageTypeResponse.Datum.Value>();
    Context context;
    Preferences pref;
    public EventListener mEventListener;
    public PendingInstallsItemAdapter(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    public void addAll(ArrayList<SubmitInstallRequest> list, String typeList) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(list);
        data.addAll(list);
        // Replaces the lookup used to turn a numeric image type id into a display name for rows
        // without a status.
        dataImageType = Utils.getImageTypeArray(context,typeList);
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
     * ArrayList.remove throws for a position outside the list. The full refresh rebinds every row,
     * so each click listener then captures its new position.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public ArrayList<SubmitInstallRequest> getArray() {
        return dataFilter;
    }

    public int getSize() {
        return dataFilter.size();
    }

    public SubmitInstallRequest getItem(final int position) {
        return dataFilter.get(position);
    }

    @Override
    public AlbumListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_install_type, parent, false);
        return new AlbumListHolder(itemView);
    }


    @Override
    public void onBindViewHolder(AlbumListHolder holder, final int position) {
        // Defaults are set first so a recycled holder does not keep text from the row it showed
        // before.
        holder.txtType.setText(pref.getString(Constants.STRING_116));
        holder.txtStatus.setText(pref.getString(Constants.STRING_171));

        // A row with a status carries its own type text and an image stored as Base64 data.
        // Without a status, the type name comes from the lookup list and the image name is handed
        // to Glide as is.
        if (dataFilter.get(position).getInstallStatus() != null){
            holder.txtStatus.setVisibility(View.VISIBLE);
            holder.txtType.setText(dataFilter.get(position).getInstallType());
            // Only the exact, case-sensitive value "Pending" selects STRING_171. Any other status
            // shows STRING_170.
            if (dataFilter.get(position).getInstallStatus().equals("Pending")){
                holder.txtStatus.setText(pref.getString(Constants.STRING_171));
            }else {
                holder.txtStatus.setText(pref.getString(Constants.STRING_170));
            }
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.orrange));
            Glide.with(context)
                    .asDrawable()
                    .load(Base64.decode(dataFilter.get(position).getImageName(), Base64.DEFAULT))
                    .into(holder.imgInstallType);
        }else {
            try {
                for (int i = 0; i < dataImageType.size(); i++) {
                    // The row's id is parsed for each candidate. A non-numeric or null id throws,
                    // is caught below and leaves the default type text. If several entries match,
                    // the last one wins.
                    if (dataImageType.get(i).getImageTypeId() == Integer.parseInt(dataFilter.get(position).getImageTypeId())) {
                        holder.txtType.setText(dataImageType.get(i).getImageTypeName());
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            holder.txtStatus.setText(pref.getString(Constants.STRING_170));
            holder.txtStatus.setTextColor(context.getResources().getColor(R.color.menu_text_color));
            Glide.with(context)
                    .asDrawable()
                    .load(dataFilter.get(position).getImageName())
                    .into(holder.imgInstallType);
        }

        // The listener is read at click time, so one set after binding still receives taps. The
        // position passed is the one this row had when it was bound.
        holder.llInstallMain.setOnClickListener(new View.OnClickListener() {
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
     * The position serves as the id, so ids follow positions rather than items.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgInstallType)
        ImageView imgInstallType;
        @BindView(R.id.txtType)
        DTextView txtType;
        @BindView(R.id.txtStatus)
        DTextView txtStatus;
        @BindView(R.id.imgCreativeArrow)
        ImageView imgCreativeArrow;
        @BindView(R.id.llInstallMain)
        LinearLayout llInstallMain;

        /**
         * Looks up the annotated views in the row layout and assigns them to these fields.
         */
        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
}
