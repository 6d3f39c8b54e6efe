/*
 * Drives the app's reusable controls and helper utilities directly under Robolectric, building
 * each one against the current activity once startApp or startAs has brought the app up. Each test
 * puts a value in through a control's setter or through simulated taps on it and its dialogs, then
 * reads it back through the getter. The assertions therefore pin down how each control converts
 * between its stored value and the text it shows. Local helpers find a descendant view by type,
 * tap a seek bar at one x position and drive the map search dialog; startApp, idle, waitFor, tap,
 * dialog, top and server are inherited from AppTestBase.
 */
package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.CarAccessoryCtrl;
import com.ixradex.component.CarTypeCtrl;
import com.ixradex.component.ExiuTimePickerCtrl;
import com.ixradex.component.ExiuTimestampCtrl;
import com.ixradex.component.ExiuViewHeader2;
import com.ixradex.component.ExiuWuLiuControl;
import com.ixradex.component.Header;
import com.ixradex.component.HeaderClickListener;
import com.ixradex.component.mapview.ExiuBaiDuMapPoolingDriveView;
import com.ixradex.component.route.ExiuSelectLocationCtlr;
import com.ixradex.component.route.RouteSelectLayout;
import com.ixradex.component.utils.PictureUtil;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.acr.AcrMainFragment;
import com.ixradex.fragment.acr.personal.AcrShoppingFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.model.base.CombinatorialScreeningModelData.CarTypeItem;
import com.ixradex.model.base.GeoLocationViewModel;
import com.ixradex.model.store.StoreViewModel;
import com.ixradex.util.BaiduUtil;
import com.ixradex.util.DialogUtil;
import com.ixradex.util.DisplayUtil;
import com.ixradex.util.LBSHelper;
import com.ixradex.view.ExiuSortSeekBar;
import com.ixradex.view.ExiuStoreMainBrandView;
import com.ixradex.view.ExiuSwitchSortCtrl;
import com.ixradex.view.ExiuSystemDateView;

import com.baidu.location.BDLocation;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The parts that no screen reaches, through their own public calls. */
public class PartsTest extends AppTestBase {

    /**
     * Every control here is built on whatever BaseActivity reports as current, so this is only
     * called after startApp or startAs has run.
     */
    private static Activity activity() {
        return BaseActivity.getActivity();
    }

