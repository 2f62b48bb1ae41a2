/*
 * Shows a selectable list of media vendors and stores the chosen id and name in
 * Constants.MEDIAVENDOR_ID and MEDIAVENDOR when the back icon is tapped. MediaTypeFragment later
 * sends that id as a request filter. The flow is: bind views, set toolbar texts, create the
 * adapter, then fetch vendors filtered by the stored campaign and advertiser ids. The response
 * marks items whose ids appear in MEDIAVENDOR_ID and puts a synthetic entry with id "0" first. The
 * fragment keeps no selection of its own between visits; it rebuilds selection from the static
 * fields each time.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.MediaVendorListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaVendorResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaVendorFragment extends BaseFragment {
    /**
     * Reused across view recreation, so initRecyclerView empties it before the new request fills
     * it.
     */
    private ArrayList<GetMediaVendorResponse.Datum> arrayList = new ArrayList<>();
    /**
     * Assigned when the view is bound and consumed in onDestroyView.
     */
    Unbinder unbinder;
    MediaVendorListAdapter adapter;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvList)
    RecyclerView rvList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Shares the advertiser list layout, so that layout must hold every id bound here.
        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        // Must run before setToolBar and initRecyclerView, which both touch the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MediaVendorListAdapter(getActivity());
        rvList.setAdapter(adapter);

        // Hands over the emptied list so no rows show until the request completes.
        adapter.addAll(arrayList);
        // No per-tap work here; the current selection is fetched from the adapter when back is
        // tapped.
        adapter.setEventListener(new MediaVendorListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
            }
        });
        callAPI();
    }

    private void callAPI() {

        // When offline, only the no-internet dialog appears and no request is made.
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getMediaVendorList();
        } else {
            showNoInternetDialog();
        }
    }

    private void getMediaVendorList() {

        int userId=Utils.getLoginResponse(getActivity()).getData().getUserId();
        // "0" in Constants is turned into an empty parameter. For example, ADVERTISERS_ID "0"
        // sends "", and "5" sends "5". Only the campaign and advertiser filters are sent for
        // vendors.
        String campaignId=Constants.CAMPAIGNS_ID.equalsIgnoreCase("0")?"":Constants.CAMPAIGNS_ID;
        String advertiserId=Constants.ADVERTISERS_ID.equalsIgnoreCase("0")?"":Constants.ADVERTISERS_ID;




        Call<GetMediaVendorResponse> userProfileCall = requestAPI.getMediaVendor(userId, campaignId, advertiserId);
        userProfileCall.enqueue(new Callback<GetMediaVendorResponse>() {
            @Override
            public void onResponse(Call<GetMediaVendorResponse> call, Response<GetMediaVendorResponse> response) {
                // Closing the dialog first covers every path below, including both error dialogs.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // The stored ids are split on commas with optional spaces, so "4 ,9"
                        // yields ["4","9"]. A vendor is selected exactly when its id equals one of
                        // those strings.
                        List<String> clickedList = Arrays.asList(Constants.MEDIAVENDOR_ID.split("\\s*,\\s*"));
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (clickedList.contains(response.body().getData().get(i).getMediaVendorID())) {
                                response.body().getData().get(i).setSelected(true);
                            } else {
                                response.body().getData().get(i).setSelected(false);
                            }
                        }
                        arrayList.addAll(response.body().getData());


                        // Datum is an inner class, so an outer GetMediaVendorResponse is created
                        // just to build the extra entry.
                        GetMediaVendorResponse.Datum mediaVendorData = new GetMediaVendorResponse().new Datum();
                        mediaVendorData.setMediaVendorID("0");
                        mediaVendorData.setMediaVendorName(pref.getString(Constants.STRING_212));
                        // Selected only if MEDIAVENDOR_ID is "0": "0" selects it, but "0,4" does
                        // not.
                        mediaVendorData.setSelected(Constants.MEDIAVENDOR_ID.equalsIgnoreCase("0") ? true : false);
                        // Placed at index 0 so the extra entry heads the list.
                        arrayList.add(0, mediaVendorData);

                        adapter.addAll(arrayList);

                        // An empty selected name from the adapter leads to row 0 being marked. The
                        // redraw is needed because the item is changed directly.
                        if (adapter.getSelectedName().isEmpty()) {

                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();


                        }

                    } else {
                        // A response with success false shows the same dialog texts as an HTTP
                        // error or a failed call.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetMediaVendorResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });
    }


    private void setToolBar() {
        // Title key differs from MediaTypeFragment's; the menu texts use the same keys.
        txtTitle.setText(pref.getString(Constants.STRING_129));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the bound views; the fields are null afterwards.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        // The stored id becomes the selection on the next visit and a filter for the media type
        // request. The fragment then returns via the activity's back handling.
        Constants.MEDIAVENDOR_ID = adapter.getSelectedId();
        Constants.MEDIAVENDOR = adapter.getSelectedName();
        getActivity().onBackPressed();
    }
}
