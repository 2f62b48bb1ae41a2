/*
 * Builds and sends a device diagnostics report. When the view is created it fills the labels and
 * rates the Wi-Fi or cellular link from the current connection type. It then shows the link
 * bandwidth and the stored coordinates. If a connection check passes, it starts a chain of three
 * network calls: image types, then a test install submission carrying a generated JPEG, then
 * saving the report. Results live both in the views and in static Constants flags. saveDiagnostic
 * reads back the status fields, the flags and the texts of txtInternetStatus and txtLatLong, so
 * those must be filled before the chain reaches it.
 */
package com.zalrivel.POPTrackerInstaller.ui.fragment;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseFragment;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.ResponseSaveDiagnostic;
import com.zalrivel.POPTrackerInstaller.pojo.SaveDiagnostics;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallResponse;
import com.zalrivel.POPTrackerInstaller.utils.AZUtils;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.NetworkUtil;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DButton;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class DiagnosticsInfoFragment extends BaseFragment {
    /**
     * The bound views below are set by ButterKnife.bind in onCreateView and released by
     * unbinder.unbind in onDestroyView. They may be touched only between those two calls, which is
     * why several network callbacks check getView before using them.
     */
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtTitle)
    DTextView txtTitle;
    @BindView(R.id.llTitle)
    RelativeLayout llTitle;
    @BindView(R.id.txtMenuOne)
    DTextView txtMenuOne;
    @BindView(R.id.txtMenu)
    DTextView txtMenu;
    @BindView(R.id.toolbar_container)
    FrameLayout toolbarContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Heading of the report; it gets the creation date-time once and is not refreshed afterwards.
     */
    @BindView(R.id.txtDiagnosticsReport)
    DTextView txtDiagnosticsReport;
    @BindView(R.id.txtCellularData)
    DTextView txtCellularData;
    /**
     * Cellular row: the icon and status text are set only by getNetworkStatus.
     */
    @BindView(R.id.img_cellular_data_status)
    ImageView imgCellularDataStatus;
    @BindView(R.id.txtCellularDataStatus)
    DTextView txtCellularDataStatus;
    @BindView(R.id.ll_cellular_data)
    RelativeLayout llCellularData;
    @BindView(R.id.txtwifi)
    DTextView txtwifi;
    @BindView(R.id.img_wifi_status)
    ImageView imgWifiStatus;
    @BindView(R.id.txtWifiStatus)
    DTextView txtWifiStatus;
    @BindView(R.id.ll_wifi)
    RelativeLayout llWifi;
    @BindView(R.id.txtInternet)
    DTextView txtInternet;
    /**
     * Internet row: filled by checkInternetSpeed; saveDiagnostic sends the status text back to the
     * server.
     */
    @BindView(R.id.imgInternetStatus)
    ImageView imgInternetStatus;
    @BindView(R.id.txtInternetStatus)
    DTextView txtInternetStatus;
    @BindView(R.id.ll_internet)
    RelativeLayout llInternet;
    @BindView(R.id.txtService)
    DTextView txtService;
    /**
     * Service row: its icon is set by the getImageType callbacks.
     */
    @BindView(R.id.img_service_status)
    ImageView imgServiceStatus;
    @BindView(R.id.txtServiceStatus)
    DTextView txtServiceStatus;
    @BindView(R.id.ll_service)
    RelativeLayout llService;
    @BindView(R.id.txtPostingImages)
    DTextView txtPostingImages;
    /**
     * Posting row: its icon is set by the install submission callbacks.
     */
    @BindView(R.id.img_posting_img_status)
    ImageView imgPostingImgStatus;
    @BindView(R.id.ll_posting_images)
    RelativeLayout llPostingImages;
    @BindView(R.id.ll_diagnostics)
    LinearLayout llDiagnostics;
    @BindView(R.id.btn_close_report)
    DButton btnCloseReport;
    @BindView(R.id.txtLocation)
    DTextView txtLocation;
    /**
     * Keeps its layout text unless both stored coordinates are nonzero; saveDiagnostic sends
     * whatever it shows.
     */
    @BindView(R.id.txtLatLong)
    DTextView txtLatLong;
    @BindView(R.id.llLocation)
    RelativeLayout llLocation;

    /**
     * Runtime class simple name, used as the log tag for the failed-submission message.
     */
    String TAG = getClass().getSimpleName();
    Unbinder unbinder;
    /**
     * Link bandwidth estimates in Kbps from NetworkCapabilities. They stay 0 when
     * checkInternetSpeed returns early or throws before reading them.
     */
    int downSpeed;
    int upSpeed;

    /**
     * Object form of the test submission, built by postingImagesAPICall with a single entry and
     * used as the body of uploadInstallImagesCall.
     */
    private ArrayList<SubmitInstallRequest> uploadSubmitInstall;
    /**
     * Multipart form fields keyed by part name. put replaces a key, so a repeated build overwrites
     * the same entries instead of adding new ones.
     */
    private Map<String, RequestBody> uploadSubmitInstallRequestBody = new HashMap<>();
    /**
     * Image parts for the multipart call. This list is only appended to and is never cleared while
     * the fragment instance lives.
     */
    private List<MultipartBody.Part> uploadSubmitInstallMultiPartBody = new ArrayList<>();
    /**
     * Each field holds either "N/A" or one of the Constants.STATUS_* values set by
     * getNetworkStatus, and saveDiagnostic sends them as they are. MobileDataNetworkStatus keeps
     * its previous value, null on first use, when the status says mobile but the active network
     * type is not mobile.
     */
    private String WifiNetworkStatus, MobileDataNetworkStatus;

    /**
     * The system recreates fragments through this no-argument constructor, so any input has to
     * travel in the arguments bundle.
     */
    public DiagnosticsInfoFragment() {
        // Required empty public constructor
    }

    /**
     * Attaches an empty Bundle; no argument is read back in this class.
     */
    public static Fragment newInstance() {
        Bundle bundle = new Bundle();
        DiagnosticsInfoFragment fragment = new DiagnosticsInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_diagnostics_info, container, false);
        // Must run before any bound view is used; setToolBar and the label texts below depend on
        // it.
        unbinder = ButterKnife.bind(this, view);

        setToolBar();
        // The texts come from pref lookups by key. The heading is the key text, a colon, then the
        // current date-time.
        txtDiagnosticsReport.setText(pref.getString(Constants.STRING_187) + ":" + Utils.retrieveCurrentDateTime());
        txtCellularData.setText(pref.getString(Constants.STRING_189));
        txtInternet.setText(pref.getString(Constants.STRING_190));
        txtService.setText(pref.getString(Constants.STRING_191));
        txtPostingImages.setText(pref.getString(Constants.STRING_192));
        btnCloseReport.setText(pref.getString(Constants.STRING_194));
        txtLocation.setText(pref.getString(Constants.STRING_138));
        txtwifi.setText(pref.getString(Constants.STRING_98));

        // Both calls run synchronously and fill the status fields, txtInternetStatus and
        // txtLatLong before the asynchronous chain starts, because the chain's last step reads
        // them.
        getNetworkStatus();
        setUpView();

        // If the check fails, no call is made. The service and posting rows keep their layout
        // icons and no report is saved.
        if (Utils.checkConnection(getActivity()))
            callGetImageApi();

        return view;
    }


    /**
     * Rates Wi-Fi and cellular from one connectivity type, so at most one of them gets a rating
     * and the other is set to N/A with the ic_na icon. The global Constants.NETWORK_* strings
     * change only inside the branches that run.
     */
    private void getNetworkStatus() {
        int status = NetworkUtil.getConnectivityStatus(getActivity());

        if (status == NetworkUtil.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiManager.getScanResults();

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int rssi = wifiInfo.getRssi();
            // The five-bucket level is only logged; the branches below test the raw rssi in dBm.
            int level = WifiManager.calculateSignalLevel(rssi, 5);

            Log.d("getNetworkClass Result", "Speed of wifi" + rssi + "   level" + level);

            // Bands: 0 to -50 and -51 to -70 are strong; -71 to -80 and -81 to -100 are weak;
            // anything above 0 or below -100 is N/A. For example, -65 gives strong, -85 gives weak
            // and -127 falls to the last branch.
            if (rssi <= 0 && rssi >= -50) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Best signal");
                Constants.NETWORK_WIFI_STATUS = "Strong";
                txtWifiStatus.setText(Constants.STATUS_STRONG);
                WifiNetworkStatus = Constants.STATUS_STRONG;
                imgWifiStatus.setImageResource(R.mipmap.ic_right);

            } else if (rssi < -50 && rssi >= -70) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Good signal");
                Constants.NETWORK_WIFI_STATUS = "Strong";
                txtWifiStatus.setText(Constants.STATUS_STRONG);
                WifiNetworkStatus = Constants.STATUS_STRONG;
                imgWifiStatus.setImageResource(R.mipmap.ic_right);

            } else if (rssi < -70 && rssi >= -80) {
                Constants.NETWORK_WIFI_STATUS = "Weak";
                Log.d("getNetworkClass: ", "NETWORK TYPE Low signal");
                txtWifiStatus.setText(Constants.STATUS_WEAK);
                WifiNetworkStatus = Constants.STATUS_WEAK;
                imgWifiStatus.setImageResource(R.mipmap.ic_right);

            } else if (rssi < -80 && rssi >= -100) {
                Log.d("getNetworkClass: ", "NETWORK TYPE Very weak signal");
                Constants.NETWORK_WIFI_STATUS = "Weak";
                txtWifiStatus.setText(Constants.STATUS_WEAK);
                WifiNetworkStatus = Constants.STATUS_WEAK;
                imgWifiStatus.setImageResource(R.mipmap.ic_right);
            } else {
                // Here the global string is still set to "Weak" while the screen and
                // WifiNetworkStatus show N/A.
                Log.d("getNetworkClass: ", "NETWORK TYPE No signal");
                Constants.NETWORK_WIFI_STATUS = "Weak";
                txtWifiStatus.setText("");
                imgWifiStatus.setImageResource(R.mipmap.ic_na);
                WifiNetworkStatus = "N/A";
            }
        } else {
            // Not on Wi-Fi: the status text keeps its layout value; only the icon and the field
            // are changed.
            imgWifiStatus.setImageResource(R.mipmap.ic_na);
            WifiNetworkStatus = "N/A";
        }


        if (status == NetworkUtil.TYPE_MOBILE) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            // The subtype switch runs only if the active network itself reports the mobile type.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();

            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // GPRS, EDGE, 1xRTT, IDEN and CDMA rate as weak. LTE, UMTS, HSDPA, HSUPA, HSPA,
                // EVDO_0/A/B, EHRPD and HSPAP rate as strong. UNKNOWN and any subtype not listed
                // give N/A.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        Log.d("getNetworkClass: ", "NETWORK TYPE UNKNOWN");
                        txtCellularDataStatus.setText("");
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_na);
                        MobileDataNetworkStatus = "N/A";
                        break;

                    // Every rated case writes the same four things: the global string, the text,
                    // the field and the icon. The icon is ic_right for weak as well as strong;
                    // only the text tells them apart.
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        Log.d("getNetworkClass: ", "NETWORK TYPE GPRS (2.5G) Speed: 40-50 Kbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Weak";
                        txtCellularDataStatus.setText(Constants.STATUS_WEAK);
                        MobileDataNetworkStatus = Constants.STATUS_WEAK;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EDGE (2.75G) Speed: 100-120 Kbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Weak";
                        txtCellularDataStatus.setText(Constants.STATUS_WEAK);
                        MobileDataNetworkStatus = Constants.STATUS_WEAK;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        Log.d("getNetworkClass: ", "NETWORK TYPE 1xRTT");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Weak";
                        txtCellularDataStatus.setText(Constants.STATUS_WEAK);
                        MobileDataNetworkStatus = Constants.STATUS_WEAK;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        Log.d("getNetworkClass: ", "NETWORK TYPE IDEN");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Weak";
                        txtCellularDataStatus.setText(Constants.STATUS_WEAK);
                        MobileDataNetworkStatus = Constants.STATUS_WEAK;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE CDMA (3G) Speed: 2 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Weak";
                        txtCellularDataStatus.setText(Constants.STATUS_WEAK);
                        MobileDataNetworkStatus = Constants.STATUS_WEAK;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                        Log.d("getNetworkClass: ", "NETWORK TYPE LTE (4G) Speed: 10+ Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        Log.d("getNetworkClass: ", "NETWORK TYPE UMTS (3G) Speed: 0.4-7 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSDPA (4G) Speed: 2-14 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSUPA (3G) Speed: 1-23 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSPA (4G) Speed: 0.7-1.7 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_B");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_0");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EVDO_A");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        Log.d("getNetworkClass: ", "NETWORK TYPE EHRPD");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        Log.d("getNetworkClass: ", "NETWORK TYPE HSPA+ (4G) Speed: 10-20 Mbps");
                        Constants.NETWORK_CELLULAR_DATA_STATUS = "Strong";
                        txtCellularDataStatus.setText(Constants.STATUS_STRONG);
                        MobileDataNetworkStatus = Constants.STATUS_STRONG;
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_right);
                        break;

                    // Any subtype not matched above is treated like UNKNOWN: empty text, ic_na
                    // icon, N/A.
                    default:
                        Log.d("getNetworkClass: ", "NETWORK TYPE  default UNKNOWN");
                        txtCellularDataStatus.setText("");
                        imgCellularDataStatus.setImageResource(R.mipmap.ic_na);
                        MobileDataNetworkStatus = "N/A";
                        break;
                }
            }
        } else {
            // Not on mobile: the status text keeps its layout value.
            imgCellularDataStatus.setImageResource(R.mipmap.ic_na);
            MobileDataNetworkStatus = "N/A";
        }
    }

    /**
     * Builds the same test submission in two shapes, an object list and multipart form fields. It
     * ends by sending the multipart shape through uploadInstallV3ImagesCall.
     */
    private void postingImagesAPICall() {
        uploadSubmitInstall = new ArrayList<>();

        SubmitInstallRequest submit1 = new SubmitInstallRequest();
        submit1.setCampaignDetailId("");
        submit1.setDisplayID("");
        submit1.setDisplayType("");
        submit1.setEngine("POPTAPP");
        // Needs a stored login response with a user id; the same id goes into the ImageAddedByUser
        // form field below.
        submit1.setImageAddedByUser(String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId()));
        // The image is the bundled marker drawable encoded as Base64 JPEG, not a captured photo.
        submit1.setImageName(convertToBase64());
        submit1.setImageTypeId("3");
        submit1.setImageSource("App");
        submit1.setSubmitDate(Utils.getCurrentDateTime());
        submit1.setInstallerNote("");
        submit1.setIsLocationOn(true);
        // Coordinates are whatever the static Constants hold at call time, turned into text.
        submit1.setLat(String.valueOf(Constants.curLattitude));
        submit1.setLong(String.valueOf(Constants.curLongitude));
        submit1.setTypeOfInstall(Constants.FRAG_TAG_INSTALL);
        submit1.setUnitNumber("P000Test");
        submit1.setUniqueId("");

        uploadSubmitInstall.add(submit1);
        // Keys with the images[0]. prefix describe the first image entry. The image part added
        // below uses the matching name images[0].ImageName.
        uploadSubmitInstallRequestBody.put("CampaignDetailId", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("DisplayID", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("ImageAddedByUser", AZUtils.toRequestBody(String.valueOf(Utils.getLoginResponse(getActivity()).getData().getUserId())));
        uploadSubmitInstallRequestBody.put("UniqueId", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("Engine", AZUtils.toRequestBody("POPTAPP"));
        uploadSubmitInstallRequestBody.put("TypeOfInstall", AZUtils.toRequestBody(Constants.FRAG_TAG_INSTALL));
        uploadSubmitInstallRequestBody.put("SubmitDate", AZUtils.toRequestBody(Utils.getCurrentDateTime()));
        uploadSubmitInstallRequestBody.put("UnitNumber", AZUtils.toRequestBody("P000Test"));
        uploadSubmitInstallRequestBody.put("InstallerNote", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("images[0].DisplayType", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("images[0].ImageTypeId", AZUtils.toRequestBody("3"));
        uploadSubmitInstallRequestBody.put("images[0].OriginalImageName", AZUtils.toRequestBody(""));
        uploadSubmitInstallRequestBody.put("images[0].Lat", AZUtils.toRequestBody(String.valueOf(Constants.curLattitude)));
        uploadSubmitInstallRequestBody.put("images[0].Long", AZUtils.toRequestBody(String.valueOf(Constants.curLongitude)));
        uploadSubmitInstallRequestBody.put("images[0].Image_Source", AZUtils.toRequestBody("App"));

        MultipartBody.Part imgImageName = MultipartBody.Part.createFormData("images[0].ImageName", "TestFile", RequestBody.create(MediaType.parse("image/*"), convertToBase64()));
        uploadSubmitInstallMultiPartBody.add(imgImageName);
        // Next link of the chain; the progress dialog stays open.
        uploadInstallV3ImagesCall();
    }

    /**
     * Sends the object list and maps the outcome onto the posting row and IS_POSTING_IMAGES in the
     * same way as the multipart variant.
     */
    private void uploadInstallImagesCall() {
        requestAPI.submitInstaller(uploadSubmitInstall).enqueue(new Callback<SubmitInstallResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubmitInstallResponse> call, @NonNull final Response<SubmitInstallResponse> response) {
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Constants.IS_POSTING_IMAGES = true;
                        imgPostingImgStatus.setImageResource(R.mipmap.ic_right);
                        saveDiagnostic();
                    } else {
                        Log.i(TAG, "onResponse: false ");
                        dismissProgressDialog();
                        Constants.IS_POSTING_IMAGES = false;
                        imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
                    }
                } else {
                    dismissProgressDialog();
                    Constants.IS_POSTING_IMAGES = false;
                    imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubmitInstallResponse> call, @NonNull Throwable t) {
                t.printStackTrace();
                dismissProgressDialog();
                Constants.IS_POSTING_IMAGES = false;
                imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
            }
        });
    }

    private void uploadInstallV3ImagesCall() {
        // Sends the map entries as form fields together with the collected image parts.
        requestAPI.submitInstallerV3(uploadSubmitInstallRequestBody, uploadSubmitInstallMultiPartBody).enqueue(new Callback<SubmitInstallResponse>() {
            @Override
            public void onResponse(@NonNull Call<SubmitInstallResponse> call, @NonNull final Response<SubmitInstallResponse> response) {
                // An answer that comes after the user has left the page has no views to fill.
                if (getView() == null) {
                    return;
                }
                // Only an HTTP success whose body reports success counts, and the body is assumed
                // non-null then. Success hands over to saveDiagnostic, which dismisses the dialog.
                // Every other outcome dismisses it here, marks the row wrong, and saves no report.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Constants.IS_POSTING_IMAGES = true;
                        imgPostingImgStatus.setImageResource(R.mipmap.ic_right);
                        saveDiagnostic();
                    } else {
                        Log.i(TAG, "onResponse: false ");
                        dismissProgressDialog();
                        Constants.IS_POSTING_IMAGES = false;
                        imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
                    }
                } else {
                    dismissProgressDialog();
                    Constants.IS_POSTING_IMAGES = false;
                    imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
                }
            }

            @Override
            public void onFailure(@NonNull Call<SubmitInstallResponse> call, @NonNull Throwable t) {
                // An answer that comes after the user has left the page has no views to fill.
                if (getView() == null) {
                    return;
                }
                t.printStackTrace();
                dismissProgressDialog();
                Constants.IS_POSTING_IMAGES = false;
                imgPostingImgStatus.setImageResource(R.mipmap.ic_wrong);
            }
        });
    }

    /**
     * The first step of the check chain: image types, then posting a test image, then saving the
     * report. Each step starts only if the previous one succeeds, so a service failure leaves the
     * posting row and the report untouched. The progress dialog opened here is dismissed by
     * saveDiagnostic or by the failure that ends the chain.
     */
    private void callGetImageApi() {
        // Opened before the request is queued so the dialog covers the whole chain.
        showProgressDialog();
        requestAPI.getImageType().enqueue(new Callback<GetImageTypeResponse>() {
            @Override
            public void onResponse(@NonNull Call<GetImageTypeResponse> call, @NonNull final Response<GetImageTypeResponse> response) {
                // An answer that comes after the user has left the page has no views to fill.
                if (getView() == null) {
                    return;
                }
                // The service counts as up when the body's success flag is true; the image types
                // themselves are not read.
                if (response.isSuccessful()) {
                    if (response.body().isSuccess()) {
                        Constants.IS_POP_TRACKER_SERVICE = true;
                        imgServiceStatus.setImageResource(R.mipmap.ic_right);
                        // Continues the chain without closing the dialog.
                        postingImagesAPICall();
                    } else {
                        dismissProgressDialog();
                        Constants.IS_POP_TRACKER_SERVICE = false;
                        imgServiceStatus.setImageResource(R.mipmap.ic_wrong);
                    }
                } else {
                    dismissProgressDialog();
                    Constants.IS_POP_TRACKER_SERVICE = false;
                    imgServiceStatus.setImageResource(R.mipmap.ic_wrong);
                }
            }

            @Override
            public void onFailure(@NonNull Call<GetImageTypeResponse> call, @NonNull Throwable t) {
                // An answer that comes after the user has left the page has no views to fill.
                if (getView() == null) {
                    return;
                }
                t.printStackTrace();
                dismissProgressDialog();
                Constants.IS_POP_TRACKER_SERVICE = false;
                imgServiceStatus.setImageResource(R.mipmap.ic_wrong);
            }
        });
    }


    /**
     * Collects the report from the status fields, two view texts, the static flags, Build values
     * and package info, then posts it. Each response or failure first dismisses the progress
     * dialog the chain opened.
     */
    private void saveDiagnostic() {

        String versionName = null;
        PackageInfo pInfo;
        try {

            // If the lookup throws, versionName stays null and is sent as null.
            PackageManager packageManager = getActivity().getPackageManager();
            pInfo = packageManager.getPackageInfo(getActivity().getPackageName(), 0);
            versionName = pInfo.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        SaveDiagnostics saveDiagnostics = new SaveDiagnostics();
        saveDiagnostics.setWifi(WifiNetworkStatus);
        saveDiagnostics.setCellular(MobileDataNetworkStatus);
        // The internet text holds two lines. The newline becomes a space, so "A 1000\nB 5000" is
        // sent as "A 1000 B 5000".
        saveDiagnostics.setInternet(txtInternetStatus.getText().toString().replace("\n", " "));
        // By the time the chain gets here, both flags have just been set true by the preceding
        // successful steps.
        saveDiagnostics.setService(Constants.IS_POP_TRACKER_SERVICE);
        saveDiagnostics.setImages(Constants.IS_POSTING_IMAGES);
        // If the coordinates were not shown, this sends the layout text of txtLatLong.
        saveDiagnostics.setLocation(txtLatLong.getText().toString());
        // Gives a text such as "Android API version 28" from SDK_INT.
        saveDiagnostics.setOs("Android API version " + String.valueOf(Build.VERSION.SDK_INT));
        saveDiagnostics.setDevice(Build.MODEL);
        saveDiagnostics.setAppversion(versionName);
        saveDiagnostics.setUserid(Utils.getLoginResponse(getActivity()).getData().getUserId());

        requestAPI.saveDiagnostic(saveDiagnostics).enqueue(new Callback<ResponseSaveDiagnostic>() {
            @Override
            public void onResponse(@NonNull Call<ResponseSaveDiagnostic> call, @NonNull final Response<ResponseSaveDiagnostic> response) {
                dismissProgressDialog();

                if (response.isSuccessful()) {
                    // Status is compared to "true" ignoring case and is assumed non-null. Any
                    // other value, an HTTP error or a failure shows the same two-text dialog;
                    // success shows nothing.
                    if (!response.body().getStatus().equalsIgnoreCase("true")) {
                        Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                    }
                } else {
                    Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseSaveDiagnostic> call, @NonNull Throwable t) {
                dismissProgressDialog();
                t.printStackTrace();
                Utils.showSingleDialog(getActivity(), pref.getString(Constants.STRING_231), pref.getString(Constants.STRING_95));
            }
        });
    }

    /**
     * Reads the platform's bandwidth estimates rather than measuring a transfer. Any exception,
     * such as null capabilities when there is no active network, is caught and leaves the row as
     * it was.
     */
    public void checkInternetSpeed() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            // Below Lollipop nothing happens: the text and icon keep their layout values and the
            // speeds stay 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkCapabilities nc;
                // From M the active network is used. Lollipop and Lollipop MR1 take the first
                // entry of getAllNetworks; an empty array throws, and the catch below handles it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    nc = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                } else {
                    nc = connectivityManager.getNetworkCapabilities(connectivityManager.getAllNetworks()[0]);
                }
                downSpeed = nc.getLinkDownstreamBandwidthKbps();
                upSpeed = nc.getLinkUpstreamBandwidthKbps();

                // Upstream goes on the first line and downstream on the second, each after its
                // pref label.
                txtInternetStatus.setText(pref.getString(Constants.STRING_233) + " " + upSpeed + "\n" + pref.getString(Constants.STRING_234) + " " + downSpeed);

                // The tick is set only when both estimates are nonzero. Otherwise the icon keeps
                // its layout value, because no wrong icon is set here.
                if (upSpeed != 0 && downSpeed != 0)
                    imgInternetStatus.setImageResource(R.mipmap.ic_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The coordinates are shown only when both are nonzero. For example, latitude 0 with longitude
     * 77 leaves the layout text. The bandwidth row is filled afterwards.
     */
    private void setUpView() {

        if (Constants.curLattitude != 0 && Constants.curLongitude != 0) {
            txtLatLong.setText(Constants.curLattitude + "," + Constants.curLongitude);
        }
        checkInternetSpeed();
    }

    /**
     * The back arrow and title are made visible, and all toolbar texts come from pref keys.
     */
    private void setToolBar() {
        imgBack.setVisibility(View.VISIBLE);

        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(pref.getString(Constants.STRING_176));

        txtMenuOne.setText(pref.getString(Constants.STRING_252));
        txtMenu.setText(pref.getString(Constants.STRING_253));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are cleared, which is what the getView checks in the
        // callbacks guard against.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_close_report, R.id.imgBack})
    public void onViewClicked(View view) {
        // Both the close button and the back arrow simply trigger the activity's back press.
        switch (view.getId()) {
            case R.id.btn_close_report:
                getActivity().onBackPressed();
                break;
            case R.id.imgBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Assumes the drawable resolves to a BitmapDrawable, since the cast fails otherwise. It
     * compresses at quality 100, and Base64.DEFAULT keeps its line breaks in the result.
     */
    private String convertToBase64() {

        Bitmap bitmap1 = ((BitmapDrawable) getActivity().getResources().getDrawable(R.drawable.ic_blue_marker)).getBitmap();

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        bitmap1.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    /**
     * Turns an image file into Base64 JPEG text. "APP" sources, matched ignoring case, take their
     * rotation from Utils.getImageOrientation; all others take it from EXIF. Both paths scale to
     * 800 px wide, compress at IMAGE_QUALITY_UPLOAD and strip newlines, and any exception yields
     * "".
     */
    private String getBase64(String imgSources, String imageName) {
        String retVal = "";
        Bitmap bitmap1;
        ByteArrayOutputStream byteArrayOutputStream;
        byte[] byteArray;
        if (imgSources.equalsIgnoreCase("APP")) {
            try {
                int rotate = Utils.getImageOrientation(imageName);
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                Bitmap decoded = BitmapFactory.decodeFile(imageName);
                // The rotation is applied with filtering. For 90 or 270 degrees width and height
                // swap, so the scaling below works on the rotated size.
                bitmap1 = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

                double newWidth = 800;
                double imageWidth = bitmap1.getWidth();
                double imageHeight = bitmap1.getHeight();

                // Keeps the aspect ratio at 800 px width, truncated by the cast. For example,
                // 4000x3000 gives 800/4000*3000 = 600, and 400x300 is scaled up to 800x600.
                int newHeight = (int) ((newWidth / imageWidth) * imageHeight);
                Bitmap bitmapScaled1 = Bitmap.createScaledBitmap(bitmap1, 800, newHeight, false);
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmapScaled1.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, byteArrayOutputStream);
                byteArray = byteArrayOutputStream.toByteArray();
                retVal = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                File photoFile = new File(imageName);
                ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);

                // Only the three plain rotations are mapped; every other EXIF value, flips
                // included, leaves 0 degrees.
                int rotationAngle = 0;
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationAngle = 90;
                }
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotationAngle = 180;
                }
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationAngle = 270;
                }
                Matrix matrix = new Matrix();
                matrix.postRotate(rotationAngle);
                Bitmap decoded = BitmapFactory.decodeFile(imageName);
                bitmap1 = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

                double newWidth = 800;
                double imageWidth = bitmap1.getWidth();
                double imageHeight = bitmap1.getHeight();

                int newHeight = (int) ((newWidth / imageWidth) * imageHeight);
                Bitmap bitmapScaled1 = Bitmap.createScaledBitmap(bitmap1, 800, newHeight, false);
                byteArrayOutputStream = new ByteArrayOutputStream();
                bitmapScaled1.compress(Bitmap.CompressFormat.JPEG, Constants.IMAGE_QUALITY_UPLOAD, byteArrayOutputStream);
                byteArray = byteArrayOutputStream.toByteArray();
                retVal = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Removes the line breaks that Base64.DEFAULT inserts; on failure the empty string passes
        // through unchanged.
        retVal = retVal.replace("\n", "");
        return retVal;
    }


}
