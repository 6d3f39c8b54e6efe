/*
 * Drives the app's custom controls through real screens under Robolectric: each test starts an app
 * variant, opens a dialog or fragment, acts on its views, then checks toasts, control values and
 * model fields. The helpers choose and tapRow turn a row choice into item clicks and call idle
 * after each, so queued UI work runs before the next assertion; drag sends raw touch events.
 * AppTestBase supplies startup, view lookup and the server tables, and some tests add server rows
 * before the app starts so the first load already sees them.
 */
package com.ixradex.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixradex.AcrApplication;
import com.ixradex.AppTestBase;
import com.ixradex.DataApplication;
import com.ixradex.R;
import com.ixradex.activity.BaseActivity;
import com.ixradex.fragment.acr.AcrMainFragment;
import com.ixradex.fragment.data.DataMainFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.fragment.purchase.MerStoreDetailFragment;
import com.ixradex.fragment.acr.store.StoreMapFragment;
import com.ixradex.model.announcement.AnnouncementViewModel;
import com.ixradex.model.product.ProductViewModel;
import com.ixradex.view.DatServiceDialogView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

/** The component rules, through the app's views. */
public class ComponentsTest extends AppTestBase {

    /** Opens the select control's dialog and taps its rows. */
    private static ListView choose(View control, int... rows) {
        // The click only opens the dialog; idle lets it show before dialog() is searched.
        control.performClick();
        idle();
        // The first ListView in the dialog is taken as the option list, and rows are clicked by
        // position, so rows 0 and 2 mean the first and third options.
        ListView list = (ListView) first(dialog(), x -> x instanceof ListView);
        for (int row : rows) {
            // The view is null and the row index doubles as the item id.
            list.performItemClick(null, row, row);
            idle();
        }
        return list;
    }

    /**
     * Reads a dialog field as a String; the cast fails if the id is not a TextView.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Builds a service model, opens its edit dialog and checks that values flow into the views,
     * back into the model on save, and that save stops at the first failing rule.
     */
    @Test // restoreFromModel/saveToModel by property name, text to number, buttons by method name
    @Config(application = DataApplication.class)
    public void editViewMovesValuesByNameAndWiresButtons() {
        startApp();
        ProductViewModel service = new ProductViewModel();
        service.setName("更换机油");
        service.setPrice(80.0);
        service.setMarketPrice(100.0);
        service.setDesc("全合成");
        // A one-element array lets the lambda record the callback's answer; null means the
        // callback has not run.
        Boolean[] done = {null};
        // Passing the existing model makes the dialog fill its fields from it.
        new DatServiceDialogView(BaseActivity.getActivity(), service, true, 1).showServiceDialog((ok, tag) -> done[0] = ok);
        Dialog d = ShadowDialog.getLatestDialog();
        // Doubles are shown in their toString form, so 100.0 rather than 100.
        assertEquals("100.0", text(d, R.id.realPrice));
        assertEquals("80.0", text(d, R.id.displayPrice));
        assertEquals("全合成", text(d, R.id.item_decription));
        ((TextView) d.findViewById(R.id.displayPrice)).setText("120");
        ((TextView) d.findViewById(R.id.item_decription)).setText("半合成");
        // The views are written into the model before validation: the price above market price is
        // refused, yet the model already holds 120 and the new description.
        d.findViewById(R.id.buttonyes).performClick();
        assertEquals("本店价格不能高于市场价格", toast());
        assertEquals(120.0, service.getPrice(), 0);
        assertEquals("半合成", service.getDesc());
        ((TextView) d.findViewById(R.id.realPrice)).setText(" ");
        d.findViewById(R.id.buttonyes).performClick();
        assertEquals("请输入市场价格", toast());
        assertNull(service.getMarketPrice());
        // Cancel reports false to the callback and dismisses the dialog.
        d.findViewById(R.id.buttoncancel).performClick();
        assertEquals(false, done[0]);
        assertFalse(d.isShowing());
    }

