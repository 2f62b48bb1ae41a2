/*
 * Callback contract that hands the entered OTP string to whoever implements onOtpEntered.
 */
package com.zalrivel.POPTrackerInstaller.otpview;

public interface OtpListener {

    void onOtpEntered(String otp);

}
