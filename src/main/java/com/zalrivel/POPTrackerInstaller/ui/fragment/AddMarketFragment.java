/*
 * Shows markets as a single-choice list and records the chosen market in shared Constants fields
 * when the user goes back. onCreateView binds the views, sets the toolbar and calls
 * initRecyclerView, which installs an empty adapter and starts callAPI. callAPI either shows
 * progress and fetches markets or, when offline, sends the user back through a dialog. The fetch
 * marks the market matching Constants.ADDNEWMARKETS_ID as selected and puts a "none" entry with id
 * "0" at the top.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.zalrivel.POPTrackerInstaller.adapter.MarketSngleListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetMarketResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddMarketFragment extends BaseFragment {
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
    MarketSngleListAdapter adapter;
    Unbinder unbinder;

    /**
     * Backing list for the adapter. It is cleared each time the view is built, so a re-created
     * view does not add a second copy of an earlier load.
     */
    private ArrayList<GetMarketResponse.Datum> arrayList = new ArrayList<>();

    public AddMarketFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setToolBar();
        initRecyclerView();
        return view;
    }

    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MarketSngleListAdapter(getActivity());
        rvList.setAdapter(adapter);

        // The adapter starts empty, and items arrive only after getMarketList succeeds.
        adapter.addAll(arrayList);
        // Taps need no handling here, because the selection is read from the adapter on back.
        adapter.setEventListener(new MarketSngleListAdapter.EventListener() {
            @Override
            public void onClick(int position) {

            }
        });

        callAPI();
    }

    private void callAPI() {

        if (Utils.checkConnection(getActivity())) {
            showProgressDialog();
            getMarketList();
        } else {
            // The dialog cannot be cancelled, so the only way out is the button, which leaves the
            // screen rather than showing an empty list.
            new AlertDialog.Builder(getActivity())
                    .setMessage(pref.getString(Constants.STRING_186))
                    .setCancelable(false)
                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            getActivity().onBackPressed();
                        }
                    }).create().show();
        }
    }

    private void getMarketList() {
        // Sends the user id plus the ids already chosen on the other pickers, read from Constants
        // at call time.
        Call<GetMarketResponse> call = requestAPI.getMarkets(Utils.getLoginResponse(getActivity()).getData().getUserId()
                , Constants.ADDNEWCAMPAIGNS_ID, Constants.ADDNEWADVERTISERS_ID,
                Constants.ADDNEWMEDIAVENDOR_ID, Constants.ADDNEWMEDIATYPE_ID);
        call.enqueue(new Callback<GetMarketResponse>() {

            @Override
            public void onResponse(Call<GetMarketResponse> call, Response<GetMarketResponse> response) {
                // Progress is dismissed before any branch, so every outcome clears it, including
                // the failure below.
                dismissProgressDialog();

                if (response.isSuccessful()) {

                    if (response.body().isSuccess()) {
                        // Example: with ADDNEWMARKETS_ID "12" and markets 5, 12 and 30, only 12 is
                        // marked. The comparison ignores case.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            if (Constants.ADDNEWMARKETS_ID.equalsIgnoreCase(response.body().getData().get(i).getMarketId()))
                                response.body().getData().get(i).setSelected(true);
                            else
                                response.body().getData().get(i).setSelected(false);

                        }
                        arrayList.addAll(response.body().getData());

                        // The "none" entry is built through an outer instance because Datum is an
                        // inner class of GetMarketResponse.
                        GetMarketResponse marketResponse = new GetMarketResponse();

                        GetMarketResponse.Datum none = marketResponse.new Datum();
                        none.setMarketId("0");
                        none.setMarketName(pref.getString(Constants.STRING_216));
                        none.setSelected(Constants.ADDNEWMARKETS_ID.equalsIgnoreCase("0"));
                        // Inserting at index 0 shifts the server's items down by one. The "none"
                        // entry starts selected only when the stored id is "0".
                        arrayList.add(0, none);

                        adapter.addAll(arrayList);
                        // When the adapter reports no selected name, the "none" row becomes the
                        // default. An example is a stored id of "99" that matches none of 5, 12
                        // and 30.
                        if (adapter.getSelectedName().isEmpty()) {
                            adapter.getItem(0).setSelected(true);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        // An HTTP error, a body that reports failure and a network failure all
                        // show the same two messages and leave the list empty.
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));

                    }
                } else {

                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));

                }
            }

            @Override
            public void onFailure(Call<GetMarketResponse> call, Throwable t) {
                dismissProgressDialog();

                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));

            }
        });
    }

    private void setToolBar() {
        txtTitle.setText(pref.getString(Constants.STRING_139));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.imgBack})
    public void onViewClicked() {

        // The choice is saved on back, so back itself confirms the selection.
        // A list that did not load keeps the earlier choice.
        if (!adapter.checkSize()) {
            // getMarketList reads these fields on the next visit to preselect a market.
            Constants.ADDNEWMARKETS_ID = adapter.getSelectedId();
            Constants.ADDNEWMARKETS = adapter.getSelectedName();
        }
        getActivity().onBackPressed();
    }
}
