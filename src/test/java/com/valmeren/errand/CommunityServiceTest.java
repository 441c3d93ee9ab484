/*
 * Drives CommunityServiceActivity under Robolectric and checks what the server records through
 * ErrandCommunityRoutes. Each tab test starts with open, which logs in its own phone number, adds
 * a delivery address and starts the screen. The test then fills the form with pickShop and
 * pickCategory and ends in submit, which taps through the notice and payment sheet and returns the
 * one order row the server gained. The posted fields, the fee on screen and, in two tests, a later
 * screen are then compared. The last two tests start SelectPlaceActivity and
 * EditExpressCodeActivity on their own, with the extras those screens read.
 */
package com.valmeren.errand;

import android.content.Intent;
import android.widget.TextView;

import com.valmeren.errand.ui.communityServer.CommunityServiceActivity;
import com.valmeren.mine.ui.errandOrder.detail.ErrandOrderDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import start.Phone;
import start.Servers;
import stubs.server.ErrandCommunityRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 帮我取 / 帮我送 / 帮我买: the CommunityServiceActivity tabs with their pickers, up to the posted order. */
@RunWith(RobolectricTestRunner.class)
public class CommunityServiceTest {

    @BeforeClass
    public static void servers() throws Exception {
        // Runs once before any test of the class; every test then adds its own user and rows to
        // Servers.api, which the helpers read back through ErrandCommunityRoutes.
        Servers.start();
    }

