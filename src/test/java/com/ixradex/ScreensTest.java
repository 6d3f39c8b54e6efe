/*
 * Opens the screens that the role tests leave unvisited, each through the control that launches
 * it, then checks what the screen shows and the values the launcher put in its pool, read with
 * BaseFragment.get. The AppTestBase helpers drive the app: startAs logs in and waits for a main
 * screen, tap and click press controls, and waitFor and waitForScreen poll until the expected
 * state appears. The message test adds two rows to the server's systemMsgs table before login, so
 * the list it opens holds five messages. The last test builds a control and an empty-list view
 * directly, with no screen hosting them.
 */
package com.ixradex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixradex.activity.BaseActivity;
import com.ixradex.component.CarAccessoryCtrl;
import com.ixradex.component.ExiuPullToRefresh;
import com.ixradex.fragment.BaseFragment;
import com.ixradex.fragment.WebViewFragment;
import com.ixradex.fragment.owner.OwnerMainFragment;
import com.ixradex.fragment.owner.OwnerOrderDetailFragment;
import com.ixradex.fragment.owner.rent.RentalCarOrderDetailsFragment;
import com.ixradex.fragment.owner.rent.RentalConditionShowFrament;
import com.ixradex.fragment.owner.user.OwnerMyFansFragment;
import com.ixradex.fragment.owner.user.OwnerUserOrderDetailFragment;
import com.ixradex.fragment.purchase.MerStoreDetailFragment;
import com.ixradex.model.systemmsg.SystemMsgViewModel;
import com.ixradex.util.EmptyViewUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The screens and layouts that no role test reaches: each opened from its own launcher with the pool
 * data that launcher puts, showing what it hosts (the role tests open all the others).
 */
public class ScreensTest extends AppTestBase {

    private void owner() {
        startAs("13800000001", "owner123", OwnerMainFragment.class);
    }