    @Test // a single choice replaces the last one; an emptied price reads as none
    @Config(application = DataApplication.class)
    public void singleChoiceIsTheControlsValue() {
        startApp();
        // With no model the dialog starts empty, so the first save fails on the unselected service
        // name.
        new DatServiceDialogView(BaseActivity.getActivity(), null, true, 1).showServiceDialog(null);
        Dialog d = ShadowDialog.getLatestDialog();
        ExiuSelectControl name = d.findViewById(R.id.itemIII);
        d.findViewById(R.id.buttonyes).performClick();
        assertEquals("请选择服务名称", toast());
        // Choosing row 1 and then row 0 shows that a later choice replaces the earlier one; both
        // the value and the shown text follow the last pick.
        choose(name, 1);
        assertEquals("发动机养护", name.getInputValue());
        choose(name, 0);
        assertEquals("更换机油", name.getInputValue());
        assertEquals("更换机油", name.getText().toString());
        ((TextView) d.findViewById(R.id.realPrice)).setText("100");
        d.findViewById(R.id.buttonyes).performClick();
        assertEquals("请输入本店价格", toast());
    }

    @Test // doValidate gives the first failing control's message; a multi choice stops at its max
    @Config(application = DataApplication.class)
    public void formValidatesInOrderAndMultiChoiceKeepsItsMax() {
        // Three categories are appended to the cached data before the app starts, so the
        // second-business picker offers more options than its limit of four.
        JsonArray categories = server.table("cacheData").get(0).getAsJsonObject().getAsJsonArray("storeCategories");
        for (int i = 3; i <= 5; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("storeCategoryId", i);
            c.addProperty("name", "类别" + i);
            c.addProperty("updateTime", "2016-02-01 00:00:00");
            categories.add(c);
        }
        startAs("13800000005", "data1234", DataMainFragment.class);
        click(103);
        waitForScreen(DataStoreEditFragment.class);
        // Each save reports the next empty field in form order: main business, then store name,
        // then pictures; filling one field exposes the next message.
        click(R.id.id_save);
        assertEquals("请选择主营类别", toast());
        choose(view(R.id.ids_StoreMainBusiness), 1);
        click(R.id.id_save);
        assertEquals("请输入店铺名称", toast());
        setText(R.id.id_storeName, "新店");
        click(R.id.id_save);
        assertEquals("请上传图片", toast());

        ExiuSelectControl second = view(R.id.ids_storeSecBusiness);
        // Rows 0, 2, 3 and 4 are accepted; the fifth pick, row 1, is refused with the maximum
        // message, so four selections remain.
        ListView list = choose(second, 0, 2, 3, 4, 1);
        assertEquals("最多只能选择4项", toast());
        // Confirming commits the picks: the value joins names with ';' while the shown text puts
        // two spaces after each name.
        tap(list.getRootView(), "确定");
        assertEquals("汽车维修;类别3;类别4;类别5", second.getInputValue());
        assertEquals("汽车维修  类别3  类别4  类别5  ", second.getText().toString());
        // Picking row 0 again and leaving with the back button discards the change, so the
        // committed value is unchanged.
        choose(second, 0);
        tap(dialog(), "返回");
        assertEquals("汽车维修;类别3;类别4;类别5", second.getInputValue());
    }

