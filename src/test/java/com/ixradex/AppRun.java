package com.ixradex;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Starts one role app here, as the README says: mvn -B test -Dtest='AppRun#owner' (or mer, acr,
 * exp, data). The app starts under its Application against the stand-in API server, logs in with the
 * seeded account and prints the screen it reaches with the texts it shows.
 */
public class AppRun extends AppTestBase {

    @Test @Config(application = CarOwnerApplication.class)
    public void owner() { run("13800000001", "owner123"); }

    @Test @Config(application = MerApplication.class)
    public void mer() { run("13800000002", "store123"); }

    @Test @Config(application = AcrApplication.class)
    public void acr() { run("13800000003", "acr12345"); }

    @Test @Config(application = ExpertApplication.class)
    public void exp() { run("13800000004", "expert123"); }

    @Test @Config(application = DataApplication.class)
    public void data() { run("13800000005", "data1234"); }

    private void run(String user, String password) {
        System.out.println("API stand-in: " + server.url() + ", role " + Const.APP);
        startApp();
        print();
        login(user, password);
        Object login = top();
        waitFor(() -> top() != login);
        idle();
        print();
    }

    private static void print() {
        System.out.println("== " + top().getClass().getSimpleName());
        texts(top().getView(), "  ");
    }

    private static void texts(View v, String indent) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
