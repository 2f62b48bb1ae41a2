/*
 * Runs a PIN login screen. Taps on a keypad view build up a passcode in currentPasscode, and the
 * passcode indicator shows its length. When the code fills the indicator, it is sent to the server
 * with Retrofit. On success, the response, language and locale are saved to preferences and the
 * app locale is set. The label strings from the response are saved, a last-access time is posted,
 * and the screen gives way to UserInfoActivity. Every failure path starts a new empty passcode and
 * calls wrongPasscode on the indicator. Some failure paths also show a one-button dialog. A text
 * link opens a mail app for users without a PIN.
 */
package com.zalrivel.POPTrackerInstaller.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.zalrivel.POPTrackerInstaller.R;
import com.zalrivel.POPTrackerInstaller.adapter.CustomPasscodeAdapter;
import com.zalrivel.POPTrackerInstaller.baseclass.BaseActivity;
import com.zalrivel.POPTrackerInstaller.pojo.LanguageResponse;
import com.zalrivel.POPTrackerInstaller.pojo.LastAcessAppRequest;
import com.zalrivel.POPTrackerInstaller.pojo.LoginResponse;
import com.zalrivel.POPTrackerInstaller.utils.Constants;
import com.zalrivel.POPTrackerInstaller.utils.FontUtils;
import com.zalrivel.POPTrackerInstaller.utils.Preferences;
import com.zalrivel.POPTrackerInstaller.utils.Utils;
import com.zalrivel.POPTrackerInstaller.widget.DTextView;
import com.nirigo.mobile.view.passcode.PasscodeIndicator;
import com.nirigo.mobile.view.passcode.PasscodeView;
import com.nirigo.mobile.view.passcode.models.PasscodeItem;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields pref and requestAPI and the methods checkConnection, showNoInternetDialog, showToast
 * and getActivity are used here without being declared, so they come from BaseActivity.
 */
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.tvDontHavePIN)
    DTextView tvDontHavePIN;
    @BindView(R.id.passcode_indicator)
    PasscodeIndicator passcodeIndicator;
    @BindView(R.id.passcode_view)
    PasscodeView passcodeView;
    @BindView(R.id.text_enterpin)
    DTextView text_enterpin;
    private CustomPasscodeAdapter customPasscodeAdapter;
    /**
     * Holds the digits typed so far. Resets replace it with a new builder rather than emptying it,
     * and the click handler and both network callbacks all do this.
     */
    private StringBuilder currentPasscode = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initPasscode, which uses passcodeView and
        // passcodeIndicator.
        ButterKnife.bind(this);
        initPasscode();
    }

    private void initPasscode() {
        // The adapter supplies the keypad items. Each item's getType value decides below whether a
        // tap is a digit, a backspace or a clear.
        customPasscodeAdapter = new CustomPasscodeAdapter(getActivity());
        passcodeView.setAdapter(customPasscodeAdapter);
        passcodeView.setOnItemClickListener(new PasscodeView.OnItemClickListener() {
            @Override
            public void onItemClick(PasscodeView parent, int position, View view, Object item) {
                // Taps are ignored while the indicator is animating, for example after
                // wrongPasscode, so that key presses are not added to a code that is being reset.
                if (!passcodeIndicator.isAnimationInProgress()) {
                    PasscodeItem passcodeItem = parent.getAdapter().getItem(position);
                    // item types: 2 = clear, 1 = backspace, 0 = digit
                    if (passcodeItem.getType() == 2) {
                        currentPasscode = new StringBuilder();
                        // Clear resets both the text and the indicator, so the two lengths stay
                        // equal.
                        passcodeIndicator.clear();
                    } else if (passcodeItem.getType() == 1) {
                        int length = currentPasscode.length();
                        // The guard avoids delete(-1, 0), which would throw on an empty builder.
                        // The indicator is still decremented either way.
                        if (length > 0) {
                            currentPasscode.delete(length - 1, length);
                        }
                        passcodeIndicator.decrementIndicatorLevel();
                    } else if (passcodeItem.getType() == 0) {
                        // The tapped item's text is the digit that is appended. The indicator
                        // level is then set to the new length, so with 3 digits typed the level is
                        // 3.
                        currentPasscode.append(item.toString());
                        passcodeIndicator.setIndicatorLevel(currentPasscode.length());

                        // The request fires on the tap that makes the length equal the indicator
                        // length. With a 4-slot indicator, the fourth digit sends the code.
                        if (currentPasscode.length() == passcodeIndicator.getIndicatorLength()) {
                            if (checkConnection()) {
                                // The code is copied into a final local, so the callback stores
                                // the value that was sent even after currentPasscode has been
                                // replaced.
                                final String uniqueCode = currentPasscode.toString();
                                Call<LoginResponse> call = requestAPI.checkInstaller(uniqueCode);
                                call.enqueue(new Callback<LoginResponse>() {
                                    @Override
                                    public void onResponse(Call<LoginResponse> call, @NonNull Response<LoginResponse> response) {
                                        // isSuccessful means an HTTP status in the 2xx range. Any
                                        // other status goes to the else branch below and is
                                        // treated like a wrong code, with no dialog.
                                        if (response.isSuccessful()) {
                                            LoginResponse body = response.body();
                                            if (body.isSuccess()) {
                                                // The login flag, the PIN and the whole response as
                                                // JSON are written before sendLastAccessAppData
                                                // runs. That method takes the user id through
                                                // Utils.getLoginResponse.
                                                pref.putBoolean(Constants.IS_LOGIN,true);
                                                pref.putString("loginpin",uniqueCode);
                                                String resultString = new Gson().toJson(body);
                                                pref.putString(Constants.LOGIN_RESPONSE, resultString);
                                                pref.putString(Constants.LANGUAGE, body.getData().getLanguage());
                                                pref.putString(Constants.LANGUAGECODE, body.getData().getLocale());
                                                // The locale is applied from the code just stored,
                                                // so the screens that follow use the server's
                                                // language.
                                                FontUtils.setApplocale(pref.getString(Constants.LANGUAGECODE),LoginActivity.this);
                                                // Only a response that carries language data moves
                                                // on. Without it, the language and locale
                                                // preferences are set to empty strings and a dialog
                                                // is shown. The user stays on this screen, and this
                                                // branch does not reset currentPasscode.
                                                if (body.getLanguageData() != null) {
                                                    SaveLabels(body.getLanguageData());
                                                    sendLastAccessAppData();
                                                } else {
                                                    pref.putString(Constants.LANGUAGE,"");
                                                    pref.putString(Constants.LANGUAGECODE,"");
                                                    showSingleDialog(LoginActivity.this, getResources().getString(R.string.oops), getResources().getString(R.string.msg_didn_t_get_lang));
                                                }
                                            } else if (body.getMsg().contains("incorrect")) {
                                                // The server message is matched by case-sensitive
                                                // substring. A message containing "incorrect" only
                                                // resets the indicator. A message containing
                                                // "deactivated" also shows the server's message in a
                                                // dialog. Any other message resets without a dialog.
                                                currentPasscode = new StringBuilder();
                                                passcodeIndicator.wrongPasscode();
                                            } else if (body.getMsg().contains("deactivated")) {
                                                currentPasscode = new StringBuilder();
                                                passcodeIndicator.wrongPasscode();
                                                showSingleDialog(getActivity(), getResources().getString(R.string.titile_deactivated), body.getMsg());
                                            } else {
                                                currentPasscode = new StringBuilder();
                                                passcodeIndicator.wrongPasscode();
                                            }
                                        } else {
                                            currentPasscode = new StringBuilder();
                                            passcodeIndicator.wrongPasscode();
                                        }
                                    }
                                    @Override
                                    public void onFailure(@NonNull Call<LoginResponse> call, Throwable t) {
                                        // Network or parsing failures reset the code like a wrong
                                        // PIN, and also tell the user the request failed.
                                        currentPasscode = new StringBuilder();
                                        passcodeIndicator.wrongPasscode();
                                        showSingleDialog(LoginActivity.this, getResources().getString(R.string.title_fail), getResources().getString(R.string.msg_fail));
                                    }
                                });
                            } else {
                                // Without a connection no request is made. The typed code is
                                // dropped and the no-internet dialog is shown.
                                currentPasscode = new StringBuilder();
                                passcodeIndicator.wrongPasscode();
                                showNoInternetDialog();
                            }
                        }
                    }
                }
            }
        });
    }
    /**
     * Shows a non-cancelable dialog with a single OK button. The work is posted through
     * runOnUiThread, which runs it at once if the caller is already on the UI thread. The dialog
     * is skipped if the activity is finishing. Any exception from building or styling the dialog
     * is caught and logged to Crashlytics and logcat, so a dialog failure never crashes the
     * screen.
     */
    private void showSingleDialog(final Activity activity, final String title, final String msg) {
        new Preferences(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Showing a dialog for an activity that is finishing can raise BadTokenException,
                // so this check avoids that case before it reaches the catch.
                if (!activity.isFinishing()) {
                    try {
                        final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                .setTitle(title)
                                .setMessage(msg)
                                .setCancelable(false)
                                .setPositiveButton(getResources().getString(R.string.hint_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        alertDialog.show();
                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                    } catch (WindowManager.BadTokenException ex) {
                        Crashlytics.logException(ex);
                        Crashlytics.log(ex.getMessage() + "  \nname" + activity.getLocalClassName() + "  \npackage " + activity.getPackageResourcePath());
                        Log.e("WindowManagerBad ", ex.toString());
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                        Crashlytics.log(e.getMessage() + "  \nname" + activity.getLocalClassName() + "  \npackage " + activity.getPackageResourcePath());
                        Log.e("WindowManagerBad ", e.toString());
                    }
                }
            }
        });
    }
    /**
     * Fetches the label strings for the stored language and saves them only on an HTTP success. On
     * success, error status and failure alike, it then calls sendLastAccessAppData, so the user
     * always moves on.
     */
    private void getLanguageData() {
        Call<LanguageResponse> call = requestAPI.getLanguageData(pref.getString(Constants.LANGUAGE));
        call.enqueue(new Callback<LanguageResponse>() {
            @Override
            public void onResponse(@NonNull Call<LanguageResponse> call, @NonNull Response<LanguageResponse> response) {
                if (response.isSuccessful()) {
                    LanguageResponse body = response.body();
                    SaveLabels(body);
                }
                sendLastAccessAppData();
            }

            @Override
            public void onFailure(@NonNull Call<LanguageResponse> call, Throwable t) {
                sendLastAccessAppData();
            }
        });
    }
    /**
     * Copies each label from the response into preferences under the matching Constants key. The
     * keys cover number 3, 91 through 253, 720 and 721, and 773 and 774. Adding a label needs a
     * getter on LanguageResponse, a key in Constants and a line here. The whole response is also
     * logged as JSON at error level.
     */
    private void SaveLabels(LanguageResponse body) {
        Log.e(TAG, "onResponse: :::::" + new Gson().toJson(body));
        pref.putString(Constants.STRING_3, body.getString3());
        pref.putString(Constants.STRING_91, body.getString91());
        pref.putString(Constants.STRING_92, body.getString92());
        pref.putString(Constants.STRING_93, body.getString93());
        pref.putString(Constants.STRING_94, body.getString94());
        pref.putString(Constants.STRING_95, body.getString95());
        pref.putString(Constants.STRING_96, body.getString96());
        pref.putString(Constants.STRING_97, body.getString97());
        pref.putString(Constants.STRING_98, body.getString98());
        pref.putString(Constants.STRING_99, body.getString99());
        pref.putString(Constants.STRING_100, body.getString100());
        pref.putString(Constants.STRING_101, body.getString101());
        pref.putString(Constants.STRING_102, body.getString102());
        pref.putString(Constants.STRING_103, body.getString103());
        pref.putString(Constants.STRING_104, body.getString104());
        pref.putString(Constants.STRING_105, body.getString105());
        pref.putString(Constants.STRING_106, body.getString106());
        pref.putString(Constants.STRING_107, body.getString107());
        pref.putString(Constants.STRING_108, body.getString108());
        pref.putString(Constants.STRING_109, body.getString109());
        pref.putString(Constants.STRING_110, body.getString110());
        pref.putString(Constants.STRING_111, body.getString111());
        pref.putString(Constants.STRING_112, body.getString112());
        pref.putString(Constants.STRING_113, body.getString113());
        pref.putString(Constants.STRING_114, body.getString114());
        pref.putString(Constants.STRING_115, body.getString115());
        pref.putString(Constants.STRING_116, body.getString116());
        pref.putString(Constants.STRING_117, body.getString117());
        pref.putString(Constants.STRING_118, body.getString118());
        pref.putString(Constants.STRING_119, body.getString119());
        pref.putString(Constants.STRING_120, body.getString120());
        pref.putString(Constants.STRING_121, body.getString121());
        pref.putString(Constants.STRING_122, body.getString122());
        pref.putString(Constants.STRING_123, body.getString123());
        pref.putString(Constants.STRING_124, body.getString124());
        pref.putString(Constants.STRING_125, body.getString125());
        pref.putString(Constants.STRING_126, body.getString126());
        pref.putString(Constants.STRING_127, body.getString127());
        pref.putString(Constants.STRING_128, body.getString128());
        pref.putString(Constants.STRING_129, body.getString129());
        pref.putString(Constants.STRING_130, body.getString130());
        pref.putString(Constants.STRING_131, body.getString131());
        pref.putString(Constants.STRING_132, body.getString132());
        pref.putString(Constants.STRING_133, body.getString133());
        pref.putString(Constants.STRING_134, body.getString134());
        pref.putString(Constants.STRING_135, body.getString135());
        pref.putString(Constants.STRING_136, body.getString136());
        pref.putString(Constants.STRING_137, body.getString137());
        pref.putString(Constants.STRING_138, body.getString138());
        pref.putString(Constants.STRING_139, body.getString139());
        pref.putString(Constants.STRING_140, body.getString140());
        pref.putString(Constants.STRING_141, body.getString141());
        pref.putString(Constants.STRING_142, body.getString142());
        pref.putString(Constants.STRING_143, body.getString143());
        pref.putString(Constants.STRING_144, body.getString144());
        pref.putString(Constants.STRING_145, body.getString145());
        pref.putString(Constants.STRING_146, body.getString146());
        pref.putString(Constants.STRING_147, body.getString147());
        pref.putString(Constants.STRING_148, body.getString148());
        pref.putString(Constants.STRING_149, body.getString149());
        pref.putString(Constants.STRING_150, body.getString150());
        pref.putString(Constants.STRING_151, body.getString151());
        pref.putString(Constants.STRING_152, body.getString152());
        pref.putString(Constants.STRING_153, body.getString153());
        pref.putString(Constants.STRING_154, body.getString154());
        pref.putString(Constants.STRING_155, body.getString155());
        pref.putString(Constants.STRING_156, body.getString156());
        pref.putString(Constants.STRING_157, body.getString157());
        pref.putString(Constants.STRING_158, body.getString158());
        pref.putString(Constants.STRING_159, body.getString159());
        pref.putString(Constants.STRING_160, body.getString160());
        pref.putString(Constants.STRING_161, body.getString161());
        pref.putString(Constants.STRING_162, body.getString162());
        pref.putString(Constants.STRING_163, body.getString163());
        pref.putString(Constants.STRING_164, body.getString164());
        pref.putString(Constants.STRING_165, body.getString165());
        pref.putString(Constants.STRING_166, body.getString166());
        pref.putString(Constants.STRING_167, body.getString167());
        pref.putString(Constants.STRING_168, body.getString168());
        pref.putString(Constants.STRING_169, body.getString169());
        pref.putString(Constants.STRING_170, body.getString170());
        pref.putString(Constants.STRING_171, body.getString171());
        pref.putString(Constants.STRING_172, body.getString172());
        pref.putString(Constants.STRING_173, body.getString173());
        pref.putString(Constants.STRING_174, body.getString174());
        pref.putString(Constants.STRING_175, body.getString175());
        pref.putString(Constants.STRING_176, body.getString176());
        pref.putString(Constants.STRING_177, body.getString177());
        pref.putString(Constants.STRING_178, body.getString178());
        pref.putString(Constants.STRING_179, body.getString179());
        pref.putString(Constants.STRING_180, body.getString180());
        pref.putString(Constants.STRING_181, body.getString181());
        pref.putString(Constants.STRING_182, body.getString182());
        pref.putString(Constants.STRING_183, body.getString183());
        pref.putString(Constants.STRING_184, body.getString184());
        pref.putString(Constants.STRING_185, body.getString185());
        pref.putString(Constants.STRING_186, body.getString186());
        pref.putString(Constants.STRING_187, body.getString187());
        pref.putString(Constants.STRING_188, body.getString188());
        pref.putString(Constants.STRING_189, body.getString189());
        pref.putString(Constants.STRING_190, body.getString190());
        pref.putString(Constants.STRING_191, body.getString191());
        pref.putString(Constants.STRING_192, body.getString192());
        pref.putString(Constants.STRING_193, body.getString193());
        pref.putString(Constants.STRING_194, body.getString194());
        pref.putString(Constants.STRING_195, body.getString195());
        pref.putString(Constants.STRING_196, body.getString196());
        pref.putString(Constants.STRING_197, body.getString197());
        pref.putString(Constants.STRING_198, body.getString198());
        pref.putString(Constants.STRING_199, body.getString199());
        pref.putString(Constants.STRING_200, body.getString200());
        pref.putString(Constants.STRING_201, body.getString201());
        pref.putString(Constants.STRING_202, body.getString202());
        pref.putString(Constants.STRING_203, body.getString203());
        pref.putString(Constants.STRING_204, body.getString204());
        pref.putString(Constants.STRING_205, body.getString205());
        pref.putString(Constants.STRING_206, body.getString206());
        pref.putString(Constants.STRING_207, body.getString207());
        pref.putString(Constants.STRING_208, body.getString208());
        pref.putString(Constants.STRING_209, body.getString209());
        pref.putString(Constants.STRING_210, body.getString210());
        pref.putString(Constants.STRING_211, body.getString211());
        pref.putString(Constants.STRING_212, body.getString212());
        pref.putString(Constants.STRING_213, body.getString213());
        pref.putString(Constants.STRING_214, body.getString214());
        pref.putString(Constants.STRING_215, body.getString215());
        pref.putString(Constants.STRING_216, body.getString216());
        pref.putString(Constants.STRING_217, body.getString217());
        pref.putString(Constants.STRING_218, body.getString218());
        pref.putString(Constants.STRING_219, body.getString219());
        pref.putString(Constants.STRING_220, body.getString220());
        pref.putString(Constants.STRING_221, body.getString221());
        pref.putString(Constants.STRING_222, body.getString222());
        pref.putString(Constants.STRING_223, body.getString223());
        pref.putString(Constants.STRING_224, body.getString224());
        pref.putString(Constants.STRING_225, body.getString225());
        pref.putString(Constants.STRING_226, body.getString226());
        pref.putString(Constants.STRING_227, body.getString227());
        pref.putString(Constants.STRING_228, body.getString228());
        pref.putString(Constants.STRING_229, body.getString229());
        pref.putString(Constants.STRING_230, body.getString230());
        pref.putString(Constants.STRING_231, body.getString231());
        pref.putString(Constants.STRING_232, body.getString232());
        pref.putString(Constants.STRING_233, body.getString233());
        pref.putString(Constants.STRING_234, body.getString234());
        pref.putString(Constants.STRING_235, body.getString235());
        pref.putString(Constants.STRING_236, body.getString236());
        pref.putString(Constants.STRING_237, body.getString237());
        pref.putString(Constants.STRING_238, body.getString238());
        pref.putString(Constants.STRING_239, body.getString239());
        pref.putString(Constants.STRING_240, body.getString240());
        pref.putString(Constants.STRING_241, body.getString241());
        pref.putString(Constants.STRING_242, body.getString242());
        pref.putString(Constants.STRING_243, body.getString243());
        pref.putString(Constants.STRING_244, body.getString244());
        pref.putString(Constants.STRING_245, body.getString245());
        pref.putString(Constants.STRING_246, body.getString246());
        pref.putString(Constants.STRING_247, body.getString247());
        pref.putString(Constants.STRING_248, body.getString248());
        pref.putString(Constants.STRING_249, body.getString249());
        pref.putString(Constants.STRING_250, body.getString250());
        pref.putString(Constants.STRING_251, body.getString251());
        pref.putString(Constants.STRING_252, body.getString252());
        pref.putString(Constants.STRING_253, body.getString253());

        // These pairs are separate groups outside the 91 to 253 run and must be kept up to date by
        // hand as well.
        pref.putString(Constants.STRING_720, body.getString720());
        pref.putString(Constants.STRING_721, body.getString721());

        pref.putString(Constants.STRING_774, body.getString774());
        pref.putString(Constants.STRING_773, body.getString773());

    }
    /**
     * Posts the user id and the current device time, then opens UserInfoActivity whatever the
     * result. The user id comes from the login response stored earlier, so this must run only
     * after a successful login has been saved.
     */
    private void sendLastAccessAppData() {
        LastAcessAppRequest lastAcessAppRequest = new LastAcessAppRequest();
        lastAcessAppRequest.setUserId(Utils.getLoginResponse(getActivity()).getData().getUserId());
        Date currentTime = Calendar.getInstance().getTime();
        // The pattern gives a two-digit day, a two-digit month, a four-digit year, then a 24-hour
        // hour and minute. It uses the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm");
        String reportDate = format.format(currentTime);
        lastAcessAppRequest.setLastAccessApp(reportDate);
        // The call's response type is the Google Play services Response class. Its body is never
        // read, so only whether the callback runs matters.
        Call<com.google.android.gms.common.api.Response> call = requestAPI.updateLastAccessedApp(lastAcessAppRequest);
        call.enqueue(new Callback<com.google.android.gms.common.api.Response>() {
            @Override
            public void onResponse(@NonNull Call<com.google.android.gms.common.api.Response> call, @NonNull Response<com.google.android.gms.common.api.Response> response) {
                // The login has succeeded already: the user goes on whether or not the access
                // time was recorded.
                Intent i = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(i);
                // Finishing removes the PIN screen from the back stack, so Back from
                // UserInfoActivity does not return here.
                finish();
            }

            @Override
            public void onFailure(@NonNull Call<com.google.android.gms.common.api.Response> call, Throwable t) {
                // A failed update is handled the same as a success, so the user is never held on
                // this screen by the last-access call.
                Intent i = new Intent(getActivity(), UserInfoActivity.class);
                startActivity(i);
                finish();
            }
        });
    }

    /**
     * ViewBinding wires this to the no-PIN text through a debouncing click listener.
     */
    @OnClick(R.id.tvDontHavePIN)
    public void onViewClicked() {
        openMail();
    }
    /**
     * ACTION_SENDTO with a bare mailto: URI matches only apps that handle email. The recipient
     * goes in EXTRA_EMAIL as a one-element array.
     */
    private void openMail()
    {
        String recipient="support@helpdesk.example";
        String[] recipients = {recipient};

        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        intent.setData(Uri.parse("mailto:"));

        try
        {
            // startActivity throws ActivityNotFoundException when no email app is installed. That
            // case shows a toast, and any other error only prints a stack trace.
            startActivity(intent);
            // This log runs once the mail app has been launched, not after a message is actually
            // sent.
            Log.i(TAG, "Finished sending email...");
        }
        catch (ActivityNotFoundException ex)
        {
            showToast("There is no email client installed.",true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
