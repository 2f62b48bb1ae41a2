/*
 * Builds the form for adding a new display: it fills labels from pref, generates a display id,
 * shows the current picks held in static Constants fields, and opens other fragments or date
 * pickers to change them. The picks made elsewhere reach this screen through
 * Constants.ADDNEWCAMPAIGNS, ADDNEWMEDIAVENDOR, ADDNEWMEDIATYPE and ADDNEWMARKETS and their _ID
 * fields, with "Select" meaning nothing has been picked yet. Tapping txtMenu runs
 * saveNewInstallerData, which checks the form with valid(), writes an AddDisplayRequest to the
 * local DatabaseHelper, updates the outbox badge count and starts SensorService when a connection
 * exists. The two static date pickers read and write the static txtStartDate and txtEndDate, so
 * onCreateView must have run before either picker is shown.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.crashlytics.android.Crashlytics;
import com.zalrivel.POPTrackerInstaller.DBHelper.DatabaseHelper;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.outboxService.SensorService;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.FontUtils;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DEditText;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * pref, mFragmentNavigation, requestAPI and the progress dialog helpers are not declared here, so
 * they are inherited from BaseFragment.
 */
public class AddDisplayFragment extends BaseFragment {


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
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it, so the
     * annotated views must not be used after that point.
     */
    Unbinder unbinder;
    @BindView(R.id.llMediaVendor)
    LinearLayout llMediaVendor;
    @BindView(R.id.llMediaType)
    LinearLayout llMediaType;
    @BindView(R.id.llMarkets)
    LinearLayout llMarkets;
    @BindView(R.id.llStartDate)
    LinearLayout llStartDate;
    @BindView(R.id.llEndDate)
    LinearLayout llEndDate;
    @BindView(R.id.llNotes)
    LinearLayout llNotes;
    @BindView(R.id.txtMediaVendor)
    DTextView txtMediaVendor;
    @BindView(R.id.txtMediaType)
    DTextView txtMediaType;
    @BindView(R.id.txtMarket)
    DTextView txtMarket;
    @BindView(R.id.txtNotes)
    DTextView txtNotes;
    @BindView(R.id.txtDisplayId)
    DTextView txtDisplayId;

    /**
     * Static and looked up by hand rather than bound, so the static DatePickerFragment can read it
     * to seed its dialog and write the chosen date back; it is reassigned on each onCreateView and
     * nothing clears it afterwards.
     */
    public static DTextView txtStartDate;

    /**
     * Static for the same reason as txtStartDate, written by ToDatePickerFragment and read when
     * the form is saved.
     */
    public static DTextView txtEndDate;
    @BindView(R.id.etLocation)
    DEditText etLocation;
    @BindView(R.id.text_campaign)
    DTextView text_campaign;
    @BindView(R.id.text_mediavendor)
    DTextView text_mediavendor;
    @BindView(R.id.text_mediatype)
    DTextView text_mediatype;
    @BindView(R.id.text_market)
    DTextView text_market;
    @BindView(R.id.text_sdate)
    DTextView text_sdate;
    @BindView(R.id.text_edate)
    DTextView text_edate;
    @BindView(R.id.text_note)
    DTextView text_note;
    @BindView(R.id.llCampaign)
    LinearLayout llCampaign;
    @BindView(R.id.txtCampaign)
    DTextView txtCampaign;

