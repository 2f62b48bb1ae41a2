/*
 * Shows a selectable list of media types and writes the user's choice back into static Constants
 * fields when the back icon is tapped. onCreateView binds the views, sets the toolbar texts, then
 * initRecyclerView creates the adapter and starts the request. The request is filtered by the
 * campaign, advertiser and media vendor ids stored in Constants. On success, each item is marked
 * selected if its id appears in the comma-separated Constants.MEDIATYPE_ID. An extra entry with id
 * "0" is then put first. Selection therefore survives between visits only through those static
 * fields.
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
import com.zalrivel.POPTrackerInstaller.adapter.MediaTypeListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaTypeResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MediaTypeFragment extends BaseFragment {

    /**
     * Backing list for the adapter; cleared in initRecyclerView because the fragment instance, and
     * this field, can outlive a destroyed view.
     */
    private ArrayList<GetMediaTypeResponse.Datum> arrayList = new ArrayList<>();
    /**
     * Set in onCreateView and used by onDestroyView to release the bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    MediaTypeListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Reuses the advertiser list layout, which must contain every id the view binding
        // requires.
        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        // Binding has to come first, since setToolBar and initRecyclerView use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        initRecyclerView();
        return view;
    }


    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MediaTypeListAdapter(getActivity());
        rvList.setAdapter(adapter);

        // The list was just cleared, so the adapter starts empty until the response arrives.
        adapter.addAll(arrayList);
        // Item taps do nothing here; the chosen item is read back from the adapter only in
        // onViewClicked.
        adapter.setEventListener(new MediaTypeListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
            }
        });
        callAPI();
    }

    private void callAPI() {

        // With no connection no request is sent and the list stays empty.
        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getMediaTypeList();
        } else {
            showNoInternetDialog();
        }
    }

    private void getMediaTypeList() {

        int userId=Utils.getLoginResponse(getActivity()).getData().getUserId();
        // A stored id of "0" is sent as an empty string, so "0" means no filter. For example,
        // CAMPAIGNS_ID "0" sends "", while "12" sends "12".
        String campaignId=Constants.CAMPAIGNS_ID.equalsIgnoreCase("0")?"":Constants.CAMPAIGNS_ID;
        String advertiserId=Constants.ADVERTISERS_ID.equalsIgnoreCase("0")?"":Constants.ADVERTISERS_ID;
        String mediavendorId=Constants.MEDIAVENDOR_ID.equalsIgnoreCase("0")?"":Constants.MEDIAVENDOR_ID;



        Call<GetMediaTypeResponse> userProfileCall = requestAPI.getMediaType(userId, campaignId,advertiserId,mediavendorId);
        userProfileCall.enqueue(new Callback<GetMediaTypeResponse>() {
            @Override
            public void onResponse(Call<GetMediaTypeResponse> call, Response<GetMediaTypeResponse> response) {
                // Dismissed before any branch, so success, server failure and HTTP error all close
                // the progress dialog.
                dismissProgressDialog();
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        // Splits on commas and trims spaces around them: "3, 7" gives ["3","7"].
                        // Items with id 3 or 7 are then marked selected and every other item is
                        // unmarked.
                        List<String> clickedList = Arrays.asList(Constants.MEDIATYPE_ID.split("\\s*,\\s*"));
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (clickedList.contains(response.body().getData().get(i).getMediaTypeId())) {
                                response.body().getData().get(i).setSelected(true);
                            } else {
                                response.body().getData().get(i).setSelected(false);
                            }
                        }
                        arrayList.addAll(response.body().getData());


                        // Datum is an inner class, so the extra entry needs an outer
                        // GetMediaTypeResponse instance to be created.
                        GetMediaTypeResponse.Datum mediaTypesDate = new GetMediaTypeResponse().new Datum();
                        mediaTypesDate.setMediaTypeId("0");
                        mediaTypesDate.setMediaTypeName(pref.getString(Constants.STRING_212));
                        // Selected only when the stored id is "0" itself: "0" selects it, "0,3"
                        // does not.
                        mediaTypesDate.setSelected(Constants.MEDIATYPE_ID.equalsIgnoreCase("0") ? true : false);
                        // Index 0 makes the extra entry the first row, ahead of the server items.
                        arrayList.add(0, mediaTypesDate);

                        adapter.addAll(arrayList);

                        // If the adapter reports an empty selected name, row 0 is marked instead.
                        // notifyDataSetChanged is needed because setSelected changes the item
                        // directly rather than through the adapter.
                        if (adapter.getSelectedName().isEmpty()) {

                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();


                        }

                    } else {
                        // A body reporting failure gets the same title and message as an HTTP
                        // error or a network failure.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(Call<GetMediaTypeResponse> call, Throwable t) {
                dismissProgressDialog();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });
    }


    private void setToolBar() {
        // Toolbar texts come from keyed lookups in pref rather than from string resources.
        txtTitle.setText(pref.getString(Constants.STRING_130));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the bound fields are null afterwards.
        unbinder.unbind();
    }

    @OnClick(R.id.imgBack)
    public void onViewClicked() {
        // Saves the chosen id and name in Constants, where the next visit reads MEDIATYPE_ID to
        // preselect rows. It then leaves through the activity's back handling.
        Constants.MEDIATYPE_ID = adapter.getSelectedId();
        Constants.MEDIATYPE = adapter.getSelectedName();
        getActivity().onBackPressed();
    }

}
