/*
 * Robolectric tests of the car owner's main screen and its messages, pay, me and coupon tabs, all
 * logged in as the seeded owner through main(), either directly or through the helpers that wrap
 * it. The helpers find a tab's visible child fragment, views of the top fragment and list rows,
 * and wait until asynchronous loads settle. Server table rows are changed before a step to set up
 * a case and read after it to check what the app stored. Some tests count the server calls a local
 * broadcast starts, or the registered receivers, to check that screens left behind stop answering.
 * A test that sets the WeChat answer resets it in a finally block.
 */
package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.google.gson.*;
import com.ixradex.activity.BaseActivity;
import com.ixradex.activity.CarOwnerMainActivity;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.*;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.acr.personal.ModifyPasswordFragment;
import com.ixradex.fragment.bank.UserAccountFragment;
import com.ixradex.fragment.message.*;
import com.ixradex.fragment.owner.*;
import com.ixradex.fragment.owner.coupon.OwnerCouponAllFragment;
import com.ixradex.fragment.owner.store.OwnerPayStoreFragment;
import com.ixradex.fragment.owner.store.OwnerStoreMainFragment;
import com.ixradex.fragment.owner.user.*;
import com.ixradex.model.coupon.UserCouponViewModel;
import com.tencent.mm.sdk.modelmsg.*;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import io.rong.imkit.fragment.ConversationListFragment;

/** The car owner's main screen and its tabs (messages, pay, me, coupons), logged in as the seeded owner. */
@Config(application = CarOwnerApplication.class)
public class OwnerAppTest extends AppTestBase {

