/*
 * Drives the data-typist role app end to end under Robolectric against the API server, which the
 * tests also read to check what each action stored. Each test logs in with start() and then
 * reaches a screen through the main store list, which toggles between stores and auto-parts shops.
 * The helpers below open a select control's dialogs, add a gallery picture, find rows of the lists
 * and move the device location. Most waits run the main looper until the UI or the server tables
 * show the outcome, because network answers arrive on the app's call pool.
 */
package com.ixradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;
import com.ixradex.component.ExiuNumSpinCtrl;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.component.ExiuViewHeader1;
import com.ixradex.component.IExiuSelectView;
import com.ixradex.component.mapview.IMapdataMode;
import com.ixradex.fragment.data.DataAutoPartsEditFragment;
import com.ixradex.fragment.data.DataExpertDetailFragment;
import com.ixradex.fragment.data.DataExpertListFragment;
import com.ixradex.fragment.data.DataHistoryFragment;
import com.ixradex.fragment.data.DataMainFragment;
import com.ixradex.fragment.data.DataMapFragment;
import com.ixradex.fragment.data.DataMyPathFragment;
import com.ixradex.fragment.data.DataSearchFragment;
import com.ixradex.fragment.data.DataStoreEditFragment;
import com.ixradex.util.SPHelper;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

@Config(application = DataApplication.class)
public class DataAppTest extends AppTestBase {

    /**
     * Logs in as the typist, waits for the main screen and hands back its list, which later waits
     * poll for items.
     */
    private ExiuPullToRefresh start() {
        startAs("13800000005", "data1234", DataMainFragment.class);
        return v(R.id.id_pullRefreshListView);
    }

    /**
     * Sets the text directly on a view of the top screen, so it bypasses any focus or keyboard
     * handling.
     */
    private static void type(int id, String text) {
        ((TextView) v(id)).setText(text);
    }

    /**
     * Unlike the base class's first(), this does not check isShown(), so it also finds views of
     * dialogs and views that are not visible; the search is depth-first and returns the first
     * match, or null.
     */
    private static View find(View root, Predicate<View> test) {
        if (test.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a select control and picks the named choices in the views it opens; a multi choice is then confirmed. */
    private static void pick(int id, String... names) {
        // The control is looked up on the top screen; the picking itself runs in the overload
        // below.
        pick(v(id), names);
    }

    /**
     * Each name is picked in the list of the latest dialog, which is looked up again on every
     * turn, so a control that opens a further dialog for each level (as the three-level address
     * pick does) is walked one level per name.
     */
    private static void pick(View control, String... names) {
        assertTrue(control.performClick());
        idle();
        for (String name : names) {
            ListView list = (ListView) find(dialog(), w -> w instanceof ListView);
            int i = 0;
            while (!(list.getAdapter().getItem(i) instanceof IExiuSelectView.SelectItemModel && name.equals(list.getAdapter().getItem(i).toString()))) i++;
            // The click passes a null view with the position as the id, which is enough for the
            // list's item listener.
            list.performItemClick(null, i, i);
            idle();
        }
        // A single choice closes its dialog by itself; a multi choice dialog stays open and needs
        // its confirm button.
        Dialog last = ShadowDialog.getLatestDialog();
        if (last.isShowing()) find(last.getWindow().getDecorView(), w -> w instanceof TextView && "确定".equals(((TextView) w).getText().toString())).performClick();
        idle();
    }

    /** Adds a picture as a user does: the add tile, a photo from the gallery, then the crop. */
    private static void addPicture(int id) throws Exception {
        // The add tile is the control's last child, after the pictures already shown.
        ViewGroup control = v(id);
        control.getChildAt(control.getChildCount() - 1).performClick();
        galleryPicture();
        // The wait returns only once the upload's success toast has shown.
        waitForToast("上传成功");
    }

    /**
     * Exact match on the whole text, searched under root even in views that are not shown; null
     * when absent.
     */
    private static View text(View root, String text) {
        return find(root, w -> w instanceof TextView && text.equals(((TextView) w).getText().toString()));
    }

    /** Index of the listed shop of that name. */
    private static int indexOf(ExiuPullToRefresh list, String name) {
        // Looks the shop up among the list's items rather than its rows, so it does not depend on
        // the distance order.
        int i = 0;
        while (!name.equals(((IMapdataMode) list.getItems().get(i)).getName())) i++;
        return i;
    }

    /** Opens the services of the first store listed; returns their list. */
    private ExpandableListView openServices() {
        // The services button opens a dialog rather than a new screen.
        openFirstStore(R.id.data_item_services);
        ExpandableListView services = ShadowDialog.getLatestDialog().findViewById(R.id.service_list);
        // The services load through a network call, so the list has no groups until its answer is
        // handled.
        waitFor(() -> services.getExpandableListAdapter() != null && services.getExpandableListAdapter().getGroupCount() > 0);
        return services;
    }

    /** The rows under each kind of service, by name. */
    private static List<View> serviceRows(ExpandableListView services) {
        // Each row is built anew from the adapter with no view to reuse, so rows of collapsed
        // groups are included too.
        ExpandableListAdapter a = services.getExpandableListAdapter();
        List<View> rows = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) rows.add(a.getChildView(g, c, false, null, services));
        }
        return rows;
    }

