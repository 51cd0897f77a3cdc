/*
 * Receives the sign-in result for MobileOTPVerificationActivity. When task.d() is true it forwards
 * mobile_number, country_code and mode to ResetPasswordActivity and finishes the OTP screen;
 * otherwise it toasts and leaves the user there to retry.
 */
package net.in.moneysecret.ui.activity;

import android.content.Intent;
import android.widget.Toast;

import c.c.a.a.k.c_2;
import c.c.a.a.k.g;
import c.c.b.k.i;

public class SignInCompleteListener implements c_2<c.c.b.k.c_2> {
    public final MobileOTPVerificationActivity activity;
    public SignInCompleteListener(MobileOTPVerificationActivity pActivity) {
        this.activity = pActivity;
    }
    @Override
    public void a(g<c.c.b.k.c_2> task) {

        if (task.d()) {
            // Sign in succeeded, continue to the password screen
            Intent resetPasswordIntent = new Intent(activity, ResetPasswordActivity.class);
            // The fields are read when the result arrives, so they carry whatever the activity's
            // intent supplied, including null for missing extras.
            resetPasswordIntent.putExtra("mobile_number", activity.mobileNumber);
            resetPasswordIntent.putExtra("country_code", activity.countryCode);
            resetPasswordIntent.putExtra("mode", activity.mode);
            activity.startActivity(resetPasswordIntent);
            activity.finish();

        } else {
            // Sign in failed, display a message
            if (task.a() instanceof i) {
            }

            Toast.makeText(activity, "Invalid OTP Code, Please try again.", Toast.LENGTH_SHORT).show();
        }

    }
}
