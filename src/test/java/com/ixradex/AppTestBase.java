package com.ixradex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixradex.activity.BaseActivity;
import com.ixradex.activity.WelcomeActivity;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.WelcomeFragment;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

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
        setStatic(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null); // no receivers of earlier tests' screens
        // each call gets a thread of its own, so that the pool counts it from the moment it is
        // submitted: a call handed to an idle thread is counted only once that thread wakes
        calls().setKeepAliveTime(0, java.util.concurrent.TimeUnit.NANOSECONDS);
        server = ApiServer.start(0);
        DevConfig.setURL(server.url());
        LocationClient.setDeviceLocation(new BDLocation(25.04, 102.71, "云南省", "昆明市", "五华区", "云南省昆明市五华区"));
    }

    @After
    public void stopServer() {
        waitForCalls(); // no answer of this test's calls may reach the next test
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
        waitForCalls(); // the start's own calls, and the cache data changes stored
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

    /** The app's pool of network calls. */
    protected static java.util.concurrent.ThreadPoolExecutor calls() {
        return org.robolectric.util.ReflectionHelpers.getStaticField(
                org.robolectric.util.ReflectionHelpers.loadClass(AppTestBase.class.getClassLoader(), "com.ixradex.net.ExiuNetWork"), "EXECUTOR");
    }

    /** Waits until every network call submitted so far has answered and its answer has run, with what the answer runs on a thread of its own. */
    protected static void waitForCalls() {
        java.util.concurrent.ThreadPoolExecutor calls = calls();
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        // an answer may go on in a thread of its own, which then posts to the main thread
        waitFor(() -> calls.getCompletedTaskCount() == calls.getTaskCount() && !storing() && main.isIdle());
        idle();
    }

    /** Whether the start is storing the cache data changes, on a thread of its own. */
    private static boolean storing() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(WelcomeFragment.class.getName())) return true;
        }
        return false;
    }

    /** How many receivers are registered on the app's local broadcasts. */
    protected static int receivers() {
        return ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getField(
                android.support.v4.content.LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()), "mReceivers")).size();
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

    // ---- shared UI helpers ----

    /** Starts the app, logs in on the login screen and waits for the given main screen. */
    protected void startAs(String user, String password, Class<?> main) {
        startApp();
        waitForScreen(com.ixradex.fragment.account.AccountLoginFragment.class);
        login(user, password);
        waitForScreen(main);
    }

    /** The window's root view. */
    protected static View root() {
        return BaseActivity.getActivity().getWindow().getDecorView();
    }

    /** The first shown view under v that passes the test. */
    protected static View first(View v, Predicate<View> test) {
        if (!v.isShown()) return null;
        if (test.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = first(((ViewGroup) v).getChildAt(i), test);
            if (f != null) return f;
        }
        return null;
    }

    /** The first shown view of the window that passes the test. */
    protected static View first(Predicate<View> test) {
        return first(root(), test);
    }

    /** All texts the user sees, joined by "|". */
    protected static String shown() {
        StringBuilder b = new StringBuilder();
        first(v -> {
            if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
            return false;
        });
        return b.toString();
    }

    /** Waits until the text is shown; fails naming what is shown. */
    protected static void see(String text) {
        try {
            waitFor(() -> shown().contains(text));
        } catch (AssertionError e) {
            fail(text + " not in " + shown());
        }
    }

    /** Clicks, once there, the shown view under root with this text that has a click listener (else the first whose text starts so). */
    protected static void tap(View root, String text) {
        tapIn(() -> root, text);
    }

    /** Clicks the window's view with this text, as tap(root, text). */
    protected static void tap(String text) {
        tapIn(AppTestBase::root, text);
    }

    private static void tapIn(Supplier<View> root, String text) {
        View[] v = new View[1];
        waitFor(() -> (v[0] = first(root.get(), x -> x instanceof TextView && text.contentEquals(((TextView) x).getText()) && x.hasOnClickListeners())) != null
                || (v[0] = first(root.get(), x -> x instanceof TextView && ((TextView) x).getText().toString().startsWith(text) && x.hasOnClickListeners())) != null);
        v[0].performClick();
        idle();
    }

    /** A view of the screen on top. */
    protected static <T extends View> T v(int id) {
        T v = top().getView().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    /** Clicks a view of the screen on top. */
    protected static void tap(int id) {
        assertTrue(v(id).performClick());
        idle();
    }

    /** The text of the window's view with this id, null while there is none. */
    protected static String text(int id) {
        TextView v = BaseActivity.getActivity().findViewById(id);
        return v == null ? null : v.getText().toString();
    }

    /** Picks a value in a select or number control. */
    @SuppressWarnings("unchecked")
    protected static void choose(int id, Object value) {
        ((com.ixradex.component.IExiuControl<Object>) view(id)).setInputValue(value);
    }

    protected static void back() {
        BaseActivity.getActivity().onBackPressed();
        idle();
    }

    /** Recreates the activity as the system does when the device is rotated: the fragments are restored. */
    protected static void recreate() {
        BaseActivity.getActivity().recreate();
        idle();
    }

    /** The shown list, once it holds count rows. */
    protected static ListView list(int count) {
        ListView[] l = new ListView[1];
        waitFor(() -> (l[0] = (ListView) first(w -> w instanceof ListView)) != null && l[0].getAdapter() != null
                && l[0].getAdapter().getCount() - l[0].getHeaderViewsCount() - l[0].getFooterViewsCount() == count);
        return l[0];
    }

    /** The view of row i of the list (headers not counted). */
    protected static View row(ListView l, int i) {
        return l.getAdapter().getView(i + l.getHeaderViewsCount(), null, l);
    }

    /** Clicks row i of the list (headers not counted). */
    protected static void tapRow(ListView l, int i) {
        int p = i + l.getHeaderViewsCount();
        l.performItemClick(row(l, i), p, p);
        idle();
    }

    /** The server's row of the table whose key holds the value (compared as text), null if none. */
    protected JsonObject row(String table, String key, Object value) {
        for (JsonElement e : server.table(table)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.isJsonPrimitive() && String.valueOf(value).equals(v.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The latest dialog's view. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The latest toast's text. */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    /** The next activity the app started, null if none. */
    protected static Intent started() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Takes a photo from the picture menu; the camera and then the cropper answer with a JPEG. */
    protected static void takePicture() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(com.ixradex.R.id.btn_one).performClick();
        for (int i = 0; i < 2; i++) {
            ShadowActivity activity = Shadows.shadowOf(BaseActivity.getActivity());
            Intent intent = activity.getNextStartedActivityForResult().intent;
            Uri out = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            try (FileOutputStream file = new FileOutputStream(out.getPath())) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, file);
            }
            activity.receiveResult(intent, Activity.RESULT_OK, new Intent());
            idle();
        }
    }

    /** Picks a photo from the gallery in the picture menu; the cropper answers with a PNG. */
    protected static void galleryPicture() throws Exception {
        ShadowDialog.getLatestDialog().findViewById(com.ixradex.R.id.btn_two).performClick();
        ShadowActivity activity = Shadows.shadowOf(BaseActivity.getActivity());
        activity.receiveResult(activity.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        Files.write(Paths.get(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()),
                Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAQAAAAECAIAAAAmkwkpAAAAEElEQVR4nGP4UqgLRwzEcQCaAhkhKQv21AAAAABJRU5ErkJggg=="));
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }
}
