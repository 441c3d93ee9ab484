package com.valmeren.errand;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valmeren.base.bean.DeviceBean;
import com.valmeren.base.bluetooth.BluetoothActivity;
import com.valmeren.base.util.DataManager;
import com.valmeren.errand.bean.UptownBean;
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

import java.lang.reflect.Method;

import start.Phone;
import start.Servers;
import stubs.server.Accounts;
import stubs.server.DeviceRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The device screens (list, detail, bind, members, records), logged in, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A later launch, logged in as this phone's user, who administers a lock with this code. */
    private Phone phoneOfAdmin(String phoneNo, String code) {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Accounts.User me = Servers.logIn(phoneNo);
        DeviceRoutes.addDevice(Servers.api, code, "C8:FA:F3:12:00:07");
        DeviceRoutes.bind(Servers.api, code, me.userId, "大门");
        return phone;
    }

    private Activity open(Phone phone, Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(app, screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        phone.start(intent);
        phone.waitFor(1200);
        return phone.top();
    }

    private static String text(Phone phone, String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    @Test
    public void theListShowsTheLocksTheUserAdministersAndMayOpen() {
        Phone phone = phoneOfAdmin("13800005001", "DEV5001");
        Accounts.User other = Servers.api.accounts.findOrRegister("13800005101", "邻居");
        DeviceRoutes.addDevice(Servers.api, "DEV5101", "C8:FA:F3:12:00:08");
        DeviceRoutes.bind(Servers.api, "DEV5101", other.userId, "邻居家");
        DeviceRoutes.addDevice(Servers.api, "DEV5201", "C8:FA:F3:12:00:0A");
        DeviceRoutes.bind(Servers.api, "DEV5201", other.userId, "车库");
        DeviceRoutes.addGrant(Servers.api, "DEV5101", "小王", "13800005001", 0);

        open(phone, DeviceListActivity.class);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("设备编号：DEV5001") && screen.contains("设备名称：大门")
                && screen.contains("权限：管理员"));
        assertTrue(screen, screen.contains("设备编号：DEV5101") && screen.contains("权限：普通用户"));
        assertFalse(screen, screen.contains("DEV5201"));
    }

    @Test
    public void scanningABoundLockOnTheListSaysItIsBound() {
        Phone phone = phoneOfAdmin("13800005002", "DEV5002");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        open(phone, DeviceListActivity.class);
        phone.tap("btnAdd");
        // the scan screen (no camera here): the code is typed in
        ViewGroup scan = (ViewGroup) ((ViewGroup) phone.top().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) scan.getChildAt(1)).setText("DEV5002");
        phone.tap("确定");
        phone.waitFor(800);
        assertEquals("该设备已被绑定！", Phone.lastToast());
        assertTrue(Servers.api.calls.contains("POST /user/equipment/app/checkBind"));
    }

    @Test
    public void theDetailShowsTheLockAndUnlockOpensTheBluetoothScreen() {
        Phone phone = phoneOfAdmin("13800005003", "DEV5003");
        DeviceRoutes.device(Servers.api, "DEV5003").electricity = 80;
        open(phone, DeviceDetailActivity.class, "code", "DEV5003");
        assertEquals("设备名称：大门", text(phone, "tvName"));
        assertEquals("电      量：80%", text(phone, "tvPower"));
        assertEquals("权      限：管理员", text(phone, "tvPermission"));
        assertEquals("手机号码：13800005003", text(phone, "tvPhone"));
        phone.find("tvAuthorizationManage");

        phone.tap("tvUnlock");
        phone.waitFor(800);
        Activity top = phone.top();
        assertTrue(phone.screen(), top instanceof BluetoothActivity);
        assertEquals("C8:FA:F3:12:00:07", top.getIntent().getStringExtra("mac"));
        assertEquals("DEV5003", top.getIntent().getStringExtra("device"));
    }

    @Test
    public void someoneLetInSeesTheLockWithoutTheAdminsControls() {
        Phone phone = phoneOfAdmin("13800005008", "DEV5008");
        DeviceRoutes.addGrant(Servers.api, "DEV5008", "小赵", "13800005108", 7);
        Servers.logIn("13800005108");
        open(phone, DeviceDetailActivity.class, "code", "DEV5008");
        assertEquals("权      限：普通用户", text(phone, "tvPermission"));
        assertNull(phone.findOrNull("tvAuthorization"));
        assertNull(phone.findOrNull("llManage"));
        // nor may they unbind it
        phone.tap("btnUnbind");
        phone.tap("btnOk");
        phone.waitFor(800);
        assertEquals("您不是该设备的管理员", Phone.lastToast());
        assertTrue(DeviceRoutes.device(Servers.api, "DEV5008").ownerId != null);
    }

    @Test
    public void unbindOnTheDetailGivesTheLockUp() {
        Phone phone = phoneOfAdmin("13800005004", "DEV5004");
        open(phone, DeviceDetailActivity.class, "code", "DEV5004");
        phone.tap("btnUnbind");
        phone.tap("btnOk");
        phone.waitFor(800);
        assertNull(DeviceRoutes.device(Servers.api, "DEV5004").ownerId);
    }

    @Test
    public void theBindFormBindsTheScannedCode() throws Exception {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Accounts.User me = Servers.logIn("13800005005");
        DataManager.INSTANCE.put("user_phone", me.phone); // as the app keeps it from user/user/info
        DeviceRoutes.addDevice(Servers.api, "DEV5005", "C8:FA:F3:12:00:09");
        DeviceRoutes.addVillage(Servers.api, "V5005", "幸福小区", "幸福路1号");
        Activity form = open(phone, BindDeviceActivity.class, "code", "DEV5005");
        assertEquals("DEV5005", text(phone, "etNo"));
        phone.type("etDeviceName", "我家");
        phone.type("etName", "张三");
        phone.type("etFloor", "3-302");
        // the uptown picker (SelectUptownActivity) answers with the chosen uptown
        UptownBean uptown = new UptownBean();
        uptown.setVillageId("V5005");
        uptown.setVillage("幸福小区");
        Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(form, 1001, Activity.RESULT_OK, new Intent().putExtra("uptown", uptown));
        assertEquals("幸福小区", text(phone, "tvUptown"));
        assertTrue(phone.find("btnCommit").isEnabled());

        phone.tap("btnCommit");
        phone.tap("btnOk");
        phone.waitFor(800);
        DeviceRoutes.Device d = DeviceRoutes.device(Servers.api, "DEV5005");
        assertEquals(me.userId, d.ownerId);
        assertEquals("我家", d.name);
        assertEquals("3-302", d.houseNumber);
    }

    @Test
    public void editingFromTheDetailRenamesTheLock() {
        Phone phone = phoneOfAdmin("13800005009", "DEV5009");
        // the detail's 编辑 hands the bind form the device as loaded, and nothing else
        DeviceBean bean = new DeviceBean();
        bean.setCode("DEV5009");
        bean.setEquipmentName("大门");
        bean.setAdminName("老张");
        bean.setPhone("13800005009");
        bean.setInstallVillage("幸福小区");
        bean.setHouseNumber("2-201");
        phone.start(new Intent(app, BindDeviceActivity.class).putExtra("deviceBean", bean));
        assertEquals("DEV5009", text(phone, "etNo"));
        phone.type("etDeviceName", "后门");
        assertTrue(phone.find("保存").isEnabled());
        phone.tap("保存");
        phone.waitFor(800);
        assertEquals("后门", DeviceRoutes.device(Servers.api, "DEV5009").name);
        assertEquals("老张", DeviceRoutes.device(Servers.api, "DEV5009").adminName);
    }

    @Test
    public void membersAreListedAndAGrantIsTakenBack() {
        Phone phone = phoneOfAdmin("13800005006", "DEV5006");
        open(phone, AddDeviceMemberActivity.class, "code", "DEV5006", "deviceName", "大门");
        phone.type("etName", "李四");
        phone.type("etPhone", "13800005106");
        phone.tap("tvTime");
        phone.tap("临时");
        phone.tap("3天");
        assertTrue(phone.find("btnCommit").isEnabled());
        phone.tap("btnCommit");
        phone.waitFor(800);
        assertEquals(1, DeviceRoutes.device(Servers.api, "DEV5006").grants.size());
        assertEquals(3, DeviceRoutes.device(Servers.api, "DEV5006").grants.get(0).days);

        open(phone, DeviceMemberListActivity.class, "code", "DEV5006", "deviceName", "大门");
        assertEquals("李四", text(phone, "tvName"));
        assertEquals("13800005106", text(phone, "tvPhone"));
        phone.tap("btnCancel");
        phone.tap("btnOk");
        phone.waitFor(800);
        assertTrue(DeviceRoutes.device(Servers.api, "DEV5006").grants.isEmpty());
        assertNull(phone.findOrNull("李四"));
    }

    @Test
    public void recordsShowUnlocksAndARequestIsAgreedTo() {
        Phone phone = phoneOfAdmin("13800005007", "DEV5007");
        Accounts.User guest = Servers.api.accounts.findOrRegister("13800005107", "访客");
        DeviceRoutes.Device d = DeviceRoutes.device(Servers.api, "DEV5007");
        d.unlocks.add(guest.userId);
        d.unlockTimes.add(System.currentTimeMillis());
        DeviceRoutes.Apply apply = DeviceRoutes.addApply(Servers.api, "DEV5007", guest.userId);

        open(phone, OperateRecordActivity.class);
        assertTrue(phone.screen(), phone.screen().contains("使用了设备\"DEV5007\",设备名\"大门\""));
        phone.tap("申请记录");
        phone.waitFor(500);
        phone.tap("btnAgree");
        phone.waitFor(800);
        assertEquals(Boolean.TRUE, apply.passed);
        assertEquals("13800005107", d.grants.get(0).phone);
        assertEquals(1, d.grants.get(0).days);
    }
}
