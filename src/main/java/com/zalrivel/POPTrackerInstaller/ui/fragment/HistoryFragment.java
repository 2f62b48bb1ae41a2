/*
 * Shows install history for a chosen number of past days, grouped under one date header per day
 * with the newest day first. A seek bar sets the day count and two radio buttons choose between
 * the user's own installs and everyone's. Each control stores its choice in a static field on
 * Constants and then calls callAPI. callAPI fetches from the server when online and caches the
 * response in preferences; otherwise it loads the locally stored history. Either way,
 * groupDataIntoHashMap splits installs by image date, getSortedMap orders the days, and the
 * adapter gets one flat list of headers and rows.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.HistoryListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.baseclass.MyApplication;
import com.zalrivel.POPTrackerInstaller.pojo.DateItem;
import com.zalrivel.POPTrackerInstaller.pojo.GeneralItem;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse.Datum;
import com.zalrivel.POPTrackerInstaller.pojo.ListItem;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.segmented)
    SegmentedGroup segmented;
    @BindView(R.id.radio_me)
    RadioButton radioMe;
    @BindView(R.id.radio_everyOne)
    RadioButton radioEveryOne;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.llDataNotFound)
    LinearLayout llDataNotFound;
    @BindView(R.id.dsBar)
    DiscreteSeekBar dsBar;
    @BindView(R.id.txtDays)
    DTextView txtDays;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.text_nohistory)
    DTextView text_nohistory;

    Unbinder unbinder;

    HistoryListAdapter adapter;

    Format formatter;

    /**
     * Raw install records from the last fetch or from the local store. callAPI clears this at the
     * start of every run before refilling it.
     */
    ArrayList<Datum> arrayHistory = new ArrayList<>();
    ArrayList<Datum> arrayHistoryGroup = new ArrayList<>();

    /**
     * The flat list the adapter renders: for each day, a DateItem header followed by one
     * GeneralItem per install on that day.
     */
    List<ListItem> consolidatedList = new ArrayList<>();

    /**
     * Range endpoints in MM/dd/yyyy, the format that getDates and getSortedMap parse. strTodate is
     * fixed when the view is created, while strFromDate moves with the seek bar.
     */
    String strFromDate = "", strTodate = "";

    /**
     * Moves the date back by whole calendar days using Calendar.add, so month and year boundaries
     * roll over correctly. For example, the 2nd of a month minus 3 days lands near the end of the
     * previous month.
     */
    public static Date subtractDays(Date date, int days) {
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, -days);
        return cal.getTime();
    }

    /**
     * Lists each day after the first argument up to and including the second, both in MM/dd/yyyy.
     * The start day is excluded because the calendar is advanced before each add: from day 1 to
     * day 4 of a month this yields days 2, 3 and 4. A range built by subtracting N days from today
     * therefore covers exactly N days ending today. Equal or reversed inputs give an empty list.
     */
    private static List<String> getDates(String dateString1, String dateString2) {
        ArrayList<String> dates = new ArrayList<>();
        DateFormat df = new SimpleDateFormat("MM/dd/yyyy");
        Date date1 = null;
        Date date2 = null;
        try {
            date1 = df.parse(dateString1);
            date2 = df.parse(dateString2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        while (cal1.before(cal2)) {
            cal1.add(Calendar.DATE, 1);
            dates.add(df.format(cal1.getTime()));
        }
        return dates;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_history, container, false);

        unbinder = ButterKnife.bind(this, view);

        txtTitle.setText(pref.getString(Constants.STRING_104));
        text_nohistory.setText(pref.getString(Constants.STRING_223));

        // The bar is seeded with the last chosen day count, which persists in Constants between
        // instances. The label shows that count followed by the localized word for days.
        dsBar.setProgress(Constants.DAY_HISTORY);
        int progress = dsBar.getProgress();
        txtDays.setText(progress + " " + pref.getString(Constants.STRING_166));

        dsBar.setMin(1);

        initView();

        formatter = new SimpleDateFormat("MM/dd/yyyy");
        strTodate = formatter.format(new Date());

        Date today = new Date();
        // Today minus DAY_HISTORY days fits getDates' exclusive start, so the range covers
        // DAY_HISTORY days including today.
        Date previous = subtractDays(today, Constants.DAY_HISTORY);
        strFromDate = formatter.format(previous);

        radioMe.setText(pref.getString(Constants.STRING_164));

        radioEveryOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scope is kept in a static field that callAPI sends with the request, so the
                // last choice also applies to later fetches and to later instances of this
                // fragment.
                Constants.ME_EVERYONE = "everyone";
                callAPI();
            }
        });
        radioEveryOne.setText(pref.getString(Constants.STRING_165));

        radioMe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.ME_EVERYONE = "me";
                callAPI();
            }
        });

        dsBar.setOnProgressChangeListener(new DiscreteSeekBar.OnProgressChangeListener() {
            @Override
            public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
                // While the user drags, only the label changes. No request is made until the
                // finger is lifted.
                txtDays.setText(seekBar.getProgress() + " " + pref.getString(Constants.STRING_166));
            }

            @Override
            public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

                // Saving the count to Constants lets the next instance start with the same range.
                // Only the start date is recomputed here; the end date stays at the day the view
                // was built.
                Constants.DAY_HISTORY = seekBar.getProgress();

                Date today = new Date();
                Date previous = subtractDays(today, seekBar.getProgress());
                strFromDate = formatter.format(previous);

                callAPI();
            }
        });

        // The first fetch happens here only when the bar's progress still equals DAY_HISTORY after
        // setMin has run.
        if (dsBar.getProgress() == Constants.DAY_HISTORY) {
            callAPI();
        }

        return view;
    }

    private void initView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryListAdapter(getActivity());
        rvList.setAdapter(adapter);

        // The adapter starts with the still-empty lists. callAPI later passes the same list
        // objects after refilling them.
        adapter.addAll(arrayHistory, consolidatedList);

        adapter.setEventListener(new HistoryListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                Datum item = adapter.getArrayValueAt(position);

                // The previous selection's images are removed before the navigation check, so a
                // click while navigation is null still clears them.
                pref.remove(Constants.SAVE_HISTORY_ITEM_ARRAY);

                if (mFragmentNavigation != null) {
                    Constants.DISPLAY_NOTES = "";
                    Gson gson = new Gson();
                    // The images reach the detail screen through preferences as JSON, in addition
                    // to the record passed to newInstance.
                    String strImages = gson.toJson(item.getImages());
                    pref.putString(Constants.SAVE_HISTORY_ITEM_ARRAY, strImages);
                    mFragmentNavigation.pushFragment(HistoryDetailFragment.newInstance(item));
                }
            }
        });
    }

    private void callAPI() {
        // Both branches rebuild consolidatedList the same way. They differ only in where the
        // records come from and in the dialog shown.
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            arrayHistory.clear();
            arrayHistoryGroup.clear();
            consolidatedList.clear();

            // Removing the cached copy first means an unsuccessful response leaves nothing stored
            // under this key.
            pref.remove("arryhistory");

            // The request carries the logged-in user's ID, the scope chosen with the radio buttons
            // and the current date range.
            Call<GetHistoryInstallsResponse> installs = requestAPI.getHistoryInstalls(Utils.getLoginResponse(getActivity()).getData().getUserId(), Constants.ME_EVERYONE, strFromDate, strTodate);
            installs.enqueue(new Callback<GetHistoryInstallsResponse>() {
                @Override
                public void onResponse(Call<GetHistoryInstallsResponse> call, Response<GetHistoryInstallsResponse> response) {
                    dismissProgressDialog();
                    // A non-successful HTTP status and a body whose success flag is false both
                    // show the same error dialog, and the lists stay empty.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            try {
                                arrayHistory.addAll(response.body().getData());

                                Gson gson = new Gson();
                                String strHistory = gson.toJson(response.body().getData());
                                // The raw records are stored as JSON under this key, replacing the
                                // copy removed before the request.
                                pref.putString("arryhistory", strHistory);

                                arrayHistoryGroup.addAll(response.body().getData());

                                LinkedHashMap<String, List<Datum>> groupedHashMap = groupDataIntoHashMap(arrayHistory);
                                Map<String, List<Datum>> map = getSortedMap(groupedHashMap);
                                for (String date : map.keySet()) {
                                    DateItem dateItem = new DateItem();
                                    dateItem.setDate(date);
                                    consolidatedList.add(dateItem);

                                    // Each day adds its header and then its installs, so the
                                    // adapter can draw a sectioned list from one flat list.
                                    for (Datum install : map.get(date)) {
                                        GeneralItem item = new GeneralItem();
                                        item.setPojoOfJsonArray(install);
                                        consolidatedList.add(item);
                                    }
                                }

                                adapter.addAll(arrayHistory, consolidatedList);

                                // After the adapter is refilled, checkSize decides whether the
                                // list or the empty-state view is shown.
                                if (adapter.checkSize()) {
                                    rvList.setVisibility(View.GONE);
                                    llDataNotFound.setVisibility(View.VISIBLE);
                                } else {
                                    rvList.setVisibility(View.VISIBLE);
                                    llDataNotFound.setVisibility(View.GONE);
                                }

                            } catch (Exception e) {
                                // An exception while building the list is only printed, and the
                                // views keep their previous visibility.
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
            // Without a connection, the dialog is shown and the locally stored history is
            // displayed instead. The grouping still limits it to the current date range.
            showNoInternetDialog();
            arrayHistory.clear();
            consolidatedList.clear();
            arrayHistory.addAll(Utils.getHistoryList(MyApplication.getAppInstance()));

            LinkedHashMap<String, List<Datum>> groupedHashMap = groupDataIntoHashMap(arrayHistory);
            Map<String, List<Datum>> map = getSortedMap(groupedHashMap);
            for (String date : map.keySet()) {
                DateItem dateItem = new DateItem();
                dateItem.setDate(date);
                consolidatedList.add(dateItem);

                for (Datum install : map.get(date)) {
                    GeneralItem item = new GeneralItem();
                    item.setPojoOfJsonArray(install);
                    consolidatedList.add(item);
                }
            }

            adapter.addAll(arrayHistory, consolidatedList);

            if (adapter.checkSize()) {
                rvList.setVisibility(View.GONE);
                llDataNotFound.setVisibility(View.VISIBLE);
            } else {
                rvList.setVisibility(View.VISIBLE);
                llDataNotFound.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns a new map with the same entries ordered by date key, newest first, because entry2's
     * date is compared to entry1's. A key that fails to parse as MM/dd/yyyy makes the sort throw
     * IllegalArgumentException. Keys coming from groupDataIntoHashMap are produced by getDates, so
     * they parse.
     */
    public Map<String, List<Datum>> getSortedMap(LinkedHashMap<String, List<Datum>> map) {
        Set<Map.Entry<String, List<Datum>>> entries = map.entrySet();
        List<Map.Entry<String, List<Datum>>> listOfEntries = new ArrayList<Map.Entry<String, List<Datum>>>(
                entries);

        Collections.sort(listOfEntries,
                new Comparator<Map.Entry<String, List<Datum>>>() {
                    public int compare(Map.Entry<String, List<Datum>> entry1,
                                       Map.Entry<String, List<Datum>> entry2) {
                        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
                        try {
                            return sdf.parse(entry2.getKey()).compareTo(sdf.parse(entry1.getKey()));
                        } catch (ParseException e) {
                            throw new IllegalArgumentException(e);
                        }
                    }
                });

        // A LinkedHashMap keeps the sorted insertion order when callers iterate over its keys.
        Map<String, List<Datum>> hashMap = new LinkedHashMap<String, List<Datum>>();
        for (Map.Entry<String, List<Datum>> entry : listOfEntries) {
            hashMap.put(entry.getKey(), entry.getValue());
        }
        return hashMap;
    }

    /**
     * For each day in the range, copies every install that has at least one image from that day,
     * and the copy carries only those images. Each image's display date is split on whitespace and
     * its first token is compared to the day, so display dates must begin with MM/dd/yyyy. An
     * install with images on two days appears under both days, each copy with its own images. Days
     * with no match are left out, as are installs whose images all fall outside the range.
     */
    private LinkedHashMap<String, List<Datum>> groupDataIntoHashMap(ArrayList<Datum> listOfPojosOfJsonArray) {
        LinkedHashMap<String, List<Datum>> groupedHashMap = new LinkedHashMap<>();

        List<String> dateList = getDates(strFromDate, strTodate);

        for (int j = 0; j < dateList.size(); j++) {
            String date = dateList.get(j);

            Datum datum;
            List<Datum> list = new ArrayList<>();
            for (int i = 0; i < listOfPojosOfJsonArray.size(); i++) {
                datum = listOfPojosOfJsonArray.get(i);

                ArrayList<SubmitInstallRequest> arrayImages = new ArrayList<>();

                boolean isFound = false;

                // Datum is an inner class, so a response object has to be created to build one.
                Datum dayDatum = new GetHistoryInstallsResponse().new Datum();

                for (int j1 = 0; j1 < datum.getImages().size(); j1++) {
                    String[] strDate = datum.getImages().get(j1).getDisplayInstallImageDate().split("\\s+");

                    if (date.equals(strDate[0])) {
                        arrayImages.add(datum.getImages().get(j1));
                        isFound = true;
                    }
                }

                if (isFound) {
                    // Every field except the images is copied from the original record, so the
                    // per-day copy displays like the full record.
                    dayDatum.setCampaignDetailId(datum.getCampaignDetailId());
                    dayDatum.setDisplayId(datum.getDisplayId());
                    dayDatum.setDisplayType(datum.getDisplayType());
                    dayDatum.setLocation(datum.getLocation());
                    dayDatum.setUnitNumber(datum.getUnitNumber());
                    dayDatum.setCampaignName(datum.getCampaignName());
                    dayDatum.setAdvertiserName(datum.getAdvertiserName());
                    dayDatum.setMarketName(datum.getMarketName());
                    dayDatum.setInstalledDate(datum.getInstalledDate());
                    dayDatum.setInstalledDates(datum.getInstalledDates());
                    dayDatum.setCreativeImage(datum.getCreativeImage());
                    dayDatum.setInstallerNote(datum.getInstallerNote());
                    dayDatum.setInstaller(datum.getInstaller());
                    dayDatum.setImages(arrayImages);
                    list.add(dayDatum);
                }
            }
            if (list.size() > 0) {
                groupedHashMap.put(date, list);
            }
        }
        return groupedHashMap;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and detaches the binding's listeners. This must happen only
        // once per onCreateView, since a second unbind throws.
        unbinder.unbind();
    }
}
