package start;

import com.valmeren.errand.ui.address.AddressListActivity;
import com.valmeren.errand.ui.bind.BindDeviceActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

/**
 * The start's steps behave as a phone does: a disabled control takes no tap, a person's second
 * passes after each step, and the screen printed after a step is the app's current one.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneStepsTest {
    @BeforeClass
    public static void servers() throws IOException {
        Servers.start();
    }

    /** A later launch of the app, logged in as this phone's user; the steps run as the start runs them. */
    private static Phone loggedIn(String no, String... steps) {
        Phone phone = new Phone();
        Phone.consentGivenBefore();
        Servers.logIn(no);
        phone.launch();
        run(phone, "wait 1500");
        run(phone, steps);
        return phone;
    }

    private static void run(Phone phone, String... steps) {
        for (String step : steps) assertNull(step, PhoneRunner.run(phone, step));
    }

    @Test
    public void theEmptyBindFormsButtonIsDisabledAndTakesNoTap() {
        Phone phone = loggedIn("13800007001", "start " + BindDeviceActivity.class.getName());
        AssertionError refused = assertThrows(AssertionError.class, () -> phone.tap("btnCommit"));
        assertEquals("'btnCommit' is disabled", refused.getMessage());
        assertThrows(AssertionError.class, () -> phone.press("btnCommit"));
        run(phone, "tap btnCommit");
        assertFalse(phone.screen(), phone.screen().contains("重要提示"));
    }

    @Test
    public void aTapRightAfterAnotherStepIsTaken() {
        Phone phone = loggedIn("13800007002", "tap 设备", "tap tvBindDevice", "tap btnOk", "deny", "tap tvBindDevice");
        assertTrue(phone.screen(), phone.screen().contains("获取权限"));
    }

    @Test
    public void theAddressListShowsANewAddressAsSoonAsItComesBack() {
        Phone phone = loggedIn("13800007003", "tap 我的", "tap 地址管理", "tap 新增地址", "type etName 张三",
                "type etPhone 13800007003", "type etFloor 3栋201", "locate 116.37,39.91", "tap tvUptown", "tap btnOk",
                "allow", "tap btnBind", "tap btnCommit");
        assertEquals(AddressListActivity.class, phone.top().getClass());
        assertTrue(phone.screen(), phone.screen().contains("3栋201"));
    }
}
