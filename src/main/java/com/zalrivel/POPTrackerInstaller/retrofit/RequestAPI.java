/*
 * Declares the Retrofit endpoints of an installer web service: installer login and profile,
 * pending and past installs, filter option lists, translations, and uploads of installs,
 * diagnostics, access times, location flags, error logs and outbox files. Retrofit builds an
 * implementation from the annotations, and each method returns an unsent Call that the caller runs
 * with execute or enqueue. Bodies are converted by whatever converter the Retrofit instance was
 * built with. Every path begins with a slash, so it resolves from the host root of the base URL
 * and drops any path on that URL.
 */
package com.zalrivel.POPTrackerInstaller.retrofit;

import com.google.android.gms.common.api.Response;
import com.zalrivel.POPTrackerInstaller.pojo.AddDisplayRequest;
import com.zalrivel.POPTrackerInstaller.pojo.ErrorRequest;
import com.zalrivel.POPTrackerInstaller.pojo.GetAdvertiserResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetCampaingnsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetHistoryInstallsResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetImageTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetMarketResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaTypeResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetMediaVendorResponse;
import com.zalrivel.POPTrackerInstaller.pojo.GetPendingInstallResponse;
import com.zalrivel.POPTrackerInstaller.pojo.LanguageResponse;
import com.zalrivel.POPTrackerInstaller.pojo.LastAcessAppRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LocationAwareRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.pojo.ResponseSaveDiagnostic;
import com.zalrivel.POPTrackerInstaller.pojo.SaveDiagnostics;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallRequest;
import com.zalrivel.POPTrackerInstaller.pojo.SubmitInstallResponse;
import com.zalrivel.POPTrackerInstaller.pojo.UpdateProfileImageRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface RequestAPI {

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null code
     * sends the request with no UniqueCode at all.
     */
    @GET("/InstallerService/CheckInstallerCode?")
    Call<LoginResponse> checkInstaller(@Query("UniqueCode") String uniqueCode);

    /**
     * The double coordinates are turned into text with String.valueOf, so a value such as 12.5 is
     * sent as latitude=12.5.
     */
    @GET("/InstallerService/GetGlamourInstalls?")
    Call<GetHistoryInstallsResponse> getGlamourInstalls(
            @Query("UserId") int userId,
            @Query("FromDate") String startDate,
            @Query("ToDate") String endDate,
            @Query("latitude") double latitude,
            @Query("longitude") double longitude);

    @GET("/InstallerService/GetInstallerProfile?")
    Call<LoginResponse> getInstallerProfile(@Query("UserId") int userId);

    /**
     * The filter strings are sent as given. Any null filter is left out of the URL rather than
     * sent empty.
     */
    @GET("/InstallerService/GetPendingInstalls?")
    Call<GetPendingInstallResponse> getPendingInstalls(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("userid") int userId,
            @Query("SortBy") String sortBy,
            @Query("Markets") String markets,
            @Query("Campaigns") String campaigns,
            @Query("Advertisers") String advertisers,
            @Query("MediaVendor") String mediaVendor,
            @Query("MediaType") String mediaType);

    /**
     * Takes the same parameters as getPendingInstalls, plus an int index and a keyword. The
     * keyword can be null, in which case it is not sent.
     */
    @GET("/InstallerService/GetPendingInstallsV2?")
    Call<GetPendingInstallResponse> getPendingInstallsV2(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude,
            @Query("userid") int userId,
            @Query("SortBy") String sortBy,
            @Query("Markets") String markets,
            @Query("Campaigns") String campaigns,
            @Query("Advertisers") String advertisers,
            @Query("MediaVendor") String mediaVendor,
            @Query("MediaType") String mediaType,
            @Query("index") int index,
            @Query("keyword") String keyword);

    @GET("/InstallerService/GetHistoryInstalls?")
    Call<GetHistoryInstallsResponse> getHistoryInstalls(
            @Query("UserId") int userId,
            @Query("FilterBy") String filterBy,
            @Query("FromDate") String startDate,
            @Query("ToDate") String endDate);

    @GET("/InstallerService/GetAdvertisers?")
    Call<GetAdvertiserResponse> getAdvertisers(@Query("UserId") int userId);

    /**
     * Takes the selected advertisers as a single string. That string is sent as written, so the
     * caller must build any list format the server expects.
     */
    @GET("/InstallerService/GetCampaignsForAddDisplay?")
    Call<GetCampaingnsResponse> getCampaignsAddDisplay(
            @Query("UserId") int userId,
            @Query("Advertisers") String advertiserIds);

    @GET("/InstallerService/GetCampaigns?")
    Call<GetCampaingnsResponse> getCampaignsForSortFilter(
            @Query("UserId") int userId,
            @Query("Advertisers") String advertiserIds);

    /**
     * Narrows the vendor list by the campaigns and advertisers chosen so far. Each filter lookup
     * that follows takes the earlier choices as parameters.
     */
    @GET("/InstallerService/GetMediaVendor?")
    Call<GetMediaVendorResponse> getMediaVendor(
            @Query("UserId") int userId,
            @Query("campaigns") String campaignIds,
            @Query("Advertisers") String advertiserIds);

    /**
     * Markets are narrowed by every earlier choice, including vendor and media type.
     */
    @GET("/InstallerService/GetMarkets?")
    Call<GetMarketResponse> getMarkets(
            @Query("UserId") int userId,
            @Query("campaigns") String campaignIds,
            @Query("Advertisers") String advertiserIds,
            @Query("MediaVendor") String mediaVendor,
            @Query("MediaType") String mediaType);

    @GET("/InstallerService/GetMediaType?")
    Call<GetMediaTypeResponse> getMediaType(
            @Query("UserId") int userId,
            @Query("campaigns") String campaignIds,
            @Query("Advertisers") String advertiserIds,
            @Query("MediaVendor") String mediaVendor);

    @GET("/InstallerService/GetTranslations?")
    Call<LanguageResponse> getLanguageData(@Query("language") String language);

    /**
     * Returns the raw ResponseBody, so the caller reads and parses the reply itself.
     */
    @POST("/InstallerService/SubmitInstaller")
    Call<ResponseBody> submitInstaller1(@Body ArrayList<SubmitInstallRequest> requestArrayList);

    /**
     * The reply type is the Response class imported from Google Play services. The converter must
     * be able to build that type.
     */
    @POST("/InstallerService/UpdateLastAccessedApp")
    Call<Response> updateLastAccessedApp(@Body LastAcessAppRequest lastAcessAppRequest);

    @POST("/InstallerService/UpdateLocationAware")
    Call<Response> updateLocationAware(@Body LocationAwareRequest locationAwareRequest);

    //V2 Api call
    @POST("/InstallerService/SubmitInstallerV2")
    Call<SubmitInstallResponse> submitInstaller(@Body ArrayList<SubmitInstallRequest> headers);

    /**
     * This POST carries no body. The campaign id is sent only as the cid query parameter.
     */
    @POST("/InstallerService/GetImageTypes?")
    Call<GetImageTypeResponse> getImageTypes(@Query("cid") int cid);

    @POST("/InstallerService/AddImageFailLog")
    Call<Response> sendErrorLog(@Body ErrorRequest errorRequest);

    @GET("/InstallerService/GetImageType")
    Call<GetImageTypeResponse> getImageType();

    @POST("/InstallerService/AddCampaignDetail")
    Call<LoginResponse> addCampaignDetail(@Body AddDisplayRequest addDisplayRequest);

    /**
     * Posts a prebuilt RequestBody to the same path as submitInstaller1. Because the body is
     * already built, the converter does not encode it.
     */
    @POST("/InstallerService/SubmitInstaller")
    public Call<Response> dummyInstaller(@Body RequestBody body);

    @POST("/InstallerService/UpdateProfile")
    Call<LoginResponse> updateUserProfileImage(@Body UpdateProfileImageRequest updateProfileImageRequest);

    @POST("/InstallerService/SaveDiagnostic")
    Call<ResponseSaveDiagnostic> saveDiagnostic(@Body SaveDiagnostics saveDiagnostic);

    /**
     * Each map entry becomes one form part named by its key. Each ready-made image part in the
     * list is added as is, after the map parts.
     */
    @Multipart
    @POST("/InstallerService/SubmitInstallerV3")
    Call<SubmitInstallResponse> submitInstallerV3(@PartMap Map<String, RequestBody> requestBodyMap, @Part List<MultipartBody.Part> imageArray);


    /**
     * Sends the file part as given, plus a text part named UserId. The caller must set the file
     * part's own name and file name when building it.
     */
    @Multipart
    @POST("/InstallerService/EmailOutbox")
    Call<ResponseSaveDiagnostic> EmailOutbox(
            @Part MultipartBody.Part file,
            @Part("UserId") RequestBody userId
    );
}