    private static View serviceRow(ExpandableListView services, String name) {
        // A row matches when any text view in it equals the name, so a price text such as the one
        // used after adding a service also finds a row.
        for (View row : serviceRows(services)) if (text(row, name) != null) return row;
        return null;
    }

    private static String rowName(ListView list, int i) {
        // Built through the base row() helper, which skips the list's header views.
        return ((TextView) row(list, i).findViewById(R.id.data_item_name)).getText().toString();
    }

    /** Whether a row of the list shows the text in the view of that id. */
    private static boolean shows(ExiuPullToRefresh list, int id, String text) {
        // Only the item rows are scanned; the footer that loads the next page is past the items.
        for (int i = 0; i < list.getItems().size(); i++) {
            if (text.equals(((TextView) row(list, i).findViewById(id)).getText().toString())) return true;
        }
        return false;
    }

    /** Logs in and taps a button of the first store listed. */
    private void openFirstStore(int button) {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 0);
        // The view comes from the adapter, not from the screen, but carries the same click
        // listeners.
        row(list, 0).findViewById(button).performClick();
    }

    /**
     * Replaces the location that the test base sets before each test, keeping its administrative
     * names.
     */
    private static void moveTo(double lat, double lng) {
        LocationClient.setDeviceLocation(new BDLocation(lat, lng, "云南省", "昆明市", "五华区", "云南省昆明市五华区"));
    }

    /**
     * Moves the paused main looper's clock forward, running every task that falls due in that
     * span, so timed work fires without real waiting.
     */
    private static void later(int seconds) {
        ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void mainListsStoresNearbyPageByPageAndSwitchesToAutoParts() {
        // Ten extra stores at latitudes 30.00 to 30.09, about five degrees north of the device at
        // 25.04, so they sort after all seeded stores; store i=9 at 30.09 is the farthest.
        for (int i = 0; i < 10; i++) {
            JsonObject far = new JsonObject();
            far.addProperty("storeId", 100 + i);
            far.addProperty("name", "远店" + i);
            far.addProperty("latitude", 30.0 + i / 100.0);
            far.addProperty("longitude", 102.71);
            server.table("stores").add(far);
        }
        // Counted after the additions, so it is the seeded stores plus ten.
        int all = server.table("stores").size();
        ExiuPullToRefresh list = start();
        // The first page holds ten rows.
        waitFor(() -> list.getItems().size() == 10);
        assertEquals("云南车之家汽车服务", rowName(list, 0)); // the nearest first
        // The disabled button marks the kind of shop currently listed.
        assertFalse(v(R.id.data_main_bt_store).isEnabled());
        // The adapter's last view is the footer, which is clicked to load the remaining stores.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick(); // footer: next page
        waitFor(() -> list.getItems().size() == all);
        assertEquals("远店9", rowName(list, all - 1)); // the farthest last

        // Switching kinds replaces the list with the auto-parts shops and swaps which button is
        // disabled.
        tap(R.id.data_main_bt_auto_parts);
        waitFor(() -> list.getItems().size() == server.table("acrStores").size());
        assertEquals("昆明精诚汽配", rowName(list, 0));
        assertFalse(v(R.id.data_main_bt_auto_parts).isEnabled());
        assertTrue(v(R.id.data_main_bt_store).isEnabled());
    }

    @Test
    public void searchKeywordFiltersTheList() {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 1);
        tap(ExiuViewHeader1.SEARCH_CONTENT_ID);
        waitForScreen(DataSearchFragment.class);
        ((TextView) v(ExiuViewHeader1.SEARCH_CONTENT_ID)).setText("翠湖");
        tap(100);
        waitForScreen(DataMainFragment.class);
        // Only one seeded store name holds the keyword.
        waitFor(() -> list.getItems().size() == 1);
        assertEquals("翠湖汽车美容店", rowName(list, 0));
        // The main screen's header keeps the keyword after the search.
        assertEquals("翠湖", ((TextView) v(ExiuViewHeader1.SEARCH_CONTENT_ID)).getText().toString());
    }

    @Test
    public void mapShowsTheListedStores() {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() == server.table("stores").size());
        tap(101);
        waitForScreen(DataMapFragment.class);
        // The map screen shows each listed store as a text of a dot and a space followed by its
        // name; the loop checks every row's name.
        for (int i = 0; i < list.getItems().size(); i++) assertTrue(text(top().getView(), "● " + rowName(list, i)) != null);
    }

    @Test
    public void historyListsWhatThisTypistEditedAndOpensItsEditor() {
        start();
        // The history list holds stores this typist edited.
        tap(108);
        waitForScreen(DataHistoryFragment.class);
        ExiuPullToRefresh history = v(R.id.data_history_listview);
        waitFor(() -> history.getItems().size() > 1); // stores 1 and 3 carry dataTypistId 5
        assertTrue(shows(history, R.id.data_item_name, "盘龙快修中心") && !shows(history, R.id.data_item_name, "翠湖汽车美容店"));
        // The first history row opens the store editor filled with that store.
        row(history, 0).findViewById(R.id.data_item_edit).performClick();
        waitForScreen(DataStoreEditFragment.class);
        assertEquals("云南车之家汽车服务", ((TextView) v(R.id.id_storeName)).getText().toString());
        assertFalse(v(R.id.id_userName).isEnabled()); // an existing account stays fixed
        // The first back leaves the editor, the second the history, returning to the main screen.
        tap(ExiuViewHeader1.BACK_ID);
        tap(ExiuViewHeader1.BACK_ID);
        waitForScreen(DataMainFragment.class);
        tap(R.id.data_main_bt_auto_parts);
        tap(108);
        waitForScreen(DataHistoryFragment.class);
        ExiuPullToRefresh parts = v(R.id.data_history_listview);
        waitFor(() -> parts.getItems().size() > 0);
        // The history follows the kind selected on the main screen, so after the switch it lists
        // only this typist's auto-parts shops.
        assertTrue(shows(parts, R.id.data_item_name, "昆明精诚汽配") && !shows(parts, R.id.data_item_name, "螺蛳湾配件行"));
    }

    @Test
    public void autoUploadSendsTheFirstFixThenOnlyAfterTheDistanceThreshold() {
        start();
        // The first location fix is uploaded right after login, tagged with the typist's id.
        waitFor(() -> server.table("gps").size() == 1);
        assertEquals(5, server.table("gps").get(0).getAsJsonObject().get("dataTypistId").getAsInt());
        moveTo(25.0405, 102.71); // about 55 m: under the typist's 100 m
        later(61);
        // No upload after the short move, even once a minute of looper time has passed.
        assertEquals(1, server.table("gps").size());
        moveTo(25.05, 102.71); // about 1.1 km
        later(61);
        // The upload runs on the call pool, so the row can appear after the looper step returns.
        waitFor(() -> server.table("gps").size() == 2);
        assertEquals(25.05, server.table("gps").get(1).getAsJsonObject().get("latitude").getAsDouble(), 1e-9);
    }

    @Test
    public void pathScreenTurnsAutoUploadOffAndNothingMoreIsUploaded() {
        start();
        waitFor(() -> server.table("gps").size() == 1);
        tap(R.id.data_main_bt_path);
        waitForScreen(DataMyPathFragment.class);
        // The path screen's only check box is the auto-upload switch, found even if not shown.
        CheckBox upload = (CheckBox) find(top().getView(), w -> w instanceof CheckBox);
        assertTrue(upload.isChecked());
        upload.performClick();
        // The preference is stored per account, under the login name; the default of true means a
        // false result proves the switch wrote it.
        assertFalse(SPHelper.getInstance("13800000005").getBoolean("sp_key_auto_upload_lbs", true));
        moveTo(25.05, 102.71);
        // A move past the distance threshold and two minutes of looper time still add no row.
        later(121);
        assertEquals(1, server.table("gps").size());
    }

    @Test
    public void newStoreChecksItsAccountTakesAPictureAndIsAdded() throws Exception {
        start();
        tap(103);
        waitForScreen(DataStoreEditFragment.class);
        type(R.id.id_storeName, "新开汽修");
        type(R.id.id_contact, "钱新");
        pick(R.id.ids_StoreMainBusiness, "汽车维修");
        // The picture must be uploaded before the account is checked and the store saved.
        addPicture(R.id.id_storePics_linears);
        // This number already belongs to a seeded account, so the check refuses it.
        type(R.id.id_userName, "13800000002");
        tap(R.id.checkValid);
        waitForToast("该号码已被注册");
        type(R.id.id_password, "pw111111");
        tap(R.id.id_save); // refused on save too: nothing stored, the form stays
        // Without waiting for the call, the assertion could pass before the refusal's answer is
        // handled.
        waitForCalls();
        assertTrue(top() instanceof DataStoreEditFragment && row("stores", "name", "新开汽修") == null);
        // A number with no account, which the check accepts and the save then registers as the
        // store's owner.
        type(R.id.id_userName, "13900000111");
        tap(R.id.checkValid);
        waitForToast("该号码可以使用");
        tap(R.id.id_save);
        waitForScreen(DataMainFragment.class);
        JsonObject store = row("stores", "name", "新开汽修");
        assertTrue(store.get("openTime").isJsonNull()); // no times given
        assertEquals(5, store.get("dataTypistId").getAsInt());
        assertEquals("汽车维修", store.get("sltCategory").getAsString());
        // The stored picture path points at the server's file area, proving the uploaded file's
        // address was kept.
        assertTrue(store.getAsJsonArray("storePics").get(0).getAsJsonObject().get("picPath").getAsString().startsWith(server.url() + "/files/"));
        // The new store's owner is the user account created for the checked number.
        assertEquals(store.get("storeOwnerId").getAsInt(), row("users", "userName", "13900000111").get("userId").getAsInt());
    }

    @Test
    public void storeUpdateShowsItsPicturesAndSavesTheChange() {
        // The list is in distance order, so the store is found by name below.
        ExiuPullToRefresh list = start(); // nearest first
        waitFor(() -> list.getItems().size() > 1);
        row(list, indexOf(list, "翠湖汽车美容店")).findViewById(R.id.data_item_edit).performClick();
        waitForScreen(DataStoreEditFragment.class);
        // The editor shows the store's stored picture followed by the add tile.
        assertEquals(2, ((ViewGroup) v(R.id.id_storePics_linears)).getChildCount()); // its picture and the add tile
        type(R.id.id_contact, "李新强");
        pick(R.id.ids_StoreMainBusiness, "汽车美容");
        // The user count is taken before saving so that the save can be shown to create no
        // account.
        int users = server.table("users").size();
        tap(R.id.id_save);
        waitForScreen(DataMainFragment.class);
        waitForToast("提交成功");
        // The store edited is the seeded one with id 2, the row the name lookup opened.
        JsonObject store = row("stores", "storeId", "2");
        assertEquals("李新强", store.get("contact").getAsString());
        assertEquals("09:00:00#19:00:00", store.get("openTime").getAsString()); // its hours shown and kept
        assertTrue(store.get("storeOwnerId").isJsonNull() && users == server.table("users").size()); // no account given: none made
        assertFalse(store.has("distance")); // the list's distance is not stored
    }

    @Test
    public void emptyStoreNameIsRefusedWithItsMessage() {
        openFirstStore(R.id.data_item_edit);
        waitForScreen(DataStoreEditFragment.class);
        // A name of one space is refused like an empty one.
        type(R.id.id_storeName, " ");
        tap(R.id.id_save);
        waitForToast("请输入店铺名称");
        assertTrue(top() instanceof DataStoreEditFragment);
        // The server's row keeps its name, so nothing was sent.
        assertEquals("云南车之家汽车服务", row("stores", "storeId", "1").get("name").getAsString());
    }

    @Test
    public void deleteButtonsAreHiddenInTheDataAppYetDelete() {
        openFirstStore(R.id.data_item_edit);
        waitForScreen(DataStoreEditFragment.class);
        // The delete button is not shown, yet the base tap() calls performClick(), which still
        // runs its listener and must report one.
        assertEquals(View.GONE, v(R.id.id_delete).getVisibility());
        tap(R.id.id_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("删除成功");
        waitForScreen(DataMainFragment.class);
        assertEquals(null, row("stores", "storeId", "1"));
        ExiuPullToRefresh list = v(R.id.id_pullRefreshListView);
        tap(R.id.data_main_bt_auto_parts);
        // Waits for the auto-parts rows to replace the store rows before opening the first.
        waitFor(() -> list.getItems().size() > 0 && "昆明精诚汽配".equals(rowName(list, 0)));
        row(list, 0).findViewById(R.id.data_item_edit).performClick();
        waitForScreen(DataAutoPartsEditFragment.class);
        assertEquals(View.GONE, v(R.id.id_delete).getVisibility());
        tap(R.id.id_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForScreen(DataMainFragment.class);
        // The auto-parts shop with id 1 is removed from the server.
        assertEquals(null, row("acrStores", "acrStoreId", "1"));
    }

    @Test
    public void newAutoPartsStorePicksAMarketNearTheMarkedPlaceAndIsAdded() throws Exception {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 0);
        tap(R.id.data_main_bt_auto_parts);
        tap(103);
        waitForScreen(DataAutoPartsEditFragment.class);
        // Saving the empty form asks for the account first.
        tap(R.id.id_save);
        waitForToast("请输入账号");
        // The market control offers nothing until a place is marked on the map.
        tap(R.id.etpartsindustry);
        waitForToast("请在地图标注位置"); // no place marked yet, so no markets
        type(R.id.id_userName, "13900000333");
        tap(R.id.checkValid);
        waitForToast("该号码可以使用");
        type(R.id.id_password, "pw333333");
        type(R.id.id_storeName, "新开汽配");
        type(R.id.id_contact, "孙新");
        // Marking the place sets the shop's coordinates and starts the lookup of nearby markets.
        markPlace("火车站");
        // The hint changes once markets are available, which is what this wait watches for.
        waitFor(() -> "请选择汽配产业带".equals(String.valueOf(((TextView) v(R.id.etpartsindustry)).getHint())));
        pick(R.id.etpartsindustry, "昆明汽配城");
        pick(R.id.mainBusinessView, "汽保工具");
        addPicture(R.id.id_storePics_linears);
        tap(R.id.id_save);
        waitForScreen(DataMainFragment.class);
        JsonObject shop = row("acrStores", "name", "新开汽配");
        assertEquals(1, shop.get("acrMarketId").getAsInt());
        // The latitude comes from the place picked on the map, not from the device location.
        assertEquals(25.0169, shop.get("latitude").getAsDouble(), 1e-9);
        assertEquals(5, shop.get("dataTypistId").getAsInt());
        assertEquals(shop.get("storeOwnerId").getAsInt(), row("users", "userName", "13900000333").get("userId").getAsInt());
    }

    /** Marks on the map the one place its search finds. */
    private static void markPlace(String keyword) {
        // The map opens in a dialog holding a search field, a search button and a result list.
        tap(R.id.selectmack);
        View map = dialog();
        ((EditText) find(map, w -> w instanceof EditText)).setText(keyword);
        text(map, "搜索").performClick();
        ListView places = (ListView) find(map, w -> w instanceof ListView);
        // The search answers through a call; the test needs exactly one result, picked at position
        // 0.
        waitFor(() -> places.getAdapter().getCount() == 1);
        places.performItemClick(null, 0, 0);
    }

    @Test
    public void placeInACityWithoutMarketsIsOfferedNone() {
        // The device sits in another city, so the seeded markets lie elsewhere.
        LocationClient.setDeviceLocation(new BDLocation(25.69, 100.16, "云南省", "大理市", "古城区", "云南省大理市古城区"));
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 0);
        tap(R.id.data_main_bt_auto_parts);
        tap(103);
        waitForScreen(DataAutoPartsEditFragment.class);
        markPlace("古城");
        // The market lookup for the marked place must finish before the control is tapped, or the
        // refusal below would prove nothing.
        waitForCalls();
        tap(R.id.etpartsindustry);
        waitForToast("请在地图标注位置"); // the markets of 昆明 are not offered
    }

    /** Opens the editor of the first auto-parts store listed. */
    private void editFirstAutoParts() {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 0);
        tap(R.id.data_main_bt_auto_parts);
        // The wait checks the first row's name because the list held stores until the switch's
        // answer replaced them.
        waitFor(() -> list.getItems().size() > 0 && "昆明精诚汽配".equals(rowName(list, 0)));
        row(list, 0).findViewById(R.id.data_item_edit).performClick();
        waitForScreen(DataAutoPartsEditFragment.class);
        // The editor loads the markets near the shop through calls.
        waitForCalls(); // the markets near the store are offered
    }

    @Test
    public void autoPartsUpdateShowsItsMarketAndPicturesAndSavesTheChange() {
        editFirstAutoParts();
        waitFor(() -> "昆明汽配城".equals(((TextView) v(R.id.etpartsindustry)).getText().toString()));
        // The shop's stored picture and the add tile.
        assertEquals(2, ((ViewGroup) v(R.id.id_storePics_linears)).getChildCount());
        // An existing shop's account cannot be changed.
        assertFalse(v(R.id.id_userName).isEnabled());
        pick(R.id.etpartsindustry, "螺蛳湾配件市场");
        type(R.id.id_contact, "王新芳");
        tap(R.id.id_save);
        waitForScreen(DataMainFragment.class);
        JsonObject shop = row("acrStores", "acrStoreId", "1");
        // The second market picked is stored as market 2.
        assertEquals(2, shop.get("acrMarketId").getAsInt());
        assertEquals("王新芳", shop.get("contact").getAsString());
    }

    @Test
    public void autoPartsSaveWaitsWhileAnyPictureIsUploading() throws Exception {
        editFirstAutoParts();
        ViewGroup pics = v(R.id.id_storePics_linears);
        // Both pictures are picked before any upload answer is handled, since galleryPicture()
        // does not idle the looper.
        for (int i = 0; i < 2; i++) { // two pictures added at once
            pics.getChildAt(pics.getChildCount() - 1).performClick();
            galleryPicture();
        }
        while (calls().getCompletedTaskCount() < calls().getTaskCount()) Thread.sleep(10); // both answered, neither handled
        int toasts = ShadowToast.shownToastCount();
        while (ShadowToast.shownToastCount() == toasts) ((ShadowPausedLooper) Shadow.extract(Looper.getMainLooper())).runOneTask();
        // Save is clicked while the second upload is still pending, so the form must refuse with
        // its wait message.
        v(R.id.id_save).performClick(); // one picture uploaded, the other still on its way
        assertEquals("正在上传图片，请稍等！", toast());
    }

    @Test
    public void servicesAreListedByKind() {
        ExpandableListView services = openServices();
        // The oil change row shows its price.
        assertTrue(text(serviceRow(services, "更换机油"), "￥198.0") != null);
        assertTrue(serviceRow(services, "发动机深度养护") != null);
        // Services of another kind are not listed until that kind is selected.
        assertTrue(serviceRow(services, "精致洗车") == null);
        // The button lives in the dialog's view tree, reached from the list's root view.
        services.getRootView().findViewById(R.id.radioButtonother).performClick();
        waitFor(() -> serviceRow(services, "精致洗车") != null);
        assertTrue(serviceRow(services, "更换机油") == null);
    }

    @Test
    public void serviceIsAddedOnceItsPricesPassTheChecks() {
        ExpandableListView services = openServices();
        ExpandableListAdapter a = services.getExpandableListAdapter();
        // The add button sits in the first group's header view, built fresh from the adapter.
        text(a.getGroupView(0, true, null, services), "添加").performClick(); // 保养, a standard kind
        Dialog edit = ShadowDialog.getLatestDialog();
        // Each step sets the market price and the store price, clicks confirm and expects that
        // toast. Trace: no service yet asks for the name, then one is picked; two empty prices ask
        // for the market price; 100 with an empty store price asks for the store price; 100 and
        // 120 are refused as the store price is higher; 100 and -5 are refused as not a valid
        // price.
        String[][] steps = {{"", "", "请选择服务名称"}, {"", "", "请输入市场价格"}, {"100", "", "请输入本店价格"},
                {"100", "120", "本店价格不能高于市场价格"}, {"100", "-5", "请输入正确的价格"}};
        for (String[] step : steps) {
            ((TextView) edit.findViewById(R.id.realPrice)).setText(step[0]);
            ((TextView) edit.findViewById(R.id.displayPrice)).setText(step[1]);
            edit.findViewById(R.id.buttonyes).performClick();
            assertEquals(step[2], toast());
            // The service name is picked only after its refusal, so the later steps check the
            // prices alone.
            if (step[2].equals("请选择服务名称")) pick(edit.findViewById(R.id.itemIII), "更换机油");
        }
        ((TextView) edit.findViewById(R.id.displayPrice)).setText("80");
        int before = server.table("products").size();
        edit.findViewById(R.id.buttonyes).performClick();
        // The dialog closes and the product appears on the server only after the call answers.
        waitFor(() -> !edit.isShowing() && server.table("products").size() == before + 1);
        JsonObject added = server.table("products").get(before).getAsJsonObject();
        assertEquals(1, added.get("storeId").getAsInt());
        // The product belongs to the standard first kind and to the service picked, with the store
        // price as its price.
        assertEquals(1, added.get("topCategoryId").getAsInt());
        assertEquals(11, added.get("bottomCategoryId").getAsInt());
        assertEquals("标准服务", added.get("productType").getAsString());
        assertEquals(80.0, added.get("price").getAsDouble(), 0);
        waitFor(() -> serviceRow(services, "￥80.0") != null); // the list shows it
    }

    @Test
    public void serviceIsEdited() {
        ExpandableListView services = openServices();
        serviceRow(services, "更换机油").findViewById(R.id.edit_service).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // An existing service keeps its name; only its prices can change.
        assertFalse(edit.findViewById(R.id.itemIII).isEnabled());
        ((TextView) edit.findViewById(R.id.displayPrice)).setText("188");
        edit.findViewById(R.id.buttonyes).performClick();
        // The seeded oil change is product 1; its price on the server becomes the new store price.
        waitFor(() -> row("products", "productId", "1").get("price").getAsDouble() == 188.0);
        waitFor(() -> text(serviceRow(services, "更换机油"), "￥188.0") != null);
    }

    @Test
    public void serviceIsDeleted() {
        ExpandableListView services = openServices();
        serviceRow(services, "发动机深度养护").findViewById(R.id.edit_service).performClick();
        // The delete button removes the service without a confirm dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.buttondelete).performClick();
        waitFor(() -> serviceRow(services, "发动机深度养护") == null);
        assertEquals(null, row("products", "productId", "2"));
    }

    @Test
    public void storeExpertsAreListedAndOneIsEditedAndSaved() {
        openFirstStore(R.id.data_item_experts);
        waitForScreen(DataExpertListFragment.class);
        ExiuPullToRefresh experts = v(R.id.listview);
        waitFor(() -> experts.getItems().size() > 1);
        // One of the store's experts is listed and another expert name is not.
        assertTrue(shows(experts, R.id.id_expertName, "孙师傅") && !shows(experts, R.id.id_expertName, "吴被拒"));
        row(experts, 0).findViewById(R.id.id_editExpert).performClick();
        waitForScreen(DataExpertDetailFragment.class);
        assertEquals("赵师傅", ((TextView) v(R.id.expertName)).getText().toString());
        // An existing expert's account cannot be changed.
        assertFalse(v(R.id.id_userName).isEnabled());
        type(R.id.expertDesc, "十五年维修经验");
        tap(R.id.id_save);
        waitForScreen(DataExpertListFragment.class);
        // The description typed is saved as the resume of the expert whose user id is 4.
        assertEquals("十五年维修经验", row("experts", "userId", "4").get("resume").getAsString());
    }

    @Test
    public void expertPhoneCheckRefusesOneOfAnotherStoreAndTakesOverAFreeOne() {
        ExiuPullToRefresh list = start();
        waitFor(() -> list.getItems().size() > 1);
        row(list, indexOf(list, "翠湖汽车美容店")).findViewById(R.id.data_item_experts).performClick();
        waitForScreen(DataExpertListFragment.class);
        tap(100);
        waitForScreen(DataExpertDetailFragment.class);
        type(R.id.id_userName, "13800000004"); // 赵师傅 works at 云南车之家汽车服务
        tap(R.id.checkValid);
        waitForToast("该专家已加入其他门店");
        type(R.id.id_userName, "13800000009");
        tap(R.id.checkValid);
        waitForToast("校验成功,可以添加");
        // A number that passes the check fills the form with that expert's stored name and the
        // store being edited, and locks the account.
        assertEquals("吴被拒", ((TextView) v(R.id.expertName)).getText().toString());
        assertEquals("翠湖汽车美容店", ((TextView) v(R.id.id_ownStoreName)).getText().toString());
        assertFalse(v(R.id.id_userName).isEnabled());
    }

    @Test
    public void newExpertIsCheckedAndAddedToTheStore() {
        openFirstStore(R.id.data_item_experts);
        waitForScreen(DataExpertListFragment.class);
        tap(100);
        waitForScreen(DataExpertDetailFragment.class);
        assertEquals("云南车之家汽车服务", ((TextView) v(R.id.id_ownStoreName)).getText().toString());
        // The check finds an existing user, so the expert is attached to it.
        type(R.id.id_userName, "13800000010"); // a user, not an expert yet
        tap(R.id.checkValid);
        waitForToast("校验成功,可以添加");
        // The password field is hidden because the account already exists.
        assertEquals(View.GONE, v(R.id.exp_layout_password).getVisibility()); // the user's own account: no password asked
        int users = server.table("users").size();
        type(R.id.expertName, "钱师傅");
        type(R.id.expertHome, "曲靖");
        // Select controls open dialogs that pick() walks; the address takes three names, one per
        // level.
        pick(R.id.expertGrade, "高级技师");
        pick(R.id.longAddressCtrl, "云南省", "昆明市", "五华区");
        ((ExiuNumSpinCtrl) v(R.id.num_spin_ctrl)).setInputValue(2015);
        type(R.id.expert_edt_Worktime4S, "3");
        pick(R.id.btn_brand_add, "大众");
        pick(R.id.skill_add, "发动机");
        tap(R.id.id_save);
        waitForScreen(DataExpertListFragment.class);
        // The list refreshes after the save; the new expert's row shows its name.
        waitFor(() -> shows(v(R.id.listview), R.id.id_expertName, "钱师傅"));
        JsonObject expert = row("experts", "realName", "钱师傅");
        // The new expert joins the store opened from the list, store 1.
        assertEquals(1, expert.get("joinedStoreId").getAsInt());
        assertEquals("云南省,昆明市,五华区", expert.get("sltAddress").getAsString());
        // The expert keeps the existing user's id, 10, and the user table does not grow, so no
        // account was created.
        assertEquals(10, expert.get("userId").getAsInt());
        assertEquals(users, server.table("users").size());
    }
}
