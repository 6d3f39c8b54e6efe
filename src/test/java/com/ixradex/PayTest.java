package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonArray;
import com.ixradex.fragment.data.DataMainFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.fragment.owner.OwnerPaymentFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.ixradex.component.ExiuPullToRefresh;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The rules the app puts on the stand-ins: distances (DistanceUtil) and pay results (Alipay, WeChat). */
public class PayTest extends AppTestBase {

    @After
    public void weChatGone() {
        WXAPIFactory.setPayAnswer(null);
    }

    private static BDLocation at(double lat) {
        return new BDLocation(lat, 102.71, "云南省", "昆明市", "五华区", "云南省昆明市五华区");
    }

    @Test // the typist's route is uploaded again only after moving the threshold (100 m) or more
    @Config(application = DataApplication.class)
    public void routeUploadWaitsForTheDistanceThreshold() {
        startAs("13800000005", "data1234", DataMainFragment.class);
        JsonArray gps = server.table("gps");
        waitFor(() -> gps.size() == 1);
        for (double lat : new double[] {25.04045, 25.0445}) { // 50 m, then 500 m from the start
            LocationClient.setDeviceLocation(at(lat));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61)); // the seeded interval: 1 minute
        }
        waitFor(() -> gps.size() >= 2);
        idle();
        assertEquals(2, gps.size());
        assertEquals(25.0445, gps.get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
    }

    /** On the order's detail: pays it the given way. */
    private void payOrder(int way) {
        waitForScreen(OwnerUserOrderDetailFragment.class);
        waitFor(() -> top().getView().findViewById(R.id.order_detail_pay_btn) != null);
        top().getView().findViewById(R.id.order_detail_pay_btn).performClick();
        waitForScreen(OwnerPaymentFragment.class);
        waitFor(() -> ((TextView) top().getView().findViewById(R.id.amount)).length() > 0); // the payment is loaded
        top().getView().findViewById(way).performClick();
        top().getView().findViewById(R.id.confirm).performClick();
        idle();
    }

    /** Owner: opens the unpaid order from the pay tab. */
    private void ownerOrder() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        tap("支付");
        ExiuPullToRefresh list = view(R.id.listView);
        waitFor(() -> list.getItems().size() == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
    }

    private String orderStatus() {
        return server.table("orders").get(0).getAsJsonObject().get("status").getAsString();
    }

    @Test // Alipay answers unpaid: the owner is told, the order stays unpaid and its detail shows again
    @Config(application = CarOwnerApplication.class)
    public void alipayUnpaidAnswerIsShown() {
        ownerOrder();
        payOrder(R.id.alipay);
        waitForToast("订单支付失败");
        waitForScreen(OwnerUserOrderDetailFragment.class);
        assertEquals("买家待支付", orderStatus());
    }

    @Test // a second order's payment confirmed before its payment has loaded pays nothing, not the first order
    @Config(application = CarOwnerApplication.class)
    public void paymentConfirmedBeforeItLoadsDoesNotPayTheEarlierOrder() {
        com.google.gson.JsonObject second = server.table("orders").get(0).getAsJsonObject().deepCopy();
        second.addProperty("orderId", 3);
        server.table("orders").add(second);
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        for (int i = 0; i < 2; i++) {
            tap("支付");
            ExiuPullToRefresh list = view(R.id.listView);
            waitFor(() -> list.getItems().size() == 2);
            list.performItemClick(null, list.getHeaderViewsCount() + i, 0);
            waitForScreen(OwnerUserOrderDetailFragment.class);
            waitFor(() -> top().getView().findViewById(R.id.order_detail_pay_btn) != null);
            if (i == 0) { // the first order's payment is loaded, then left
                top().getView().findViewById(R.id.order_detail_pay_btn).performClick();
                waitForScreen(OwnerPaymentFragment.class);
                waitFor(() -> ((TextView) top().getView().findViewById(R.id.amount)).length() > 0);
                back();
                back();
            }
        }
        synchronized (server) { // the server answers nothing until the block ends
            top().getView().findViewById(R.id.order_detail_pay_btn).performClick();
            waitForScreen(OwnerPaymentFragment.class);
            top().getView().findViewById(R.id.alipay).performClick();
            top().getView().findViewById(R.id.confirm).performClick();
        }
        waitForCalls();
        assertFalse(server.table("payments").toString().contains("支付宝"));
    }

    /** Pays through WeChat answering errCode; returns WeChat's answer, addressed to the app. */
    private Intent weChatAnswer(int errCode) {
        WXAPIFactory.setPayAnswer(errCode);
        payOrder(R.id.wechat);
        Intent[] answer = new Intent[1];
        waitFor(() -> (answer[0] = started()) != null);
        assertTrue(answer[0].getComponent().getClassName().endsWith(".wxapi.WXPayEntryActivity"));
        return answer[0];
    }

    @Test // both apps' WeChat answer screens: unpaid is told and changes nothing; paid is shown and told to the server
    @Config(application = CarOwnerApplication.class)
    public void weChatAnswersAreHandledByBothEntryScreens() {
        ownerOrder();
        Intent unpaid = weChatAnswer(-1);
        Class<?>[] screens = {com.ixradex.merchant.wxapi.WXPayEntryActivity.class, com.ixradex.accessory.wxapi.WXPayEntryActivity.class};
        for (Class<?> c : screens) {
            ShadowToast.reset();
            Activity a = Robolectric.buildActivity(c.asSubclass(Activity.class), new Intent(unpaid).setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
            assertEquals("支付失败。", toast());
            assertTrue(a.isFinishing());
        }
        waitForScreen(OwnerUserOrderDetailFragment.class);
        assertEquals("买家待支付", orderStatus());

        Intent paid = weChatAnswer(0);
        for (Class<?> c : screens) {
            server.table("orders").get(0).getAsJsonObject().addProperty("status", "买家待支付");
            Robolectric.buildActivity(c.asSubclass(Activity.class), new Intent(paid).setClass(RuntimeEnvironment.getApplication(), c)).setup();
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("支付成功！", shadowOf(shown).getMessage().toString());
            waitFor(() -> "支付待确认".equals(orderStatus()));
        }
    }
}