    /**
     * Searches the whole shown view tree for a TextView whose text equals the string exactly.
     * Callers treat a null result as no match, both when polling and when asserting.
     */
    private static View shown(String text) {
        return first(v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The shown list with this id, once it holds count items. */
    private static ExiuPullToRefresh list(int id, int count) {
        // The list may be inflated only after the screen's data arrives, so its presence is polled
        // before the cast. The second lookup then finds the same view.
        waitFor(() -> first(top().getView(), v -> v.getId() == id) != null);
        ExiuPullToRefresh list = (ExiuPullToRefresh) first(top().getView(), v -> v.getId() == id);
        // Waits for exactly count items, so a list that holds more than count never satisfies the
        // wait.
        waitFor(() -> list.getItems().size() == count);
        return list;
    }

    private static Object pool(String key) {
        // Reads the pool of the top screen, which must be a BaseFragment or the cast throws.
        return ((BaseFragment) top()).get(key);
    }

    private static void back(Class<?> to) {
        ((BaseFragment) top()).popStack();
        // Leaves through the screen's own popStack. The wait fails unless the screen that shows
        // next is of the given class.
        waitForScreen(to);
    }

    @Test @Config(application = CarOwnerApplication.class)
    public void ownerMessageDetailsOpenTheirOrderScreens() {
        // Ids 8 and 9 give 1 and 2 as the last digit of createDate through message(). The third
        // argument becomes relationId, the order the message points to.
        server.table("systemMsgs").add(message(8, "代驾车主收到的提醒", "5"));
        server.table("systemMsgs").add(message(9, "租车出租人收到的提醒", "6"));
        owner();
        tap("系统消息");
        ExiuPullToRefresh list = list(R.id.personmessage, 5);
        // Each case holds four values: the message type to find, the detail screen it should open,
        // the orderId expected in that screen's pool, and the expected type in the pool, or null
        // when no type is checked.
        Object[][] cases = {{"代驾车主收到的提醒", OwnerOrderDetailFragment.class, 5, 1}, {"租车出租人收到的提醒", RentalCarOrderDetailsFragment.class, 6, 6},
                {"普通订单车主提醒", OwnerUserOrderDetailFragment.class, 1, null}};
        int i = 0;
        for (Object[] c : cases) {
            // The loop has no body and only moves i to the row with the case's type. A type that
            // is absent runs i past the items, and get throws.
            for (i = 0; !c[0].equals(((SystemMsgViewModel) list.getItems().get(i)).getMsgType()); i++) ;
            row(list, i).findViewById(R.id.buttondetail).performClick();
            waitForScreen((Class<?>) c[1]);
            // assertEquals compares as objects here, so the pool must hold an Integer equal to the
            // boxed number in the case.
            assertEquals(c[2], pool("orderId"));
            if (c[3] != null) assertEquals(c[3], pool("type"));
            back(OwnerMainFragment.class);
        }
        assertEquals(1, pool("mTab")); // the rental one's
        // i still points at the last case's row. The item position passed is i + 1, which counts
        // one header row before the items, while row(list, i) takes the plain item index.
        list.performItemClick(row(list, i), i + 1, 0); // the row itself opens the same order
        waitForScreen(OwnerUserOrderDetailFragment.class);
        // The detail is ready only once a TextView reads exactly 228.0.
        waitFor(() -> shown("228.0") != null);
    }

    private static JsonObject message(int id, String type, String orderId) {
        // The row is written as lenient JSON with unquoted names and single quotes, which
        // JsonParser accepts. %2$s reuses the type as the content. id - 7 supplies the single
        // digit, so 8 gives 1, and ids above 16 would produce a two-digit value.
        return JsonParser.parseString(String.format("{id: %d, userId: 1, roleType: 'Carowner', msgType: '%s', senderName: '系统', content: '%2$s',"
                + " relationId: '%s', readed: true, createDate: '2016-01-0%d 09:00:00'}", id, type, orderId, id - 7)).getAsJsonObject();
    }

    @Test @Config(application = CarOwnerApplication.class)
    public void ownerRulesPage() {
        owner();
        tap("我的");
        click(R.id.fragment_user_fans_layout);
        waitForScreen(OwnerMyFansFragment.class);
        click(R.id.revenueRule);
        waitForScreen(WebViewFragment.class);
        assertNotNull(shown("收益规则"));
        assertEquals("http://www.app-host.example/mobile/doc/eula/income_rule.html",
                shadowOf((WebView) view(R.id.webview)).getLastLoadedUrl());
        // popStack must land on the fans screen that opened the rules page, not on the main
        // screen.
        back(OwnerMyFansFragment.class);
    }

    @Test @Config(application = AcrApplication.class)
    public void storePicturesOpenTheirViewer() {
        startApp();
        login("13800000003", "acr12345");
        tap("店铺主页");
        waitForScreen(MerStoreDetailFragment.class);
        // The pager is looked up through the activity because it appears only after the store data
        // loads. The next wait then holds off until its one page is added.
        waitFor(() -> BaseActivity.getActivity().findViewById(R.id.storeicons) != null);
        ViewPager icons = view(R.id.storeicons);
        waitFor(() -> icons.getChildCount() == 1);
        icons.getChildAt(0).performClick();
        // idle lets the click's screen change run before the wait for the picture viewer.
        idle();
        waitForScreen(RentalConditionShowFrament.class);
        assertNotNull(shown("商家图片"));
        ViewPager pictures = (ViewPager) first(top().getView(), v -> v instanceof ViewPager);
        assertEquals(1, pictures.getAdapter().getCount());
        assertEquals(0, pictures.getCurrentItem());
    }

    /** Layouts that no screen shows yet: the parts grid's cell, the empty-list view. */
    @Test
    public void layoutsOfUnplacedControlsInflate() {
        startApp();
        CarAccessoryCtrl parts = new CarAccessoryCtrl(BaseActivity.getActivity(), null);
        // The second list is the chosen subset, passed as a mutable ArrayList. Cell 1 is the
        // chosen entry, so it must carry the hover background.
        parts.initView(Arrays.asList("机油", "轮胎"), new ArrayList<>(Arrays.asList("轮胎")));
        TextView cell = (TextView) parts.getAdapter().getView(1, null, parts);
        assertEquals("轮胎", cell.getText().toString());
        assertEquals(R.drawable.txt_bg_hover, shadowOf(cell.getBackground()).getCreatedFromResId());
        // The view that getPublish returns is read as a TextView holding the no-data text.
        assertEquals("暂无数据", ((TextView) EmptyViewUtil.getPublish()).getText().toString());
    }
}
