/*
 * Drives the auto-parts app under Robolectric. Each test logs in through startAs with a seeded
 * account, then taps and types on the shown screens and waits for screens, toasts or text. It
 * checks both what is shown and the rows the server holds afterwards. The helpers and server are
 * inherited from AppTestBase. Tests that change data, such as editing a shop, claiming one or
 * changing a password, read the server tables back to prove the app sent the change.
 */
package com.ixradex;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixradex.accessory.wxapi.WXPayEntryActivity;
import com.ixradex.activity.AcrMainActivity;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.OrderDetailFragment;
import com.ixradex.fragment.OrderSearchFragment;
import com.ixradex.fragment.account.AccountClaimFragment;
import com.ixradex.fragment.account.AccountNoShopFragment;
import com.ixradex.fragment.acr.AcrAfterSaleDetailFragment;
import com.ixradex.fragment.acr.AcrMainFragment;
import com.ixradex.fragment.acr.AcrOrderCenterFragment;
import com.ixradex.fragment.acr.personal.AcrMerchantFragment;
import com.ixradex.fragment.acr.personal.AcrShoppingFragment;
import com.ixradex.fragment.acr.personal.ModifyPasswordFragment;
import com.ixradex.fragment.data.DataAutoPartsEditFragment;
import com.ixradex.fragment.message.AcrCustomerManageFragment;
import com.ixradex.fragment.message.MessageDetailFragment;
import com.ixradex.fragment.owner.pay.WeChat;
import com.ixradex.fragment.purchase.MerStoreDetailFragment;
import com.ixradex.model.acrstore.AcrStoreViewModel;
import com.ixradex.rc.MsgBroadCastReveiver;
import com.ixradex.rc.model.Message;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The auto-parts (Acr) app's jobs, logged in as the seeded parts seller. */
@Config(application = AcrApplication.class)
public class AcrAppTest extends AppTestBase {

    /**
     * Logs in as the parts seller whose user row has userId 3, as the password tests read back,
     * and starts on AcrMainFragment.
     */
    private void main() {
        startAs("13800000003", "acr12345", AcrMainFragment.class);
    }

