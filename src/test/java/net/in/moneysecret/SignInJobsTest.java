/*
 * Robolectric tests of the sign-in flows against the seeded backend. They cover login checks,
 * registration and password reset through the SMS code screen, that screen's timer and focus
 * moves, changing a password from the profile screen, and sign-out. Robolectric only records the
 * intents activities start. The tests therefore chain screens by catching each intent with
 * waitForStarted and launching it with start. SMS codes come from the log through smsCode. Results
 * are checked in the stored preferences and in the server's member records, where stored passwords
 * are compared as the exact strings the server keeps.
 */
package net.in.moneysecret;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import app.util.AppPreferences;
import net.in.moneysecret.ui.activity.*;

public class SignInJobsTest extends JobTestBase {
    /**
     * The six one-digit code boxes in screen order; enterCode writes the code's i-th digit into
     * box i.
     */
    private static final int[] BOXES = {R.id.etOTPTNum1, R.id.etOTPTNum2, R.id.etOTPTNum3,
            R.id.etOTPTNum4, R.id.etOTPTNum5, R.id.etOTPTNum6};

    private static SharedPreferences prefs() {
        // The raw SharedPreferences behind AppPreferences, so tests can check both keys that are
        // present and keys that are absent.
        return AppPreferences.getInstance(RuntimeEnvironment.getApplication()).preferences;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks and then waits for the intent the click starts, failing on timeout if none comes.
     */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return waitForStarted(a);
    }

