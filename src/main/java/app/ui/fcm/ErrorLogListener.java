package app.ui.fcm;

import c.a.b.o;
import c.a.b.s;

import net.in.moneysecret.service.MyFirebaseInstanceIDService;

public class ErrorLogListener implements o.a_2 {

    public ErrorLogListener(MyFirebaseInstanceIDService service) {
    }

    @Override
    public void a(s error) {
        error.printStackTrace();
    }
}
