/*
 * Checks one small rule per test across the merchant, data, owner and parts roles, and in
 * BaiduUtil's place conversion. Each role test changes only the server row its rule needs, then
 * logs in with startAs or startApp from AppTestBase. The stored-login test reaches a private
 * method by reflection, and the BaiduUtil test calls its static converter directly.
 */
package com.ixradex;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.google.gson.JsonObject;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuSelectControl;
import com.ixradex.fragment.data.DataMainFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.ixradex.model.account.LoginRequest;
import com.ixradex.util.BaiduUtil;
import com.ixradex.util.SPHelper;
import com.ixradex.view.ExiuDataStoreDetailView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

/** Small rules of several roles and of BaiduUtil, one test each. */
public class SlipsTest extends AppTestBase {

    @Test // a refused store is sent to its own store data, to complete
    @Config(application = MerApplication.class)
    public void refusedStoreOpensItsStoreToComplete() {
        // The refusal is set before login because the login reads applyStatus to choose the screen
        // it opens.
        server.table("stores").get(0).getAsJsonObject().addProperty("applyStatus", "审核拒绝");
        startAs("13800000002", "store123", DataStoreEditFragment.class);
        // The toast is already present right after startAs, and the store edit screen is filled
        // from the seeded store row.
        assertEquals("您的店铺注册申请未通过，请补充信息.", toast());
        assertEquals("云南车之家汽车服务", text(R.id.id_storeName));
    }

    @Test // a service added to a group goes under that group's top category
    @Config(application = DataApplication.class)
    public void addedServiceGoesUnderItsGroup() {
        startAs("13800000005", "data1234", DataMainFragment.class);
        ExiuPullToRefresh list = view(R.id.id_pullRefreshListView);
        waitFor(() -> list.getItems().size() == 3);
        // The row view is built from the adapter at the header count, which is the first data
        // item. Its services button opens the dialog with the service groups.
        list.getAdapter().getView(list.getHeaderViewsCount(), null, list).findViewById(R.id.data_item_services).performClick();
        ExpandableListView groups = ShadowDialog.getLatestDialog().findViewById(R.id.service_list);
        waitFor(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 2);
        // getGroupView builds a fresh view for group 1. Its second child is the control that opens
        // the add-service dialog.
        View group = groups.getExpandableListAdapter().getGroupView(1, true, null, groups); // 保养(定制), top category 1
        ((ViewGroup) group).getChildAt(1).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((ExiuSelectControl) edit.findViewById(R.id.itemIII)).setInputValue("发动机养护");
        edit.findViewById(R.id.buttonyes).performClick();
        // The products table grows from 11 to 12 rows on save, so the added row is the last, at
        // index 11.
        waitFor(() -> server.table("products").size() == 12);
        JsonObject added = server.table("products").get(11).getAsJsonObject();
        assertEquals(1, added.get("topCategoryId").getAsInt());
        assertEquals(12, added.get("bottomCategoryId").getAsInt());
    }

    @Test // the stored login is only used when a password is stored with the user name
    @Config(application = MerApplication.class)
    public void storedLoginNeedsAPassword() throws Exception {
        startApp();
        // getLocalLoginInfo is private, so it is found by name and made accessible before it is
        // invoked.
        Method m = ExiuDataStoreDetailView.class.getDeclaredMethod("getLocalLoginInfo");
        m.setAccessible(true);
        Object view = new ExiuDataStoreDetailView(BaseActivity.getActivity(), null, 4, null);
        // The global prefs name the current user, and that user's own prefs hold the password. The
        // method needs both.
        SPHelper.getInstance().putString("CURRENTUSERNAME", "13800000002");
        SPHelper.getInstance("13800000002").putString("Password", "");
        // An empty password counts the same as none and gives null, so no stored login is used.
        assertNull(m.invoke(view));
        SPHelper.getInstance("13800000002").putString("Password", "store123");
        assertEquals("store123", ((LoginRequest) m.invoke(view)).getPassword());
    }

    @Test // 弥勒县 and 玉树县 are renamed as counties; a municipality's place with no district keeps its city
    public void baiduRenamesOldCounties() {
        // A municipality's province and city are the same name, and the absent district shows as
        // the text null.
        assertEquals("北京市,北京市,null", BaiduUtil.convertBDLocation(new BDLocation(39.9, 116.4, "北京市", "北京市", null, "")));
        // The old county name is replaced by the city name, while the province and prefecture pass
        // through unchanged.
        assertEquals("云南省,红河哈尼族彝族自治州,弥勒市", BaiduUtil.convertBDLocation(
                new BDLocation(24.4, 103.4, "云南省", "红河哈尼族彝族自治州", "弥勒县", "")));
        assertEquals("青海省,玉树藏族自治州,玉树市", BaiduUtil.convertBDLocation(
                new BDLocation(33.0, 97.0, "青海省", "玉树藏族自治州", "玉树县", "")));
    }

    @Test // the owner's update check asks about the owner app
    @Config(application = CarOwnerApplication.class)
    public void ownerUpdateCheckFindsTheOwnersNewVersion() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        // The copy of the owner's soft row gets a higher versionNum and is appended, so the update
        // check finds a newer owner version.
        JsonObject soft = server.table("soft").get(1).getAsJsonObject().deepCopy(); // softId 2: car owner
        soft.addProperty("versionNum", 2);
        soft.getAsJsonArray("softUpgradeContents").set(0, new com.google.gson.JsonPrimitive("新版本"));
        server.table("soft").add(soft);
        tap("我的");
        view(R.id.fragment_user_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Each upgrade line is shown followed by a newline, even the last one.
        assertEquals("新版本\n", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_content)).getText().toString());
    }

    @Test // an order in the pay tab opens its detail
    @Config(application = CarOwnerApplication.class)
    public void payTabOpensTheUnpaidOrder() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        tap("支付");
        ExiuPullToRefresh list = view(R.id.listView);
        waitFor(() -> list.getItems().size() == 1);
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        waitForScreen(OwnerUserOrderDetailFragment.class);
        // The store address shows only once the order detail has loaded from the server.
        waitFor(() -> "昆明市五华区人民中路100号".equals(text(R.id.order_store_address)));
    }
}
