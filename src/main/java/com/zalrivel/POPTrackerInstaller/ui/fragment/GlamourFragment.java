/*
 * Lists glamour install history for a day window chosen on a discrete seek bar, loading it from
 * the server or, without a connection, from Utils.getGlamorList. onCreateView binds the views,
 * builds the adapter and search box, requests image types into preferences, and sets the bar and
 * date range from Constants.DAY_GLAMOUR before the first load. callAPI clears the shared list,
 * fetches installs for the range and the current location, stores the JSON under "arryglamor", and
 * hands the rows to fillGlamourData. fillGlamourData sorts the rows newest first and switches
 * between the list and an empty panel. Releasing the bar moves the start date and reloads the
 * list. Tapping a row stores its images and pushes GlamourDetailFragment.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.GlamourListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.ListItem;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GlamourFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    DTextView txtTitle;
    DiscreteSeekBar dsBar;
    DTextView txtDays;
    RecyclerView rvList;
    SearchView search;
    LinearLayout llDataNotFound;

    /**
     * Created in initView, and callAPI and fillGlamourData both use it, so initView must run
     * before the first load.
     */
    GlamourListAdapter adapter;
    Format formatter;
    /**
     * A buffer shared by callAPI and fillGlamourData; each load clears it before refilling it.
     */
    ArrayList<GetHistoryInstallsResponse.Datum> arrayHistory = new ArrayList<>();
    List<ListItem> consolidatedList = new ArrayList<>();

    /**
     * Both dates are MM/dd/yyyy strings sent to the API; only strFromDate changes when the bar
     * moves, and strTodate keeps the date from view creation.
     */
    String strFromDate = "";
    String strTodate = "";

    public GlamourFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_glamour, container, false);
        // Binding must come before any use of the view fields, which stay null until this call.
        unbinder = ButterKnife.bind(this, v);
        txtTitle.setText(pref.getString(Constants.STRING_248));
        initView();
        initBottomSheetMenu();

        // DAY_GLAMOUR is static, so the window last chosen carries over when this view is created
        // again.
        dsBar.setProgress(Constants.DAY_GLAMOUR);
        int progress = dsBar.getProgress();
        txtDays.setText(progress + " " + pref.getString(Constants.STRING_166));
        dsBar.setMin(1);

        formatter = new SimpleDateFormat("MM/dd/yyyy");
        strTodate = formatter.format(new Date());
        // With DAY_GLAMOUR at 7, strFromDate is the date seven days before strTodate.
        Date mDate = subtractDays(new Date(), Constants.DAY_GLAMOUR);
        strFromDate = formatter.format(mDate);

        dsBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // While dragging, only the label changes; no request is sent until the touch ends.
                txtDays.setText(seekBar.getProgress() + " " + pref.getString(Constants.STRING_166));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
                // Saving the value lets the next view creation start from the same window.
                Constants.DAY_GLAMOUR = seekBar.getProgress();
                Date mDate = subtractDays(new Date(), seekBar.getProgress());
                strFromDate = formatter.format(mDate);
                // Only the start date is recomputed here; strTodate still holds the value set in
                // onCreateView.
                callAPI();
            }
        });

        // The first load runs only if the bar kept the stored value after setProgress.
        if (dsBar.getProgress() == Constants.DAY_GLAMOUR) {
            callAPI();
        }

        return v;
    }

    /**
     * Moves back the given number of calendar days and keeps the time of day, with
     * GregorianCalendar handling month and year rollover; for example, 7 gives one week earlier,
     * and a negative count moves forward.
     */
    public static Date subtractDays(Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }

    /**
     * Caches the image-type response as JSON under "arryBottomsheetMenu" and shows nothing on
     * screen; without a connection it does nothing.
     */
    private void initBottomSheetMenu() {
        if (Utils.checkConnection(getActivity())) {
            requestAPI.getImageType().enqueue(new Callback<GetImageTypeResponse>() {
                @Override
                public void onResponse(Call<GetImageTypeResponse> call, Response<GetImageTypeResponse> response) {

                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            String responseString = new Gson().toJson(response.body());
                            pref.putString("arryBottomsheetMenu", responseString);

                        } else {
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                }

                @Override
                public void onFailure(Call<GetImageTypeResponse> call, Throwable t) {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            });
        }
    }

    private void initView() {
        arrayHistory.clear();
        // The list is wired to an empty adapter at first, so it is valid before any data arrives.
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GlamourListAdapter(getActivity());
        rvList.setAdapter(adapter);
        adapter.addAll(arrayHistory);

        adapter.setEventListener(new GlamourListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                GetHistoryInstallsResponse.Datum datumObj = adapter.getArrayValueAt(position);
                // The previous row's images are removed before the new ones are stored; if
                // mFragmentNavigation is null, the key stays removed and nothing is pushed.
                pref.remove(Constants.SAVE_GLAMOUR_ITEM_ARRAY);
                if (mFragmentNavigation != null) {
                    Constants.DISPLAY_NOTES = "";
                    String responseString = new Gson().toJson(datumObj.getImages());
                    pref.putString(Constants.SAVE_GLAMOUR_ITEM_ARRAY, responseString);
                    mFragmentNavigation.pushFragment(GlamourDetailFragment.newInstance(datumObj));
                }
            }
        });

        search.setActivated(true);
        search.setQueryHint(pref.getString(Constants.STRING_106));
        // Expanding the search view and clearing focus shows the field without opening the
        // keyboard.
        search.onActionViewExpanded();
        search.setIconified(false);
        search.clearFocus();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                // Each keystroke goes to the adapter's filter; returning false leaves SearchView's
                // default handling in place.
                adapter.getFilter().filter(text);
                return false;
            }
        });
    }

    private void callAPI() {
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            // The list and the "arryglamor" cache are cleared before the request, so a failed
            // request leaves both empty.
            arrayHistory.clear();
            adapter.clear();
            pref.remove("arryglamor");
            Call<GetHistoryInstallsResponse> callGlamourInstalls = requestAPI.getGlamourInstalls(Utils.getLoginResponse(getActivity()).getData().getUserId(),
                    strFromDate, strTodate, Constants.curLattitude, Constants.curLongitude);
            callGlamourInstalls.enqueue(new Callback<GetHistoryInstallsResponse>() {
                @Override
                public void onResponse(Call<GetHistoryInstallsResponse> call, Response<GetHistoryInstallsResponse> response) {
                    // The progress dialog is dismissed first in every outcome of the request.
                    dismissProgressDialog();

                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {

                            // Any exception while storing or adding the rows is printed and
                            // swallowed, and the list stays as cleared.
                            try {
                                String responseString = new Gson().toJson(response.body().getData());
                                pref.putString("arryglamor", responseString);
                                arrayHistory.addAll(response.body().getData());
                                fillGlamourData(arrayHistory);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                }

                @Override
                public void onFailure(Call<GetHistoryInstallsResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            });
        } else {
            // Without a connection, no request is sent; the dialog is shown and the rows come from
            // Utils.getGlamorList.
            showNoInternetDialog();
            arrayHistory.clear();
            arrayHistory.addAll(Utils.getGlamorList(MyApplication.getAppInstance()));
            fillGlamourData(arrayHistory);
        }
    }

    /**
     * Sorts the passed list in place, so the caller's arrayHistory is reordered before it reaches
     * the adapter.
     */
    private void fillGlamourData(ArrayList<GetHistoryInstallsResponse.Datum> arrayHistory) {
        try {
            Collections.sort(arrayHistory, new Comparator<GetHistoryInstallsResponse.Datum>() {
                SimpleDateFormat inputFormatter = new SimpleDateFormat("MM/dd/yyyy");

                @Override
                public int compare(GetHistoryInstallsResponse.Datum lhs, GetHistoryInstallsResponse.Datum rhs) {
                    try {
                        // Comparing rhs against lhs gives descending order, so later install dates
                        // sort first; an unparsable date throws, the outer catch takes it, and the
                        // adapter is not filled.
                        return inputFormatter.parse(rhs.getInstalledDate()).compareTo(inputFormatter.parse(lhs.getInstalledDate()));
                    } catch (ParseException e) {
                        throw new IllegalArgumentException(e);
                    }
                }
            });

            adapter.addAll(arrayHistory);
            // When checkSize returns true, the search box and list are hidden and the not-found
            // panel is shown instead.
            if (adapter.checkSize()) {
                search.setVisibility(View.GONE);
                rvList.setVisibility(View.GONE);
                llDataNotFound.setVisibility(View.VISIBLE);
            } else {
                search.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.VISIBLE);
                llDataNotFound.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls this fragment's six view fields; calling it twice throws.
        unbinder.unbind();
    }

}
