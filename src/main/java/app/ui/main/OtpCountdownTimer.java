/*
 * Countdown on the OTP screen. Each tick writes the remaining time to activity.timerText as
 * zero-padded minutes and seconds; when the count ends, that text is hidden.
 */
package app.ui.main;

import android.os.CountDownTimer;
import android.view.View;

import net.in.moneysecret.ui.activity.MobileOTPVerificationActivity;

public class OtpCountdownTimer extends CountDownTimer {
    public final MobileOTPVerificationActivity activity;

    public OtpCountdownTimer(MobileOTPVerificationActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops partial seconds: 125,900 ms gives 125 s, which is 2 minutes and 5
        // seconds and is shown as 02:05.
        Long totalSeconds = millisUntilFinished / 1000;
        Long minutes = totalSeconds / 60;
        Long seconds = totalSeconds % 60;

        activity.timerText.setText(
                String.format("%02d", minutes.intValue())
                        +
                        ":" + String.format("%02d", seconds.intValue())
        );
    }

    @Override
    public void onFinish() {
        activity.timerText.setVisibility(View.GONE);
    }
}
