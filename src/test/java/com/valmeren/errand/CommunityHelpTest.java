/*
 * Tests the community-help screens reached from the device tab. Each test logs in a fresh random
 * phone number, opens a service through open(), fills its form and places the order through
 * orderAndPayWithWechat. That helper reads the stored order back from ErrandHelpRoutes, filtered
 * by this user's id. Addresses and service hours are put on the server before open(), so the
 * screen shows them. Payment never completes: the pay step ends in a not-installed toast, and the
 * Alipay test switches the server to an H5 flow and restores it in finally.
 */
package com.valmeren.errand;

import android.content.Intent;

import com.valmeren.base.bean.FeeConfigBean;
import com.valmeren.errand.ui.communityHelp.CommunityHomeActivity;
import com.valmeren.errand.ui.communityHelp.common.CommonHelpActivity;
import com.valmeren.errand.ui.communityHelp.propertyFee.PropertyFeeActivity;
import com.valmeren.mine.ui.errandOrder.detail.ErrandOrderDetailActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import start.Phone;
import start.Servers;
import stubs.server.Accounts;
import stubs.server.ApiServer;
import stubs.server.ErrandHelpRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 社区帮: the service list behind the device tab's menu, and the pet, common-help and property-fee orders. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHelpTest {
    private Phone phone;
    private Accounts.User user;

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    @Before
    public void loggedIn() throws Exception {
        phone = new Phone();
        Phone.consentGivenBefore();
        // The number falls between 13800001000 and 13800009998, drawn anew for each test, so
        // orders are found by this test's user id.
        user = Servers.logIn("1380000" + (int) (1000 + Math.random() * 8999));
    }

    /** Device tab -> 社区帮 -> the service. */
    private void open(String service) {
        phone.launch();
        phone.tap("设备");
        // The pauses give the tab and then the chosen service screen time to load their data
        // before the next tap.
        phone.waitFor(500);
        phone.tap("社区帮");
        assertEquals(CommunityHomeActivity.class, phone.top().getClass());
        phone.tap(service);
        phone.waitFor(1500);
    }

    /** 立即下单; the button takes one tap a second, as a person taps it */
    private void confirm() {
        // 1100 ms exceeds the one-second guard, so this tap counts even right after another.
        phone.waitFor(1100);
        phone.tap("btnConfirm");
    }

    /** 立即下单 -> 下单须知 -> 微信支付; returns the order the stand-in stored. */
    private Map<String, Object> orderAndPayWithWechat() {
        confirm();
        assertTrue(phone.screen(), phone.screen().contains("下单须知"));
        phone.tap("我已知晓");
        phone.waitFor(1000);
        phone.tap("微信支付");
        phone.tap("立即支付");
        phone.waitFor(1500);
        List<Map<String, Object>> mine = ErrandHelpRoutes.orders(Servers.api).stream()
                .filter(o -> user.userId.equals(o.get("userId"))).toList();
        // Exactly one order for this user shows the pay flow placed a single order.
        assertEquals(1, mine.size());
        // WeChat is not on this phone: the order stays unpaid
        assertEquals("您的设备未安装微信客户端", Phone.lastToast());
        return mine.get(0);
    }

    @Test
    public void theListOffersTheCommunityServicesAndOpensTheChosenOne() {
        open("家电维修");
        String list = "";
        assertEquals(CommonHelpActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("家电维修"));
        phone.back();
        list = phone.screen();
        for (String s : new String[]{"宠物服务", "物业缴费", "衣物干洗", "家政保洁", "搬家拉货", "开锁服务", "居家照护"}) {
            assertTrue(list, list.contains(s));
        }
        assertFalse(list, list.contains("取快递"));
    }

    @Test
    public void aCommonHelpOrderWithATipIsPlacedAtTheDefaultAddress() {
        String addressId = ErrandHelpRoutes.addAddress(Servers.api, user.userId, "幸福小区", "3-201", "张三", "13800001111", true);
        ErrandHelpRoutes.setServiceTime(Servers.api, "幸福小区", "00:00-23:59");
        open("家政保洁");
        String screen = phone.screen();
        assertTrue(screen, screen.contains("幸福小区 3-201"));
        assertTrue(screen, screen.contains("社区助理服务时间为：00:00-23:59"));
        assertTrue(screen, screen.contains("¥30.00"));
        // a fee that answers after the address has come sets the price too
        ((CommonHelpActivity) phone.top()).setFeeConfig(ApiServer.GSON.fromJson("{\"fee\":40}", FeeConfigBean.class));
        assertTrue(phone.screen(), phone.screen().contains("¥40.00"));
        phone.tap("clTime");
        assertTrue(phone.screen(), phone.screen().contains("送达时间"));
        phone.tap("确定");
        // Confirming the time picker as it opens fills tvTime with a time starting 今天.
        assertTrue(phone.screen(), ((android.widget.TextView) phone.find("tvTime")).getText().toString().startsWith("今天 "));
        phone.tap("clTip");
        phone.tap("5元");
        phone.tap("确定");
        // With the 5 tip the total reads 45.00 while tvBPrice keeps the base 40.00; the order
        // stores orderFee 45 and tip 5.
        assertTrue(phone.screen(), phone.screen().contains("¥45.00"));
        assertEquals("¥40.00", ((android.widget.TextView) phone.top().findViewById(com.valmeren.errand.R.id.tvBPrice)).getText().toString());
        phone.type("etRemark", "带上工具");
        Map<String, Object> order = orderAndPayWithWechat();
        assertEquals("order/restsInfo", order.get("path"));
        assertEquals("9", order.get("type"));
        assertEquals(addressId, order.get("addressId"));
        assertEquals(45.0, Double.parseDouble((String) order.get("orderFee")), 0.001);
        assertEquals(5.0, Double.parseDouble((String) order.get("tip")), 0.001);
        assertEquals("带上工具", order.get("remark"));
    }

    @Test
    public void outsideTheServiceHoursTheScreenSaysWhenTheOrderWillBeServed() {
        ErrandHelpRoutes.addAddress(Servers.api, user.userId, "幸福小区", "3-201", "张三", "13800001111", true);
        // A window of 00:00-00:01 puts the current time outside service hours except in the first
        // minute of the day, which raises the notice dialog.
        ErrandHelpRoutes.setServiceTime(Servers.api, "幸福小区", "00:00-00:01");
        open("开锁服务");
        assertTrue(phone.screen(), phone.screen().contains("未在服务时间，下单后将在服务时间内为您服务"));
        phone.tap("确定");
        assertTrue(phone.screen(), phone.screen().contains("社区助理服务时间为：00:00-00:01"));
    }

    @Test
    public void aPetOrderNeedsAPetTypeAndChargesWalkingPerPet() {
        ErrandHelpRoutes.addAddress(Servers.api, user.userId, "幸福小区", "3-201", "张三", "13800001111", true);
        open("宠物服务");
        // The first tap needs no pause; the second goes through confirm() so the one-second guard
        // does not drop it.
        phone.tap("btnConfirm");
        assertEquals("请选择宠物类型！", Phone.lastToast());
        phone.tap("狗");
        confirm();
        assertEquals("请选择服务类型！", Phone.lastToast());
        phone.tap("宠物帮遛");
        phone.tap("ivAddNum");
        // A second pet brings walking to 30.00, stored as petWalkFee 30 with petNum 2 and a zero
        // feeding fee.
        assertTrue(phone.screen(), phone.screen().contains("¥30.00"));
        Map<String, Object> order = orderAndPayWithWechat();
        assertEquals("order/petInfo", order.get("path"));
        assertEquals("狗", order.get("petType"));
        assertEquals("1", order.get("petServiceType"));
        assertEquals("2", order.get("petNum"));
        assertEquals(30.0, Double.parseDouble((String) order.get("petWalkFee")), 0.001);
        assertEquals(0.0, Double.parseDouble((String) order.get("petFeedFee")), 0.001);
        // the placed order names the picked service
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ErrandOrderDetailActivity.class).putExtra("orderNo", (String) order.get("orderNo")));
        phone.waitFor(1000);
        assertEquals("宠物帮遛", ((android.widget.TextView) phone.find("tvPetService")).getText().toString());
    }

    @Test
    public void aPropertyFeeOrderCarriesTheChosenItemsAndRemark() {
        ErrandHelpRoutes.addAddress(Servers.api, user.userId, "幸福小区", "3-201", "张三", "13800001111", true);
        open("物业缴费");
        assertEquals(PropertyFeeActivity.class, phone.top().getClass());
        phone.tap("btnConfirm");
        assertEquals("请选择缴费项目！", Phone.lastToast());
        phone.tap("物业费");
        phone.tap("水费");
        phone.tap("clRemark");
        phone.type("etRemark", "三月份");
        phone.tap("确定");
        assertTrue(phone.screen(), phone.screen().contains("三月份"));
        Map<String, Object> order = orderAndPayWithWechat();
        assertEquals("order/propertyFeeInfo", order.get("path"));
        // Both picked items are stored comma-joined in the order they were tapped.
        assertEquals("物业费,水费", order.get("payItem"));
        assertEquals("三月份", order.get("remark"));
        assertEquals(5.0, Double.parseDouble((String) order.get("orderFee")), 0.001);
    }

    @Test
    public void payingAPropertyFeeWithAlipayOpensItsPaymentPage() {
        ErrandHelpRoutes.addAddress(Servers.api, user.userId, "幸福小区", "3-201", "张三", "13800001111", true);
        open("物业缴费");
        phone.tap("电费");
        confirm();
        phone.tap("我已知晓");
        phone.waitFor(1000);
        phone.tap("支付宝支付");
        // The H5 flow is set after the method is picked and put back to APP in finally, so later
        // tests get the app flow even if the tap throws.
        stubs.server.MineOrderRoutes.setAlipayFlow(Servers.api, "H5");
        try {
            phone.tap("立即支付");
            phone.waitFor(2000);
        } finally {
            stubs.server.MineOrderRoutes.setAlipayFlow(Servers.api, "APP");
        }
        // In the H5 flow the payment page opens in BaseWebActivity.
        assertEquals(com.valmeren.base.base.BaseWebActivity.class, phone.top().getClass());
        assertEquals("电费", ErrandHelpRoutes.orders(Servers.api).stream()
                .filter(o -> user.userId.equals(o.get("userId"))).findFirst().get().get("payItem"));
    }
}
