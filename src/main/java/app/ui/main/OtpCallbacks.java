/*
 * OTP verification callbacks bound to MobileOTPVerificationActivity. The c.c.b.e overload prints
 * the exception and shows its message in a long toast. The String overload stores the verification
 * id and resend token on the activity. The u overload hands the credential to
 * MobileOTPVerificationActivity.signInWithCredential.
 */
package app.ui.main;

import android.widget.Toast;

import c.c.b.k.u;
import c.c.b.k.v;

import net.in.moneysecret.ui.activity.MobileOTPVerificationActivity;

public class OtpCallbacks extends v.b_2 {
    public final MobileOTPVerificationActivity activity;

    public OtpCallbacks(MobileOTPVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.c.b.e e) {
        e.printStackTrace();
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void a(String verificationId, v.a_2 resendToken) {
        // Store the verification ID and resend token on the activity
        activity.verificationId = verificationId;
        // Both fields are overwritten on every call, so the activity holds only the latest pair.
        activity.resendToken = resendToken;
    }

    @Override
    public void a(u phoneAuthCredential) {
        MobileOTPVerificationActivity.signInWithCredential(activity, phoneAuthCredential);
    }
}
