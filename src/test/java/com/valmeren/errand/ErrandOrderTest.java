/*
 * Covers the address book reached from MineFragment and the express pick-up order started from
 * DeviceHomeFragment; showTab hosts either fragment in a bare FragmentActivity. Before each test a
 * random phone number is logged in and given its own village with one transfer point, and
 * addresses and orders are read back for that user through ErrandOrderRoutes. orderWithOneCode
 * builds the shared order state, one code at ¥3.00, from which the coupon and WeChat tests go on.
 * The last two tests stop earlier, at an overdue fee and at a missing address.
 */
package com.valmeren.errand;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valmeren.errand.ui.address.AddressListActivity;
import com.valmeren.errand.ui.expressCode.EditExpressCodeActivity;
import com.valmeren.errand.ui.home.DeviceHomeFragment;
import com.valmeren.errand.ui.orderConfirm.ErrandOrderConfirmActivity;
import com.valmeren.errand.ui.orderConfirm.OrderSuccessActivity;
import com.valmeren.errand.ui.selectCoupon.SelectCouponActivity;
import com.valmeren.errand.ui.selectUptown.SelectUptownActivity;
import com.valmeren.mine.ui.errandOrder.detail.ErrandOrderDetailActivity;
import com.valmeren.mine.ui.home.MineFragment;