    /**
     * Starts a fresh login screen on every call and does not wait. Callers see the outcome through
     * alert or started.
     */
    private static LoginActivity login(String number, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.etMobileNumber, number);
        type(a, R.id.etPassword, password);
        a.findViewById(R.id.btnProceed).performClick();
        return a;
    }

    private static void enterCode(Activity otp, String code) {
        // A code shorter than six digits leaves the last boxes empty. The idle after Proceed lets
        // toasts and started intents be recorded.
        for (int i = 0; i < code.length(); i++) type(otp, BOXES[i], code.substring(i, i + 1));
        otp.findViewById(R.id.btnProceed).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the number screen through the right SMS code to ResetPasswordActivity. */
    private static ResetPasswordActivity throughCode(ForgotPasswordActivity f, String number) {
        // Proceed on the number screen starts the code screen, which logs a code when it opens.
        // Entering that code starts the password screen, which is launched from the caught intent.
        type(f, R.id.etMobileNumber, number);
        MobileOTPVerificationActivity otp = start(MobileOTPVerificationActivity.class, click(f, R.id.btnProceed));
        enterCode(otp, smsCode());
        return start(ResetPasswordActivity.class, waitForStarted(otp));
    }

    private static String started(Activity a) {
        return waitForStarted(a).getComponent().getClassName();
    }

    /** Login refuses a blank number or password, and shows the server's message for a wrong password. */
    @Test
    public void loginRefusesBlankFieldsAndWrongPassword() {
        login("", "secret1");
        assertEquals("Please enter Mobile Number", alert("Alert"));
        // A password of only a space is refused as blank.
        login("9876543210", " ");
        assertEquals("Please enter Password", alert("Alert"));
        LoginActivity a = login("9876543210", "secret2");
        assertEquals("Invalid mobile number or password", alert("Invalid"));
        // A wrong password starts nothing, keeps the screen open and stores no login.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertFalse(prefs().contains("login_id"));
    }

    /** A right login stores the member and opens the profile (no name yet) or the home screen. */
    @Test
    public void loginOpensProfileOrHomeByMemberName() {
        // Member 2 has no name, so login opens the profile screen and leaves
        // login_profile_complete unwritten rather than 0.
        LoginActivity a = login("9123456780", "secret2");
        assertEquals(UserProfileActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertEquals(2, prefs().getInt("login_id", 0));
        assertEquals("9123456780", prefs().getString("login_user_name", ""));
        assertFalse(prefs().contains("login_profile_complete"));
        // Member 1 has a name, so login opens the home screen and stores login_profile_complete as
        // 1.
        a = login("9876543210", "secret1");
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
        assertEquals(1, prefs().getInt("login_id", 0));
        assertEquals("9876543210", prefs().getString("login_user_name", ""));
        assertEquals(1, prefs().getInt("login_profile_complete", 0));
    }

    /** Register Now → number → SMS code → Create Password makes a member who can then log in. */
    @Test
    public void registerCreatesPasswordThatLogsIn() {
        // The Register Now link starts the number screen in register mode, and the heading
        // reflects that mode.
        ForgotPasswordActivity f = start(ForgotPasswordActivity.class, click(start(LoginActivity.class), R.id.tvRegisterNow));
        assertEquals("Register Now", text(f, R.id.tvHeading));
        ResetPasswordActivity reset = throughCode(f, "9000000001");
        assertEquals("Create Password", text(reset, R.id.tvHeading));
        type(reset, R.id.etNewPassword, "created7");
        reset.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Password created successfully. Please login again.", alert("Info"));
        // The value must equal exactly the string the server stores for the password created7.
        assertEquals("c191ccaf6afe35a2ce417f38fd782c41", backend.member("9000000001").get("password").getAsString());
        pressOk();
        assertTrue(reset.isFinishing());
        // The new member has no name yet, so the first login leads to the profile screen.
        assertEquals(UserProfileActivity.class.getName(), started(login("9000000001", "created7")));
    }

    /** Forgot password → SMS code → a new password replaces the old one; a blank one is refused. */
    @Test
    public void forgotPasswordReplacesOldPassword() {
        ResetPasswordActivity reset = throughCode(
                start(ForgotPasswordActivity.class, click(start(LoginActivity.class), R.id.tvForgotPassword)), "9876543210");
        // An empty new password is refused before anything is sent to the server.
        reset.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Please enter a new password", alert("Alert"));
        pressOk();
        type(reset, R.id.etNewPassword, "newpass1");
        reset.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Password changed successfully. Please login again.", alert("Info"));
        assertEquals("fcbce94b2ec1b5e41383ce8d5cc5dadb", backend.member("9876543210").get("password").getAsString());
        // Only the new password works afterwards, and this member has a name, so login opens the
        // home screen.
        assertEquals(MainActivity.class.getName(), started(login("9876543210", "newpass1")));
    }

    /** The code screen reports a malformed number, refuses a missing digit and a wrong code, and a resent code opens the password screen for the number's country. */
    @Test
    public void smsCodeIsCheckedAndCanBeResent() {
        ForgotPasswordActivity f = start(ForgotPasswordActivity.class);
        // Five digits get the +91 prefix, as the toast shows, and the code screen reports the
        // number as invalid.
        type(f, R.id.etMobileNumber, "12345");
        start(MobileOTPVerificationActivity.class, click(f, R.id.btnProceed));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Invalid phone number +9112345", ShadowToast.getTextOfLatestToast());
        // Started directly with these extras, so the code screen uses +44 instead of the prefix
        // the number screen would add.
        Intent in = new Intent().putExtra("mobile_number", "9876543210").putExtra("country_code", "+44")
                .putExtra("mode", "forgot");
        MobileOTPVerificationActivity otp = start(MobileOTPVerificationActivity.class, in);
        String code = smsCode();
        // With five digits the code is refused as incomplete before it is compared.
        enterCode(otp, code.substring(0, 5));
        assertEquals("Please enter the valid OTP", ShadowToast.getTextOfLatestToast());
        // Only the first digit changes, by one modulo 10, so the code is wrong in exactly one
        // place: 482913 becomes 582913, and a leading 9 becomes 0.
        enterCode(otp, (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1));
        assertEquals("Invalid OTP Code, Please try again.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertFalse(otp.isFinishing());
        // Resend logs a new code, and the smsCode call below reads that newest one.
        otp.findViewById(R.id.tvResend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        enterCode(otp, smsCode());
        Intent reset = waitForStarted(otp);
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());
        // Number, country code and mode all pass unchanged to the password screen.
        assertEquals("9876543210", reset.getStringExtra("mobile_number"));
        assertEquals("+44", reset.getStringExtra("country_code"));
        assertEquals("forgot", reset.getStringExtra("mode"));
        assertTrue(otp.isFinishing());
        ResetPasswordActivity r = start(ResetPasswordActivity.class, reset);
        type(r, R.id.etNewPassword, "newpass4");
        r.findViewById(R.id.btnChangePassword).performClick();
        alert("Info");
        // Completing the reset also stores the country code carried from the code screen.
        assertEquals("+44", backend.member("9876543210").get("country_code").getAsString());
    }

    /** The code screen counts down as mm:ss, restarts on resend, and moves focus between the boxes. */
    @Test
    public void smsCodeScreenCountsDownAndMovesFocus() {
        Intent in = new Intent().putExtra("mobile_number", "9123456780").putExtra("country_code", "+91")
                .putExtra("mode", "register");
        MobileOTPVerificationActivity otp = start(MobileOTPVerificationActivity.class, in);
        // The countdown starts at five minutes.
        assertEquals("05:00", text(otp, R.id.tvTimer));
        // idleFor moves the looper's clock forward and runs every tick due in that time: 300 s
        // minus 62 s leaves 238 s, shown as 03:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("03:58", text(otp, R.id.tvTimer));
        otp.findViewById(R.id.tvResend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("05:01", text(otp, R.id.tvTimer));
        // A digit moves focus to the next box, and clearing a box moves it back to the previous
        // one.
        type(otp, R.id.etOTPTNum1, "4");
        assertTrue(otp.findViewById(R.id.etOTPTNum2).hasFocus());
        type(otp, R.id.etOTPTNum2, "2");
        assertTrue(otp.findViewById(R.id.etOTPTNum3).hasFocus());
        type(otp, R.id.etOTPTNum2, "");
        assertTrue(otp.findViewById(R.id.etOTPTNum1).hasFocus());
    }

    /** Change Password on the profile screen changes the logged-in member's password. */
    @Test
    public void changePasswordFromProfile() {
        logIn(1, "9876543210", true);
        UserProfileActivity profile = start(UserProfileActivity.class, new Intent().putExtra("id", 1));
        // Change Password starts the password screen in change mode with the logged-in member's
        // number.
        Intent in = click(profile, R.id.tvChangePassword);
        assertEquals("9876543210", in.getStringExtra("mobile_number"));
        assertEquals("change", in.getStringExtra("mode"));
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, in);
        type(reset, R.id.etNewPassword, "changed9");
        reset.findViewById(R.id.btnChangePassword).performClick();
        assertEquals("Password changed successfully. Please login again.", alert("Info"));
        // The value must equal exactly the string the server stores for the password changed9.
        assertEquals("8a1c0d9556e3739153ed8596644a9c86", backend.member("9876543210").get("password").getAsString());
    }

    /** Sign Out in the home screen's menu clears the preferences and returns to the splash screen. */
    @Test
    public void signOutClearsPreferencesAndRestarts() {
        logIn(1, "9876543210", true);
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.ivMore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The menu's listener is called directly with the sign-out item, as a tap on that item
        // would call it.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.actionSignOut));
        // Every preference is removed, not only the login keys. Then SplashActivity starts and the
        // home screen finishes.
        assertTrue(prefs().getAll().isEmpty());
        assertEquals(SplashActivity.class.getName(), started(main));
        assertTrue(main.isFinishing());
    }
}