    @Test
    public void messageCentreOpensOnSystemNotices() {
        main();
        see("配件商入驻须知");
        assertFalse(shown().contains("门店春季促销活动通知"));
        tapRow(list(1), 0);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalMessageOpensItsOrder() {
        main();
        tap("个人消息");
        see("您有新的配件订单");
        tapRow(list(2), 1);
        waitForScreen(OrderDetailFragment.class);
        see("AC20160301001");
        see("火花塞");
        see("尽快发货");
    }

    @Test
    public void messageOfAVanishedOrderSaysSo() {
        main();
        server.table("acrOrders").remove(0);
        tap("个人消息");
        tapRow(list(2), 1);
        waitForToast("该商品已不存在");
    }

    @Test
    public void afterSaleMessageOpensTheRequest() {
        main();
        tap("个人消息");
        tapRow(list(2), 0);
        waitForScreen(AcrAfterSaleDetailFragment.class);
        see("尺寸不符");
        see("仅退款");
        see("售后详情"); // the header, whose 返回 goes back
        tap("返回");
        waitForScreen(AcrMainFragment.class);
    }

    @Test
    public void pushedOrderMessageShowsPersonalMessages() {
        main();
        see("配件商入驻须知");
        Message m = new Message();
        m.setType("配件订单配件商提醒");
        LocalBroadcastManager.getInstance(BaseActivity.getActivity())
                .sendBroadcast(new Intent(MsgBroadCastReveiver.ACTION_USER_CHECK_MESSAGE).putExtra(MsgBroadCastReveiver.EXTRA_MESSAGE, m));
        see("您有新的配件订单");
    }

    @Test
    public void orderCentreCountsTabsAndLists() {
        main();
        tap("订单中心");
        waitForScreen(AcrOrderCenterFragment.class);
        see("进行中\n1|已完成\n1|");
        see("AC20160301001");
        tap("已完成");
        see("AC20160201002");
        assertFalse(shown().contains("AC20160301001"));
        tap("进行中");
        see("AC20160301001");
        tap("待发货");
        list(0);
    }

    @Test
    public void closedOrderCentreLeavesNoReceivers() {
        main();
        int before = receivers();
        tap("订单中心");
        see("AC20160301001");
        back();
        waitForScreen(AcrMainFragment.class);
        assertEquals(before, receivers());
    }

    @Test
    public void doingCircleAfterAFinishReviewReturnsToWaitPay() {
        main();
        tap("订单中心");
        see("AC20160301001");
        LocalBroadcastManager.getInstance(BaseActivity.getActivity())
                .sendBroadcast(new Intent(Const.Action.MER_ORDER_CENTER_FINISH_REFRESH));
        see("AC20160201002"); // the finished view
        tap("进行中");
        see("AC20160301001"); // the orders awaiting payment again
        assertFalse(shown().contains("AC20160201002"));
    }

    @Test
    public void orderDetailFromTheCentre() {
        main();
        tap("订单中心");
        tapRow(list(1), 0);
        waitForScreen(OrderDetailFragment.class);
        see("订单详情|");
        see("订单号：|AC20160301001|");
        see("收货人：|李强|");
        see("昆明市五华区人民中路100号");
        tap("返回");
        waitForScreen(AcrOrderCenterFragment.class);
    }

    @Test
    public void deliveredOrderMovesToTheSentTab() {
        main();
        tap("订单中心");
        tap("已完成");
        see("AC20160201002");
        row("acrOrders", "acrOrderId", 1).addProperty("detailStatus", "卖家已发货");
        LocalBroadcastManager.getInstance(BaseActivity.getActivity())
                .sendBroadcast(new Intent(Const.Action.ACR_ORDER_CENTER_ALLREADY_SEND_REFRESH));
        see("AC20160301001"); // now on the sent tab
        assertFalse(shown().contains("AC20160201002"));
        tap("待付款");
        list(0);
    }

    @Test
    public void orderSearchByKeyword() {
        main();
        tap("订单搜索");
        waitForScreen(OrderSearchFragment.class);
        list(2);
        setText(ExiuViewHeader1.SEARCH_CONTENT_ID, "火花塞");
        click(100);
        tapRow(list(1), 0);
        waitForScreen(MessageDetailFragment.class);
        see("AC20160301001");
    }

    @Test
    public void customersAndTheirTrading() {
        main();
        tap("客户管理");
        waitForScreen(AcrCustomerManageFragment.class);
        see("云南车之家汽车服务  交易2笔  ￥940.0");
    }

    @Test
    public void myShopLoadedEditedAndSaved() {
        main();
        tap("店铺资料");
        waitForScreen(AcrMerchantFragment.class);
        waitFor(() -> "昆明精诚汽配".equals(text(R.id.id_storeName)));
        setText(R.id.id_storeName, "昆明精诚汽配总店");
        setText(R.id.id_contact, "王芳芳");
        click(R.id.id_save);
        waitForToast("提交成功");
        waitForScreen(AcrMainFragment.class);
        JsonObject shop = row("acrStores", "acrStoreId", 1);
        assertEquals("昆明精诚汽配总店", shop.get("name").getAsString());
        assertEquals("王芳芳", shop.get("contact").getAsString());
        assertEquals(3, shop.get("storeOwnerId").getAsInt());
        assertEquals("08:00:00#18:00:00", shop.get("openTime").getAsString()); // its hours shown and kept
    }

    @Test // picking one for a product through ExiuWuLiuControl: PartsTest.wuliuControlTakesTheTemplatePicked
    public void freightTemplatesListed() {
        main();
        tap("物流模板");
        waitForScreen(AcrShoppingFragment.class);
        list(2);
        see("物流模板|昆明市内包邮|省内按件计费");
        tap("返回");
        waitForScreen(AcrMainFragment.class);
    }

    @Test
    public void passwordChangedThenLoginAgain() {
        main();
        tap("修改密码");
        waitForScreen(ModifyPasswordFragment.class);
        setText(R.id.oldpwd, "acr12345");
        setText(R.id.newpwd, "parts2016");
        setText(R.id.confirmpwd, "parts2016");
        click(R.id.confirm);
        waitForToast("修改成功");
        assertEquals("parts2016", row("users", "userId", 3).get("password").getAsString());
        assertEquals(AcrMainActivity.class, classOf(started()));
    }

    @Test
    public void passwordMistakesAreRefusedWithTheirMessage() {
        main();
        tap("修改密码");
        // Each case is the old, new and confirmation password followed by the expected toast. The
        // cases run one after another on the same screen.
        String[][] cases = {{"", "parts2016", "parts2016", "密码不能为空！"}, {"acr1234", "parts2016", "parts2016", "旧密码不正确！"},
                {"acr12345", "acr12345", "acr12345", "新密码与旧密码一致！"}, {"acr12345", "00003", "00003", "新密码不安全，请重新设置"},
                {"acr12345", "parts2016", "parts2017", "两次输入密码不一致！"}};
        for (String[] c : cases) {
            setText(R.id.oldpwd, c[0]);
            setText(R.id.newpwd, c[1]);
            setText(R.id.confirmpwd, c[2]);
            click(R.id.confirm);
            waitForToast(c[3]);
        }
        // No refused case may change the stored password.
        assertEquals("acr12345", row("users", "userId", 3).get("password").getAsString());
    }

    /** Logs in the seeded parts account that has no shop yet and opens the claim screen it is offered. */
    private ListView claimScreen() {
        startAs("13800000020", "parts020", AccountNoShopFragment.class);
        tap("您还没有店铺");
        waitForScreen(AccountClaimFragment.class);
        return list(server.table("acrStores").size());
    }

    @Test
    public void claimMapOpenedBeforeTheListArrivesShowsItsShopsWhenTheyDo() {
        startAs("13800000020", "parts020", AccountNoShopFragment.class);
        // The login's own calls finish first, so only the claim screen's requests are held by the
        // lock below.
        waitForCalls();
        synchronized (server) { // the server answers nothing until the map is open
            tap("您还没有店铺");
            waitForScreen(AccountClaimFragment.class);
            click(100);
        }
        // Once the lock is released the list arrives, and the map that is already open must still
        // show its shop.
        see("● 螺蛳湾配件行");
    }

    @Test
    public void claimScreenMapSearchesShopsByNameAndOpensOne() {
        claimScreen();
        click(100);
        click(107);
        waitForToast("搜索内容不能为空!");
        setText(ExiuViewHeader1.SEARCH_CONTENT_ID, "螺蛳湾");
        click(107);
        ExiuPullToRefresh found = view(R.id.cus_shoplist);
        waitFor(() -> found.getItems().size() == 1);
        assertEquals("螺蛳湾配件行", ((AcrStoreViewModel) found.getItems().get(0)).getName());
        tap("● 螺蛳湾配件行");
        see("郑军|13900000004");
        click(R.id.btn_obtainshop);
        waitForScreen(DataAutoPartsEditFragment.class);
        waitFor(() -> "螺蛳湾配件行".equals(text(R.id.id_storeName)));
    }

    @Test
    public void accountWithoutShopClaimsOne() {
        ListView l = claimScreen();
        // Rows 1 and 3 are built straight from the adapter; the trailing comment gives the order
        // the list uses.
        View claimed = l.getAdapter().getView(1, null, l), free = l.getAdapter().getView(3, null, l); // nearest first
        assertEquals("昆明精诚汽配", ((TextView) claimed.findViewById(R.id.tvname)).getText().toString());
        // A shop that already has an owner cannot be claimed, so its button is disabled.
        assertFalse(claimed.findViewById(R.id.btreceive).isEnabled());
        assertEquals("北市区汽配商行", ((TextView) free.findViewById(R.id.tvname)).getText().toString());
        assertTrue(free.findViewById(R.id.btreceive).performClick());
        waitForScreen(DataAutoPartsEditFragment.class);
        waitFor(() -> "北市区汽配商行".equals(text(R.id.id_storeName)));
        click(R.id.id_save);
        waitForToast("提交成功");
        // After saving, shop 20 belongs to user 20 and its apply status is 申请中.
        JsonObject shop = row("acrStores", "acrStoreId", 20);
        assertEquals(20, shop.get("storeOwnerId").getAsInt());
        assertEquals("申请中", shop.get("applyStatus").getAsString());
    }

    @Test
    public void shopHomePageShowsTheShop() {
        main();
        tap("店铺主页");
        waitForScreen(MerStoreDetailFragment.class);
        see("昆明精诚汽配");
    }

    @Test // the paid answer on this screen: PayTest.weChatAnswersAreHandledByBothEntryScreens
    public void weChatAnswersTheAcrAppsEntryScreen() {
        main();
        // The context reports the parts app's package, so the answer is routed to this app's entry
        // activity.
        Context acr = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return Const.Package.ACR;
            }
        };
        // setPayAnswer sets the answer the next pay request gets, and resetting it to null keeps
        // that answer from reaching later requests.
        WXAPIFactory.setPayAnswer(-2); // the user cancelled in WeChat
        assertTrue(WXAPIFactory.createWXAPI(acr, WeChat.getAppId()).sendReq(new PayReq()));
        WXAPIFactory.setPayAnswer(null);
        Intent back = started();
        assertEquals(WXPayEntryActivity.class, classOf(back));
        // The entry activity finishes itself on setup and then shows the cancel toast.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, back).setup().get().isFinishing());
        waitForToast("用户取消！");
    }
}
