/*
 * Robolectric tests of the owner's services reached from the main screen: paying an order by
 * wallet, WeChat or bank card, paying at a store, the profile check before driving, publishing and
 * matching routes, road rescue, a store's page and claiming coupons. Views are found by the text
 * they show, or by their hint when empty, through a depth-first walk over visible views; this walk
 * backs waitShown, tap and tapRow, each of which can be scoped to a root such as the latest dialog
 * or one rescue card. Tests change server rows before owner() logs in to set up a case, and read
 * them afterwards to check what was stored. The WeChat answer is reset after each test.
 */
package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.route.RouteLayout;
import com.ixradex.component.route.RouteSelectLayout;
import com.ixradex.fragment.bank.SetPayPwdFragemnt;
import com.ixradex.fragment.mer.BankPayActivity;
import com.ixradex.fragment.owner.OwnerCheckDPRFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.fragment.owner.coupon.OwnerCouponClaimFragment;
import com.ixradex.fragment.owner.pay.OwnerPaymentStoreFragment;
import com.ixradex.fragment.owner.drive.OwnerRouteDriveFragment;
import com.ixradex.fragment.owner.drive.OwnerRouteDriveMatchFragment;
import com.ixradex.fragment.owner.service.rescue.OwnerRescueFragment;
import com.ixradex.fragment.owner.store.OwnerPayStoreFragment;
import com.ixradex.fragment.owner.store.OwnerStoreMainFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Supplier;

/** The car owner's services beside the main tabs: coupons to claim, payment, qualification, driving, rescue, a store's page. */
@Config(application = CarOwnerApplication.class)
public class OwnerServicesTest extends AppTestBase {

