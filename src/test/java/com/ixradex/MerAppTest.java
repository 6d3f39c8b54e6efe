/*
 * Robolectric tests that drive the store owner's app through its screens and check both what they
 * show and what lands in the test server's tables, read back with row(...) and server.table(...).
 * The private helpers chain together: noShop() sets up a login for a user with no store, and
 * claimScreen() builds on it, while createAlliance() starts from main(). A test asserts only after
 * a wait such as waitForScreen, waitForToast or see, which lets screens and server replies settle
 * first. Server checks therefore come after these waits.
 */
package com.ixradex;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import com.ixradex.component.ExiuPictureListControl;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.fragment.OrderSearchFragment;
import com.ixradex.fragment.account.AccountCheckFragment;
import com.ixradex.fragment.account.AccountClaimFragment;
import com.ixradex.fragment.acr.AcrOrderCenterFragment;
import com.ixradex.fragment.acr.personal.AcrMerchantFragment;
import com.ixradex.fragment.acr.store.StoreMapFragment;
import com.ixradex.fragment.alliance.AllianceAlliesFragment;
import com.ixradex.fragment.alliance.AllianceAllyFragment;
import com.ixradex.fragment.alliance.AllianceDetailFragment;
import com.ixradex.fragment.alliance.AllianceInviteListFragment;
import com.ixradex.fragment.alliance.AllianceMyJoinedFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.fragment.mer.MerAfterSaleDetailFragment;
import com.ixradex.fragment.message.MessageDetailFragment;
import com.ixradex.fragment.purchase.MerGoodsDetailFragment;
import com.ixradex.fragment.purchase.MerListGoodsFragment;
import com.ixradex.fragment.purchase.MerStoreDetailFragment;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.OrderDetailFragment;
import com.ixradex.fragment.account.AccountLoginFragment;
import com.ixradex.fragment.mer.MerMainFragment;
import com.ixradex.fragment.mer.MerTradeDetailFragment;
import com.ixradex.fragment.message.MerInvitationFragement;
import com.ixradex.fragment.message.MerInvitationRecordFragment;
import com.ixradex.rc.MsgBroadCastReveiver;
import com.ixradex.rc.model.Message;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.fragment.ConversationListFragment;

/** The store (Mer) app's jobs, logged in as the seeded store owner. */
@Config(application = MerApplication.class)
public class MerAppTest extends AppTestBase {

    /**
     * Starts the app as phone 13800000002 with password store123 and expects MerMainFragment as
     * the landing screen.
     */
    private void main() {
        startAs("13800000002", "store123", MerMainFragment.class);
    }

    @Test
    public void messageCentreOpensOnImAndShowsStoreAnnouncements() {
        main();
        // The main screen's first child fragment is the message centre, and its own first child
        // must be the IM conversation list, so the centre opens on the IM tab.
        Fragment centre = top().getChildFragmentManager().getFragments().get(0);
        assertTrue(centre.getChildFragmentManager().getFragments().get(0) instanceof ConversationListFragment);
        tap("系统公告");
        see("门店春季促销活动通知");
        // Announcements aimed at parts suppliers must not appear in the store app's announcement
        // list.
        assertFalse(shown().contains("配件商入驻须知"));
        tapRow(list(1), 0);
        // Tapping the first announcement must open a dialog, found through Robolectric's
        // latest-dialog shadow.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void orderNoticesOpenTheOrdersTheyName() {
        main();
        tap("下单通知");
        // Row 0 is a parts-order notice that leads to OrderDetailFragment, while row 1 below is a
        // service-trade notice that leads to MerTradeDetailFragment.
        tapRow(list(2), 0);
        waitForScreen(OrderDetailFragment.class);
        see("AC20160301001");
        see("尽快发货");
        // Returns to the notices list so the second row can be tapped.
        back();
        tapRow(list(2), 1);
        waitForScreen(MerTradeDetailFragment.class);
        see("更换机油");
    }