    /**
     * Logs in with the seeded owner's phone and password and waits for the main fragment, which is
     * then the top screen.
     */
    private OwnerMainFragment main() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        return (OwnerMainFragment) top();
    }

    /** The child screen a tab screen shows. */
    private static <T extends Fragment> T child(Fragment parent, Class<T> c) {
        // A fragment counts only if it is both of the class and visible, so a tab fragment that is
        // kept but hidden is skipped; null while none shows yet, which the waitFor loops rely on.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f) && f.isVisible()) return c.cast(f);
        }
        return null;
    }

    private static <T extends View> T in(Fragment f, int id) {
        // The assertion names the missing id, so a failed lookup fails here and not as a later
        // NullPointerException.
        T v = f.getView().findViewById(id);
        assertNotNull("no view " + id, v);
        return v;
    }

    private static String text(View parent, int id) {
        // Casts to TextView, so the id must name a TextView or a subclass of it.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of a view of the screen on top, once it is there. */
    private static String shown(int id) {
        // Polls until the top fragment's view holds the id, since the screen may still be loading,
        // then reads it from whichever fragment is on top at that moment.
        waitFor(() -> top().getView().findViewById(id) != null);
        return text(top().getView(), id);
    }

    private static ExiuPullToRefresh loaded(Fragment f, int id, int count) {
        ExiuPullToRefresh list = in(f, id);
        // Waits for exactly count items, so a list that loads more or fewer than expected fails
        // the wait instead of passing early.
        waitFor(() -> list.getItems().size() == count);
        return list;
    }

    private JsonObject user() {
        // Called again for each check rather than kept, so assertions see what the app last wrote
        // to user 1.
        return row("users", "userId", 1);
    }

    // ---- messages ----

    @Test
    public void messagesTabShowsImAndUnreadBadge() {
        // The messages tab is already the visible child right after login, without a tap.
        OwnerMessageFragment messages = child(main(), OwnerMessageFragment.class);
        waitFor(() -> child(messages, ConversationListFragment.class) != null);
        // The unread badge icon turns visible once the unread count has arrived.
        waitFor(() -> in(messages, R.id.icon).getVisibility() == View.VISIBLE);
    }

    /** The server calls that a local broadcast of this action makes. */
    private static long callsOn(String action) {
        // Lets earlier calls finish first, so only the calls this broadcast starts are counted.
        waitForCalls();
        // The difference in task count before and after the broadcast is the number of server
        // calls it started, e.g. 1 when one screen reloads.
        long before = calls().getTaskCount();
        LocalBroadcastManager.getInstance(BaseActivity.getActivity()).sendBroadcast(new Intent(action));
        // Runs the queued work so that receivers handle the broadcast before the count is read.
        idle();
        return calls().getTaskCount() - before;
    }

    @Test
    public void screensLeftAnswerNoBroadcastAndShownAgainOnlyOnce() {
        main();
        tap("我的"); // the messages tab goes
        // With the me tab shown, the hidden messages tab must not reload its unread count, so the
        // broadcast makes zero calls.
        assertEquals(0, callsOn("MESSAGE_COUNT"));
        click(R.id.fragment_user_my_order);
        waitForScreen(OwnerUserOrderFragment.class);
        // The order screen on top answers its refresh broadcast with exactly one call.
        assertEquals(1, callsOn("OWNER_USER_ORDER_LIST_REFRESH"));
        back();
        // Once the screen has been popped with back(), neither order broadcast reaches it.
        assertEquals(0, callsOn("OWNER_USER_ORDER_LIST_REFRESH"));
        assertEquals(0, callsOn("OWNER_USER_ORDER_CENTER_CANCELED_REFRESH"));
        tap("消息");
        // When it is shown again, the messages tab answers with exactly one call, so it has not
        // been registered twice.
        assertEquals(1, callsOn("MESSAGE_COUNT"));
    }

    private ExiuPullToRefresh systemMessages() {
        // Opens the system-message child tab and waits for its three seeded messages; row 0
        // carries the VIP invitation.
        OwnerMessageFragment messages = child(main(), OwnerMessageFragment.class);
        tap("系统消息");
        return loaded(child(messages, OwnerSystemFragment.class), R.id.personmessage, 3);
    }

    @Test
    public void systemMessagesExpandAndAreMarkedReadTheBadgeFollows() {
        ExiuPullToRefresh list = systemMessages();
        // Row 1 is the message with id 2, and its storename view shows the message title.
        assertEquals("证件审核提醒", text(row(list, 1), R.id.storename));
        for (int i = 0; i < 2; i++) { // the two unread ones
            row(list, i).findViewById(R.id.top).performClick();
            // Row i is the message with id i + 1; the copy into a local variable lets the lambda
            // capture it.
            int id = i + 1;
            // The tap marks the message read on the server, and the wait polls that row's readed
            // flag.
            waitFor(() -> row("systemMsgs", "id", id).get("readed").getAsBoolean());
        }
        // Tapping the top part also expands the row and shows its bottom part.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.bottom).getVisibility());
        // Once both unread messages are read the tab's badge goes; the tab is looked up again from
        // top(), where the main fragment still is.
        waitFor(() -> in(child(top(), OwnerMessageFragment.class), R.id.icon).getVisibility() == View.GONE);
    }

    @Test
    public void systemMessageDeletedByLongPress() {
        ExiuPullToRefresh list = systemMessages();
        // A long press opens a dialog whose delete button removes the message: the list goes from
        // three rows to two, and the server row with id 2 is gone.
        row(list, 1).findViewById(R.id.top).performLongClick();
        dialog().findViewById(R.id.delete).performClick();
        waitFor(() -> list.getItems().size() == 2);
        assertEquals("删除成功", toast());
        assertNull(row("systemMsgs", "id", 2));
    }

    @Test
    public void vipInvitationAgreed() {
        ExiuPullToRefresh list = systemMessages();
        View invite = row(list, 0);
        // The invitation row shows its invitation layout with the agree button.
        assertEquals(View.VISIBLE, invite.findViewById(R.id.invitationlayout).getVisibility());
        invite.findViewById(R.id.buttonagree).performClick();
        // Waits for the list to shrink and for the toast together, since both come after the
        // server answers.
        waitFor(() -> list.getItems().size() == 2 && "已同意成为贵宾客户".equals(toast()));
        // Agreeing makes storeCustomers row 1 '贵宾' and deletes the invitation message, id 1.
        assertEquals("贵宾", row("storeCustomers", "id", 1).get("status").getAsString());
        assertNull(row("systemMsgs", "id", 1));
    }

    @Test
    public void morningPaperOpensItsPageAndSharesToWeChat() {
        OwnerMessageFragment messages = child(main(), OwnerMessageFragment.class);
        tap("逸休快讯");
        Fragment paper = child(messages, OwnerMoringPaperFragment.class);
        TextView title = in(paper, R.id.titleView);
        // The paper's title loads asynchronously, so the test waits until the seeded title shows.
        waitFor(() -> "逸休早报：春季用车小贴士".equals(title.getText().toString()));
        in(paper, R.id.top).performClick();
        waitForScreen(ExiuMoringPaperDetailFragment.class);
        assertEquals("逸休早报：春季用车小贴士", shown(R.id.titleView));
        // The detail page's WebView loads the paper's HTML from the test server's files path.
        assertEquals(server.url() + "/files/paper.html", shadowOf((WebView) in(top(), R.id.webview)).getLastLoadedUrl());
        click(R.id.buttonshare);
        // With no answer set, WeChat counts as not installed and sharing stops at this toast.
        assertEquals("请先安装微信客户端", toast());
        WXAPIFactory.setPayAnswer(0); // WeChat installed
        try {
            click(R.id.buttonshare);
            // The share request carries the paper's title, and its page URL as a web page object.
            WXMediaMessage shared = ((SendMessageToWX.Req) WXAPIFactory.lastRequest()).message;
            assertEquals("逸休早报：春季用车小贴士", shared.title);
            assertEquals(server.url() + "/files/paper.html", ((WXWebpageObject) shared.mediaObject).webpageUrl);
        } finally {
            // Putting the answer back to null in finally keeps WeChat not installed for later
            // tests, even when an assertion here fails.
            WXAPIFactory.setPayAnswer(null);
        }
    }

    @Test
    public void morningPaperTabShownWhenTheScreenIsRecreated() {
        OwnerMessageFragment messages = child(main(), OwnerMessageFragment.class);
        tap("逸休快讯");
        // Waits until the morning-paper child shows before recreating, so the new screen has that
        // tab state to restore.
        waitFor(() -> child(messages, OwnerMoringPaperFragment.class) != null);
        recreate(); // e.g. the device is rotated
        tap("逸休快讯");
        // After recreation the tab is tapped again and its seeded paper title must show.
        see("逸休早报：春季用车小贴士");
    }

    // ---- pay ----

    private ExiuPullToRefresh payTab() {
        OwnerMainFragment main = main();
        tap("支付");
        // One seeded order waits for payment.
        return loaded(child(main, OwnerPayFragment.class), R.id.listView, 1);
    }

    @Test
    public void payTabListsOrdersWaitingForPaymentAndOpensOne() {
        ExiuPullToRefresh list = payTab();
        View row = row(list, 0);
        assertEquals("云南车之家汽车服务", text(row, R.id.owner_order_store_name));
        assertEquals("更换机油", text(row, R.id.owner_order_product_name));
        // The row shows how many items the order holds.
        assertEquals("共 2 件商品", text(row, R.id.owner_order_final_num));
        // Tapping the section header hides the list, and tapping it again shows it once more.
        tap("待付款订单");
        assertEquals(View.GONE, list.getVisibility());
        tap("待付款订单");
        // Opens the first order; the list is given position 1 for row 0.
        list.performItemClick(row, 1, 0);
        waitForScreen(OwnerUserOrderDetailFragment.class);
        // The detail shows the real amount paid, 228.0.
        assertEquals("228.0", shown(R.id.order_real_pay));
    }

    @Test
    public void orderDetailPayOpensThePaymentOfThisOrder() {
        ExiuPullToRefresh list = payTab();
        list.performItemClick(row(list, 0), 1, 0);
        waitForScreen(OwnerUserOrderDetailFragment.class);
        // Called only to wait for the pay button before clicking it.
        shown(R.id.order_detail_pay_btn);
        click(R.id.order_detail_pay_btn);
        waitForScreen(OwnerPaymentFragment.class);
        // The payment screen shows the order's amount after a currency sign and a space.
        waitFor(() -> "￥ 228.0".equals(shown(R.id.amount)));
    }

    // ---- me ----

    private void me() {
        main();
        tap("我的");
    }

    @Test
    public void meTabShowsTheUserFromAccountGet() {
        OwnerMainFragment main = main();
        // A deep copy, so the seeded fan row stays unchanged; the copy becomes a new fan with
        // userId 14.
        JsonObject fan = row("fans", "userId", 13).deepCopy();
        for (double amount : new double[]{72.1, 0.2}) { // summed as doubles: 200.79999999999998
            JsonObject income = row("incomes", "income", 100.0).deepCopy();
            income.addProperty("income", amount);
            // Each copy of the 100.0 income row gets a new amount and is appended. With the seeded
            // incomes shown elsewhere as 128.5, the total 128.5 + 72.1 + 0.2 should read 200.8,
            // and the screen must round the double to show it that way.
            server.table("incomes").add(income);
        }
        fan.addProperty("userId", 14);
        server.table("fans").add(fan);
        tap("我的"); // the totals of the user's incomes and fans rows
        View me = child(main, OwnerUserFragment.class).getView();
        waitFor(() -> "收益 200.8元".equals(text(me, R.id.fragment_user_income_tv)));
        // The three seeded fans plus the added one give 4.
        assertEquals("好友数 4", text(me, R.id.fragment_user_fans_tv));
        assertEquals("张明", text(me, R.id.fragment_user_name));
        assertEquals("V1", text(me, R.id.level));
        ImageView avatar = me.findViewById(R.id.fragment_user_icon); // the seeded 4x4 picture
        // The avatar loads asynchronously; a bitmap 4 pixels wide shows that the seeded picture
        // arrived.
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 4);
        String https = server.url().replace("http:", "https:") + "/files/seed-1.png"; // asked of the loader as it is
        com.ixradex.util.ImageViewHelper.displayImage(avatar, https, null);
        // The image loader keys a view's load by the URI followed by '_' and the target size, so
        // this prefix shows that the https URI reached the loader unchanged.
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().getLoadingUriForView(avatar).startsWith(https + "_"));
    }

    @Test
    public void fansStatisticsPagedListAndOneFansDetail() {
        // Ten more fans, userIds 20 to 29, copied from fan 13, make 13 in all, more than one page
        // of 10.
        for (int i = 0; i < 10; i++) {
            JsonObject fan = row("fans", "userId", 13).deepCopy();
            fan.addProperty("userId", 20 + i);
            server.table("fans").add(fan);
        }
        me();
        click(R.id.fragment_user_fans_layout);
        waitForScreen(OwnerMyFansFragment.class);
        ExiuPullToRefresh list = loaded(top(), R.id.fans_list, 10);
        // The adapter's last item is the load-more footer, built here so it can be read and
        // clicked.
        TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("点击加载更多", more.getText().toString());
        more.performClick();
        // The second page brings the remaining three: 10 + 3 = 13.
        waitFor(() -> list.getItems().size() == 13);
        waitFor(() -> "13".equals(shown(R.id.totalCount)));
        assertEquals("一级好友2人(激活数1)", shown(R.id.one_levelNum));
        assertEquals("13700000012", text(row(list, 1), R.id.nickname));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.isActive).getVisibility()); // not active
        // Opens the detail dialog of row 0's fan; this list is given position 2 for row 0.
        list.performItemClick(row(list, 0), 2, 0);
        View fan = dialog();
        waitFor(() -> "1".equals(text(fan, R.id.total_fans_num)));
        assertEquals("注册时间     2016-01-05", text(fan, R.id.registertime));
        String[][] sorts = {{"按时间排序", "13700000013"}, {"按时间排序", "13700000011"}, {"按活跃度排序", "13700000011"}, {"按活跃度排序", "13700000012"}};
        for (String[] sort : sorts) { // newest first, then oldest; active first, then inactive
            // Each pair holds the sort menu to tap and the nickname expected on top; tapping the
            // same sort twice reverses its order.
            tap(sort[0]);
            waitFor(() -> sort[1].equals(text(row(list, 0), R.id.nickname)));
        }
    }

    @Test
    public void incomeAndThisMonthsDetail() {
        me();
        click(R.id.fragment_user_income_layout);
        waitForScreen(OwnerUserMyIncomeFragment.class);
        // The income screen shows the seeded total of 128.5.
        assertEquals("128.5", shown(R.id.my_income_tv));
        click(100); // 收益明细
        waitForScreen(OwnerUserMyIncomeDetailFragment.class);
        // Two incomes fall in the current month.
        ExiuPullToRefresh list = loaded(top(), R.id.myincome_detail_lv, 2);
        // Row 0 shows the seeded 8.0 income with a plus sign.
        assertEquals("+8.0", text(row(list, 0), R.id.income_value));
        assertFalse(row("incomes", "income", 8.0).has("year")); // the answer's month names, not stored
    }

    @Test
    public void incomeDetailFilteredByAnEarlierYearThenByThisYear() {
        me();
        click(R.id.fragment_user_income_layout);
        waitForScreen(OwnerUserMyIncomeFragment.class);
        click(100); // 收益明细
        waitForScreen(OwnerUserMyIncomeDetailFragment.class);
        ExiuPullToRefresh list = loaded(top(), R.id.myincome_detail_lv, 2);
        // The menu starts as '按年份'; after each pick its cell shows the year chosen, so the next
        // tap uses that year's text.
        String thisYear = java.time.Year.now() + "年", menu = "按年份";
        for (String year : new String[]{"2015年", thisYear}) {
            tap(menu); // the menu's cell shows the year chosen
            menu = year;
            // The year menu opens as a popup window whose content view is the list of years.
            ListView years = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            int i = 0;
            while (i < years.getCount() && !year.equals(years.getItemAtPosition(i))) i++;
            assertTrue(year + " offered", i < years.getCount());
            // Choosing a year needs only its position, not a row view.
            years.performItemClick(null, i, i);
            // This year holds two incomes and 2015 holds one: after '2015年' the list shrinks to 1,
            // and after this year it is back to 2.
            waitFor(() -> list.getItems().size() == (year.equals(thisYear) ? 2 : 1));
        }
    }

    private void personalInfo() {
        me();
        waitForCalls(); // the tab's own accountGet answered first, so that it can't undo an edit
        click(R.id.fragment_user_personal_info);
        waitForScreen(OwnerUserPersonalInfoFragment.class);
        waitFor(() -> "张明".equals(shown(R.id.personal_name)));
    }

    @Test
    public void personalInfoFieldsEditedAndSaved() {
        personalInfo();
        // Each entry holds the view to click, the users field the server stores, and the new
        // value.
        Object[][] fields = {{R.id.personal_name, "realName", "张三"}, {R.id.personal_nickname, "nickName", "三哥"}, {R.id.user_sex, "sex", "女"},
                {R.id.personal_phone, "phone", "13900000001"}, {R.id.personal_id, "idNumber", "530102199001010022"}};
        for (Object[] f : fields) {
            click((Integer) f[0]);
            // Each field opens an AlertDialog whose custom view is the EditText to type into.
            AlertDialog edit = (AlertDialog) ShadowDialog.getLatestDialog();
            ((EditText) shadowOf(edit).getView()).setText((String) f[2]);
            edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Both the server field and the screen must show the new value before the next field
            // is edited.
            waitFor(() -> f[2].equals(user().get((String) f[1]).getAsString()) && f[2].equals(shown((Integer) f[0])));
        }
        click(R.id.personal_driveyear);
        // Item 7 is the eighth choice, stored as driverYears 8.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(7);
        waitFor(() -> "8".equals(user().get("driverYears").getAsString()));
        assertEquals("修改成功", toast());
        waitFor(() -> "张三".equals(text(R.id.fragment_user_name))); // the me tab below follows
    }

    @Test
    public void idCardTapsKeepOneReceiverUntilTheScreenCloses() {
        personalInfo();
        // The count before any tap; each tap on the ID-card slot opens an upload dialog.
        int before = receivers();
        for (int i = 0; i < 2; i++) { // the upload dialog opened, then closed without a picture
            click(R.id.personal_id_img);
            ShadowDialog.getLatestDialog().findViewById(ExiuViewHeader1.BACK_ID).performClick();
        }
        // Two taps leave one more receiver, not two.
        assertEquals(before + 1, receivers());
        back();
        waitFor(() -> !(top() instanceof OwnerUserPersonalInfoFragment));
        // Leaving the screen unregisters that receiver.
        assertEquals(before, receivers());
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        personalInfo();
        click(R.id.user_avatar);
        dialog().findViewById(R.id.btn_two).performClick(); // from the gallery
        ShadowActivity activity = shadowOf(BaseActivity.getActivity());
        // The gallery pick is answered with a file URI; the screen then starts a crop whose output
        // URI is held in the EXTRA_OUTPUT extra.
        Intent pick = activity.getNextStartedActivityForResult().intent;
        activity.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/a.jpg")));
        Intent crop = activity.getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes three bytes where the crop was asked to save, so the upload has a file to send.
        java.nio.file.Files.write(new java.io.File(out.getPath()).toPath(), new byte[]{1, 2, 3});
        activity.receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The avatar path changes from the seeded seed-1.png to a new file on the test server.
        waitFor(() -> !user().getAsJsonArray("headPortrait").get(0).getAsJsonObject().get("picPath").getAsString().endsWith("seed-1.png"));
        assertTrue(user().getAsJsonArray("headPortrait").get(0).getAsJsonObject().get("picPath").getAsString().startsWith(server.url() + "/files/"));
    }

    @Test
    public void carInfoShown() {
        me();
        click(R.id.fragment_user_car_info);
        waitForScreen(OwnerUserCarInfoFragment.class);
        // shown() also waits for the brand view to appear.
        waitFor(() -> "云A12345".equals(shown(R.id.car_info_number)));
        assertEquals("大众 朗逸", shown(R.id.car_info_brand));
    }

    private ExiuPullToRefresh myOrders() {
        me();
        click(R.id.fragment_user_my_order);
        waitForScreen(OwnerUserOrderFragment.class);
        // Two orders show on the default tab.
        return loaded(top(), R.id.personmessage, 2);
    }

    @Test
    public void myOrdersByTab() {
        ExiuPullToRefresh list = myOrders();
        click(R.id.tab_finished);
        // The finished tab holds one order of ￥30.0, and the waiting-for-payment tab holds the
        // ￥228.0 order.
        waitFor(() -> list.getItems().size() == 1 && text(row(list, 0), R.id.item_text).contains("￥30.0"));
        click(R.id.tab_wait_pay);
        waitFor(() -> list.getItems().size() == 1 && text(row(list, 0), R.id.item_text).contains("￥228.0"));
        list.performItemClick(row(list, 0), 1, 0);
        waitForScreen(OwnerUserOrderDetailFragment.class);
    }

    @Test
    public void orderCancelledFromItsDetail() {
        ExiuPullToRefresh list = myOrders();
        list.performItemClick(row(list, 0), 1, 0);
        waitForScreen(OwnerUserOrderDetailFragment.class);
        // Waits for the cancel button before clicking it.
        shown(R.id.order_detail_cancel_btn);
        click(R.id.order_detail_cancel_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForScreen(OwnerUserOrderFragment.class);
        // The server's order 1 now has the status '取消订单'.
        assertEquals("取消订单", row("orders", "orderId", 1).get("status").getAsString());
        assertEquals("取消订单成功", toast());
        waitFor(() -> list.getItems().size() == 1 && text(row(list, 0), R.id.item_text).contains("￥228.0")); // the cancelled tab
    }

    /**
     * Fills the old, new and confirmation fields and submits; the checks run on confirm.
     */
    private void changePassword(String old, String password, String again) {
        setText(R.id.oldpwd, old);
        setText(R.id.newpwd, password);
        setText(R.id.confirmpwd, again);
        click(R.id.confirm);
    }

    @Test
    public void passwordChangedThenLoggedOut() {
        me();
        click(R.id.fragment_user_modify);
        waitForScreen(ModifyPasswordFragment.class);
        changePassword("owner123", "owner456", "owner456");
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("owner456", user().get("password").getAsString());
        // After the change the app logs out, starting the main activity again.
        assertEquals(CarOwnerMainActivity.class, classOf(started()));
    }

    @Test
    public void passwordMistakesRefusedWithTheirMessages() {
        me();
        click(R.id.fragment_user_modify);
        waitForScreen(ModifyPasswordFragment.class);
        // Each case breaks one rule (empty old password, wrong old password, new equal to old,
        // unequal confirmation), and its last element is the toast expected.
        String[][] cases = {{"", "a", "a", "密码不能为空！"}, {"owner12", "owner456", "owner456", "旧密码不正确！"},
                {"owner123", "owner123", "owner123", "新密码与旧密码一致！"}, {"owner123", "owner456", "owner789", "两次输入密码不一致！"}};
        for (String[] c : cases) {
            changePassword(c[0], c[1], c[2]);
            assertEquals(c[3], toast());
        }
        // No refused attempt changes the stored password.
        assertEquals("owner123", user().get("password").getAsString());
    }

    @Test
    public void versionCheckLatestThenUpdateDownloaded() {
        me();
        click(R.id.fragment_user_update);
        // With only the seeded versions, the server answers that the app is up to date.
        waitFor(() -> "已是最新版本".equals(toast()));
        JsonObject v2 = row("soft", "softId", 2).deepCopy(); // the car owner app
        // A copy of the car owner app's row with versionNum 2 and two upgrade lines makes the next
        // check find a newer version.
        v2.addProperty("versionNum", 2);
        v2.add("softUpgradeContents", new Gson().toJsonTree(new String[]{"新增代驾", "修复问题"}));
        server.table("soft").add(v2);
        click(R.id.fragment_user_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog puts a newline after each upgrade line, including the last.
        assertEquals("新增代驾\n修复问题\n", text(dialog(), R.id.update_content));
        dialog().findViewById(R.id.confirm_btn).performClick();
        Intent[] install = new Intent[1];
        // The array lets the lambda hand the started intent back out.
        waitFor(() -> (install[0] = started()) != null);
        // Confirming starts an install intent with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    @Test
    public void vipLevelDialogShown() {
        me();
        click(R.id.level);
        // The level view opens its dialog at once, with no wait for the server.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(dialog().findViewById(R.id.header));
    }

    @Test
    public void exitDialogSwitchesUser() {
        me();
        click(R.id.fragment_user_exit);
        dialog().findViewById(R.id.switchuser).performClick();
        // Switching user starts the main activity anew and clears Const.USER.
        assertEquals(CarOwnerMainActivity.class, classOf(started()));
        assertNull(Const.USER);
    }

    @Test
    public void entriesOfMeOpenTheirScreens() throws Exception {
        me();
        // Each entry holds the row to click and the screen it must open; the prompt row and the
        // link row both open the promote screen.
        Object[][] entries = {{R.id.fragment_user_prompt_layout, OwnerUserPromoteFragment.class}, {R.id.fragment_user_link, OwnerUserPromoteFragment.class},
                {R.id.fragment_user_my_account, UserAccountFragment.class}, {R.id.fragment_user_collect_merchant, OwnerUserCollectMerFragment.class},
                {R.id.fragment_user_collect_expert, OwnerUserCollectExpFragment.class}, {R.id.fragment_user_collect_goods, OwnerUserCollectProductFragment.class},
                {R.id.fragment_user_history, OwnerUserHistoryFragment.class}, {R.id.fragment_user_feedback, FeedbackFragment.class},
                {R.id.fragment_user_about, AboutFragment.class}};
        for (Object[] e : entries) {
            Thread.sleep(500); // the rows ignore a tap within 500 ms (wall clock) of the last one
            click((Integer) e[0]);
            waitForScreen((Class<?>) e[1]);
            ((BaseFragment) top()).popStack();
            waitForScreen(OwnerMainFragment.class);
        }
    }

    @Test
    public void aboutAndPromotionShowTheirPages() throws Exception {
        me();
        click(R.id.fragment_user_about);
        waitForScreen(AboutFragment.class);
        see("关于我们");
        // The about page loads Const.URL.OwnerPlatform.
        assertEquals(Const.URL.OwnerPlatform, shadowOf((WebView) v(R.id.webview)).getLastLoadedUrl());
        tap("返回");
        Thread.sleep(500); // the rows ignore a tap within 500 ms of the last one
        click(R.id.fragment_user_prompt_layout);
        waitForScreen(OwnerUserPromoteFragment.class);
        see("专属推广");
        // The promotion page's URL ends with the user's id, ?1 for the seeded owner.
        assertEquals("http://www.autoportal.example/promotion/?1", shadowOf((WebView) v(R.id.webview)).getLastLoadedUrl());
        // A second owner, copied from user 1 with userId 8 and another phone, so logging in as
        // them must give ?8 below.
        JsonObject second = user().deepCopy(); // 切换账户 to another owner: their own link
        second.addProperty("userId", 8);
        second.addProperty("userName", "13800000008");
        server.table("users").add(second);
        tap("返回");
        click(R.id.fragment_user_exit);
        dialog().findViewById(R.id.switchuser).performClick();
        // Switching user started the main activity; it is built from that intent to reach the
        // login screen.
        Robolectric.buildActivity(CarOwnerMainActivity.class, started()).setup();
        waitForScreen(AccountLoginFragment.class);
        login("13800000008", "owner123");
        waitForScreen(OwnerMainFragment.class);
        tap("我的");
        Thread.sleep(500);
        click(R.id.fragment_user_prompt_layout);
        waitForScreen(OwnerUserPromoteFragment.class);
        assertEquals("http://www.autoportal.example/promotion/?8", shadowOf((WebView) v(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void feedbackStoredWithUserAndDate() {
        me();
        click(R.id.fragment_user_feedback);
        waitForScreen(FeedbackFragment.class);
        setText(R.id.feedback_content, "希望增加夜间服务");
        tap("提交");
        waitForScreen(OwnerMainFragment.class);
        assertEquals("感谢您的反馈", toast());
        // The stored feedback carries user id 1 and a createDate that begins with today's date in
        // ISO form, yyyy-MM-dd.
        JsonObject feedback = row("feedbacks", "content", "希望增加夜间服务");
        assertEquals(1, feedback.get("userId").getAsInt());
        assertTrue(feedback.get("createDate").getAsString().startsWith(java.time.LocalDate.now().toString()));
    }

    @Test
    public void favouriteProductsInTwoPagesAndAFavouriteStoreOpensItsPage() throws Exception {
        me();
        click(R.id.fragment_user_collect_goods);
        waitForScreen(OwnerUserCollectProductFragment.class);
        see("收藏的商品");
        // The first page holds ten favourites, and the adapter's last item is the load-more
        // footer.
        ListView list = list(10);
        TextView more = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("点击加载更多", more.getText().toString());
        more.performClick();
        list(11); // the owner's own: another user's favourite is not among them
        // The eleventh row, index 10, is the favourite the second page brought.
        assertEquals("节气门清洗", text(row(list, 10), R.id.item_text));
        tap("返回");
        Thread.sleep(500);
        click(R.id.fragment_user_collect_merchant);
        waitForScreen(OwnerUserCollectMerFragment.class);
        // Row 1 of the two favourite stores opens that store's page.
        tapRow(list(2), 1);
        waitForScreen(OwnerStoreMainFragment.class);
        see("昆明市盘龙区北京路500号");
    }

    // ---- coupons ----

    @Test
    public void couponsMineWithExpiredDetailAndUseNow() {
        OwnerMainFragment main = main();
        tap("券卡");
        ExiuPullToRefresh list = loaded(child(main, OwnerCouponAllFragment.class), R.id.listView, 2);
        // Row 0 is an unexpired recharge card with no expire mark, and row 1 is an expired coupon
        // that shows it.
        assertEquals("充值卡", text(row(list, 0), R.id.type));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.expire).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.expire).getVisibility());
        row(list, 1).findViewById(R.id.checkDetail).performClick();
        dialog().findViewById(R.id.useNow).performClick();
        assertEquals("该券卡已经过期。", toast()); // a harmless mistake refused
        row(list, 0).findViewById(R.id.checkDetail).performClick();
        // Kept so the test can check that the dialog closes once the pay screen opens.
        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("适用商家：云南车之家汽车服务", text(dialog(), R.id.range));
        assertEquals("有效期：2016-03-01至2099-12-31", text(dialog(), R.id.date));
        dialog().findViewById(R.id.useNow).performClick();
        waitForScreen(OwnerPayStoreFragment.class);
        assertFalse(detail.isShowing());
        // The coupon chosen reaches the pay screen through the main fragment's 'Coupon' value,
        // here coupon account 1.
        assertEquals(1, ((UserCouponViewModel) main.get("Coupon")).getCouponAccountId());
        assertEquals("云南车之家汽车服务", shown(R.id.storeName)); // the coupon's store, its value taken off
        ((TextView) v(R.id.amount)).setText("200");
        tap(R.id.submit);
        waitForScreen(OwnerPaymentFragment.class);
        // The ￥30.0 coupon comes off the 200 typed: 200 − 30 = 170.0.
        waitFor(() -> "￥ 170.0".equals(shown(R.id.amount)));
        // Paying marks the coupon unavailable on the server.
        assertFalse(row("userCoupons", "couponAccountId", 1).get("availiable").getAsBoolean());
    }

    @Test
    public void allianceCouponUsedAtAStoreChosenFromTheStores() {
        // Changed before login, so the app reads coupon 1 as an alliance coupon; using it then
        // opens the store search instead of the pay screen.
        row("userCoupons", "couponAccountId", 1).getAsJsonObject("couponDefine").addProperty("couponScopeType", "联盟");
        OwnerMainFragment main = main();
        tap("券卡");
        row(loaded(child(main, OwnerCouponAllFragment.class), R.id.listView, 2), 0).findViewById(R.id.checkDetail).performClick();
        dialog().findViewById(R.id.useNow).performClick();
        waitForScreen(OwnerStoreSearchFragment.class);
        // Picks row 1 of the three stores found.
        tapRow(list(3), 1);
        waitForScreen(OwnerPayStoreFragment.class);
        assertEquals("翠湖汽车美容店", shown(R.id.storeName));
        // The pay screen names the chosen store and the coupon with its ￥30.0 deduction.
        assertEquals("保养立减券  抵扣￥30.0", shown(R.id.coupon));
    }
}