    /**
     * Language code read from pref in onCreateView; static so the nested picker fragments can use
     * it, the start picker as the default Locale before it opens and the end picker through
     * FontUtils after a date is chosen.
     */
    public static String lngcode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_display, container, false);
        // Binding has to happen before any annotated field below is used; the two date views are
        // fetched separately because static fields are not bound by ButterKnife here.
        unbinder = ButterKnife.bind(this, view);
        txtStartDate = view.findViewById(R.id.txtStartDate);

        txtEndDate = view.findViewById(R.id.txtEndDate);

        // Label texts come from pref under keys held in Constants, so the screen shows whatever
        // strings are stored under those keys.
        text_mediavendor.setText(pref.getString(Constants.STRING_129));
        text_mediatype.setText(pref.getString(Constants.STRING_130));
        text_market.setText(pref.getString(Constants.STRING_139));
        text_sdate.setText(pref.getString(Constants.STRING_140));
        text_edate.setText(pref.getString(Constants.STRING_141));
        text_note.setText(pref.getString(Constants.STRING_114));

        // This value is overwritten by the generated id when setData runs a few lines later.
        txtDisplayId.setText(pref.getString(Constants.STRING_208));

        etLocation.setHint(pref.getString(Constants.STRING_193));
        text_campaign.setText(pref.getString(Constants.STRING_238));
        // Stored before setToolBar and setData so it is set before either date picker can be
        // opened from this view.
        lngcode = pref.getString(Constants.LANGUAGECODE);
        setToolBar();
        // setData must come after the date views are assigned, because it writes today's date into
        // both of them.
        setData();
        return view;
    }

    /**
     * Fills the form's values: a fresh display id, the default notes text, both dates set to
     * today, and each selection field either from its Constants value or from a pref placeholder.
     * Because it runs from onCreateView, every newly created view gets a new random id.
     */
    private void setData() {
        // display id is "P" + current month + random number
        String monthAbr = new SimpleDateFormat("MM").format(new Date());
        double upperBound = 100000;
        // Math.random() lies in [0,1), so randId ranges from 0 to 100000 and is not zero-padded;
        // for example 0.123456 gives 12345.6, which rounds to 12346, and in March the id becomes
        // P0312346.
        long randId = Math.round(Math.random() * upperBound);
        String displayId = "P" + monthAbr + randId;

        txtDisplayId.setText(displayId);
        txtNotes.setText(Constants.DISPLAY_NOTES);
        // start and end date both start at the current date
        final Calendar c = Calendar.getInstance();
        // This MM/dd/yyyy form is what the parsers below rely on when they split on "/" and take
        // month, day and year by index.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
        txtStartDate.setText(simpleDateFormat.format(c.getTime()));
        txtEndDate.setText(simpleDateFormat.format(c.getTime()));

        txtCampaign.setText(Constants.ADDNEWCAMPAIGNS);

        // "Select" marks a pick not yet made; in that case the row shows the pref placeholder
        // instead of the raw value.
        if (Constants.ADDNEWCAMPAIGNS.equals("Select")) {

            txtCampaign.setText(pref.getString(Constants.STRING_216));
        } else {
            txtCampaign.setText(Constants.ADDNEWCAMPAIGNS);
        }

        if(Constants.ADDNEWMEDIAVENDOR.equals("Select")){

            txtMediaVendor.setText(pref.getString(Constants.STRING_216));
        }else{
            txtMediaVendor.setText(Constants.ADDNEWMEDIAVENDOR);
        }

        if(Constants.ADDNEWMEDIATYPE.equals("Select")){

            txtMediaType.setText(pref.getString(Constants.STRING_216));
        }else{
            txtMediaType.setText(Constants.ADDNEWMEDIATYPE);
        }

        if(Constants.ADDNEWMARKETS.equals("Select")){

            txtMarket.setText(pref.getString(Constants.STRING_216));
        }else{
            txtMarket.setText(Constants.ADDNEWMARKETS);
        }
    }

    /**
     * Shows the back arrow and turns txtMenu into the blue action item whose tap saves the
     * display.
     */
    private void setToolBar() {
        imgBack.setVisibility(View.VISIBLE);
        txtTitle.setText(pref.getString(Constants.STRING_136));
        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setVisibility(View.VISIBLE);
        txtMenu.setText(pref.getString(Constants.STRING_137));
        txtMenu.setTextColor(getResources().getColor(R.color.blue));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding; the static date views are not part of it and keep
        // their last references.
        unbinder.unbind();
    }


    /**
     * One handler for all tappable rows: back asks for confirmation, txtMenu saves, each selection
     * row pushes the fragment that sets its Constants value, and the date rows open a picker
     * dialog.
     */
    @OnClick({R.id.imgBack, R.id.txtMenu, R.id.llCampaign, R.id.llMediaVendor, R.id.llMediaType, R.id.llMarkets, R.id.llStartDate, R.id.llEndDate, R.id.llNotes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                // From a click this already runs on the UI thread, so runOnUiThread executes the
                // block at once; the isFinishing check skips the dialog when the activity is
                // closing.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (!getActivity().isFinishing()) {
                            AlertDialog alertDialog;
                            try {
                                // Non-cancelable so the user must choose: the positive button
                                // leaves the screen through onBackPressed without saving, and the
                                // negative button only closes the dialog.
                                alertDialog = new AlertDialog.Builder(getActivity())
                                        .setTitle(pref.getString(Constants.STRING_142))
                                        .setMessage(pref.getString(Constants.STRING_151))
                                        .setCancelable(false)
                                        .setPositiveButton(pref.getString(Constants.STRING_112),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        getActivity().onBackPressed();
                                                    }
                                                })
                                        .setNegativeButton(pref.getString(Constants.STRING_102),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).create();
                                alertDialog.show();
                                // Dialog buttons exist only after show(), so their colors are set
                                // afterwards.
                                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                                        .setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));
                                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                        .setTextColor(getActivity().getResources().getColor(R.color.colorPrimary));

                            } catch (WindowManager.BadTokenException e) {
                                // BadTokenException is thrown when the window the dialog attaches
                                // to is no longer valid; this and any other failure are reported
                                // to Crashlytics and logged instead of crashing the app.
                                Crashlytics.logException(e);
                                Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                                Log.e("WindowManagerBad ", e.toString());
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                                Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                                Log.e("WindowManagerBad ", e.toString());
                            }


                        }
                    }
                });
                break;
            case R.id.txtMenu:
                saveNewInstallerData();
                break;
            case R.id.llCampaign:
                // When mFragmentNavigation is null the tap does nothing; the same guard applies to
                // each row that pushes a fragment.
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new AddCampaignsFragment());
                }
                break;
            case R.id.llMediaVendor:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new AddMediaVendorFragment());
                }
                break;
            case R.id.llMediaType:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new AddMediaTypeFragment());
                }
                break;
            case R.id.llMarkets:
                if (mFragmentNavigation != null) {
                    mFragmentNavigation.pushFragment(new AddMarketFragment());
                }
                break;
            case R.id.llStartDate:
                // Both pickers use the tag "datePicker" and write their result straight into the
                // static date views rather than returning it to this fragment.
                DialogFragment newFragmentDate = new DatePickerFragment();
                newFragmentDate.show(getActivity().getSupportFragmentManager(), "datePicker");
                break;
            case R.id.llEndDate:
                DialogFragment newFragmentDateEnd = new AddDisplayFragment.ToDatePickerFragment();
                newFragmentDateEnd.show(getActivity().getSupportFragmentManager(), "datePicker");
                break;
            case R.id.llNotes:
                if (mFragmentNavigation != null) {

                    mFragmentNavigation.pushFragment(AddDisplayNoteFragment.newInstance(false, false, false));
                }
                break;
        }
    }

    /**
     * Queues the display locally instead of sending it: the request goes into the database, and
     * SensorService is started when a connection exists. Dates are re-read and re-padded before
     * valid() runs, so a date text without three slash-separated numbers throws here, even when
     * validation would have failed.
     */
    private void saveNewInstallerData() {
        DecimalFormat mFormat = new DecimalFormat("00");

        String startDate = txtStartDate.getText().toString().trim();

        // Index 0 is the month, 1 the day and 2 the year, matching the MM/dd/yyyy text written by
        // setData and the pickers.
        String[] sdate = startDate.split("/");
        int syear = Integer.parseInt(sdate[2]);
        int smonth = Integer.parseInt(sdate[0]);
        int sday = Integer.parseInt(sdate[1]);

        String endDate = txtEndDate.getText().toString().trim();

        String[] EndDate = endDate.split("/");
        int eyear = Integer.parseInt(EndDate[2]);
        int emonth = Integer.parseInt(EndDate[0]);
        int eday = Integer.parseInt(EndDate[1]);

        // DecimalFormat("00") pads to two digits, so a month of 3 and a day of 7 become 03/07
        // followed by the year; values that already have two digits pass through unchanged.
        startDate = mFormat.format(smonth) + "/" + mFormat.format(sday) + "/" + syear;
        endDate = mFormat.format(emonth) + "/"
                + mFormat.format(eday) + "/" + eyear;

        // valid() shows its own message for the first missing field; when it fails nothing is
        // saved, counted or started.
        if (valid()) {

            DatabaseHelper dbhelper = new DatabaseHelper(getActivity());


            AddDisplayRequest request = new AddDisplayRequest();
            request.setUnitNumber(txtDisplayId.getText().toString());
            request.setLocation(etLocation.getText().toString());
            request.setInstallerNote(txtNotes.getText().toString());
            // The ids come from the Constants fields set by the selection fragments, and latitude
            // and longitude from the Constants fields holding the current position.
            request.setCampaignId(Constants.ADDNEWCAMPAIGNS_ID);
            request.setLatitude(Constants.curLattitude);
            request.setLongitude(Constants.curLongitude);
            request.setMediaVendorId(Constants.ADDNEWMEDIAVENDOR_ID);
            request.setMediaTypeId(Constants.ADDNEWMEDIATYPE_ID);
            request.setMarketId(Constants.ADDNEWMARKETS_ID);
            request.setStartDate(startDate);
            request.setEndDate(endDate);
            // This path also sets a submit date from Utils.getCurrentDateTime, which
            // callApiAddDisplay does not.
            request.setUserId(Utils.getLoginResponse(getActivity()).getData().getUserId());
            request.setSubmitDate(Utils.getCurrentDateTime());

            /*
             * Save new installer data to local db
             * */
            dbhelper.addNewInstaller(request);

            // The confirmation appears after the row is saved, and its message ends with the
            // display id; the badge and service steps below run without waiting for the user to
            // answer.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (!getActivity().isFinishing()) {
                        AlertDialog alertDialog;
                        try {
                            alertDialog = new AlertDialog.Builder(getActivity())
                                    .setTitle(pref.getString(Constants.STRING_142))
                                    .setMessage(pref.getString(Constants.STRING_152) + txtDisplayId.getText().toString())
                                    .setCancelable(false)
                                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                            getActivity().onBackPressed();

                                        }
                                    })
                                    .create();
                            alertDialog.show();
                            Button pbutton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);

                            // Setting the button's own click listener after show() replaces the
                            // dialog's handler, so the builder's listener no longer runs on a tap;
                            // this one performs the same dismiss and back navigation.
                            pbutton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    alertDialog.dismiss();

                                    getActivity().onBackPressed();
                                }
                            });
                            pbutton.setTextColor(getResources().getColor(R.color.colorPrimary));


                        } catch (WindowManager.BadTokenException e) {
                            Crashlytics.logException(e);
                            Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                            Log.e("WindowManagerBad ", e.toString());
                        } catch (Exception e) {
                            Crashlytics.logException(e);
                            Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                            Log.e("WindowManagerBad ", e.toString());
                        }


                    }
                }
            });

            //totalOutboxCount
            int totalNewInstalls = dbhelper.fetchNewInstallCount();
            int totalSavedImages = dbhelper.fetchPopImageCount();
            // Both counts are read after the insert, so the new row is already included; the sum
            // of queued installs and saved POP images is stored in pref as outbox_badge_count.
            int totalOutboxCount = totalNewInstalls + totalSavedImages;
            pref.putInt("outbox_badge_count", totalOutboxCount);

            // SensorService is started only when Utils.checkConnection reports a connection;
            // otherwise nothing more happens here and the row stays in the local database.
            if (Utils.checkConnection(getActivity())) {

                getActivity().startService(new Intent(getActivity(), SensorService.class));
            }

        }
    }

    /**
     * Sends the same request straight to the server through requestAPI.addCampaignDetail instead
     * of the database, with a progress dialog around the call and without a submit date; date
     * handling and validation work as in saveNewInstallerData.
     */
    private void callApiAddDisplay() {

        DecimalFormat mFormat = new DecimalFormat("00");


        String startDate = txtStartDate.getText().toString().trim();

        String[] sdate = startDate.split("/");
        int syear = Integer.parseInt(sdate[2]);
        int smonth = Integer.parseInt(sdate[0]);
        int sday = Integer.parseInt(sdate[1]);

        String endDate = txtEndDate.getText().toString().trim();

        String[] EndDate = endDate.split("/");
        int eyear = Integer.parseInt(EndDate[2]);
        int emonth = Integer.parseInt(EndDate[0]);
        int eday = Integer.parseInt(EndDate[1]);

        startDate = mFormat.format(smonth) + "/" + mFormat.format(sday) + "/" + syear;
        endDate = mFormat.format(emonth) + "/"
                + mFormat.format(eday) + "/" + eyear;

        if (valid()) {
            showProgressDialog();

            AddDisplayRequest request = new AddDisplayRequest();
            request.setUnitNumber(txtDisplayId.getText().toString());
            request.setLocation(etLocation.getText().toString());
            request.setInstallerNote(txtNotes.getText().toString());
            request.setCampaignId(Constants.ADDNEWCAMPAIGNS_ID);
            request.setLatitude(Constants.curLattitude);
            request.setLongitude(Constants.curLongitude);
            request.setMediaVendorId(Constants.ADDNEWMEDIAVENDOR_ID);
            request.setMediaTypeId(Constants.ADDNEWMEDIATYPE_ID);
            request.setMarketId(Constants.ADDNEWMARKETS_ID);
            request.setStartDate(startDate);
            request.setEndDate(endDate);
            request.setUserId(Utils.getLoginResponse(getActivity()).getData().getUserId());


            // enqueue runs the call in the background; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread.
            retrofit2.Call<LoginResponse> call = requestAPI.addCampaignDetail(request);
            call.enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(retrofit2.Call<LoginResponse> call,
                                       Response<LoginResponse> response) {
                    // The progress dialog is dismissed first on every outcome, before any message
                    // is shown.
                    dismissProgressDialog();
                    // Success needs both an HTTP success code and isSuccess() on the body; every
                    // other outcome, including a network failure in onFailure, shows the same
                    // error dialog.
                    if (response.isSuccessful()) {
                        if (response.body().isSuccess()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!getActivity().isFinishing()) {
                                        AlertDialog alertDialog;
                                        try {
                                            alertDialog = new AlertDialog.Builder(getActivity())
                                                    .setTitle(pref.getString(Constants.STRING_142))
                                                    .setMessage(pref.getString(Constants.STRING_152) + txtDisplayId.getText().toString())
                                                    .setCancelable(false)
                                                    .setPositiveButton(pref.getString(Constants.STRING_112), new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int id) {
                                                            dialog.dismiss();
                                                            getActivity().onBackPressed();

                                                        }
                                                    })
                                                    .create();
                                            alertDialog.show();
                                            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                                                    .setTextColor(getResources().getColor(R.color.colorPrimary));

                                        } catch (WindowManager.BadTokenException e) {
                                            Crashlytics.logException(e);
                                            Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());
                                            Log.e("WindowManagerBad ", e.toString());
                                        } catch (Exception e) {
                                            Crashlytics.logException(e);
                                            Crashlytics.log(e.getMessage() + "  \nname" + getActivity().getLocalClassName() + "  \npackage " + getActivity().getPackageResourcePath());

                                            Log.e("WindowManagerBad ", e.toString());
                                        }


                                    }
                                }
                            });
                        } else {
                            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),
                                    pref.getString(Constants.STRING_95));
                        }
                    } else {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),
                                pref.getString(Constants.STRING_95));
                    }
                }

                @Override
                public void onFailure(retrofit2.Call<LoginResponse> call, Throwable t) {
                    dismissProgressDialog();
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231),
                            pref.getString(Constants.STRING_95));
                }
            });


        }
    }

    /**
     * Checks fields in a fixed order: location text, campaign, media vendor, media type, market.
     * The first that is blank or still "Select" in any letter case gets its own message and the
     * rest are not checked; for example, a filled location with no campaign shows only the
     * campaign message.
     */
    private boolean valid() {
        if (etLocation.getText().toString().trim().isEmpty()) {
            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_142),
                    pref.getString(Constants.STRING_145));
            return false;
        } else if (Constants.ADDNEWCAMPAIGNS.isEmpty() || Constants.ADDNEWCAMPAIGNS.equalsIgnoreCase("Select")) {

            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_142),
                    pref.getString(Constants.STRING_146));
            return false;
        } else if (Constants.ADDNEWMEDIAVENDOR.isEmpty() || Constants.ADDNEWMEDIAVENDOR.equalsIgnoreCase("Select")) {

            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_142),
                    pref.getString(Constants.STRING_147));
            return false;
        } else if (Constants.ADDNEWMEDIATYPE.isEmpty() || Constants.ADDNEWMEDIATYPE.equalsIgnoreCase("Select")) {

            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_142),
                    pref.getString(Constants.STRING_148));
            return false;
        } else if (Constants.ADDNEWMARKETS.isEmpty() || Constants.ADDNEWMARKETS.equalsIgnoreCase("Select")) {

            Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_142),
                    pref.getString(Constants.STRING_149));
            return false;
        }
        return true;
    }

    /**
     * Dialog for the start date; as a static nested class the fragment manager can recreate it,
     * which is why it reaches the form only through the static fields.
     */
    public static class DatePickerFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Changes the default Locale for the whole process, not just this dialog, so later
            // default-locale formatting such as the SimpleDateFormat calls in setData also uses
            // lngcode.
            Locale.setDefault(new Locale(lngcode));
            final Calendar c = Calendar.getInstance();

            // The picker opens on the date currently shown, so the text must hold three
            // slash-separated numbers or parsing throws before any dialog appears.
            String startDate = txtStartDate.getText().toString().trim();

            String[] sdate = startDate.split("/");
            int syear = Integer.parseInt(sdate[2]);
            int smonth = Integer.parseInt(sdate[0]);
            int sday = Integer.parseInt(sdate[1]);

            // Calendar and DatePicker months are 0 based while the text is 1 based, hence the
            // minus one.
            // picker opens at the current start date; earliest choice is today
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, syear, smonth - 1, sday);
            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
            return dialog;
        }

        /**
         * Picker months are 0-based, so month 0 and day 5 are written as 01/05 followed by the
         * year, in the same padded MM/dd/yyyy form the parsers expect.
         */
        public void onDateSet(DatePicker view, int year, int month, int day) {

            DecimalFormat mFormat = new DecimalFormat("00");

            txtStartDate.setText(mFormat.format((month + 1)) + "/" + mFormat.format(day) + "/" + year);

        }
    }


    /**
     * Dialog for the end date; it opens at the start date rather than at the current end date, and
     * takes lngcode only after a date is picked.
     */
    public static class ToDatePickerFragment extends DialogFragment implements
            DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            String startDate = txtStartDate.getText().toString().trim();

            String[] sdate = startDate.split("/");
            int syear = Integer.parseInt(sdate[2]);
            int smonth = Integer.parseInt(sdate[0]);
            int sday = Integer.parseInt(sdate[1]);

            Calendar mCalendar = Calendar.getInstance();
            // set() changes only year, month and day and keeps the current time of day, so the
            // minimum still falls on the start date itself.
            mCalendar.set(syear, smonth - 1, sday);

            // picker opens at the start date, which is also the earliest choice
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), this, syear, smonth - 1, sday);
            dialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());

            return dialog;
        }

        public void onDateSet(DatePicker view, int year, int month, int day) {

            DecimalFormat mFormat = new DecimalFormat("00");

            txtEndDate.setText(mFormat.format((month + 1)) + "/" + mFormat.format(day) + "/" + year);
            // Unlike the start picker, which sets the default Locale before opening, this one
            // applies lngcode through FontUtils after the end date has been written.
            FontUtils.setApplocale(lngcode, getActivity());


        }
    }
}