    @Test
    public void pushedPartsOrderMessageSwitchesToNotices() {
        main();
        Message m = new Message();
        m.setType("配件订单配件商提醒");
        // Simulates a push by broadcasting locally a Message of the parts-order type, under the
        // action and extra key the receiver reads; the screen must then switch to the notices
        // showing the shipped-parts text.
        LocalBroadcastManager.getInstance(BaseActivity.getActivity())
                .sendBroadcast(new Intent(MsgBroadCastReveiver.ACTION_USER_CHECK_MESSAGE).putExtra(MsgBroadCastReveiver.EXTRA_MESSAGE, m));
        see("您购买的配件已发货");
    }

    @Test
    public void myCustomerInvitedToVipAndTheRecordShows() {
        main();
        tap("客户管理");
        see("张明  13800000001");
        tap("邀请升级贵宾");
        waitForToast("已发送贵宾邀请");
        // split gives one more piece than there are matches, so length minus 1 counts the
        // invitations in the system-message table; for example, two matches split into three
        // pieces and give 2.
        assertEquals(2, server.table("systemMsgs").toString().split("邀请升级贵宾").length - 1);
        tap("发送记录");
        see("13800000001  已发送贵宾邀请");
    }

    @Test
    public void customerTabsComeBackWhenTheScreenIsRecreated() {
        main();
        tap("客户管理");
        see("张明  13800000001");
        // Recreating on the customer tab and again on the record tab must still leave the customer
        // row findable afterwards.
        recreate(); // e.g. the device is rotated, on either tab
        tap("发送记录");
        recreate();
        see("张明  13800000001");
    }

    /**
     * Finds the first EditText whose hint equals the given hint and sets its text; String.valueOf
     * turns a missing hint into "null", so fields without hints never match.
     */
    private static void type(String hint, String text) {
        ((TextView) first(x -> x instanceof EditText
                && hint.equals(String.valueOf(((EditText) x).getHint())))).setText(text);
    }

    @Test
    public void invitingByPhoneSendsVipInviteOrSms() {
        main();
        tap("客户管理");
        click(100);
        waitForScreen(MerInvitationFragement.class);
        type("请输入车主手机号", "13800000001");
        tap("邀请");
        waitForToast("已向该用户发送贵宾邀请");
        // A registered number only gets a toast; no activity intent may be started.
        assertNull(started());
        type("请输入车主手机号", "13900000010");
        type("车辆品牌", "丰田");
        type("车牌号", "云A00001");
        tap("邀请");
        waitForToast("该用户尚未注册，请发送短信邀请");
        // An unregistered number must start an SMS intent addressed to that number with the
        // prefilled invitation body.
        Intent sms = started();
        assertEquals("smsto:13900000010", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("云南车之家汽车服务邀请您"));
        JsonObject record = row("inviteRecords", "phone", "13900000010");
        // One assertion covers three fields of the saved invite record, joined with spaces; for
        // example, brand, plate and true give "丰田 云A00001 true".
        assertEquals("丰田 云A00001 true", record.get("sltCarCode").getAsString() + " " + record.get("carNumber").getAsString() + " " + record.get("reInviteable"));
    }

    @Test
    public void invitationRecordsListAndReInvite() {
        main();
        tap("客户管理");
        click(100);
        tap("邀请记录");
        waitForScreen(MerInvitationRecordFragment.class);
        View r = row(list(1), 0);
        // The first record row's content text must say the owner has not downloaded the app and
        // can be invited again.
        assertEquals("大众车主未下载可继续邀请", ((TextView) r.findViewById(R.id.content)).getText().toString());
        r.findViewById(R.id.invitationbutton).performClick();
        Intent[] sms = new Intent[1];
        // A one-element array lets the lambda store the started intent, since a lambda may only
        // capture effectively final locals; the loop waits until started() returns non-null.
        waitFor(() -> (sms[0] = started()) != null);
        assertEquals("smsto:13900000009", sms[0].getDataString());
        // Re-inviting must rewrite lastInviteDate, so it no longer starts with "2016".
        assertFalse(row("inviteRecords", "phone", "13900000009").get("lastInviteDate").getAsString().startsWith("2016"));
    }

    // ---- a shop of one's own ----

    /** The store owner without a shop (his initial password already changed), offered to claim one. */
    private void noShop() {
        // The password is set directly in the server's users row for userId 6 before the app
        // starts, so the login below with store666 succeeds.
        row("users", "userId", 6).addProperty("password", "store666");
        startApp();
        waitForScreen(AccountLoginFragment.class);
        login("13800000006", "store666");
        see("您还没有店铺");
        waitForCalls();
    }

