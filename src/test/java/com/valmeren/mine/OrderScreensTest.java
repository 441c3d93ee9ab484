/*
 * Robolectric tests of the order center, the errand order list and detail, and the coupon lists.
 * Each test logs in a new phone number and seeds that user's orders or coupons through
 * MineOrderRoutes. It then starts a screen by Intent, waits fixed times for its requests and reads
 * views, adapter data or the server's records. The maps that addOrder returns are the server's
 * order data: tests read state back from them to see what the app changed, and put values into
 * them to change an order behind the app's back.
 */
package com.valmeren.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.valmeren.mine.ui.coupon.CouponListActivity;
import com.valmeren.mine.ui.coupon.UnavailableCouponActivity;
import com.valmeren.mine.ui.errandOrder.detail.ErrandOrderDetailActivity;
import com.valmeren.mine.ui.errandOrder.list.ErrandOrderListActivity;
import com.valmeren.mine.ui.errandOrder.list.ErrandOrderListFragment;
import com.valmeren.mine.ui.orderCenter.OrderCenterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import start.Phone;
import start.Servers;
import stubs.server.MineOrderRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The order center, the errand order list and detail, and the coupon lists, logged in. */
@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /**
     * Sets the consent flag before logging in, and returns the new user's id, which then owns the
     * orders the test adds.
     */
    private static String logIn(String phone) {
        Phone.consentGivenBefore();
        return Servers.logIn(phone).userId;
    }

    private static Intent screen(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    private static Map<String, Object> order(String user, int type, int state, double fee) {
        return MineOrderRoutes.addOrder(Servers.api, user, type, state, fee);
    }

    /**
     * Looks the view up by its id name and gives null both when no such view exists and when it is
     * not VISIBLE, so a hidden badge matches a null in an expected array.
     */
    private static String text(View root, String id) {
        int res = root.getResources().getIdentifier(id, "id", root.getContext().getPackageName());
        TextView v = root.findViewById(res);
        return v == null || v.getVisibility() != View.VISIBLE ? null : v.getText().toString();
    }

    /** The order list page of this state (-1 all) of the list screen. */
    private static ErrandOrderListFragment page(Phone phone, int type) {
        for (Fragment f : ((FragmentActivity) phone.top()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ErrandOrderListFragment && f.requireArguments().getInt("type") == type) return (ErrandOrderListFragment) f;
        }
        throw new AssertionError("no order page " + type);
    }

    private static List<String> states(ErrandOrderListFragment page) {
        List<String> out = new ArrayList<>();
        for (Object o : page.getMAdapter().getData()) out.add(((com.valmeren.mine.bean.OrderBean) o).getStatusString(false));
        return out;
    }

    @Test
    public void theOrderCenterBadgesCountTheUsersOrdersByState() {
        Phone phone = new Phone();
        String user = logIn("13800000101");
        order(user, 0, 0, 3.5);
        order(user, 2, 0, 6.0);
        order(user, 3, 1, 6.0);
        order(user, 5, 2, 20.0);
        order(user, 4, 3, 8.0);
        order(user, 4, 4, 8.0);
        order(MineOrderRoutes.class.getName(), 0, 0, 1.0); // someone else's
        phone.start(screen(OrderCenterActivity.class));
        phone.waitFor(1000);
        RecyclerView grid = (RecyclerView) phone.find("rvOrder");
        // The user's orders in states 0, 0, 1, 2, 3, 4 should give badge 2 on 待付款, 1 on 待接单, 2 on
        // 服务中 (states 2 and 3 together) and none on 已完成; the other owner's order counts nowhere.
        String[] want = {"待付款", "2", "待接单", "1", "服务中", "2", "已完成", null};
        // Cell i is checked against want[2i] for its label and want[2i+1] for its badge, e.g. i =
        // 2 gives 服务中 and 2; getChildAt sees only laid-out cells, so all four must be on screen.
        for (int i = 0; i < 4; i++) {
            assertEquals(want[2 * i], text(grid.getChildAt(i), "tv"));
            assertEquals(want[2 * i + 1], text(grid.getChildAt(i), "orderTip"));
        }
    }

    @Test
    public void theOrderListShowsOneStatePerTabAndLoadsTheNextPage() {
        Phone phone = new Phone();
        String user = logIn("13800000102");
        for (int i = 0; i < 12; i++) order(user, 0, 0, 3.5);
        order(user, 4, 4, 8.0);
        // The tests pair index extra 1 with the state-0 page and index 2 with the state-1 page.
        phone.start(screen(ErrandOrderListActivity.class).putExtra("index", 1));
        phone.waitFor(1000);
        ErrandOrderListFragment unpaid = page(phone, 0);
        // The first page holds ten of the twelve unpaid orders, and loading more brings in the
        // last two.
        assertEquals(10, states(unpaid).size());
        unpaid.getMSwipe().autoLoadMore(); // as pulling up at the end of the list does
        phone.waitFor(1500);
        assertEquals(12, states(unpaid).size());
        assertTrue(states(unpaid).stream().allMatch("待付款"::equals));
        phone.tap("已完成");
        phone.waitFor(1000);
        // The tab loads the state-4 page with its single order; the all page (-1) holds its first
        // ten of thirteen orders, led by the completed one, which was added last.
        assertEquals(List.of("已完成"), states(page(phone, 4)));
        List<String> all = states(page(phone, -1)); // first page of all, newest first
        assertEquals(10, all.size());
        assertEquals("已完成", all.get(0));
    }

    @Test
    public void cancellingAWaitingOrderInTheListClosesItAndRemovesTheRow() {
        Phone phone = new Phone();
        String user = logIn("13800000103");
        Map<String, Object> o = order(user, 3, 1, 6.0);
        phone.start(screen(ErrandOrderListActivity.class).putExtra("index", 2));
        phone.waitFor(1000);
        ErrandOrderListFragment waiting = page(phone, 1);
        // findViewById returns the first btnCancel under the page, here the button of its only
        // row.
        waiting.getView().findViewById(com.valmeren.mine.R.id.btnCancel).performClick();
        phone.settle();
        phone.find("确认取消订单吗");
        phone.tap("确定");
        phone.waitFor(1000);
        // The server now holds the order in state 5, and the row is gone from the adapter.
        assertEquals(5, o.get("state"));
        assertEquals(0, states(waiting).size());
    }

    @Test
    public void anOrderTakenMeanwhileCannotBeCancelledAndStaysInTheList() {
        Phone phone = new Phone();
        String user = logIn("13800000104");
        Map<String, Object> o = order(user, 3, 1, 6.0);
        phone.start(screen(ErrandOrderListActivity.class).putExtra("index", 2));
        phone.waitFor(1000);
        ErrandOrderListFragment waiting = page(phone, 1);
        o.put("state", 2); // a deliverer takes it
        waiting.getView().findViewById(com.valmeren.mine.R.id.btnCancel).performClick();
        phone.settle();
        phone.tap("确定");
        phone.waitFor(1000);
        // The server reports a state that the row does not show, so the cancel is refused with
        // this toast, the state stays 2 and the row remains.
        assertEquals("订单当前状态不可取消", Phone.lastToast());
        assertEquals(2, o.get("state"));
        assertEquals(1, states(waiting).size());
    }

    @Test
    public void theDetailOfAnUnpaidOrderPaysThroughTheChosenChannelAndCancels() {
        Phone phone = new Phone();
        String user = logIn("13800000105");
        Map<String, Object> o = order(user, 0, 0, 3.5);
        String no = (String) o.get("orderNo");
        ErrandOrderDetailActivity detail = (ErrandOrderDetailActivity) phone.start(screen(ErrandOrderDetailActivity.class).putExtra("orderNo", no));
        phone.waitFor(1000);
        assertEquals("待付款", ((TextView) phone.find("tvStatus")).getText().toString());
        assertEquals(no, ((TextView) phone.find("tvOrderNo")).getText().toString());
        assertEquals("需付金额", ((TextView) phone.find("tvPayFeeLabel")).getText().toString());
        // A fee of 3.5 shows with two decimals as ¥3.50.
        assertEquals("¥3.50", ((TextView) phone.find("tvPayFee")).getText().toString());

        phone.tap("去支付");
        phone.waitFor(1000);
        assertEquals("¥3.50", ((TextView) phone.find("text_price")).getText().toString());
        // WeChat pay must be offered; paying sends a request that the server records, and the last
        // record must name that channel and this order.
        phone.find("微信支付");
        phone.tap("btnPay");
        phone.waitFor(1000);
        List<Map<String, Object>> pays = MineOrderRoutes.payRequests(Servers.api);
        assertEquals("wechat", pays.get(pays.size() - 1).get("channel"));
        assertEquals(no, pays.get(pays.size() - 1).get("orderNo"));
        // The test device has no WeChat client, so the app stops at this toast and the order stays
        // in state 0.
        assertEquals("您的设备未安装微信客户端", Phone.lastToast());
        assertEquals(0, o.get("state"));

        phone.tap("取消订单");
        phone.tap("确定");
        phone.waitFor(1000);
        assertEquals(5, o.get("state"));
        // Either check passes, since the activity may be finishing or already destroyed.
        assertTrue(detail.isFinishing() || detail.isDestroyed());
    }

    @Test
    public void theDetailOfAnOrderWithFeesDuePaysThemInOnePaymentOrder() {
        Phone phone = new Phone();
        String user = logIn("13800000106");
        Map<String, Object> o = order(user, 2, 4, 6.0);
        // Two fees are due, 3.0 and 2.5, so the single payment shown is 5.50; the order is in
        // state 4, and there the 去支付 button is absent.
        o.put("defaultState", 0);
        o.put("defaultFee", 3.0);
        o.put("weightDefaultState", 0);
        o.put("weightDefaultFee", 2.5);
        o.put("actualWeight", "6");
        phone.start(screen(ErrandOrderDetailActivity.class).putExtra("orderNo", (String) o.get("orderNo")));
        phone.waitFor(1000);
        assertNull(phone.findOrNull("去支付"));
        phone.tap("btnPayBreak");
        phone.waitFor(1000);
        assertEquals("¥5.50", ((TextView) phone.find("text_price")).getText().toString());
        phone.tap("btnPay");
        phone.waitFor(1000);
        List<Map<String, Object>> pays = MineOrderRoutes.payRequests(Servers.api);
        // The payment request must carry a number that begins with DP.
        assertTrue(((String) pays.get(pays.size() - 1).get("orderNo")).startsWith("DP"));
    }

    @Test
    public void theCouponScreensListUsableCouponsAndTheRecordByStatus() {
        Phone phone = new Phone();
        String user = logIn("13800000107");
        // Only the coupon added with 0 and 0 should be usable, while those with a last int of 1 or
        // 2 belong on the unavailable list; a null expiry reads 永久有效.
        MineOrderRoutes.addCoupon(Servers.api, user, "满10减5", 0, 0, null);
        MineOrderRoutes.addCoupon(Servers.api, user, "满20减3", 0, 1, null);
        MineOrderRoutes.addCoupon(Servers.api, user, "满30减8", 0, 2, "2024-01-01");
        phone.start(screen(CouponListActivity.class));
        phone.waitFor(1000);
        phone.find("满10减5");
        phone.find("永久有效");
        // a new account holds the new-user coupons
        phone.find("新人免单券");
        phone.find("新人立减券");
        assertNull(phone.findOrNull("满20减3"));

        phone.start(screen(UnavailableCouponActivity.class));
        phone.waitFor(1000);
        phone.find("满20减3");
        phone.find("满30减8");
        phone.find("2024-01-01 后过期");
        assertNull(phone.findOrNull("满10减5"));
    }
}