    /**
     * Adds one announcement row to the server table; only id, date and link vary, and the type is
     * the same for every row.
     */
    private void announcement(int id, String date, String link) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("type", "配件商公告");
        a.addProperty("title", "公告" + id);
        a.addProperty("link", link);
        a.addProperty("createDate", date);
        server.table("announcements").add(a);
    }

    /**
     * Sends down, move and up at x = 100, 50 ms apart, moving vertically from 'from' to 'to'; a
     * downward drag from near the top acts as a pull.
     */
    private static void drag(View v, float from, float to) {
        long t = SystemClock.uptimeMillis();
        v.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, to, 0));
        v.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Clicks the list row that shows item i, at its position in the list. */
    private static void tapRow(ExiuPullToRefresh list, int i) {
        // Adapter positions and item indexes can differ, so the position is found by matching the
        // very same object.
        int p = 0;
        while (list.getAdapter().getItem(p) != list.getItems().get(i)) p++;
        list.performItemClick(null, p, p);
        idle();
    }

    @Test // pages load one after another, a pull from the top reloads, row positions are one ahead
    @Config(application = AcrApplication.class)
    public void pagedListLoadsRefreshesAndClicksTheRightRow() {
        // Eleven rows with empty links are added; the twelfth expected item is the server's
        // existing announcement.
        for (int i = 3; i <= 13; i++) announcement(i, String.format("2016-02-%02d 08:00:00", i), "");
        startAs("13800000003", "acr12345", AcrMainFragment.class);
        ExiuPullToRefresh list = view(R.id.personmessage);
        // The adapter's last view is used as the footer, and its text tells whether more pages
        // remain.
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // Clicks the footer whenever it offers more and fewer than twelve items are in, until all
        // twelve are loaded and the footer says nothing is left.
        waitFor(() -> {
            if (list.getItems().size() < 12 && footer.getText().toString().equals("点击加载更多")) footer.performClick();
            return list.getItems().size() == 12 && footer.getText().toString().equals("没有更多数据了");
        });
        // A page loaded twice or skipped would leave fewer than twelve distinct titles.
        Set<String> titles = new HashSet<>();
        for (Object o : list.getItems()) titles.add(((AnnouncementViewModel) o).getTitle());
        assertEquals(12, titles.size()); // each once: no page twice, none left out

        // A newer announcement added after loading can only arrive by a refresh, and its later
        // date puts it first.
        announcement(14, "2016-04-01 08:00:00", "");
        // Dragging from y 10 to 600 pulls down from the top and triggers the reload.
        drag(list, 10, 600);
        waitFor(() -> !list.getItems().isEmpty() && "公告14".equals(((AnnouncementViewModel) list.getItems().get(0)).getTitle()));

        // The latest dialog is remembered so the next taps can tell whether a new one opened.
        Dialog before = ShadowDialog.getLatestDialog();
        tapRow(list, 0); // the new one, without a link
        // The row without a link opens no dialog, so the latest dialog is still the old one.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        tapRow(list, 1); // the seeded one, with its link
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice != before && notice.isShowing());
        // The notice's header back button closes it.
        notice.findViewById(ExiuViewHeader1.BACK_ID).performClick();
        assertFalse(notice.isShowing());
    }

    @Test // restored views, read-only after setEditable(false) while mapped buttons still click; header ids
    @Config(application = AcrApplication.class)
    public void readOnlyFormKeepsItsButtonsAndHeaderIds() {
        startAs("13800000003", "acr12345", AcrMainFragment.class);
        tap(top().getView(), "订单搜索");
        // The search header exposes its input and button by fixed ids, read here directly.
        assertEquals("请输入商品名称或订单号", ((TextView) v(ExiuViewHeader1.SEARCH_CONTENT_ID)).getHint().toString());
        assertEquals("搜索", ((TextView) v(100)).getText().toString());
        tap(ExiuViewHeader1.BACK_ID);
        waitForScreen(AcrMainFragment.class);

        tap(top().getView(), "店铺主页");
        waitForScreen(MerStoreDetailFragment.class);
        // Waits until the store detail view exists and the store name has loaded before reading
        // the fields.
        waitFor(() -> top().getView().findViewById(R.id.storename) != null
                && "昆明精诚汽配".contentEquals(((TextView) v(R.id.storename)).getText()));
        assertEquals("08:00:00", ((TextView) v(R.id.opentime)).getText().toString());
        assertEquals("18:00:00", ((TextView) v(R.id.endtime)).getText().toString());
        assertEquals("王芳", ((TextView) v(R.id.peoplename)).getText().toString());
        // The name field is disabled by the read-only form, yet its surrounding layout still
        // clicks through to the map screen.
        assertFalse(v(R.id.storename).isEnabled());
        tap(R.id.storenamelayout);
        waitForScreen(StoreMapFragment.class);
    }
}
