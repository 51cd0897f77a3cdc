package app.ui.fcm;

import android.util.Log;

import c.a.b.o;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class LogSuccessListener implements o.b_2<String> {

    public LogSuccessListener(MyFirebaseInstanceIDService service) {
    }

    @Override
    public void a(String response) {
        Log.i("res", response);
    }
}
