/*
 * Lists the steps of a directions route, one row per Step, showing the instruction as plain text
 * plus a labelled duration and distance. The step list given to the constructor is kept by
 * reference and read on every bind and count, so it must not be null.
 */
package com.zalrivel.POPTrackerInstaller.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.googledirection.model.Step;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.List;

public class RouteListAdapter extends RecyclerView.Adapter<RouteListAdapter.RouteListViewHolder> {
    private Context context;
    List<Step> stepList;
    Preferences pref;

    /**
     * Label strings come from Preferences, so the row texts depend on what is stored there.
     */
    public RouteListAdapter(Context context, List<Step> stepList) {
        this.context = context;
        this.stepList = stepList;
        pref = new Preferences(context);
    }

    @Override
    public RouteListAdapter.RouteListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_list, parent, false);
        return new RouteListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RouteListViewHolder holder, final int position) {
        // These label defaults are overwritten below by the instruction and the two labelled
        // values.
        holder.txtTitle.setText(pref.getString(Constants.STRING_251));
        holder.txtDistance.setText(pref.getString(Constants.STRING_220));
        holder.txtDuration.setText(pref.getString(Constants.STRING_221));

        // Tags are stripped with a regex first, so fromHtml mainly decodes entities such as &amp;.
        // For example, "Turn <b>left</b>" becomes "Turn left".
        holder.txtTitle.setText(Html.fromHtml(stepList.get(position).getHtmlInstruction().replaceAll("\\<.*?>","")));
        // Each value is prefixed with its label, so a duration text of "5 mins" shows as the
        // label, a colon and "5 mins".
        holder.txtDuration.setText(pref.getString(Constants.STRING_221)+ ": " + stepList.get(position).getDuration().getText());
        holder.txtDistance.setText(pref.getString(Constants.STRING_220)+ ": " + stepList.get(position).getDistance().getText());
    }

    @Override
    public int getItemCount() {
        return stepList.size();
    }

    /**
     * Binds the three text views of one step row when constructed.
     */
    public class RouteListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_title)
        DTextView txtTitle;

        @BindView(R.id.txt_distance)
        DTextView txtDistance;

        @BindView(R.id.txt_duration)
        DTextView txtDuration;

        public RouteListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