    /**
     * The index extra picks the tab: no extra posts orders of type "2", "1" posts type "3" and "2"
     * posts type "4", as the tests below assert. The address is added before the activity starts,
     * so the send address is already filled when the screen loads, and the 1500 ms wait lets its
     * first requests finish.
     */
    private Phone open(String userPhone, String index) {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        String userId = Servers.logIn(userPhone).userId;
        ErrandCommunityRoutes.addAddress(Servers.api, userId, "翠苑一区", "3幢201", "张三", userPhone);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CommunityServiceActivity.class);
        // With null the extra is left out entirely, so the activity opens on the tab it uses when
        // no index is given.
        if (index != null) i.putExtra("index", index);
        phone.start(i);
        phone.waitFor(1500);
        return phone;
    }

    /**
     * Casts the view found for id to TextView; a view of another type makes the cast throw
     * ClassCastException.
     */
    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    /** SelectShopActivity: search by keyword and take a shop. */
    private static void pickShop(Phone phone, String idOfRow, String keyword, String shop) {
        // The tests pass clFetch or clSend as idOfRow, so the same helper fills either the pick-up
        // shop or the drop-off shop.
        phone.tap(idOfRow);
        phone.tap("确定"); // location permission asked; no fix here, the shop is searched by name
        phone.type("etKey", keyword);
        // The shop list comes from the keyword search, and the 800 ms wait lets its results load
        // before the row named shop is tapped.
        phone.tap("tvSearch");
        phone.waitFor(800);
        phone.tap(shop);
    }

    /** SelectCategoryActivity: item type and weight band. */
    private static void pickCategory(Phone phone, String type, String weight) {
        // Type and weight are chosen on one screen, and btnConfirm returns both together; the form
        // then shows them as type/weight, for example 食品/5-10KG.
        phone.tap("clInfo");
        phone.waitFor(800);
        phone.tap(type);
        phone.tap("rlWeight");
        phone.tap(weight);
        phone.tap("btnConfirm");
    }

    /** The order notice, then the payment sheet (WeChat preselected); the order is posted. */
    /** Submits the order and pays it with the payment method given, or the one preselected. */
    private static Map<String, Object> submit(Phone phone, String payment) {
        // Counting the rows first lets the assertion below prove that exactly one order was
        // posted, for example 3 rows before must become 4 after; the last row is that new order.
        int before = ErrandCommunityRoutes.orders(Servers.api).size();
        phone.tap("btnConfirm");
        phone.tap("我已知晓");
        phone.waitFor(800);
        // With null no payment row is tapped, so the sheet's preselected method is used.
        if (payment != null) phone.tap(payment);
        phone.tap("立即支付");
        phone.waitFor(1500);
        List<Map<String, Object>> orders = ErrandCommunityRoutes.orders(Servers.api);
        assertEquals(before + 1, orders.size());
        return orders.get(orders.size() - 1);
    }

    @Test
    public void fetchOrderPostsShopCategoryWeightAndFee() {
        Phone phone = open("13800000011", null);
        assertEquals("翠苑一区 3幢201", text(phone, "tvSendName"));
        phone.tap("btnConfirm");
        assertEquals("请选择取货地址！", Phone.lastToast());

        pickShop(phone, "clFetch", "便利", "邻里便利店");
        assertEquals("邻里便利店", text(phone, "tvFetchName"));
        pickCategory(phone, "食品", "5-10KG");
        assertEquals("食品/5-10KG", text(phone, "tvInfo"));
        // The same amount is posted as payFee "9.0" below; the screen writes it with two decimals.
        assertEquals("¥9.00", text(phone, "tvPayPrice"));
        phone.tap("clTime");
        phone.tap("确定");
        // Confirming the picker's default right away gives a time labelled 今天, while the posted
        // deliveryTime has the full yyyy-MM-dd HH:mm:ss form checked below.
        assertTrue(text(phone, "tvTime"), text(phone, "tvTime").startsWith("今天 "));

        Map<String, Object> order = submit(phone, null);
        assertEquals("order/helpGetInfo", order.get("path"));
        assertEquals("2", order.get("type"));
        assertEquals("食品", order.get("itemTypes"));
        // The chosen band 5-10KG is posted without its unit, as "5-10".
        assertEquals("5-10", order.get("weight"));
        assertEquals("邻里便利店", order.get("shopName"));
        assertEquals("杭州市西湖区文三路100号", order.get("shopAddress"));
        assertEquals("9.0", order.get("payFee"));
        assertTrue((String) order.get("deliveryTime"), ((String) order.get("deliveryTime")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The WeChat payment fails for lack of the client, yet submit has already found the new
        // order row, so the order is posted before payment is tried.
        assertEquals("您的设备未安装微信客户端", Phone.lastToast());
    }

    @Test
    public void sendOrderTakesAnOtherItemTypeAndATip() {
        Phone phone = open("13800000012", "1");
        pickShop(phone, "clSend", "干洗", "洁净干洗店");
        phone.tap("clInfo");
        phone.waitFor(800);
        phone.tap("其他");
        phone.tap("btnConfirm");
        // After 其他 the form refuses to confirm until etOther holds text, and that typed text, not
        // 其他, is what itemTypes carries.
        assertEquals("请输入物品类型！", Phone.lastToast());
        phone.type("etOther", "钥匙");
        phone.tap("rlWeight");
        phone.tap("0-5KG");
        phone.waitFor(1100); // the button ignores a second tap within a second
        phone.tap("btnConfirm");
        phone.tap("clTip");
        phone.tap("5元");
        phone.tap("确定");
        // ¥11.00 is the base fee ¥6.00 plus the 5元 tip, the split the detail screen shows below.
        assertEquals("¥11.00", text(phone, "tvPayPrice"));

        Map<String, Object> order = submit(phone, null);
        assertEquals("3", order.get("type"));
        assertEquals("钥匙", order.get("itemTypes"));
        assertEquals("5.0", order.get("tip"));
        assertEquals("洁净干洗店", order.get("shopName"));
        assertEquals("11.0", order.get("payFee"));
        // the detail's base fee and tip add up to the amount to pay
        phone.start(new Intent(RuntimeEnvironment.getApplication(), ErrandOrderDetailActivity.class).putExtra("orderNo", (String) order.get("orderNo")));
        // The detail gets only the posted orderNo, so the fees it shows are read back for that
        // order.
        phone.waitFor(1000);
        assertEquals("¥6.00", text(phone, "tvBaselFee"));
        assertEquals("¥5.00", text(phone, "tvTip"));
        assertEquals("¥11.00", text(phone, "tvPayFee"));
    }

    @Test
    public void buyOrderNeedsGoodsAndPostsThem() {
        Phone phone = open("13800000013", "2");
        phone.tap("btnConfirm");
        // The goods description is checked before the pick-up shop: with both missing the goods
        // toast comes first, and 请选择取货地址！ appears only once etGoods and the cost are filled.
        assertEquals("请输入物品描述！", Phone.lastToast());
        phone.type("etGoods", "两瓶牛奶");
        phone.type("etMoneyHint", "20");
        // With rb2 checked the order posts buyType "1"; the typed 20 reaches the server as
        // estimatedCost "20.0".
        phone.tap("rb2");
        phone.waitFor(1100);
        phone.tap("btnConfirm");
        assertEquals("请选择取货地址！", Phone.lastToast());
        pickShop(phone, "clFetch", "市场", "翠苑农贸市场");
        assertEquals("¥8.00", text(phone, "tvPayPrice"));

        Map<String, Object> order;
        // The H5 flow makes the Alipay payment open a web page; the finally block restores APP
        // even if submit's assertion fails, so later tests see the usual flow.
        stubs.server.MineOrderRoutes.setAlipayFlow(Servers.api, "H5");
        try {
            order = submit(phone, "支付宝支付");
        } finally {
            stubs.server.MineOrderRoutes.setAlipayFlow(Servers.api, "APP");
        }
        // Alipay's H5 payment page
        assertEquals(com.valmeren.base.base.BaseWebActivity.class, phone.top().getClass());
        assertEquals("order/helpBuyInfo", order.get("path"));
        assertEquals("4", order.get("type"));
        assertEquals("1", order.get("buyType"));
        assertEquals("两瓶牛奶", order.get("remark"));
        assertEquals("20.0", order.get("estimatedCost"));
        assertEquals("翠苑农贸市场", order.get("shopName"));
        assertEquals("8.0", order.get("payFee"));
        // 我的订单 lists it among the unpaid ones
        phone.start(new Intent(RuntimeEnvironment.getApplication(),
                com.valmeren.mine.ui.errandOrder.list.ErrandOrderListActivity.class).putExtra("index", 1));
        // Index 1 opens the list on its unpaid tab, and the 1000 ms wait lets the list load before
        // the screen text is searched.
        phone.waitFor(1000);
        assertTrue(phone.screen(), phone.screen().contains("两瓶牛奶"));
    }

    @Test
    public void selectPlaceListsPlacesAroundTheGivenLocationAndReturnsOne() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Servers.logIn("13800000015");
        // city, location and poiName are the extras this screen reads; poiName becomes the header
        // text, and the list shows places around location with their distances, such as 385m.
        android.app.Activity place = phone.start(new Intent(RuntimeEnvironment.getApplication(),
                com.valmeren.errand.ui.communityServer.SelectPlaceActivity.class)
                .putExtra("city", "杭州市").putExtra("location", "120.1300,30.2800").putExtra("poiName", "文三路"));
        phone.waitFor(1000);
        assertEquals("文三路", text(phone, "tvLocationAddress"));
        assertTrue(phone.screen(), phone.screen().contains("385m"));
        phone.tap("翠苑农贸市场");
        // Tapping a row sets the activity's result; Shadows reads that result intent, whose
        // shopAddress extra is the chosen GaodeShopBean.
        Intent data = org.robolectric.Shadows.shadowOf(place).getResultIntent();
        assertEquals("翠苑农贸市场", ((com.valmeren.errand.bean.GaodeShopBean) data.getSerializableExtra("shopAddress")).getName());
    }

    @Test
    public void expressCodesAreEnteredPerPickUpPoint() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Servers.logIn("13800000014");
        // address and uptown describe the pick-up area, and the screen lists its pick-up points by
        // name, 菜鸟驿站 among them.
        phone.start(new Intent(RuntimeEnvironment.getApplication(),
                com.valmeren.errand.ui.expressCode.EditExpressCodeActivity.class)
                .putExtra("address", "浙江省杭州市西湖区").putExtra("uptown", "翠苑一区"));
        phone.waitFor(1000);
        assertTrue(phone.screen(), phone.screen().contains("菜鸟驿站"));
        // tv_action stays disabled until a code is typed, and is enabled once etCode holds text.
        assertTrue(!phone.find("tv_action").isEnabled());
        phone.tap("+ 添加取件码");
        phone.type("etCode", "8-2-3011");
        assertTrue(phone.find("tv_action").isEnabled());
        // The activity is held before 保存 so that its result code and intent can still be read
        // after saving.
        android.app.Activity codes = phone.top();
        phone.tap("保存");
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(codes).getResultCode());
        Intent data = org.robolectric.Shadows.shadowOf(codes).getResultIntent();
        // codeCount is 1 for the single code added; 0 is only the fallback used when the extra is
        // missing.
        assertEquals(1, data.getIntExtra("codeCount", 0));
    }
}