    /** ... and on the claim screen. */
    private void claimScreen() {
        noShop();
        // Taps the no-store prompt to go to AccountClaimFragment.
        tap("您还没有店铺，去领取或添加店铺");
        waitForScreen(AccountClaimFragment.class);
    }

    @Test
    public void claimMapOpenedBeforeTheListArrivesShowsItsStoresWhenTheyDo() {
        noShop();
        // The map is opened while the lock is still held; once the block ends, replies flow again,
        // and the map must then pick up the stores that arrive late.
        synchronized (server) { // the server answers nothing until the map is open
            tap("您还没有店铺，去领取或添加店铺");
            waitForScreen(AccountClaimFragment.class);
            tap("地图");
        }
        see("● 翠湖汽车美容店");
    }

    @Test
    public void claimListMapAndSearch() {
        claimScreen();
        list(3);
        see("已被领取");
        tap("地图");
        tap("● 翠湖汽车美容店");
        see("周丽");
        // Searching with an empty box must give the empty-content toast and no search.
        click(107);
        assertEquals("搜索内容不能为空!", toast());
        setText(ExiuViewHeader1.SEARCH_CONTENT_ID, "盘龙");
        click(107);
        waitForCalls();
        see("● 盘龙快修中心");
        // After the search the map shows only the matching store, not the earlier ones.
        assertFalse(shown().contains("● 翠湖汽车美容店")); // the map holds the hits alone
        tap("列表");
        list(1);
        see("盘龙快修中心");
    }

    @Test
    public void claimThroughTheStoreEditorAndLogInAgain() {
        row("stores", "storeId", 3).add("storePics", row("stores", "storeId", 2).get("storePics")); // the picture a save asks for
        claimScreen();
        // performClick returns true only when a click listener ran, so this also checks that row
        // 2's claim button is wired.
        assertTrue(row(list(3), 2).findViewById(R.id.btreceive).performClick()); // 盘龙快修中心, unowned
        waitForScreen(DataStoreEditFragment.class);
        tap("这是我的店铺     我要领取");
        tap("保存");
        // The first save is refused until a main business category is chosen.
        assertEquals("请选择主营类别", toast());
        choose(R.id.ids_StoreMainBusiness, "汽车美容");
        tap("保存");
        waitForScreen(AccountCheckFragment.class);
        JsonObject store = row("stores", "storeId", 3);
        assertEquals(6, store.get("storeOwnerId").getAsInt());
        // A completed claim makes user 6 the store's owner with a pending application status, not
        // an approved one.
        assertEquals("申请中", store.get("applyStatus").getAsString());
    }

    @Test
    public void addingAShopRegistersItAndLogsInAgain() throws Exception {
        claimScreen();
        click(R.id.img_addImage);
        waitForScreen(DataStoreEditFragment.class);
        see("13800000006");
        setText(R.id.id_storeName, "新新汽车服务");
        choose(R.id.ids_StoreMainBusiness, "汽车维修");
        ExiuPictureListControl pics = view(R.id.id_storePics_linears);
        // Clicks the last child of the picture control; takePicture then supplies the image, which
        // must be uploaded before saving.
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        takePicture();
        waitForToast("上传成功");
        tap("保存");
        waitForScreen(AccountCheckFragment.class);
        JsonObject store = row("stores", "name", "新新汽车服务");
        // storeOwnerId is printed via JsonElement.toString, which gives the bare number; one
        // picture must be stored, so the string reads "6 申请中 1".
        assertEquals("6 申请中 1", store.get("storeOwnerId") + " " + store.get("applyStatus").getAsString() + " " + store.getAsJsonArray("storePics").size());
    }

    @Test
    public void claimingAClaimedShopOffersAnAppeal() {
        claimScreen();
        tap("已被领取");
        tap("这是我的店铺     我要申诉");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("申诉已提交，请等待审核");
        assertEquals(6, row("complaints", "storeId", 1).get("userId").getAsInt());
        // The appeal is filed under user 6, while store 1 keeps owner 2; appealing does not
        // transfer ownership.
        assertEquals(2, row("stores", "storeId", 1).get("storeOwnerId").getAsInt());
    }

