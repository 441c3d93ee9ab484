/*
 * Exercises the lock device screens under Robolectric against DeviceRoutes data on Servers.api.
 * Most tests start with phoneOfAdmin, which logs a phone number in and binds a lock code to that
 * user. open then starts a screen with string extras, and the test drives it by view id or text.
 * Results are checked on screen with text and screen, and on the server through
 * DeviceRoutes.device, whose owner, name and grants the screens change. Lock codes such as
 * LOCK0002 are reused across tests, each test with its own phone number.
 */
package com.valmeren.errand;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.valmeren.base.bean.DeviceBean;
import com.valmeren.base.util.DataManager;
import com.valmeren.errand.ui.bind.BindDeviceActivity;
import com.valmeren.errand.ui.device.authorization.AddDeviceMemberActivity;
import com.valmeren.errand.ui.device.authorization.DeviceMemberListActivity;
import com.valmeren.errand.ui.device.detail.DeviceDetailActivity;
import com.valmeren.errand.ui.device.list.DeviceListActivity;
import com.valmeren.errand.ui.operateRecord.OperateRecordActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Phone;
import start.Servers;
import stubs.server.Accounts;
import stubs.server.DeviceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The device screens (list, detail, bind, members, records), logged in, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    /**
     * The Robolectric application, used as the context of every Intent that open builds.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A later launch, logged in as this phone's user, who administers the lock of stubs/ with this code. */
    public static Phone phoneOfAdmin(String phoneNo, String code) {
        // The Phone is only created here, with nothing on screen yet; the caller then opens the
        // screen it needs, with the session and binding already in place.
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Accounts.User me = Servers.logIn(phoneNo);
        // Binding through DeviceRoutes makes this user the lock's owner and names it 大门, which the
        // list and detail show as 设备名称：大门 with 权限：管理员.
        DeviceRoutes.bind(Servers.api, code, me.userId, "大门");
        return phone;
    }

    /** The 新增授权 form of LOCK0002, filled with a name and phone, its duration set to 临时. */
    private void startTemporaryGrant(Phone phone, String name, String phoneNo) {
        // The form needs the lock's code and name as extras; after 临时 the callers choose the
        // length, either 3天 or the custom rb4.
        open(phone, AddDeviceMemberActivity.class, "code", "LOCK0002", "deviceName", "大门");
        phone.type("etName", name);
        phone.type("etPhone", phoneNo);
        phone.tap("tvTime");
        phone.tap("临时");
    }

    private Activity open(Phone phone, Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        // extras are read as key, value pairs, so ("code", "LOCK0002", "deviceName", "大门") puts
        // two extras; an odd count makes extras[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        phone.start(intent);
        phone.waitFor(1200);
        // The 1200 ms wait lets the screen's first loads run, so callers get the started screen
        // with its data shown.
        return phone.top();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void theListShowsTheLocksTheUserAdministersAndMayOpen() {
        Phone phone = phoneOfAdmin("13800005001", "LOCK0002");
        Accounts.User other = Servers.api.accounts.findOrRegister("13800005101", "邻居");
        DeviceRoutes.bind(Servers.api, "LOCK0003", other.userId, "邻居家");
        DeviceRoutes.bind(Servers.api, "LOCK0004", other.userId, "车库");
        // LOCK0003 belongs to another user and reaches this phone only through the grant, so it
        // must list as 普通用户; LOCK0004, with the same owner but no grant, must not list at all.
        DeviceRoutes.addGrant(Servers.api, "LOCK0003", "小王", "13800005001", 0);

        open(phone, DeviceListActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("设备编号：LOCK0002") && screen.contains("设备名称：大门")
                && screen.contains("权限：管理员"));
        assertTrue(screen, screen.contains("设备编号：LOCK0003") && screen.contains("权限：普通用户"));
        assertFalse(screen, screen.contains("LOCK0004"));
    }

    /** The device list's 添加: LOCK0001 is scanned and bound with the form; scanned again, it is bound already. */
    @Test
    public void scanningALockBindsItAndScanningItAgainSaysItIsBound() {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Accounts.User me = Servers.logIn("13800005005");
        DataManager.INSTANCE.put("user_phone", me.phone); // as the app keeps it from user/user/info
        // Unbinding first leaves LOCK0001 without an owner whatever earlier tests did, so the
        // first scan reaches the bind form rather than the already-bound toast.
        DeviceRoutes.unbind(Servers.api, "LOCK0001");
        open(phone, DeviceListActivity.class);
        phone.tap("btnAdd");
        // 确定 answers the dialog shown before the camera permission and allow grants it; the scan
        // result is then given by typing the QR content.
        phone.tap("确定");
        phone.allow();
        phone.type("二维码内容", "LOCK0001");
        phone.tap("确定");
        phone.type("etDeviceName", "我家");
        phone.type("etName", "张三");
        phone.type("etFloor", "3-302");
        phone.tap("tvUptown");
        // no position: the uptowns of the default district
        phone.tap("拒绝");
        phone.tap("btnBind");
        // With location refused, btnBind takes an uptown of the default district, here 幸福小区.
        assertEquals("幸福小区", text(phone, "tvUptown"));
        phone.tap("btnCommit");
        phone.tap("btnOk");
        phone.find("设备绑定成功！");
        DeviceRoutes.Device d = DeviceRoutes.device(Servers.api, "LOCK0001");
        // The owner and house number are read back from the server row, which shows the form
        // posted both.
        assertEquals(me.userId, d.ownerId);
        assertEquals("3-302", d.houseNumber);

        open(phone, DeviceListActivity.class);
        phone.find("设备编号：LOCK0001");
        phone.tap("btnAdd");
        phone.type("二维码内容", "LOCK0001");
        phone.tap("确定");
        // The duplicate check answers with a toast after a request; waitUntil waits up to 3000 ms
        // for it, and the assertion after it fails with the actual toast if it never came.
        phone.waitUntil(() -> "该设备已被绑定！".equals(Phone.lastToast()), 3000);
        assertEquals("该设备已被绑定！", Phone.lastToast());
    }

    @Test
    public void theDetailShowsTheLock() {
        Phone phone = phoneOfAdmin("13800005003", "LOCK0002");
        // Set directly on the server's device object, the level shows on the detail as 80%.
        DeviceRoutes.device(Servers.api, "LOCK0002").electricity = 80;
        open(phone, DeviceDetailActivity.class, "code", "LOCK0002");
        assertEquals("设备名称：大门", text(phone, "tvName"));
        // The labels are padded with spaces to line up, so the expected strings keep that exact
        // spacing.
        assertEquals("电      量：80%", text(phone, "tvPower"));
        assertEquals("权      限：管理员", text(phone, "tvPermission"));
        assertEquals("手机号码：13800005003", text(phone, "tvPhone"));
        phone.find("tvAuthorizationManage");
    }

    @Test
    public void someoneLetInSeesTheLockWithoutTheAdminsControls() {
        Phone phone = phoneOfAdmin("13800005008", "LOCK0003");
        // After the 7-day grant the session switches to the granted user, while the lock stays
        // owned by the admin, so the detail is seen as 普通用户.
        DeviceRoutes.addGrant(Servers.api, "LOCK0003", "小赵", "13800005108", 7);
        Servers.logIn("13800005108");
        open(phone, DeviceDetailActivity.class, "code", "LOCK0003");
        assertEquals("权      限：普通用户", text(phone, "tvPermission"));
        // findOrNull returns null for both ids, so neither of these admin views is found on this
        // screen.
        assertNull(phone.findOrNull("tvAuthorization"));
        assertNull(phone.findOrNull("llManage"));
        // nor may they unbind it
        phone.tap("btnUnbind");
        phone.tap("btnOk");
        phone.waitFor(800);
        // The server refuses the unbind for a user who is not the owner, and ownerId staying set
        // confirms nothing changed.
        assertEquals("您不是该设备的管理员", Phone.lastToast());
        assertTrue(DeviceRoutes.device(Servers.api, "LOCK0003").ownerId != null);
    }

    @Test
    public void unbindOnTheDetailGivesTheLockUp() {
        Phone phone = phoneOfAdmin("13800005004", "LOCK0002");
        open(phone, DeviceDetailActivity.class, "code", "LOCK0002");
        phone.tap("btnUnbind");
        phone.tap("btnOk");
        phone.waitFor(800);
        // A null ownerId marks the lock as unbound, the same state DeviceRoutes.unbind gives
        // LOCK0001 in the scanning test.
        assertNull(DeviceRoutes.device(Servers.api, "LOCK0002").ownerId);
    }

    @Test
    public void editingFromTheDetailRenamesTheLock() {
        Phone phone = phoneOfAdmin("13800005009", "LOCK0003");
        // the detail's 编辑 hands the bind form the device as loaded, and nothing else
        DeviceBean bean = new DeviceBean();
        bean.setCode("LOCK0003");
        bean.setEquipmentName("大门");
        bean.setAdminName("老张");
        bean.setPhone("13800005009");
        bean.setInstallVillage("幸福小区");
        bean.setHouseNumber("2-201");
        // The deviceBean extra puts the form into editing: etNo shows the code and the button
        // reads 保存.
        phone.start(new Intent(app, BindDeviceActivity.class).putExtra("deviceBean", bean));
        assertEquals("LOCK0003", text(phone, "etNo"));
        phone.type("etDeviceName", "后门");
        assertTrue(phone.find("保存").isEnabled());
        phone.tap("保存");
        phone.waitFor(800);
        assertEquals("后门", DeviceRoutes.device(Servers.api, "LOCK0003").name);
        // Only the name was retyped, so adminName must come back as 老张, which shows the save also
        // posts the fields as they were loaded.
        assertEquals("老张", DeviceRoutes.device(Servers.api, "LOCK0003").adminName);
    }

    @Test
    public void membersAreListedAndAGrantIsTakenBack() {
        Phone phone = phoneOfAdmin("13800005006", "LOCK0002");
        startTemporaryGrant(phone, "李四", "13800005106");
        phone.tap("3天");
        assertTrue(phone.find("btnCommit").isEnabled());
        phone.tap("btnCommit");
        phone.waitFor(800);
        // A single grant with days 3 is the server's record of the 3天 choice.
        assertEquals(1, DeviceRoutes.device(Servers.api, "LOCK0002").grants.size());
        assertEquals(3, DeviceRoutes.device(Servers.api, "LOCK0002").grants.get(0).days);

        open(phone, DeviceMemberListActivity.class, "code", "LOCK0002", "deviceName", "大门");
        assertEquals("李四", text(phone, "tvName"));
        assertEquals("13800005106", text(phone, "tvPhone"));
        // btnCancel takes the grant back once btnOk confirms it; the server's grant list empties
        // and the row 李四 leaves the list.
        phone.tap("btnCancel");
        phone.tap("btnOk");
        phone.waitFor(800);
        assertTrue(DeviceRoutes.device(Servers.api, "LOCK0002").grants.isEmpty());
        assertNull(phone.findOrNull("李四"));
    }

    @Test
    public void aCustomGrantThatEndsWithinADayLastsOneDayNotForEver() {
        Phone phone = phoneOfAdmin("13800005008", "LOCK0002");
        startTemporaryGrant(phone, "王五", "13800005108");
        phone.tap("rb4");
        // the picker's range is from the start of today to now
        phone.tap("text_confirm");
        // An end time within today is shown as 1天, and the grant is posted with days 1.
        assertEquals("1天", text(phone, "tvTime"));
        phone.tap("btnCommit");
        phone.waitFor(800);
        assertEquals(1, DeviceRoutes.device(Servers.api, "LOCK0002").grants.get(0).days);
    }

    @Test
    public void aRequestInTheRecordsIsAgreedTo() {
        Phone phone = phoneOfAdmin("13800005007", "LOCK0003");
        Accounts.User guest = Servers.api.accounts.findOrRegister("13800005107", "访客");
        // d is fetched before agreeing and read afterwards, so the assertions see the same Device
        // object the agree request changes.
        DeviceRoutes.Device d = DeviceRoutes.device(Servers.api, "LOCK0003");
        DeviceRoutes.Apply apply = DeviceRoutes.addApply(Servers.api, "LOCK0003", guest.userId);

        open(phone, OperateRecordActivity.class);
        phone.tap("申请记录");
        phone.waitFor(500);
        phone.tap("btnAgree");
        phone.waitFor(800);
        // Agreeing sets passed to TRUE and adds a grant for the applicant's phone lasting 1 day.
        assertEquals(Boolean.TRUE, apply.passed);
        assertEquals("13800005107", d.grants.get(0).phone);
        assertEquals(1, d.grants.get(0).days);
    }
}