import android.os.Bundle;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import start.Phone;
import start.Servers;
import stubs.server.Accounts;
import stubs.server.ErrandOrderRoutes;
import stubs.server.ErrandOrderRoutes.Village;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The errand order jobs: the address book (我的 -> 地址管理), choosing an uptown, and the express
 * pick-up order (设备 -> 取快递) with its codes, coupons, pay sheet and success page.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrandOrderTest {
    /**
     * Set afresh by loggedIn before every test.
     */
    private Phone phone;
    private Accounts.User user;
    private Village village;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void loggedIn() {
        phone = new Phone();
        Phone.consentGivenBefore();
        // The suffix is 4000 plus a random 0 to 4999, so numbers run from 13800004000 to
        // 13800008999, and each test most likely gets a new account with empty address and order
        // lists.
        user = Servers.logIn("1380000" + (4000 + (int) (Math.random() * 5000)));
        // Adding the userId to the name gives every user a differently named village, so the name
        // search in the address test finds this one.
        village = ErrandOrderRoutes.addVillage(Servers.api, "北京市西城区", "阳光小区" + user.userId, "西直门南大街1号", "00:00-23:59");
        ErrandOrderRoutes.addTransferPoint(Servers.api, village, "菜鸟驿站", "3号楼底商");
    }

    private void showTab(Fragment tab) {
        FragmentActivity host = (FragmentActivity) phone.start(
                new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        // commitNow attaches the fragment right away, and the 1000 ms wait lets the tab load its
        // data.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        phone.waitFor(1000);
    }

    private String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void addressesAreAddedWithAnUptownEditedAndDeleted() {
        showTab(new MineFragment());
        phone.tap("地址管理");
        phone.waitFor(800);
        assertEquals(AddressListActivity.class, phone.top().getClass());
        phone.tap("新增地址");
        phone.type("etName", "张三");
        phone.type("etPhone", "13912345678");
        phone.tap("tvUptown");
        // no location permission yet: refusing it searches the default city's uptowns by name
        phone.tap("拒绝");
        phone.waitFor(800);
        // Refusing still leads to SelectUptownActivity, where a search by the village name stands
        // in for a located list.
        assertEquals(SelectUptownActivity.class, phone.top().getClass());
        phone.type("etSearch", village.village);
        phone.tap("tvSearch");
        phone.waitFor(800);
        // btnBind takes the found uptown and returns to the form, which then shows its name in
        // tvUptown.
        phone.tap("btnBind");
        phone.waitFor(800);
        assertEquals(village.village, text("tvUptown"));
        phone.type("etFloor", "3号楼101");
        phone.tap("btnCommit");
        phone.waitFor(1000);
        assertEquals(AddressListActivity.class, phone.top().getClass());
        assertEquals("3号楼101", ErrandOrderRoutes.addresses(Servers.api, user.userId).get(0).houseNumber);
        // The list joins the address parts without separators: 北京市西城区, then 西直门南大街1号, then 3号楼101.
        assertTrue(phone.screen(), phone.screen().contains("北京市西城区西直门南大街1号3号楼101"));

        // tvEdit opens the saved address with its fields filled, which the etName check confirms
        // before the floor is changed.
        phone.tap("tvEdit");
        assertEquals("张三", text("etName"));
        phone.type("etFloor", "5号楼202");
        phone.tap("btnCommit");
        phone.waitFor(1000);
        assertTrue(phone.screen(), phone.screen().contains("北京市西城区西直门南大街1号5号楼202"));

        phone.tap("tvEdit");
        // Deleting asks for confirmation with btnOk, then returns to the list, which is now empty
        // on the server and on screen.
        phone.tap("删除");
        phone.tap("btnOk");
        phone.waitFor(1000);
        assertEquals(AddressListActivity.class, phone.top().getClass());
        assertTrue(ErrandOrderRoutes.addresses(Servers.api, user.userId).isEmpty());
        assertFalse(phone.screen(), phone.screen().contains("5号楼202"));
    }

    @Test
    public void aLocatedUserPicksAnUptownOfTheDistrict() {
        // With this fixed position, accepting with 确定 and allowing the permission makes the uptown
        // screen show 杭州市, and btnBind then takes 翠苑一区, the uptown later found on the saved
        // address.
        phone.locate(120.13, 30.28);
        showTab(new MineFragment());
        phone.tap("地址管理");
        phone.waitFor(800);
        phone.tap("新增地址");
        phone.type("etName", "张三");
        phone.type("etPhone", "13912345678");
        phone.tap("tvUptown");
        phone.tap("确定");
        phone.allow();
        phone.waitFor(800);
        assertEquals("杭州市", text("tvCity"));
        phone.tap("btnBind");
        phone.waitFor(800);
        phone.type("etFloor", "5幢302");
        phone.tap("btnCommit");
        phone.waitFor(1000);
        assertEquals("翠苑一区", ErrandOrderRoutes.addresses(Servers.api, user.userId).get(0).village.village);
    }

    @Test
    public void anotherAddressBecomesTheDefault() {
        ErrandOrderRoutes.addAddress(Servers.api, user.userId, village, "张三", "13912345678", "1号楼");
        ErrandOrderRoutes.addAddress(Servers.api, user.userId, village, "李四", "13912345679", "2号楼");
        showTab(new MineFragment());
        phone.tap("地址管理");
        phone.waitFor(800);
        // the second row's "设为默认"
        android.view.ViewGroup list = (android.view.ViewGroup) phone.find("rvAddress");
        // Clicking llDefault inside child 1 targets the second row; afterwards the server's list
        // has the default moved from the first address to the second.
        list.getChildAt(1).findViewById(R.id.llDefault).performClick();
        phone.waitFor(800);
        List<ErrandOrderRoutes.Address> all = ErrandOrderRoutes.addresses(Servers.api, user.userId);
        assertFalse(all.get(0).defaultAddress);
        assertTrue(all.get(1).defaultAddress);
    }

    /** 设备 -> 取快递 with the default address, one pick-up code and the fee config's first weight band. */
    private void orderWithOneCode() {
        ErrandOrderRoutes.addAddress(Servers.api, user.userId, village, "张三", "13912345678", "1号楼");
        showTab(new DeviceHomeFragment());
        phone.tap("取快递");
        phone.waitFor(1000);
        assertEquals(ErrandOrderConfirmActivity.class, phone.top().getClass());
        // tvSendName joins the default address's village and floor with a space, and the weight
        // starts at the first band, 0-5KG.
        assertEquals(village.village + " 1号楼", text("tvSendName"));
        assertEquals("0-5KG", text("tvWeight"));
        // llCodeEmpty opens EditExpressCodeActivity only once an address is set; without one it
        // shows the toast checked in the last test.
        phone.tap("llCodeEmpty");
        phone.waitFor(800);
        assertEquals(EditExpressCodeActivity.class, phone.top().getClass());
        phone.tap("llAdd");
        phone.type("etCode", "8-2-3001");
        phone.tap("保存");
        // With one code saved, tvNum reads 1 and the price reads ¥3.00.
        assertEquals("1", text("tvNum"));
        assertEquals("¥3.00", text("tvPayPrice"));
    }

    @Test
    public void aNewAccountsFullCouponPaysTheOrderAndTheDetailShowsItsFees() {
        orderWithOneCode();
        // the new-user coupons granted at sign-up: the combinable one takes its amount off
        phone.tap("clCoupon");
        phone.waitFor(800);
        assertEquals(SelectCouponActivity.class, phone.top().getClass());
        phone.tap("新人立减券");
        phone.tap("btnConfirm");
        // 新人立减券 alone lowers ¥3.00 to ¥2.00, so it is worth ¥1.00.
        assertEquals("¥2.00", text("tvPayPrice"));
        // with the full one beside it, the coupons are worth more than the order: nothing to pay
        phone.tap("clCoupon");
        phone.waitFor(800);
        phone.tap("新人免单券");
        phone.tap("btnConfirm");
        // Both coupons together are worth ¥4.00, as the detail shows, which is more than the ¥3.00
        // fee; the amount to pay shows ¥0.00 rather than a negative amount.
        assertEquals("¥0.00", text("tvPayPrice"));
        // With nothing to pay, confirming and accepting the notice goes straight to
        // OrderSuccessActivity, and the server marks the order paid and every coupon of the user
        // used.
        phone.tap("btnConfirm");
        phone.tap("我已知晓");
        phone.waitFor(1000);
        assertEquals(OrderSuccessActivity.class, phone.top().getClass());
        ErrandOrderRoutes.Order order = ErrandOrderRoutes.orders(Servers.api, user.userId).get(0);
        assertTrue(order.paid);
        assertTrue(ErrandOrderRoutes.coupons(Servers.api, user.userId).stream().allMatch(c -> c.used));

        phone.tap("查看订单");
        phone.waitFor(1000);
        assertEquals(ErrandOrderDetailActivity.class, phone.top().getClass());
        // the base fee is the order's fee, however much the coupons are worth
        assertEquals("¥3.00", text("tvBaselFee"));
        // tvCouponNum counts the 2 coupons and tvCouponFee shows their ¥4.00, while tvPayFee stays
        // ¥0.00.
        assertEquals("(使用2张)", text("tvCouponNum"));
        assertEquals("¥4.00", text("tvCouponFee"));
        assertEquals("¥0.00", text("tvPayFee"));
    }

    @Test
    public void anOrderToPayByWechatStaysUnpaid() {
        orderWithOneCode();
        phone.tap("btnConfirm");
        phone.tap("我已知晓");
        phone.waitFor(800);
        assertEquals("¥3.00", text("text_price"));
        phone.tap("微信支付");
        phone.tap("btnPay");
        phone.waitFor(1000);
        // Without the WeChat client the payment stops at this toast; the order stays unpaid on the
        // server with payFee 3.0, and the confirm screen stays on top.
        assertEquals("您的设备未安装微信客户端", Phone.lastToast());
        assertEquals(ErrandOrderConfirmActivity.class, phone.top().getClass());
        ErrandOrderRoutes.Order order = ErrandOrderRoutes.orders(Servers.api, user.userId).get(0);
        assertFalse(order.paid);
        assertEquals(3.0, order.payFee, 0);

        // the phone turned while the sheet shows: the screen is re-created and the sheet, whose order went with the screen before, closes
        phone.tap("btnConfirm");
        phone.tap("我已知晓");
        phone.waitFor(800);
        assertEquals("¥3.00", text("text_price"));
        phone.rotate();
        assertEquals(ErrandOrderConfirmActivity.class, phone.top().getClass());
        assertNull(phone.findOrNull("text_price"));
    }

    @Test
    public void weChatReportingThePaymentOpensTheSuccessPage() {
        orderWithOneCode();
        phone.tap("btnConfirm");
        phone.tap("我已知晓");
        phone.waitFor(800);
        phone.tap("微信支付");
        phone.tap("btnPay");
        phone.waitFor(1000);
        // WeChat answers the pay request by starting the app's WXPayEntryActivity
        PayResp resp = new PayResp();
        // In the WeChat SDK an errCode of 0 reports success, which the app answers with the 支付成功
        // toast and the success page.
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The target is the app's own package plus .wxapi.WXPayEntryActivity, the class that
        // receives the pay result.
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        phone.waitFor(800);
        assertEquals("支付成功", Phone.lastToast());
        assertEquals(OrderSuccessActivity.class, phone.top().getClass());
    }

    @Test
    public void anUnpaidOverdueFeeMustBePaidBeforeOrdering() {
        // setBreach with 4.5 and 1 gives the user one unpaid overdue fee, shown as 您有1笔订单未支付 and
        // then as ¥4.50 on the pay sheet.
        ErrandOrderRoutes.setBreach(Servers.api, user.userId, 4.5, 1);
        showTab(new DeviceHomeFragment());
        phone.tap("取快递");
        phone.waitFor(1000);
        assertEquals("您有1笔订单未支付", text("tvSecondTitle"));
        phone.tap("确定");
        phone.waitFor(800);
        assertEquals("¥4.50", text("text_price"));
        // btnPay posts the fee as an order whose orderNo starts with B, and it stays unpaid.
        phone.tap("btnPay");
        phone.waitFor(1000);
        ErrandOrderRoutes.Order fee = ErrandOrderRoutes.orders(Servers.api, user.userId).get(0);
        assertTrue(fee.orderNo.startsWith("B"));
        assertFalse(fee.paid);
    }

    @Test
    public void withoutAnAddressTheOrderAsksForOne() {
        showTab(new DeviceHomeFragment());
        phone.tap("取快递");
        phone.waitFor(1000);
        phone.tap("llCodeEmpty");
        // The two toasts differ: opening the code editor says 请先选择送达地址！ and confirming says
        // 请选择送达地址！; neither posts an order.
        assertEquals("请先选择送达地址！", Phone.lastToast());
        phone.tap("btnConfirm");
        assertEquals("请选择送达地址！", Phone.lastToast());
        assertTrue(ErrandOrderRoutes.orders(Servers.api, user.userId).isEmpty());
    }
}
