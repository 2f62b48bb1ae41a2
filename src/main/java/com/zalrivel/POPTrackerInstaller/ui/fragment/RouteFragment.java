/*
 * Shows the steps of a route as a list. newInstance stores the step list as a Serializable
 * argument, onCreate reads it back into stepList, and onCreateView binds the views, sets the
 * toolbar texts and hands stepList to a RouteListAdapter in a vertical RecyclerView. The back
 * image reaches onViewClicked through RouteFragment_ViewBinding and goes back like the system back
 * key.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.akexorcist.googledirection.model.Step;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.RouteListAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.io.Serializable;
import java.util.List;

public class RouteFragment extends BaseFragment {

    RecyclerView recyclerview;
    ImageView imgBack;
    DTextView txtMenuOne;
    DTextView txtTitle;
    DTextView txtMenu;
    RelativeLayout llTitle;
    Toolbar toolbar;
    FrameLayout toolbarContainer;
    Unbinder unbinder;
    /**
     * Set in onCreate from the arguments, which is before onCreateView builds the adapter; it
     * stays null if the fragment was created without arguments.
     */
    List<Step> stepList;
    private RouteListAdapter routeListAdapter;
    private RecyclerView.LayoutManager layoutManager;

    public static Fragment newInstance(List<Step> stepList) {
        Bundle args = new Bundle();
        // The cast needs the list to implement Serializable at run time, such as an ArrayList; any
        // other list type throws ClassCastException here.
        args.putSerializable("RouteStepsList", (Serializable) stepList);
        RouteFragment fragment = new RouteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_route, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Both helpers use bound fields, so they must come after bind.
        setToolBar();
        initView();
        return contentView;
    }

    private void setToolBar() {
        imgBack.setVisibility(View.VISIBLE);
        txtTitle.setText(pref.getString(Constants.STRING_107));
    }

    private void initView() {
        // Tells RecyclerView that changes in its content do not change its own size, which lets it
        // skip a full re-layout on updates.
        recyclerview.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);

        // specify an adapter
        routeListAdapter = new RouteListAdapter(getActivity(), stepList);
        recyclerview.setAdapter(routeListAdapter);
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This key must match the one written in newInstance, or stepList stays null.
            stepList = (List<Step>) getArguments().getSerializable("RouteStepsList");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        // Only imgBack is handled; a click on any other id does nothing.
        switch (view.getId()) {
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
        }
    }
}
