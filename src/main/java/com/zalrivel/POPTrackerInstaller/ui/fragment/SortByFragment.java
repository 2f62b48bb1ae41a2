/*
 * Shows a fixed list of two sort options in a RecyclerView. Tapping an option stores its label in
 * Constants.SORTBY and goes back. onCreateView binds the views first, then sets the toolbar texts
 * from pref, then builds the list, because both later steps use the bound fields. initRecyclerView
 * creates the adapter before callAPI adds the options to it. onDestroyView clears the bindings.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.SortByListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.util.ArrayList;

public class SortByFragment extends BaseFragment {

    ImageView imgBack;

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    DTextView txtTitle;

    DTextView txtMenuOne;

    DTextView txtMenu;

    Toolbar toolbar;

    RecyclerView rvList;

    /**
     * Holds the options handed to the adapter. It is cleared at the start of initRecyclerView, so
     * a second onCreateView does not begin with the two options from the previous view.
     */
    private ArrayList<String> arrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_advertiser_list, container, false);

        // Binding must happen before setToolBar and initRecyclerView, which read the bound fields.
        // It throws if the layout lacks any bound id.
        unbinder = ButterKnife.bind(this, view);

        setToolBar();

        initRecyclerView();

        return view;
    }



    /**
     * Created in initRecyclerView before callAPI runs, because getSortByList and the click
     * listener both use it.
     */
    SortByListAdapter adapter;

    private void initRecyclerView() {
        arrayList.clear();
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SortByListAdapter(getActivity());
        rvList.setAdapter(adapter);
        // The list is empty at this point, so the adapter starts with no rows until
        // getSortByList fills it.
        adapter.addAll(arrayList);
        adapter.setEventListener(new SortByListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                // The label at the tapped position in the adapter's array becomes the chosen sort.
                // The screen then closes through the activity's back action.
                Constants.SORTBY = adapter.getArray().get(position);
                getActivity().onBackPressed();
            }
        });
        callAPI();
    }

    private void callAPI() {
        // The options are fixed, so they are listed with no connection too.
        if (Utils.checkConnection(getActivity())) {
            getSortByList();
        } else {
            // The dialog is shown, but the list is still filled on the next line.
            showNoInternetDialog();
            getSortByList();
        }
    }

    private void getSortByList() {
        arrayList.add("Closest Display");
        arrayList.add("Scheduled Install Date");
        adapter.addAll(arrayList);
    }

    private void setToolBar() {
        // The toolbar texts are read from pref using string keys rather than fixed text.
        txtTitle.setText(pref.getString(Constants.STRING_132));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
        imgBack.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super. From this point the bound fields are null and must not be used.
        unbinder.unbind();
    }

    /**
     * Called by the binding when imgBack is clicked. It takes no view because there is only one
     * click target.
     */
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

}