    @Test
    public void shopDetailsEditedAndSaved() {
        main();
        tap("店铺资料");
        waitForScreen(AcrMerchantFragment.class);
        setText(R.id.id_storeName, "云南车之家汽车服务中心");
        tap("保存");
        waitForToast("提交成功");
        assertEquals("云南车之家汽车服务中心", row("stores", "storeId", 1).get("name").getAsString());
        // The in-memory Const.STORE must also hold the new name after the save, not just the
        // server row.
        assertEquals("云南车之家汽车服务中心", Const.STORE.getName());
    }

    // ---- alliances ----

    private void createAlliance(boolean withMistake) throws Exception {
        main();
        tap("创建联盟");
        waitForScreen(AllianceDetailFragment.class);
        if (withMistake) {
            tap("创建");
            assertEquals("请输入联盟名称", toast());
        }
        setText(R.id.alice_create_edt_name, "五华门店联盟");
        choose(R.id.alice_create_ctrl_cate, "汽车维修");
        choose(R.id.alice_create_ctrl_address, "云南省,昆明市");
        ExiuPictureListControl pics = view(R.id.alice_create_ctrl_pics);
        pics.getChildAt(pics.getChildCount() - 1).performClick();
        takePicture();
        setText(R.id.alice_create_ctrl_desc, "五华区门店互助");
        setText(R.id.alice_create_ctrl_rules, "诚信经营");
        tap("创建");
        waitForScreen(AllianceAlliesFragment.class);
    }

    @Test
    public void allianceCreatedAfterAMistakeShowsItsMemberAndTheMembersStore() throws Exception {
        createAlliance(true);
        JsonObject alliance = row("alliances", "name", "五华门店联盟");
        // The new alliance belongs to store 1, the logged-in owner's store, and carries the single
        // picture added.
        assertEquals(1, alliance.get("storeId").getAsInt());
        assertEquals(1, alliance.getAsJsonArray("pics").size());
        // The creator's store is the only member, so the allies count reads 1.
        see("盟友(1)");
        row(list(1), 0).performClick();
        waitForScreen(AllianceAllyFragment.class);
        see("云南车之家汽车服务");
        see("服务项目");
    }

    @Test
    public void allianceDetailsEdited() throws Exception {
        createAlliance(false);
        tap("联盟信息");
        tap("编辑");
        setText(R.id.alice_create_ctrl_desc, "五华区汽修门店互助");
        tap("提交");
        waitForToast("修改成功");
        assertEquals("五华区汽修门店互助", row("alliances", "name", "五华门店联盟").get("desc").getAsString());
    }

    @Test
    public void alliesInvited() throws Exception {
        createAlliance(false);
        tap("邀请盟友");
        waitForScreen(AllianceInviteListFragment.class);
        see("翠湖汽车美容店");
        list(2);
        tap("邀请");
        waitForToast("已发送邀请");
        int id = row("alliances", "name", "五华门店联盟").get("storeAlliId").getAsInt();
        // Takes the newest member row on the rule that ids run from 1 with no gaps, so the last
        // row's id equals the table size.
        JsonObject member = row("allianceMembers", "id", server.table("allianceMembers").size());
        assertEquals(id, member.get("storeAlliId").getAsInt());
        assertEquals(2, member.get("storeId").getAsInt());
        // The invited store 2 joins the new alliance with an invited, not approved, status.
        assertEquals("邀请中", member.get("applyStatus").getAsString());
    }

    @Test
    public void myAlliancesListTheCreatedOneWhichGoesBackToTheList() throws Exception {
        createAlliance(false);
        tap("我的联盟"); // leaves the new alliance
        waitForScreen(MerMainFragment.class);
        tap("我的联盟");
        waitForScreen(AllianceMyJoinedFragment.class);
        // The joined list shows each alliance's name and description on separate lines.
        see("五华门店联盟\n五华区门店互助");
        tapRow(list(2), 1); // after the seeded one it created; not another's
        waitForScreen(AllianceAlliesFragment.class);
        see("五华门店联盟");
        tap("我的联盟");
        waitForScreen(AllianceMyJoinedFragment.class);
    }

