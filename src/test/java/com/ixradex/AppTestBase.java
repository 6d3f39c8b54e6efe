package com.ixradex;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.ixradex.activity.BaseActivity;
import com.ixradex.activity.WelcomeActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.util.CheckDPRUtils;
import com.ixradex.util.ClickUtil;
import com.ixradex.util.SPHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedLooper;

import java.util.function.BooleanSupplier;

import stub.server.ApiServer;

/** Starts the stand-in API server on loopback, points the app at it, and drives the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        // a fresh process: the app's static state of an earlier test is gone
        new BaseFragment().clearDataPool();
        setStatic(ClickUtil.class, "lastClickTime", 0L);
        setStatic(CheckDPRUtils.class, "isfast", false);
        server = ApiServer.start(0);
        DevConfig.setURL(server.url());
        LocationClient.setDeviceLocation(new BDLocation(25.04, 102.71, "云南省", "昆明市", "五华区", "云南省昆明市五华区"));
    }

    @After
    public void stopServer() {
        LocationClient.setDeviceLocation(null);
        server.stop();
    }

    private static void setStatic(Class<?> c, String field, Object value) throws Exception {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; fails after 30 s. */
    protected static void waitFor(BooleanSupplier done) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            try {
                if (done.getAsBoolean()) return;
            } catch (AssertionError | RuntimeException notYet) { // e.g. the view is not built yet
                if (System.currentTimeMillis() >= end) throw notYet;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            main.poll(50);
            main.idleFor(java.time.Duration.ofMillis(500));
        }
    }

    /** Starts the app as a user does, and follows it to the role's main activity. */
    protected BaseActivity startApp() {
        SPHelper.getInstance().putBoolean(Const.PREF.GUIDE, true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> c = (Class<? extends Activity>) classOf(next[0]);
        Robolectric.buildActivity(c, next[0]).setup();
        idle();
        return BaseActivity.getActivity();
    }

    /** Logs in on the login screen with the given account. */
    protected void login(String user, String password) {
        setText(com.ixradex.R.id.account_login_uname_edt, user);
        setText(com.ixradex.R.id.account_login_pwd_edt, password);
        click(com.ixradex.R.id.account_login_btn);
    }

    protected static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void idle() {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        main.idleFor(java.time.Duration.ofMillis(500));
    }

    /** The screen on top of the container. */
    protected static Fragment top() {
        Fragment top = null;
        for (Fragment f : BaseActivity.getActivity().getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getId() == com.ixradex.R.id.container) top = f;
        }
        return top;
    }

    protected static void waitForScreen(Class<?> screen) {
        waitFor(() -> screen.isInstance(top()));
    }

    protected static <T extends View> T view(int id) {
        T v = BaseActivity.getActivity().findViewById(id);
        assertTrue("no view " + id, v != null);
        return v;
    }

    protected static void setText(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected static void click(int id) {
        assertTrue(view(id).performClick());
        idle();
    }
}
