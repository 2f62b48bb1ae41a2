/*
 * Shows installation history as a list of date headers and install rows. The caller supplies both
 * the raw records and consolidatedList, a ready-made sequence of date and general items. Item
 * count, view types, binding and getArrayValueAt follow consolidatedList, while checkSize, getItem
 * and removeAt work on the dataFilter record list. Header dates are reformatted in the language
 * code stored in preferences. Row taps pass the consolidatedList position to the registered
 * EventListener.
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

import com.google.android.gms.common.internal.Preconditions;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.pojo.DateItem;
import com.zalrivel.POPTrackerInstaller.pojo.GeneralItem;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.ListItem;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<GetHistoryInstallsResponse.Datum> dataFilter = new ArrayList<>();
    private ArrayList<GetHistoryInstallsResponse.Datum> data = new ArrayList<>();
    /**
     * A mixed sequence of DateItem and GeneralItem entries. A position on screen is a position in
     * this list, not in dataFilter.
     */
    private ArrayList<ListItem> consolidatedList = new ArrayList<>();
    Context context;
    Preferences pref;

    public HistoryListAdapter(Context context) {
        this.context = context;
        pref = new Preferences(context);
    }

    /**
     * Both parts are copied as given and nothing checks that consolidatedList matches results, so
     * the caller must build them from the same data.
     */
    public void addAll(ArrayList<GetHistoryInstallsResponse.Datum> results, List<ListItem> consolidatedList) {
        dataFilter.clear();
        data.clear();
        dataFilter.addAll(results);
        data.addAll(results);
        this.consolidatedList.clear();
        this.consolidatedList.addAll(consolidatedList);
        notifyDataSetChanged();
    }

    /**
     * data is left as it is; only the shown records and the row sequence are emptied.
     */
    public void clear() {
        dataFilter.clear();
        consolidatedList.clear();
        notifyDataSetChanged();
    }

    /**
     * Tests dataFilter, so it follows the records passed to addAll rather than the header-and-row
     * count that getItemCount reports.
     */
    public boolean checkSize() {
        if (dataFilter.size() == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Casts the entry at position to GeneralItem, so passing the position of a date header throws
     * ClassCastException.
     */
    public GetHistoryInstallsResponse.Datum getArrayValueAt(int position) {
        return ((GeneralItem) consolidatedList.get(position)).getPojoOfJsonArray();
    }
    /**
     * Removes from dataFilter only; consolidatedList, which drives the rows drawn, is unchanged.
     */
    public void removeAt(int position) {
        dataFilter.remove(position);
        notifyDataSetChanged();
    }

    public GetHistoryInstallsResponse.Datum getItem(int position) {
        return dataFilter.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Any view type other than the two listed leaves holder null.
        switch (viewType) {
            case ListItem.TYPE_DATE:
                View v1 = inflater.inflate(R.layout.item_history_date, parent, false);
                holder = new DateViewHolder(v1);
                break;
            case ListItem.TYPE_GENERAL:
                View v = inflater.inflate(R.layout.item_history, parent, false);
                holder = new AlbumListHolder(v);
                break;
        }
        return holder;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

            @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        switch (holder1.getItemViewType()) {

                case ListItem.TYPE_GENERAL:
                    // position indexes consolidatedList, and this cast relies on every entry of
                    // type TYPE_GENERAL being a GeneralItem.
                    GeneralItem generalItem = (GeneralItem) consolidatedList.get(position);
                AlbumListHolder holder = (AlbumListHolder) holder1;
                holder.txtUnitNumber.setText(generalItem.getPojoOfJsonArray().getUnitNumber());
                    holder.txtLocation.setText(generalItem.getPojoOfJsonArray().getLocation());

                if (generalItem.getPojoOfJsonArray().getImages().size() != 0) {
                    holder.txtTotalImages.setVisibility(View.VISIBLE);
                    holder.imgCamera.setVisibility(View.VISIBLE);
                    holder.txtTotalImages.setText("" + generalItem.getPojoOfJsonArray().getImages().size());

                } else {
                    holder.txtTotalImages.setVisibility(View.INVISIBLE);
                    holder.imgCamera.setVisibility(View.INVISIBLE);

                }

                // The tap reports the consolidatedList position, which counts header rows.
                // getArrayValueAt reads by that same position, while getItem reads dataFilter.
                holder.llMain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mEventListener != null) {
                            mEventListener.onClick(position);
                        }
                    }
                });

                break;

                case ListItem.TYPE_DATE:
                DateItem dateItem = (DateItem) consolidatedList.get(position);
                DateViewHolder dateViewHolder = (DateViewHolder) holder1;

                // Stored dates are read as month/day/year in English, then written out as full
                // weekday, two-digit day and full month name in the stored language.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                SimpleDateFormat dateOutPutFormat = new SimpleDateFormat("EEEE dd MMMM", new Locale(pref.getString(Constants.LANGUAGECODE)));
                try {
                    Date myDate = simpleDateFormat.parse(dateItem.getDate());
                    // The formatted text is split on whitespace and each part is recased: a French
                    // result such as "lundi 05 mars" becomes "Lundi 05 Mars".
                    String weekDay = dateOutPutFormat.format(myDate).split("\\s+")[0];
                    String date = dateOutPutFormat.format(myDate).split("\\s+")[1];
                    String month = dateOutPutFormat.format(myDate).split("\\s+")[2];
                    String finalDate = weekDay.substring(0, 1).toUpperCase() + weekDay.substring(1).toLowerCase() + " " + date + " " + month.substring(0, 1).toUpperCase() + month.substring(1).toLowerCase();

                    dateViewHolder.txtHeaderTitle.setText(finalDate);

                } catch (ParseException e) {
                    // On a parse failure only the stack trace is printed, and the header keeps
                    // whatever text it had before.
                    e.printStackTrace();
                }
                break;
        }


    }


    /**
     * Returns the English ordinal suffix for a day of the month. 11, 12 and 13 take th; other days
     * follow their last digit, so 1 gives st, 22 gives nd, 23 gives rd and 30 gives th.
     */
    public String getDayOfMonthSuffix(final int n) {
        // Values outside 1 to 31 throw IllegalArgumentException before any suffix is chosen.
        Preconditions.checkArgument(n >= 1 && n <= 31, "illegal day of month: " + n);
        if (n >= 11 && n <= 13) {
            return "th";
        }
        switch (n % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }
    @Override
    public int getItemViewType(int position) {
        // The type stored on each consolidatedList entry becomes the view type, which picks the
        // layout in onCreateViewHolder and the branch in onBindViewHolder.
        return consolidatedList.get(position).getType();
    }
    @Override
    public int getItemCount() {
        return consolidatedList != null ? consolidatedList.size() : 0;
    }

    static class AlbumListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtUnitNumber)
        DTextView txtUnitNumber;
        @BindView(R.id.txtLocation)
        DTextView txtLocation;
        @BindView(R.id.txtTotalImages)
        DTextView txtTotalImages;
        @BindView(R.id.imgCamera)
        ImageView imgCamera;
        @BindView(R.id.llMain)
        LinearLayout llMain;
        public AlbumListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class DateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_header_title)
        DTextView txtHeaderTitle;

        DateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Read when a row is tapped; while it is null, taps do nothing.
     */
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