    /**
     * Depth-first, pre-order search that returns the first view of type c, checking the root
     * itself first. Searching a ListView for ListView returns that root, and the result is null
     * when nothing matches. The unchecked cast is backed by the isInstance test.
     */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return (T) v;
        // The instanceof test in the loop condition ends the loop at once for leaf views, so only
        // real ViewGroups are cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), c);
            if (f != null) return f;
        }
        return null;
    }

    @Test
    public void gridSelectorsToggleTheTappedItem() {
        startApp();
        CarAccessoryCtrl parts = new CarAccessoryCtrl(activity(), null);
        // Three options with 轮胎 preselected. The selection is copied into an ArrayList because
        // Arrays.asList alone returns a fixed-size list.
        parts.initView(Arrays.asList("机油", "轮胎", "刹车片"), new ArrayList<>(Arrays.asList("轮胎")));
        // Tapping position 0 adds 机油, and tapping position 1 removes the preselected 轮胎, which
        // leaves only 机油.
        parts.performItemClick(null, 0, 0);
        parts.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("机油"), parts.getInputValue());
        // cleanInput empties the whole selection rather than restoring the initial one.
        parts.cleanInput();
        assertTrue(parts.getInputValue().isEmpty());
        CarAccessoryCtrl shown = new CarAccessoryCtrl(activity(), null);
        shown.setEditable(false);
        shown.initView(Arrays.asList("机油"), new ArrayList<>());
        assertFalse(shown.performItemClick(null, 0, 0)); // a read-only grid takes no taps

        CarTypeCtrl types = new CarTypeCtrl(activity(), null);
        List<CarTypeItem> items = new ArrayList<>();
        for (String t : new String[] {"轿车", "SUV"}) {
            CarTypeItem item = new CarTypeItem();
            item.setCarType(t);
            item.setCarImgResource(R.drawable.qc_unupload);
            items.add(item);
        }
        types.initView(items, new ArrayList<>());
        // With no initial selection, one tap at position 1 gives [SUV].
        types.performItemClick(null, 1, 1);
        assertEquals(Arrays.asList("SUV"), types.getInputValue());
        // setInputValue replaces the selection, and the adapter redraws the iv_select marker from
        // it. Each getView call inflates a fresh row because convertView is null.
        types.setInputValue(Arrays.asList("轿车"));
        assertEquals(Arrays.asList("轿车"), types.getInputValue());
        assertEquals(View.VISIBLE, types.getAdapter().getView(0, null, types).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.GONE, types.getAdapter().getView(1, null, types).findViewById(R.id.iv_select).getVisibility());
    }

    @Test
    public void timeControlsTakeAndGiveTheirValues() {
        startApp();
        ExiuTimePickerCtrl hours = new ExiuTimePickerCtrl(activity());
        // The stored form is start#end as HH:mm:ss, while getInputValue drops the seconds, giving
        // HH:mm#HH:mm.
        hours.setInputValue("08:30:00#18:00:00");
        assertEquals("08:30#18:00", hours.getInputValue());
        // Tapping the end field opens a TimePickerDialog seeded with the current end hour, 18.
        hours.findViewById(R.id.endtime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(18, shadowOf(picker).getHourOfDay());
        // Confirming 21:05 with the positive button changes only the part after the #.
        picker.updateTime(21, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("08:30#21:05", hours.getInputValue());

        ExiuTimestampCtrl stamp = new ExiuTimestampCtrl(activity());
        // The timestamp is shown as yyyy-MM-dd HH:mm:ss text and reads back as an equal Timestamp.
        stamp.setInputValue(Timestamp.valueOf("2016-03-01 10:00:00"));
        assertEquals("2016-03-01 10:00:00", stamp.getText().toString());
        assertEquals(Timestamp.valueOf("2016-03-01 10:00:00"), stamp.getInputValue());
        // After cleanInput the value is null, not an empty timestamp.
        stamp.cleanInput();
        assertNull(stamp.getInputValue());

        ExiuSystemDateView date = new ExiuSystemDateView(activity());
        // Dates use the yyyy/MM/dd form, and the dialog opened by the click shows the current
        // value as its title.
        date.setInputValue("2016/01/02");
        date.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("2016/01/02", ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((DatePicker) d.findViewById(R.id.time)).updateDate(2016, 2, 5);
        // DatePicker months count from zero, so updateDate(2016, 2, 5) means March 5, which reads
        // back as 2016/03/05. Confirming also dismisses the dialog.
        d.findViewById(R.id.pop_sure_iv).performClick();
        assertEquals("2016/03/05", date.getInputValue());
        assertFalse(d.isShowing());
    }

    /**
     * Sends a down event and an up event at the same x (y 5, zero times, no meta state), so the
     * nearest thumb jumps straight to x without any move events.
     */
    private static void drag(View bar, float x) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void sortControlsReportTheChosenSide() {
        startApp();
        ExiuSortSeekBar price = new ExiuSortSeekBar(activity());
        assertNull(price.getInputValue()); // not moved yet: no limit
        // Touch positions only map to prices once the bar has a width. It is measured at exactly
        // 1020 wide with a free height, then laid out at that size.
        price.measure(View.MeasureSpec.makeMeasureSpec(1020, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        price.layout(0, 0, 1020, price.getMeasuredHeight());
        View bar = price.findViewById(R.id.comboseekbar);
        drag(bar, 510); // the upper thumb to 500
        assertEquals("500", ((TextView) price.findViewById(R.id.endprice)).getText().toString());
        // getInputValue reports the upper end (max), not the lower one. With a 1020-wide layout,
        // releasing at x 510 sets it to 500, at 610 to 600, and at 1010 the top clears the limit
        // to null and shows 不限.
        assertEquals(500.0, price.getMax(), 0);
        assertEquals(500.0, price.getInputValue(), 0);
        drag(bar, 1010); // back to the top: no upper limit
        assertEquals("不限", ((TextView) price.findViewById(R.id.endprice)).getText().toString());
        assertNull(price.getMax());
        assertNull(price.getInputValue());
        drag(bar, 610); // 0..600
        price.setInputValue(200.0); // 200..600
        // setInputValue moves the lower end only. After it, min is 200 while getInputValue still
        // returns the upper end of 600.
        assertEquals(200.0, price.getMin(), 0);
        assertEquals(600.0, price.getInputValue(), 0);
        price.cleanInput(); // the full range again
        assertNull(price.getInputValue());
        // cleanInput resets the range to min 0 with no upper limit.
        assertEquals(0.0, price.getMin(), 0);

        ExiuSwitchSortCtrl local = new ExiuSwitchSortCtrl(activity());
        // The labels come as one comma-separated string, left first. 全城 ends up in tv_right.
        local.initView("附近,全城");
        final List<String> heard = new ArrayList<>();
        local.setOnSelectListener(new ExiuSwitchSortCtrl.OnSelectListener() {
            public void onSelectedLeft() { heard.add("left"); }
            public void onSelectedRight() { heard.add("right"); }
        });
        // The control starts on the left side, which it reports as true.
        assertTrue(local.getInputValue());
        // Each click flips the side and calls the matching listener hook, so two clicks give right
        // and then left.
        local.performClick();
        assertFalse(local.getInputValue());
        local.performClick();
        assertEquals(Arrays.asList("right", "left"), heard);
        assertEquals("全城", ((TextView) local.findViewById(R.id.tv_right)).getText().toString());
    }

    /** Searches the keyword on the open map dialog and takes the first place found. */
    private static void pickOnMap(String keyword) {
        ExiuBaiDuMapPoolingDriveView map = find(dialog(), ExiuBaiDuMapPoolingDriveView.class);
        find(map, EditText.class).setText(keyword);
        tap(map, "搜索");
        ListView places = find(map, ListView.class);
        // The search results arrive asynchronously, so the list is polled until it has rows before
        // row 0 is picked (null view, position 0, id 0).
        waitFor(() -> places.getAdapter().getCount() > 0);
        places.performItemClick(null, 0, 0);
    }

    @Test
    public void locationControlsTakeThePlacePickedOnTheMap() {
        startApp();
        // Starts a single location fix and lets it run through idle() before the picker is opened.
        LBSHelper.getInstance().startOnceLocate(null);
        idle();
        ExiuSelectLocationCtlr place = new ExiuSelectLocationCtlr(activity());
        GeoLocationViewModel model = new GeoLocationViewModel();
        // The model carries only an area code and no address, so the field stays empty and shows
        // its hint.
        model.setSltAreaCode("云南省,昆明市");
        place.setInputValue(model);
        assertEquals("请选择地点", place.getHint().toString());
        final boolean[] confirmed = {false};
        // Set when a place is confirmed, which pickOnMap causes by choosing the first search
        // result.
        place.setConfirmListener(() -> confirmed[0] = true);
        place.performClick();
        pickOnMap("火车站");
        assertTrue(confirmed[0]);
        // The chosen place's address becomes the field text, and its latitude is written into the
        // model returned by getInputValue.
        assertEquals("昆明市官渡区北京路", place.getText().toString());
        assertEquals(25.0169, place.getInputValue().getLat(), 1e-6);

        RouteSelectLayout route = new RouteSelectLayout(activity());
        GeoLocationViewModel from = new GeoLocationViewModel();
        from.setSltAreaCode("云南省,昆明市");
        route.setInputValue(from);
        // The city label shows the second part of the comma-separated area code.
        assertEquals("昆明市", route.getCityTextView().getText().toString());
        route.getLocationEdt().performClick();
        pickOnMap("翠湖");
        // Picking on the map writes the address into the location field and the longitude into the
        // same from object that was passed in, while its area code stays unchanged.
        assertEquals("昆明市五华区翠湖南路", route.getLocationEdt().getText().toString());
        assertEquals("云南省,昆明市", from.getSltAreaCode());
        assertEquals(102.704, from.getLng(), 1e-6);
    }

    @Test
    @Config(application = AcrApplication.class)
    public void wuliuControlTakesTheTemplatePicked() {
        startAs("13800000003", "acr12345", AcrMainFragment.class);
        ExiuWuLiuControl freight = new ExiuWuLiuControl(activity());
        // The control opens its template screen through the hosting fragment, so that fragment is
        // set before initView and the click.
        freight.setFragment((BaseFragment) top());
        freight.initView();
        freight.performClick();
        waitForScreen(AcrShoppingFragment.class);
        ListView templates = find(top().getView(), ListView.class);
        waitFor(() -> templates.getAdapter().getCount() > 3); // header, two templates, footer
        // Position 0 is the list header, so position 2 is the second template, 省内按件计费, whose id is
        // 2.
        templates.performItemClick(null, 2, 2);
        idle();
        assertEquals("省内按件计费", freight.getInputValue());
        // The chosen template id is kept in a static field, so it is shared by every instance of
        // the control.
        assertEquals(Integer.valueOf(2), ExiuWuLiuControl.LogisticsTemplateId);
        waitForScreen(AcrMainFragment.class);
    }

    @Test
    public void storeMainBrandsShowTheStoresBrands() {
        startApp();
        ExiuStoreMainBrandView brands = new ExiuStoreMainBrandView(activity());
        StoreViewModel store = new StoreViewModel();
        // Brands are separated by semicolons, giving two grid cells. Row 0 shows 大众, the second
        // name in the string.
        store.setSltSpecialBrands("丰田;大众");
        brands.initView(store);
        GridView grid = brands.findViewById(R.id.mainbrand);
        assertEquals(2, grid.getAdapter().getCount());
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("大众", ((TextView) first.findViewById(R.id.mainbrand)).getText().toString());
    }

    @Test
    public void headersSendEachClickToItsHook() {
        startApp();
        final List<String> heard = new ArrayList<>();
        Header header = new Header(activity());
        // In the SearchRightMap layout the text argument becomes the search field's hint.
        header.initView(Header.HeaderType.SearchRightMap, "搜索商家", null, new HeaderClickListener() {
            public void onClickBack(View v) { heard.add("back"); }
            public void onClickSearch(View v) { heard.add("search"); }
            public void onClickMap(View v) { heard.add("map"); }
        }, Color.RED, null);
        assertEquals("搜索商家", header.getEditText().getHint().toString());
        // Each id is routed to its own hook, so clicking map, search and back reaches the listener
        // in that same order.
        for (int id : new int[] {Header.Ids.Map, Header.Ids.Search, Header.Ids.Back}) header.findViewById(id).performClick();
        assertEquals(Arrays.asList("map", "search", "back"), heard);

        ExiuViewHeader2 search = new ExiuViewHeader2(activity());
        // SEARCH_WORD_TYPE hides the title and labels the confirm button 搜索. The single click
        // listener records each click by view id.
        search.initView("标题", ExiuViewHeader2.SEARCH_WORD_TYPE, v -> heard.add("id" + v.getId()));
        // The static getKeywordView returns the same view as this header's SEARCH_KEYWORD_ID
        // child.
        assertSame(search.findViewById(ExiuViewHeader2.SEARCH_KEYWORD_ID), ExiuViewHeader2.getKeywordView());
        assertEquals(View.GONE, search.findViewById(R.id.head_title).getVisibility());
        assertEquals("搜索", ((TextView) search.findViewById(ExiuViewHeader2.CONFIRM_ID)).getText().toString());
        search.findViewById(ExiuViewHeader2.CONFIRM_ID).performClick();
        ExiuViewHeader2 map = new ExiuViewHeader2(activity());
        map.initView("商家", ExiuViewHeader2.MAPSERACH_HEAD_TYPE, v -> heard.add("id" + v.getId()));
        map.findViewById(ExiuViewHeader2.MAP_ID).performClick();
        // MAPSERACH_HEAD_TYPE hides the confirm button and shows the map button instead.
        assertEquals(View.GONE, map.findViewById(ExiuViewHeader2.CONFIRM_ID).getVisibility());
        // Entries 0 to 2 came from the first header, so entries 3 and 4 are the two
        // ExiuViewHeader2 clicks.
        assertEquals(Arrays.asList("id" + ExiuViewHeader2.CONFIRM_ID, "id" + ExiuViewHeader2.MAP_ID), heard.subList(3, 5));
    }

    @Test
    public void pictureUtilStartsCameraGalleryAndCrop() {
        startApp();
        ShadowActivity shadow = shadowOf(activity());
        // The crop width is given as 0 and the height as 200. The crop step later falls back to
        // 300 for the width.
        PictureUtil pictures = new PictureUtil(activity(), 0, 200);
        pictures.showPopuwindow(null, 7);
        // The popup menu is reached through the application shadow's latest popup window, and its
        // camera item is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(7, camera.requestCode);
        // The camera writes to the static path mpath, and the static mPictureType records which
        // step was started last.
        assertEquals(Uri.fromFile(new java.io.File(PictureUtil.mpath)), camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertEquals(PictureUtil.TAKEPHOTO_OK, PictureUtil.mPictureType);
        pictures.showPopuwindow(null, 7, 2);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        // The gallery request is not started directly. Its ACTION_PICK intent travels inside the
        // started intent's EXTRA_INTENT.
        Intent pick = shadow.getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Cropping starts the camera app's CROP action with the output size taken from the
        // constructor, and it sets mPictureType to ZOOMPHOTO_OK.
        pictures.zoomPhoto(Uri.parse("file:///sdcard/a.jpg"));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(300, crop.getIntExtra("outputX", 0)); // no width given: 300
        assertEquals(200, crop.getIntExtra("outputY", 0));
        assertEquals(PictureUtil.ZOOMPHOTO_OK, PictureUtil.mPictureType);
    }

    @Test
    @Config(application = MerApplication.class)
    public void textHelpersComputeWhatIsShown() {
        // The map key, and the model built around it, depend on which application class the test
        // runs under. Here it is MerApplication, whose mcode ends with the merchant package.
        assertEquals("YOUR_BAIDU_AK_STORE", BaiduUtil.getBaiduMapAK());
        JsonObject keys = new com.google.gson.Gson().toJsonTree(BaiduUtil.getBaiduMapModel()).getAsJsonObject();
        assertEquals(BaiduUtil.getBaiduMapAK(), keys.get("ak").getAsString());
        assertTrue(keys.get("mcode").getAsString().endsWith(";com.ixradex.merchant"));
        // For a municipality the province name is repeated, and the city slot becomes 市辖区.
        assertEquals("北京市,市辖区,海淀区", BaiduUtil.convertBDLocation(new BDLocation(39.9, 116.3, "北京市", "北京市", "海淀区", "")));
        // The district 平江区 is reported as 姑苏区 in the converted code.
        assertEquals("江苏省,苏州市,姑苏区", BaiduUtil.convertBDLocation(new BDLocation(31.3, 120.6, "江苏省", "苏州市", "平江区", "")));
        // A phone number keeps its first 3 and last 4 digits, and an email keeps the first 3
        // characters of its name. A 16-digit card keeps 3 leading and 4 trailing digits, with six
        // stars between them.
        assertEquals("138****5678", DisplayUtil.handleAccount("13812345678"));
        assertEquals("abc***@qq.com", DisplayUtil.handleAccount("abcdef@qq.com"));
        assertEquals("622******7890", DisplayUtil.handleAccount("6222021234567890"));
        // Bank accounts are shown as three masked groups followed by the last 4 digits.
        assertEquals("**** **** **** 7890", DisplayUtil.handelBankAccount("6222021234567890"));
        assertEquals("待付款", DisplayUtil.handleOrderStatus("买家待支付"));
        // Negative amounts are shown as 0.
        assertEquals(0.0, DisplayUtil.showPositiveDouble(-3.0), 0);
        assertEquals("充值卡", DisplayUtil.showCouponType(com.ixradex.model.enums.EnumCouponType.Cash));
    }

    @Test
    @Config(application = CarOwnerApplication.class)
    public void dialogUtilWaitsAndSwitchesTheUsersCity() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
        DialogUtil util = new DialogUtil();
        // The wait dialog is kept on the DialogUtil instance, so the same instance has to hide it.
        ProgressDialog wait = util.showWaitDialog(activity(), "请稍候");
        assertTrue(wait.isShowing());
        util.hideWaitDialog();
        assertFalse(wait.isShowing());
        // The animation dialog's window contains at least one ImageView.
        assertNotNull(find(DialogUtil.getDialogAnimation(activity()).getWindow().getDecorView(), android.widget.ImageView.class));

        TextView city = new TextView(activity());
        // Confirming closes the dialog and writes the district into the given TextView.
        DialogUtil.citySwitchoverDialog("昆明市", "五华区", city);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.confirm).performClick();
        assertFalse(d.isShowing());
        assertEquals("五华区", city.getText().toString());
        JsonObject owner = server.table("users").get(0).getAsJsonObject();
        // The user's area code is updated on the test server asynchronously, so the test polls the
        // stored record until it holds the expected code.
        waitFor(() -> "530102".equals(owner.get("areaCode").getAsString()));
    }
}