    @Test
    public void anotherAlliancesNearestMembersAndApplyingToJoin() {
        main();
        tap("更多联盟");
        tapRow(list(1), 0);
        waitForScreen(AllianceAlliesFragment.class);
        see("盘龙快修联盟");
        View first = row(list(2), 0);
        // Row 0 of the member list must be the nearest member store, checked by name.
        assertEquals("翠湖汽车美容店", ((TextView) first.findViewById(R.id.alice_allies_item_tv_name)).getText().toString());
        tap("申请加入");
        waitForToast("已经申请过,请等待批准");
        JsonObject member = row("allianceMembers", "id", server.table("allianceMembers").size());
        // The new application row must link alliance 2 to store 1 with an applying status.
        assertEquals("2 1 申请中", member.get("storeAlliId") + " " + member.get("storeId") + " " + member.get("applyStatus").getAsString());
    }

    @Test
    public void alliesListRecreatedOpensTheTappedAlly() {
        main();
        tap("更多联盟");
        tapRow(list(1), 0);
        waitForScreen(AllianceAlliesFragment.class);
        list(2);
        recreate();
        // After recreation the allies list must still answer taps and open the tapped ally.
        row(list(2), 0).performClick();
        waitForScreen(AllianceAllyFragment.class);
        see("翠湖汽车美容店");
    }

    // ---- buying parts ----

    @Test
    public void orderCentreAsBuyerChoosesAndSumsOrders() {
        main();
        tap("订单中心");
        waitForScreen(AcrOrderCenterFragment.class);
        see("订单号：AC20160301001");
        // Nothing is selected at first, so the total is zero; selecting all must sum to 560.0.
        see("合计：￥0.0");
        tap("全选");
        see("合计：￥560.0");
        tap("已完成");
        see("订单号：AC20160201002");
        see("已完成\n1");
        // The finished tab shows a count of 1 and has no total bar.
        assertFalse(shown().contains("|合计："));
        tap("待发货");
        list(0);
        // The awaiting-shipment tab is empty and offers no select-all.
        assertFalse(shown().contains("全选"));
    }

    @Test
    public void orderSearchByPartsStoreName() {
        main();
        tap("订单搜索");
        waitForScreen(OrderSearchFragment.class);
        setText(ExiuViewHeader1.SEARCH_CONTENT_ID, "螺蛳湾");
        click(100);
        // The first search term must give an empty list, and the second term must give two rows.
        list(0);
        setText(ExiuViewHeader1.SEARCH_CONTENT_ID, "精诚");
        click(100);
        tapRow(list(2), 1);
        waitForScreen(MessageDetailFragment.class);
        see("店铺：昆明精诚汽配");
    }

    @Test
    public void finishedOrderDetailOpensItsAfterSale() {
        main();
        tap("订单中心");
        tap("已完成");
        see("AC20160201002"); // the tab's list loaded
        tapRow(list(1), 0);
        waitForScreen(OrderDetailFragment.class);
        see("AC20160201002");
        View line = first(x -> x instanceof TextView
                && ((TextView) x).getText().toString().endsWith("x2\n售后详情 ›")); // the second product's
        ((View) line.getParent()).performClick();
        waitForScreen(MerAfterSaleDetailFragment.class);
        see("雨刮片长度不对");
        see("换货");
        // The after-sale screen shows only the clicked product, not the order's other product.
        assertFalse(shown().contains("刹车片"));
        see("售后详情"); // the header, whose 返回 goes back
        tap("返回");
        waitForScreen(OrderDetailFragment.class);
    }

    @Test
    public void partsStorePageGoodsProductAndMap() {
        main();
        tap("订单中心");
        tapRow(list(1), 0);
        tap("店铺：昆明精诚汽配");
        waitForScreen(MerStoreDetailFragment.class);
        tapRow(list(2), 0);
        waitForScreen(MerGoodsDetailFragment.class);
        see("品牌：博世");
        // Goes back to the parts store page before the next check.
        BaseActivity.getActivity().onBackPressed();
        click(R.id.productslayout);
        waitForScreen(MerListGoodsFragment.class);
        see("刹车片  菲罗多");
        BaseActivity.getActivity().onBackPressed();
        click(R.id.storenamelayout);
        waitForScreen(StoreMapFragment.class);
        tap("● 昆明精诚汽配");
        // Tapping the store's map marker must show its address.
        see("昆明市官渡区汽配城A区12号");
    }
}