    /**
     * The tests change server rows before calling this, so the login already sees them.
     */
    private void owner() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
    }

    /** The shown views under v that show text (an empty field its hint). */
    private static List<View> shown(View v, String text, List<View> found) {
        // An invisible view hides its whole subtree, so text inside a hidden layout is never
        // matched.
        if (v == null || v.getVisibility() != View.VISIBLE) return found;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field is matched by its hint, so type() can find an input by the hint it
            // shows.
            CharSequence showing = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (showing != null && text.equals(showing.toString())) found.add(v);
        }
        // Only view groups are descended into, depth-first with parents before their children.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            shown(((ViewGroup) v).getChildAt(i), text, found);
        }
        return found;
    }

    private static View shown(View v, String text) {
        List<View> found = shown(v, text, new ArrayList<>());
        // The first match in that depth-first order, or null if there is none.
        return found.isEmpty() ? null : found.get(0);
    }

    private static View screen() {
        // The top fragment's root view, read again on each call so that a new screen is picked up.
        return top().getView();
    }

    private static View waitShown(String text) {
        return waitShown(OwnerServicesTest::screen, text);
    }

    private static View waitShown(Supplier<View> root, String text) {
        View[] v = new View[1];
        // The supplier is asked again on each poll, so a root that appears or is rebuilt later is
        // still searched; the array carries the match out of the lambda.
        waitFor(() -> (v[0] = shown(root.get(), text)) != null);
        return v[0];
    }

    /** Taps the text on the screen on top as tap(root, text) below does (hides the base's tap). */
    protected static void tap(String text) {
        // Being static, it hides the base class's tap(String) for calls made in this class.
        tap(OwnerServicesTest::screen, text);
    }

    /** Taps the text: a clickable view showing it, else the first clickable view holding it. */
    private static void tap(Supplier<View> root, String text) {
        // Waits for the text, then searches again from a fresh root.
        waitShown(root, text);
        List<View> found = shown(root.get(), text, new ArrayList<>());
        // Clickable matches sort first because false orders before true: of a plain label and a
        // clickable button showing the same text, the button is tapped.
        found.sort(Comparator.comparing(v -> !v.isClickable()));
        for (View v : found) {
            // Otherwise the walk climbs from each match through its parents to the first clickable
            // one, such as a row layout holding a label.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.isClickable()) {
                    p.performClick();
                    // Runs the work the click queued before returning.
                    idle();
                    return;
                }
            }
        }
        // Reached when neither the matches nor any of their parents are clickable.
        fail("nothing to tap at " + text);
    }

    private static void tapRow(String text) {
        tapRow(OwnerServicesTest::screen, text);
    }

    /** Taps the list row that shows the text. */
    private static void tapRow(Supplier<View> root, String text) {
        View row = waitShown(root, text);
        while (!(row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        AdapterView<?> list = (AdapterView<?>) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        idle();
    }

    private String status() { // of the unpaid seeded order
        // The first orders row, the order that the pay tab lists.
        return server.table("orders").get(0).getAsJsonObject().get("status").getAsString();
    }

    /** The unpaid seeded order: the pay tab, its row, its detail, 立即付款; the amount loaded. */
    private void payScreen() {
        // Needs owner() first; it walks from the main fragment to the payment screen and waits for
        // the order's amount to load.
        tap("支付");
        tapRow("云南车之家汽车服务");
        waitForScreen(OwnerUserOrderDetailFragment.class);
        tap("立即付款");
        waitForScreen(OwnerPaymentFragment.class);
        waitShown("￥ 228.0");
    }

    /** Types into the field that shows hint. */
    private static void type(Supplier<View> root, String hint, String text) {
        ((TextView) waitShown(root, hint)).setText(text);
        idle();
    }

    @After
    public void weChatOff() {
        // Runs after each test, even a failing one, so WeChat counts as not installed again.
        WXAPIFactory.setPayAnswer(null);
    }

    @Test
    public void payByWalletWithPaymentPassword() {
        owner();
        payScreen();
        tap("确认支付"); // the wallet is the default
        type(AppTestBase::dialog, "请输入6位支付密码", "123456");
        // The wrong password is refused and the order stays '买家待支付'.
        waitForToast("支付密码错误");
        assertEquals("买家待支付", status());
        tap("确认支付");
        type(AppTestBase::dialog, "请输入6位支付密码", "666666");
        waitForScreen(OwnerUserOrderDetailFragment.class); // the detail reloaded, paid
        waitFor(() -> "支付待确认".equals(status()));
        // A paid order no longer offers '立即付款'.
        waitFor(() -> shown(screen(), "立即付款") == null);
        // The detail names the wallet as the way the order was paid.
        assertEquals("钱包", text(R.id.order_pay_way));
    }

    @Test
    public void payingAStoreFromThePayTab() {
        owner();
        tap("支付");
        tap("到店付款");
        waitForScreen(OwnerPaymentStoreFragment.class);
        // The store row's text holds the name and the address on two lines.
        tapRow("云南车之家汽车服务\n昆明市五华区人民中路100号");
        waitForScreen(OwnerPayStoreFragment.class);
        tap("确认付款");
        assertEquals("请输入付款金额", toast()); // a harmless mistake refused
        type(OwnerServicesTest::screen, "请输入付款金额", "88.5");
        tap("确认付款");
        waitForScreen(OwnerPaymentFragment.class);
        // The amount typed carries over to the payment screen.
        waitShown("￥ 88.5");
        tap("确认支付");
        type(AppTestBase::dialog, "请输入6位支付密码", "666666");
        waitForScreen(OwnerPaymentStoreFragment.class); // paid: back at the stores
        // The payment creates an order of 88.5 that waits for confirmation.
        assertEquals("支付待确认", row("orders", "finalAmount", 88.5).get("status").getAsString());
    }

    @Test
    public void walletWithoutPaymentPasswordOpensSetPassword() {
        // Set before login, so the wallet finds no payment password.
        server.table("users").get(0).getAsJsonObject().addProperty("havePaymentPassword", false);
        owner();
        payScreen();
        tap("确认支付");
        assertEquals("请先设置支付密码", toast());
        waitForScreen(SetPayPwdFragemnt.class);
    }

    @Test // PayTest shows WeChat's answers handled on return
    public void payByWeChatWhenInstalled() {
        owner();
        payScreen();
        tap("微信支付");
        tap("确认支付");
        // With no answer set, WeChat counts as not installed; the toast is the app's own string
        // resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.isWeiXinInstalled), toast());
        WXAPIFactory.setPayAnswer(BaseResp.ErrCode.ERR_OK);
        tap("确认支付");
        waitFor(() -> WXAPIFactory.lastRequest() != null); // WeChat got the order the server prepaid
        // The prepay id 'wxT1' is the one the server made for trade T1, and the payment row
        // records the WeChat mode.
        assertEquals("wxT1", ((PayReq) WXAPIFactory.lastRequest()).prepayId);
        assertEquals("微信支付", server.table("payments").get(0).getAsJsonObject().get("enumPaymentModeType").getAsString());
    }

    @Test
    public void payByBankOpensItsPage() throws Exception {
        owner();
        payScreen();
        tap("银行卡支付");
        tap("确认支付");
        Intent[] bank = new Intent[1];
        waitFor(() -> (bank[0] = started()) != null);
        assertEquals(BankPayActivity.class, classOf(bank[0]));
        // The bank page's HTML form travels in the BankPayInfo extra, and T1 is the seeded order's
        // trade number.
        String form = bank[0].getStringExtra("BankPayInfo");
        assertTrue(form.contains("<input name=\"tradeNo\" value=\"T1\"/>"));
        // The regex, with (?s) so that '.' also spans line breaks, keeps only the form's action
        // URL, which is then posted to over HTTP.
        HttpURLConnection post = (HttpURLConnection) new URL(form.replaceAll("(?s).*action=\"([^\"]*)\".*", "$1")).openConnection();
        post.setDoOutput(true); // the form as its page submits it
        post.getOutputStream().write("tradeNo=T1&amount=228.0".getBytes(StandardCharsets.UTF_8));
        // The bank page answers that T1 is not paid, and the order stays unpaid.
        assertTrue(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("订单 T1 未支付"));
        assertEquals("买家待支付", status());
    }

    @Test
    public void completeOrderClosesPaymentAtOnce() {
        owner();
        tap("支付");
        tapRow("云南车之家汽车服务");
        waitForScreen(OwnerUserOrderDetailFragment.class);
        waitShown("立即付款");
        server.table("orders").get(0).getAsJsonObject().addProperty("status", "支付待确认"); // paid meanwhile on another phone
        tap("立即付款");
        // No payment screen is kept: the app returns to the detail, reloaded without the pay
        // button.
        waitFor(() -> top() instanceof OwnerUserOrderDetailFragment && shown(screen(), "立即付款") == null); // back, reloaded as paid
    }

    private JsonObject me() {
        // The first users row, the owner who logs in, changed in place by the tests.
        return server.table("users").get(0).getAsJsonObject();
    }

    /** Uploads a document picture: its slot, the photo of the upload dialog, one from the gallery, cropped. */
    private static void uploadPicture(int slot) throws Exception {
        click(slot);
        Dialog upload = ShadowDialog.getLatestDialog();
        upload.findViewById(R.id.photo).performClick();
        // galleryPicture() answers the pick and the crop, and the upload dialog closing marks the
        // upload as done.
        galleryPicture();
        waitFor(() -> !upload.isShowing()); // uploaded: the dialog closes
    }

    private String picture(String field) {
        // The picPath of the first picture in the field's array.
        return me().getAsJsonArray(field).get(0).getAsJsonObject().get("picPath").getAsString();
    }

    @Test
    public void offerToDriveAfterCompletingTheProfile() throws Exception {
        // An empty driver's licence list and an empty ID number make the owner unqualified, so
        // '我要代驾' opens the check screen.
        me().add("driverLicensePic", new JsonArray());
        me().addProperty("idNumber", "");
        owner();
        tap("我要代驾");
        waitForScreen(OwnerCheckDPRFragment.class);
        assertEquals("请完善信息", toast());
        tap("保存");
        // Saving checks the ID number before the licence picture, one message at a time.
        assertEquals("请输入身份证号", toast());
        setText(R.id.personal_id, "530102198801010011");
        tap("保存");
        assertEquals("请上传驾驶证照片", toast());
        uploadPicture(R.id.personal_drive_licence_img);
        tap("保存");
        waitForToast("更新个人信息成功");
        assertEquals("530102198801010011", me().get("idNumber").getAsString());
        // The licence picture is stored as a file on the test server.
        assertTrue(picture("driverLicensePic").startsWith(server.url() + "/files/"));
        waitForScreen(OwnerMainFragment.class);
        tap("我要代驾"); // now qualified
        waitForScreen(OwnerRouteDriveFragment.class);
        waitShown("我要代驾"); // the header
        // '随时随地' saves the route with anyWhereAndTime set.
        tap("随时随地");
        tap("发布路线");
        tap("搜索");
        waitForScreen(OwnerRouteDriveMatchFragment.class);
        assertEquals("发布成功", toast());
        JsonObject route = row("routes", "routeId", 5); // after the seeded four
        assertTrue(route.get("anyWhereAndTime").getAsBoolean());
        // The start is the owner's location, stored as province and city.
        assertEquals("云南省,昆明市", route.getAsJsonObject("from").get("sltAreaCode").getAsString());
    }

    @Test
    public void eachDocumentPictureSavedToItsField() throws Exception {
        // With realName removed before login, '找代驾' opens the check screen.
        me().remove("realName");
        owner();
        tap("找代驾");
        waitForScreen(OwnerCheckDPRFragment.class);
        setText(R.id.personal_name, "张明");
        int[] slots = {R.id.user_car_img, R.id.personal_insurance_img, R.id.personal_drive_verhicle_licence_img,
                R.id.personal_drive_licence_img, R.id.personal_id_img};
        // Uploads in this order, so the stored files get consecutive numbers.
        for (int slot : slots) uploadPicture(slot);
        tap("保存");
        waitForToast("更新个人信息成功");
        assertEquals("张明", me().get("realName").getAsString());
        String[] fields = {"carPics", "compulsoryInsurancePic", "drivingLicensePic", "driverLicensePic", "idNumberPic"};
        // The number of the first file: e.g. 7 from …/files/7.jpg means the other four must be 8
        // to 11, in slot order.
        int first = Integer.parseInt(picture(fields[0]).replaceAll(".*/(\\d+)\\.jpg", "$1"));
        for (int i = 0; i < fields.length; i++) { // the i-th upload went to the i-th field
            assertEquals(fields[i], server.url() + "/files/" + (first + i) + ".jpg", picture(fields[i]));
        }
    }

    @Test
    public void documentPictureTapsKeepOneReceiverUntilTheScreenCloses() {
        me().remove("realName");
        owner();
        // Counted before the check screen opens.
        int before = receivers();
        tap("找代驾");
        waitForScreen(OwnerCheckDPRFragment.class);
        for (int i = 0; i < 2; i++) { // the upload dialog opened, then closed without a picture
            click(R.id.user_car_img);
            ShadowDialog.getLatestDialog().findViewById(ExiuViewHeader1.BACK_ID).performClick();
        }
        // Two taps leave one more receiver, not two, and leaving the screen unregisters it.
        assertEquals(before + 1, receivers());
        back();
        waitForScreen(OwnerMainFragment.class);
        assertEquals(before, receivers());
    }

    @Test
    public void refusedDocumentShowsTheReason() {
        // A refused licence makes '我要代驾' show the reason while the main screen stays on top.
        me().addProperty("driverLicenseAuthStatus", "审核拒绝");
        owner();
        tap("我要代驾");
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The message names the refused field.
        assertEquals("证件审核未通过，请重新上传: driverLicensePic", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertTrue(top() instanceof OwnerMainFragment);
    }

    @Test
    public void findDriverRouteSavedAndMatchedWithDrivers() {
        owner();
        tap("找代驾");
        waitForScreen(OwnerRouteDriveFragment.class);
        click(R.id.timepicker); // the date, then the time: the earliest offered
        tap(AppTestBase::dialog, "OK");
        tap(AppTestBase::dialog, "OK");
        tap("请选择城市"); // the end: its city, then a place found on the map
        // The city picker lists provinces first, then the chosen province's cities.
        tapRow(AppTestBase::dialog, "云南省");
        tapRow(AppTestBase::dialog, "昆明市");
        tap("请选择地点");
        // The place search in the dialog finds the station by keyword; its row gives the name and
        // the address.
        type(AppTestBase::dialog, "请输入地点", "火车站");
        tap(AppTestBase::dialog, "搜索");
        tapRow(AppTestBase::dialog, "昆明火车站\n昆明市官渡区北京路");
        tap("发布路线");
        tap("搜索");
        waitForScreen(OwnerRouteDriveMatchFragment.class);
        ListView drivers = list(2); // the seeded drivers, nearest start first; not the owner's own driving route
        assertNotNull(shown(row(drivers, 0), "昆明市五华区人民中路 → 昆明市官渡区北京路\n2016-03-12 18:30\n熟悉市区路线"));
        assertNotNull(shown(row(drivers, 1), "昆明市盘龙区北京路500号 → 昆明市官渡区长水村\n2016-03-12 09:00\n周末可接单"));
        JsonObject route = row("routes", "routeId", 5);
        // The saved route has type 1 and the chosen end, with the station's address and its
        // latitude to within 1e-6; the start address and the date-time are filled too.
        assertEquals(1, route.get("type").getAsInt());
        assertEquals("昆明市官渡区北京路", route.getAsJsonObject("to").get("address").getAsString());
        assertEquals(25.0169, route.getAsJsonObject("to").get("lat").getAsDouble(), 1e-6);
        assertNotNull(route.getAsJsonObject("from").get("address"));
        assertFalse(route.get("driveDateTime").getAsString().isEmpty());
        tap("返回");
        waitForScreen(OwnerRouteDriveFragment.class);
        waitShown("找代驾"); // the header, whose 返回 goes back to the hub
        tap("返回");
        waitForScreen(OwnerMainFragment.class);
    }

    @Test
    public void routeCityPickerCancelledKeepsThePlaceAndCleanInputEmptiesBoth() {
        owner();
        tap("找代驾");
        waitForScreen(OwnerRouteDriveFragment.class);
        waitShown("云南省昆明市五华区"); // the start: where the owner is
        tap("昆明市");
        // Cancelling the picker leaves both the city and the place as they were.
        ShadowDialog.getLatestDialog().cancel(); // the city picker left without a choice
        idle();
        assertNotNull(shown(screen(), "昆明市"));
        assertNotNull(shown(screen(), "云南省昆明市五华区"));
        ((RouteLayout) v(R.id.route)).cleanInput(); // start and end empty: their hints show
        // cleanInput empties both start and end, so each of the two hints shows twice.
        assertEquals(2, shown(screen(), "请选择城市", new ArrayList<>()).size());
        assertEquals(2, shown(screen(), "请选择地点", new ArrayList<>()).size());
        // A fresh layout with no model set; this line passes only if the call doesn't throw.
        new RouteSelectLayout(BaseActivity.getActivity()).cleanInput(); // before any model is set
    }

    /** The rescue map's n-th card. */
    private View card(int n) {
        // Each card shows its number over the store count, e.g. '3/4' with four stores; the loop
        // climbs to the card, which is the ViewPager's page.
        View v = waitShown(n + "/" + server.table("stores").size());
        while (!(v.getParent() instanceof ViewPager)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void rescueStoresNearestFirstPagedAndOpened() {
        owner();
        tap("道路救援");
        waitForScreen(OwnerRescueFragment.class);
        assertNotNull(shown(card(1), "云南车之家汽车服务"));
        // The nearest store comes first, 209 m away.
        assertNotNull(shown(card(1), "209m"));
        // Tapping a store's marker label moves the pager to that store's card, here the third.
        tap("● 盘龙快修中心"); // its marker turns to its card
        View third = card(3);
        assertNotNull(shown(third, "盘龙快修中心"));
        // Scoped to this card, since other cards may also show their own '查看详情'.
        tap(() -> third, "查看详情");
        waitForScreen(OwnerStoreMainFragment.class);
        waitShown("昆明市盘龙区北京路500号");
        tap("返回"); // back on the map, built again
        waitForScreen(OwnerRescueFragment.class);
        card(1);
        waitShown("道路救援"); // the header, whose 返回 goes back to the hub
        tap("返回");
        waitForScreen(OwnerMainFragment.class);
    }

    @Test
    public void storePageIntroServicesPackages() {
        owner();
        tap("道路救援");
        // The supplier finds card 1 once the map shows it.
        tap(() -> card(1), "查看详情");
        waitForScreen(OwnerStoreMainFragment.class);
        waitShown("昆明市五华区人民中路100号");
        assertNotNull(shown(screen(), "李强"));
        tap("联系商家");
        // Contacting the store lists its phone numbers, the landline and then the mobile.
        assertArrayEquals(new String[]{"0871-63000001", "13800000002"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        tap("服务项目");
        // The services tab lists each service with its price.
        waitShown("更换机油  ￥198.0");
        assertNotNull(shown(screen(), "保养(定制)"));
        tap("套餐");
        waitShown("小保养套餐");
        assertNotNull(shown(screen(), "精致洗车"));
    }

    @Test
    public void claimCouponAndOpenItsStore() {
        owner();
        tap("领券中心");
        waitForScreen(OwnerCouponClaimFragment.class);
        waitShown("洗车八折券");
        assertNotNull(shown(screen(), "209m")); // the nearest store first, with its distance
        // The vertical buttons spell their words one character per line.
        assertNotNull(shown(screen(), "立\n即\n使\n用")); // its coupon the owner holds
        tap("立\n即\n领\n取");
        waitForToast("领取成功");
        JsonArray mine = server.table("userCoupons");
        // The new userCoupons row, the last one, is for couponStoreId 2.
        assertEquals(2, mine.get(mine.size() - 1).getAsJsonObject().get("couponStoreId").getAsInt());
        waitFor(() -> shown(screen(), "立\n即\n领\n取") == null); // reloaded: both drawn
        assertFalse(row("couponStores", "couponStoreId", 1).has("acquired")); // the owner's flag is not stored
        tap("翠湖汽车美容店");
        waitForScreen(OwnerStoreMainFragment.class);
        waitShown("昆明市五华区翠湖南路8号");
        // Two backs leave the store page, then the claim centre.
        back();
        back();
        tap("券卡");
        // The coupons tab's list, the first pull-to-refresh view found.
        ExiuPullToRefresh coupons = (ExiuPullToRefresh) first(v -> v instanceof ExiuPullToRefresh);
        coupons.refresh(); // pulled down: the coupon drawn, valid 7 days from today
        // The two seeded coupons plus the one drawn make 3.
        waitFor(() -> coupons.getItems().size() == 3);
        View drawn = row(coupons, 2);
        // The date range runs from today to today plus 7, joined by ' - '.
        assertNotNull(shown(drawn, LocalDate.now() + " - " + LocalDate.now().plusDays(7)));
        drawn.findViewById(R.id.checkDetail).performClick();
        assertNotNull(shown(dialog(), "适用商家：翠湖汽车美容店"));
        assertNotNull(shown(dialog(), "主营特色：洗车 美容"));
    }
}
