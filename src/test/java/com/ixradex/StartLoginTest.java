/*
 * Drives the role apps, chosen per test by @Config, through first start, login routing, password
 * change, the expert profile, server choice and leaving. Each test starts WelcomeActivity itself
 * or uses startApp, startAtLogin and login, then waits on screens, toasts, started intents and
 * server tables. SPHelper's global prefs and its per-user prefs decide whether the guide shows and
 * whether a saved password logs in by itself. Tests hold server rows from row() and change them
 * between logins, and the next login sees each change. The Sms provider, registered in one test,
 * answers the login screen's inbox query with the registration text.
 */
package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixradex.activity.BaseActivity;
import com.ixradex.activity.MerMainActivity;
import com.ixradex.activity.WelcomeActivity;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.database.DBHelper;
import com.ixradex.database.table.CarCode;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.GuideFragment;
import com.ixradex.fragment.WelcomeFragment;
import com.ixradex.fragment.account.*;
import com.ixradex.fragment.acr.AcrMainFragment;
import com.ixradex.fragment.acr.personal.ModifyPasswordFragment;
import com.ixradex.fragment.data.*;
import com.ixradex.fragment.exp.ExpMainFragment;
import com.ixradex.fragment.mer.MerMainFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.model.enums.TerminalSource;
import com.ixradex.net.Url;
import com.ixradex.util.SPHelper;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class StartLoginTest extends AppTestBase {

    // ---- start ----

    @Test
    @Config(application = ExpertApplication.class)
    public void firstRunShowsTheRoleGuideWhoseLastPageOpensWelcome() {
        // With the guide flag not yet stored, a first start shows GuideFragment instead of the
        // welcome screen.
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(top() instanceof GuideFragment);
        ViewPager pager = view(R.id.guide_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the fourth and last page without animation. idle lets the pager lay out that
        // page.
        pager.setCurrentItem(3, false);
        idle();
        View last = null;
        // The pager keeps neighbouring pages as children, so the last page is found as the child
        // with a click listener. If several children had one, the loop would keep the one with the
        // highest index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) last = pager.getChildAt(i);
        }
        assertEquals(R.drawable.guide_exp_4, shadowOf(last.getBackground()).getCreatedFromResId());
        last.performClick();
        idle();
        // The click stores the guide flag, and that flag is what makes the later start skip the
        // guide.
        assertTrue(SPHelper.getInstance().getBoolean(Const.PREF.GUIDE, false));
        assertTrue(top() instanceof WelcomeFragment);
        assertEquals(R.drawable.splash_expert, shadowOf(view(R.id.splash_iv).getBackground()).getCreatedFromResId());
        Robolectric.buildActivity(WelcomeActivity.class).setup(); // a later start skips the guide
        assertTrue(top() instanceof WelcomeFragment);
    }

    @Test
    @Config(application = DataApplication.class)
    public void dataRoleSkipsTheGuideAndWarnsWhenTheNetworkIsDown() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network info, the app's connection check finds no connection and shows
        // the warning toast.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertTrue(top() instanceof WelcomeFragment);
        assertEquals(R.drawable.splash_data, shadowOf(view(R.id.splash_iv).getBackground()).getCreatedFromResId());
        waitForToast("网络连接异常，请检查你的网络连接！");
    }

    @Test
    @Config(application = MerApplication.class)
    public void startCopiesTheDatabaseLoadsCacheChangesUploadsCrashLogsAndOpensLogin() throws Exception {
        // Writes a crash log into the external exiulog folder before start. The start must upload
        // its content as one row of the server's logs table.
        File logs = new File(Environment.getExternalStorageDirectory(), "exiulog");
        logs.mkdirs();
        Files.write(new File(logs, "crash.log").toPath(), "java.lang.NullPointerException".getBytes(StandardCharsets.UTF_8));
        assertTrue(startApp() instanceof MerMainActivity);
        waitForScreen(AccountLoginFragment.class);
        // After the database is copied at start, its version number 3 is recorded in the prefs.
        assertEquals(3, SPHelper.getInstance().getInt("DatabaseVersion", 0));
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("exiu.db").length() > 0);
        ArrayList<String> brands = new ArrayList<>();
        for (CarCode c : DBHelper.queryCarCodes()) brands.add(c.getName());
        assertEquals("[大众, 丰田]", brands.toString());
        assertTrue(SPHelper.getInstance().getString("datatime", "").contains("2016-02-01 00:00:00"));
        waitFor(() -> server.table("logs").size() == 1);
        assertEquals("java.lang.NullPointerException", server.table("logs").get(0).getAsJsonObject().get("content").getAsString());
        idle();
        // idle runs any pending work first, so a dialog shown late would still be caught.
        assertNull("the latest version shows no dialog", ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(application = MerApplication.class)
    public void cacheChangesWaitingForABusyDatabaseDoNotHoldUpTheMainThread() throws Exception {
        // held lets the test wait until the lock is actually taken before the app starts. done
        // ends the hold early, otherwise the hold lasts up to 20 seconds.
        CountDownLatch held = new CountDownLatch(1), done = new CountDownLatch(1);
        Thread busy = new Thread(() -> {
            // The app's database writes wait while another thread holds the DataSupport class
            // lock, and that wait is what this test measures.
            synchronized (DataSupport.class) { // another user of the database, for up to 20 s
                held.countDown();
                try {
                    done.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                }
            }
        });
        busy.start();
        held.await();
        SPHelper.getInstance().putBoolean(Const.PREF.GUIDE, true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waits until every queued background call has completed and an activity has been started,
        // meaning the start went on while the write was still blocked.
        waitFor(() -> calls().getCompletedTaskCount() == calls().getTaskCount() && started() != null);
        idle(); // the changes arrive
        // The holding thread is still alive, so the lock was still held when the start finished.
        assertTrue("the start waited for the database", busy.isAlive());
        done.countDown();
        // Releasing done lets the blocked write go through, and the two car brands then appear in
        // the database.
        waitFor(() -> DBHelper.queryCarCodes().size() == 2);
    }

    @Test
    @Config(application = AcrApplication.class)
    public void newerVersionShowsUpdateDialogAndAForcedOneOnlyDownloads() throws Exception {
        // row() returns the live server row for the parts-store app's softId, so the edits below
        // change what the version check answers.
        JsonObject soft = row("soft", "softId", TerminalSource.Android_AcrStore.getValue());
        soft.addProperty("versionNum", 2);
        soft.add("softUpgradeContents", JsonParser.parseString("[\"修复登录问题\", \"新增配件商城\"]"));
        SPHelper.getInstance().putBoolean(Const.PREF.GUIDE, true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each upgrade line is shown followed by a newline.
        assertEquals("修复登录问题\n新增配件商城\n", ((TextView) dialog.findViewById(R.id.update_content)).getText().toString());
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());

        // Setting the flag on the same row makes the next start's dialog the forced kind. The wait
        // compares by identity so that the earlier dialog is skipped.
        soft.addProperty("isForceUpdate", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog);
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, forced.findViewById(R.id.cancel_btn).getVisibility());
        assertFalse(shadowOf(forced).isCancelable());
        forced.findViewById(R.id.confirm_btn).performClick();
        assertFalse(forced.isShowing());
        Intent[] install = new Intent[1];
        // Polls started() until it returns an intent whose action is ACTION_VIEW, the install
        // request for the downloaded package.
        waitFor(() -> (install[0] = started()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The download is written to Const.DIR.DOWNLOAD under the app's package name plus .apk.
        File apk = new File(Const.DIR.DOWNLOAD, RuntimeEnvironment.getApplication().getPackageName() + ".apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).endsWith("stand-in package of the new version"));
    }

    @Test
    @Config(application = MerApplication.class)
    public void initialPasswordIsReadFromTheRegistrationSms() {
        // Registers the Sms provider under the authority sms, so the login screen's inbox query
        // gets the provider's single row.
        Robolectric.setupContentProvider(Sms.class, "sms");
        startAtLogin();
        assertEquals("13800000006", text(R.id.account_login_uname_edt));
        // Both the user name and the initial password are taken from the text of the registration
        // message.
        assertEquals("000006", text(R.id.account_login_pwd_edt));
    }

    @Test
    @Config(application = CarOwnerApplication.class)
    public void carOwnerWithSavedPasswordLogsInByItself() {
        // The global prefs name the last user, and that user's saved password lets the start log
        // in without the login screen, with the action Home_Main.
        SPHelper.getInstance().putString("CURRENTUSERNAME", "13800000001");
        SPHelper.getInstance("13800000001").putString("Password", "owner123");
        assertEquals("Home_Main", startApp().getIntent().getAction());
        waitForScreen(OwnerMainFragment.class);
        assertEquals(1, Const.USER.getUserId());
        // The login answer's IM token is saved in the user's own prefs.
        assertEquals("im-1", SPHelper.getInstance("13800000001").getString("ImToken", null));
    }

    // ---- login ----

    @Test
    @Config(application = CarOwnerApplication.class)
    public void carOwnerWhoseSavedPasswordFailsLogsInAtTheLoginScreen() {
        SPHelper.getInstance().putString("CURRENTUSERNAME", "13800000001");
        SPHelper.getInstance("13800000001").putString("Password", "old12345");
        // A saved password that fails starts the app with no action and leads to the login screen
        // with the error toast.
        assertNull(startApp().getIntent().getAction());
        waitForScreen(AccountLoginFragment.class);
        assertEquals("用户名或密码错误", toast());
        login("13800000001", "owner123");
        waitForScreen(OwnerMainFragment.class);
    }

    @Test
    @Config(application = ExpertApplication.class)
    public void loginRefusesEmptyFieldsAndAWrongPasswordClearsTheSavedOne() {
        startAtLogin();
        login("", "");
        // The empty user name is checked before the password, and each refusal's toast is there as
        // soon as the click returns.
        assertEquals("请输入用户名", toast());
        login("13800000004", "");
        assertEquals("请输入密码", toast());
        // A saved password is planted first, so the failed login can be seen to remove it.
        SPHelper.getInstance("13800000004").putString("Password", "expert123");
        login("13800000004", "wrong123");
        waitForToast("用户名或密码错误");
        assertNull(SPHelper.getInstance("13800000004").getString("Password", null));
        assertTrue(top() instanceof AccountLoginFragment);
    }

    @Test
    @Config(application = DataApplication.class)
    public void dataTypistLoginStoresItsSettingsAndOpensTheDataMainScreen() {
        startAtLogin();
        login("13800000005", "data1234");
        waitForScreen(DataMainFragment.class);
        // Login stores the typist's id, GPS interval and distance threshold in that user's prefs.
        // The 1-minute interval and 100 m threshold are the values that PayTest's route test
        // relies on.
        SPHelper typist = SPHelper.getInstance("13800000005");
        assertEquals("13800000005", SPHelper.getInstance().getString("CURRENTUSERNAME", null));
        assertEquals("data1234", typist.getString("Password", null));
        assertEquals(5, typist.getInt("dataTypistId", 0));
        assertEquals(1, typist.getInt("gpsIntervalInMinute", 0));
        assertEquals(100, typist.getInt("distanceThreshold", 0));
    }

    @Test
    @Config(application = MerApplication.class)
    public void storeLoginGoesByTheStoreApplicationStatus() {
        // The store row is fetched once, and each applyStatus set below decides where the next
        // login goes.
        JsonObject store = row("stores", "storeId", 1);
        startAtLogin();
        store.addProperty("applyStatus", "申请中");
        login("13800000002", "store123");
        waitForScreen(AccountCheckFragment.class);
        see("您的申请正在审核中");
        tap("返回");
        waitForScreen(AccountLoginFragment.class);
        store.addProperty("applyStatus", "审核拒绝");
        login("13800000002", "store123");
        waitForScreen(DataStoreEditFragment.class);
        assertEquals("云南车之家汽车服务", text(R.id.id_storeName));
        back();
        login("13800000010", "noshop10");
        waitForScreen(AccountNoShopFragment.class);
        // A click on the no-shop screen's root view opens the claim screen, and two backs then
        // return to login.
        top().getView().performClick();
        waitForScreen(AccountClaimFragment.class);
        back();
        back();
        store.addProperty("applyStatus", "审核通过");
        login("13800000002", "store123");
        waitForScreen(MerMainFragment.class);
    }

    @Test
    @Config(application = AcrApplication.class)
    public void partsStoreLoginGoesByTheStoreApplicationStatus() {
        JsonObject store = row("acrStores", "acrStoreId", 1);
        startAtLogin();
        store.addProperty("applyStatus", "申请中");
        // Logs in, waits for the given screen and returns to login, ready for the next status.
        loginAndBack("13800000003", "acr12345", AccountCheckFragment.class);
        store.addProperty("applyStatus", "审核拒绝");
        login("13800000003", "acr12345");
        waitForScreen(DataAutoPartsEditFragment.class);
        assertEquals("您的店铺注册申请未通过，请补充信息.", toast());
        assertEquals("昆明精诚汽配", text(R.id.id_storeName));
        back();
        loginAndBack("13800000010", "noshop10", AccountNoShopFragment.class);
        store.addProperty("applyStatus", "审核通过");
        login("13800000003", "acr12345");
        waitForScreen(AcrMainFragment.class);
    }

    @Test
    @Config(application = ExpertApplication.class)
    public void expertWithoutRecordCompletesTheProfileAndLogsInAgain() {
        startAtLogin();
        login("13800000010", "noshop10");
        waitForScreen(DataExpertDetailFragment.class);
        assertEquals("请完善资料", toast());
        setText(R.id.expertName, "郑新人");
        setText(R.id.expertHome, "昆明");
        // choose sets the control's value as a user would, here the year 2015 in the number
        // spinner.
        choose(R.id.num_spin_ctrl, 2015);
        setText(R.id.expert_edt_Worktime4S, "2");
        choose(R.id.expertGrade, "中级技师");
        choose(R.id.longAddressCtrl, "云南省,昆明市,五华区");
        choose(R.id.btn_brand_add, "大众");
        choose(R.id.skill_add, "发动机");
        click(R.id.id_save);
        // Saving logs in again, and the new record's applyStatus leads to the screen that waits
        // for review.
        waitForScreen(AccountCheckFragment.class); // logged in again: the application waits for review
        JsonObject expert = row("experts", "userId", 10);
        assertEquals("郑新人", expert.get("realName").getAsString());
        assertEquals("申请中", expert.get("applyStatus").getAsString());
    }

    @Test
    @Config(application = ExpertApplication.class)
    public void refusedExpertAmendsTheProfileAndWaitsForReviewAgain() {
        startAtLogin();
        login("13800000009", "refuse99");
        waitForScreen(DataExpertDetailFragment.class);
        assertEquals("您的专家注册申请未通过，请补充信息.", toast());
        assertEquals("吴被拒", text(R.id.expertName));
        setText(R.id.expertHome, "大理下关");
        click(R.id.id_save);
        waitForScreen(AccountCheckFragment.class);
        // The refused record is updated in place, keeping the seeded name and storing the new home
        // town.
        assertEquals("大理下关", row("experts", "userId", 9).get("homeTown").getAsString());
    }

    @Test
    @Config(application = CarOwnerApplication.class)
    public void registerAndForgotPasswordOpenTheRegisterScreen() {
        startAtLogin();
        click(R.id.account_register);
        waitForScreen(AccountRegisterFragment.class);
        // The same register screen serves both actions. IS_REGISTER in its pool is true for
        // registration and false for a forgotten password.
        assertEquals(true, ((BaseFragment) top()).get(AccountRegisterFragment.IS_REGISTER));
        back();
        click(R.id.account_forget_pwd);
        waitForScreen(AccountRegisterFragment.class);
        assertEquals(false, ((BaseFragment) top()).get(AccountRegisterFragment.IS_REGISTER));
    }

    // ---- change password ----

    @Test
    @Config(application = MerApplication.class)
    public void initialPasswordMustBeChangedAndEachCheckRefuses() {
        startAtLogin();
        // The account still uses its initial password, so login leads straight to the password
        // change screen.
        login("13800000006", "000006");
        waitForScreen(ModifyPasswordFragment.class);
        assertEquals("为了您的账户安全，请立即修改账户密码", toast());
        // The refusals come in this order: empty old password, wrong old password, new password
        // equal to the old one, a new password of only four characters, and a confirmation that
        // differs from the new password.
        changePassword("", "abc12345", "abc12345", "密码不能为空！");
        changePassword("123456", "abc12345", "abc12345", "旧密码不正确！");
        changePassword("000006", "000006", "000006", "新密码与旧密码一致！");
        changePassword("000006", "0006", "0006", "新密码不安全，请重新设置");
        changePassword("000006", "abc12345", "abc1234", "两次输入密码不一致！");
        // A null refusal skips the toast check, so the success toast is awaited separately.
        changePassword("000006", "abc12345", "abc12345", null);
        waitForToast("修改成功");
        assertEquals("abc12345", row("users", "userId", 6).get("password").getAsString());
        // A successful change clears the saved password and starts MerMainActivity again.
        assertNull(SPHelper.getInstance("13800000006").getString("Password", null));
        assertEquals(MerMainActivity.class, classOf(started()));
    }

    // ---- the expert app ----

    @Test
    @Config(application = ExpertApplication.class)
    public void expertViewsEditsAndSavesTheProfileWithANewPicture() throws Exception {
        startAtLogin();
        login("13800000004", "expert123");
        waitForScreen(ExpMainFragment.class);
        clickText("我的资料");
        waitForScreen(DataExpertDetailFragment.class);
        assertEquals("赵师傅", text(R.id.expertName));
        assertEquals("高级技师", text(R.id.expertGrade));
        assertEquals(1, ((ExiuPictureListControl) view(R.id.id_personalPics_linears)).getInputValue().size());
        // the screen's pictures download, then refill the controls: a picture is added after that
        waitForCalls();
        ExiuPictureListControl credentials = view(R.id.id_honorPics_linears);
        credentials.getChildAt(credentials.getChildCount() - 1).performClick(); // the add tile
        // Answers the camera request with a picture, which is then uploaded, and the wait holds
        // until the upload toast appears.
        takePicture();
        waitForToast("上传成功");
        setText(R.id.expertDesc, "二十年维修经验");
        click(R.id.id_save);
        waitForScreen(ExpMainFragment.class);
        JsonObject expert = row("experts", "userId", 4);
        assertEquals("二十年维修经验", expert.get("resume").getAsString());
        // The picture added above brings the saved credential pictures to two.
        assertEquals(2, expert.getAsJsonArray("credentialsPics").size());
    }

    // ---- server choice and leaving ----

    @Test
    @Config(application = ExpertApplication.class)
    public void serverChosenInTheConfigDialogTakesEffectAtTheNextStart() {
        startApp();
        DevConfig.showConfigDialog(BaseActivity.getActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView tip = dialog.findViewById(R.id.tv1);
        assertEquals("当前服务器 : " + server.url(), tip.getText().toString());
        // Choosing the second server only changes the tip, and the host in use stays the same
        // until the next start.
        dialog.findViewById(R.id.radio_bt_two).performClick();
        assertEquals("重新启动程序生效", tip.getText().toString());
        assertEquals(server.url(), Url.getHostName());
        // Running the application's onCreate again reads the stored choice, as a new start of the
        // app would.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(DevConfig.HOST_TEST, Url.getHostName());
    }

    @Test
    @Config(application = ExpertApplication.class)
    public void backOnTheLastScreenAsksOnceThenLeaves() {
        startAtLogin();
        Activity activity = BaseActivity.getActivity();
        activity.onBackPressed();
        // The first back only warns and leaves the activity open.
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() { // System.exit would end the test run
            // Permission checks are allowed here, because once the manager is installed every
            // later permission would otherwise be checked by it.
            @Override public void checkPermission(java.security.Permission p) { }
            // Records the exit status and throws, so the JVM does not exit. The exception escapes
            // onBackPressed and is caught below.
            @Override public void checkExit(int status) { exit[0] = status; throw new SecurityException(); }
        });
        try {
            activity.onBackPressed();
        } catch (SecurityException expected) {
        } finally {
            // The manager is removed in finally, so later tests run without it even when the
            // assertions fail.
            System.setSecurityManager(null);
        }
        assertTrue(activity.isFinishing());
        // The second back finishes the activity and calls System.exit with status 0.
        assertEquals(0, exit[0]);
    }

    // ---- helpers ----

    private void startAtLogin() {
        startApp();
        waitForScreen(AccountLoginFragment.class);
    }

    private void loginAndBack(String user, String password, Class<?> screen) {
        login(user, password);
        waitForScreen(screen);
        back();
    }

    private static void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole view tree for views showing the text and clicks the first match. If
        // nothing matches, get(0) throws.
        root().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    private static void changePassword(String old, String fresh, String confirm, String refusal) {
        setText(R.id.oldpwd, old);
        setText(R.id.newpwd, fresh);
        setText(R.id.confirmpwd, confirm);
        // The toast is reset before each click, so toast() returns this attempt's message and not
        // an earlier one.
        ShadowToast.reset();
        click(R.id.confirm);
        if (refusal != null) assertEquals(refusal, toast());
    }

    /** The phone's SMS inbox, holding the registration text. */
    public static class Sms extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row's six values must match the projection's columns in number, or addRow
            // throws. The query's other arguments are ignored.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1, "106900000", null, "【逸休联盟】您的账号13800000006已开通，您的初始密码为：000006，请登录后修改。",
                    System.currentTimeMillis(), 1});
            return cursor;
        }

        /**
         * Returns true to report that the provider loaded. The other members have no effect, and
         * the inbox only answers queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
