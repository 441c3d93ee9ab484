/*
 * Robolectric tests of the service screens reached from 我的. Each test starts its screen directly
 * with an Intent rather than through the tab. loggedIn logs the user in on the stub servers and
 * saves that user's info on the device the way a login does, so the screens find it. Tests then
 * drive the screen and compare what MineMoreRoutes, Accounts or OssServer recorded with the toasts
 * and text shown.
 */
package com.valmeren.mine;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valmeren.base.bean.UserInfoBean;
import com.valmeren.base.util.DataManager;
import com.valmeren.mine.ui.agent.ApplyAgentActivity;
import com.valmeren.mine.ui.certification.CertificationActivity;
import com.valmeren.mine.ui.commonProblem.CommonProblemActivity;
import com.valmeren.errand.ui.success.CommitSuccessActivity;
import com.valmeren.mine.ui.feedback.FeedbackActivity;
import com.valmeren.mine.ui.feedback.FeedbackDetailActivity;
import com.valmeren.mine.ui.feedback.FeedbackRecordActivity;
import com.valmeren.mine.ui.invite.InviteActivity;
import com.valmeren.mine.ui.invite.PreInviteActivity;
import com.valmeren.mine.ui.team.TeamActivity;
import com.valmeren.mine.ui.team.TeamDetailActivity;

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
import stubs.server.MineMoreRoutes;
import stubs.server.OssServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The "mine" services: feedback, common problems, invite posters, team, agent application, certification. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest {

    @BeforeClass
    public static void servers() throws Exception {
        Servers.start();
    }

    /** A later launch, logged in as this phone, with the user info the app stores after login. */
    private static Phone loggedIn(String phone) throws Exception {
        Phone p = new Phone();
        Phone.consentGivenBefore();
        Accounts.User u = Servers.logIn(phone);
        Gson gson = new Gson();
        // The stub's user info is turned into JSON and parsed back as UserInfoBean. This maps the
        // server's shape onto the app's bean by matching field names, without copying field by
        // field.
        DataManager.INSTANCE.saveUserData(gson.fromJson(gson.toJson(Accounts.userInfo(u)), UserInfoBean.class));
        return p;
    }

    private static Activity open(Phone phone, Class<?> screen) {
        // Returns the activity that was started, for tests that need to inspect it.
        return phone.start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    private static String text(Phone phone, String key) {
        return ((TextView) phone.find(key)).getText().toString();
    }

    @Test
    public void feedbackIsSubmittedAndShownInRecordsAndDetail() throws Exception {
        Phone phone = loggedIn("13800000101");
        open(phone, FeedbackActivity.class);
        phone.waitFor(1500);
        phone.tap("btnCancel"); // the location permission explanation
        phone.tap("layout_root");
        // Submitting before a type is chosen only shows a toast. Nothing reaches the server.
        assertEquals("请选择问题类型", Phone.lastToast());
        phone.tap("体验问题");
        phone.type("edit_content", "订单页打开很慢");
        // The counter counts characters: the seven-character text gives 7/500.
        assertEquals("7/500", text(phone, "text_count"));
        phone.waitFor(1000); // the button takes one tap a second
        phone.tap("layout_root");
        phone.waitFor(1500);
        List<Map<String, Object>> stored = MineMoreRoutes.feedback(Servers.api);
        // The chosen 体验问题 is stored under the code EXPERIENCE, with the text as entered.
        assertEquals("EXPERIENCE", stored.get(0).get("problem"));
        assertEquals("订单页打开很慢", stored.get(0).get("problemContent"));
        assertTrue(phone.top() instanceof CommitSuccessActivity);
        open(phone, FeedbackActivity.class);
        phone.waitFor(1500);
        phone.tap("btnCancel");

        // The reply is added on the server before the records are opened, so both the list and the
        // detail load it.
        MineMoreRoutes.reply(Servers.api, (String) stored.get(0).get("problemId"), "已优化，请更新后再试");
        phone.tap("反馈记录");
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof FeedbackRecordActivity);
        // Each record is listed under its type's label rather than its text.
        assertEquals("体验问题", text(phone, "text_title"));
        phone.tap("订单页打开很慢");
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof FeedbackDetailActivity);
        assertEquals("已优化，请更新后再试", text(phone, "text_content_reply"));
    }

    @Test
    public void aPictureWhoseUploadFailedCanBePickedAgain() throws Exception {
        Phone phone = loggedIn("13800000109");
        // a photo of over 1 MB, which goes up compressed; the picker gives the newest picture
        assertTrue(phone.photo("screen.jpg").length() > 1024 * 1024);
        open(phone, FeedbackActivity.class);
        phone.waitFor(1500);
        phone.tap("btnCancel"); // the location permission explanation
        // Reads the image list's current item count each time it is called, so the checks below
        // see changes.
        java.util.function.IntSupplier shown = () -> ((RecyclerView) phone.find("recycler_view_img")).getAdapter().getItemCount();
        // While the OSS stub refuses uploads, a picked picture must not stay in the list.
        OssServer.of(Servers.api).refusing = true;
        phone.tap("layout_add");
        // Accepts the explanation, then grants the two permission prompts that follow.
        phone.tap("确定");
        phone.allow();
        phone.allow();
        phone.waitFor(3000);
        assertEquals(0, shown.getAsInt());

        // Once uploads are accepted again, picking once more must list exactly one picture, so the
        // failed attempt left nothing behind.
        OssServer.of(Servers.api).refusing = false;
        phone.tap("layout_add");
        phone.waitUntil(() -> shown.getAsInt() == 1, 10_000);
        assertEquals(1, shown.getAsInt());
    }

    @Test
    public void commonProblemsExpandOnTap() throws Exception {
        MineMoreRoutes.addHelp(Servers.api, "如何绑定门锁？", "<p>在设备页扫描门锁上的二维码。</p>");
        Phone phone = loggedIn("13800000102");
        open(phone, CommonProblemActivity.class);
        phone.waitFor(1500);
        // Answers stay hidden until their question is tapped. The shown answer has its HTML tags
        // removed, and trim drops the whitespace around it.
        assertNull(phone.findOrNull("tv_content"));
        phone.tap("如何绑定门锁？");
        assertEquals("在设备页扫描门锁上的二维码。", text(phone, "tv_content").trim());
    }

    @Test
    public void invitePostersShowTheCodeAndSave() throws Exception {
        // Two posters share one placeholder image that the stub API server serves.
        MineMoreRoutes.addPoster(Servers.api, "春季", Servers.api.baseUrl() + "static/placeholder.png");
        MineMoreRoutes.addPoster(Servers.api, "夏季", Servers.api.baseUrl() + "static/placeholder.png");
        Phone phone = loggedIn("13800000103");
        String code = Servers.api.accounts.byPhone("13800000103").inviteCode;
        open(phone, PreInviteActivity.class);
        phone.waitFor(1500);
        assertEquals(code, text(phone, "tvCode"));
        phone.tap("btnCopy");
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the invite code on the clipboard as its first item.
        assertEquals(code, cm.getPrimaryClip().getItemAt(0).getText().toString());
        phone.tap("btnImage");
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof InviteActivity);
        // The poster screen shows the same code after the 邀请码: prefix and has no copy-link button.
        assertEquals("邀请码:" + code, text(phone, "text_invite_code"));
        assertNull(phone.findOrNull("btnCopyLink"));
        phone.tap("btnDownload");
        assertEquals("保存成功", Phone.lastToast());
    }

    @Test
    public void teamListsFriendsAndBindsTheInviter() throws Exception {
        Phone phone = loggedIn("13800000104");
        Accounts.User me = Servers.api.accounts.byPhone("13800000104");
        // A second account is registered to act as the inviter. A third is made this user's
        // invitee through parentId, so the team count reads 1.
        Accounts.User inviter = Servers.api.accounts.findOrRegister("13800000105", "老王");
        Servers.api.accounts.findOrRegister("13800000106", "小李").parentId = me.userId;
        open(phone, TeamActivity.class);
        phone.waitFor(1500);
        assertEquals("1", text(phone, "tvCount"));
        assertNotNull(phone.find("小李"));
        phone.tap("llPEmpty");
        // An unknown code only shows a toast. The inviter's real code then sets this user's
        // parentId on the server.
        phone.type("etCode", "NOSUCH");
        phone.tap("btnOk");
        phone.waitFor(1000);
        assertEquals("邀请码不存在", Phone.lastToast());
        phone.type("etCode", inviter.inviteCode);
        phone.tap("btnOk");
        phone.waitFor(1500);
        assertEquals(inviter.userId, me.parentId);
        assertEquals("老王", text(phone, "tvPName"));
        phone.tap("tvTeamMore");
        phone.waitFor(1500);
        assertTrue(phone.top() instanceof TeamDetailActivity);
        // On the detail screen the invitee's number is masked: the middle four of its eleven
        // digits become ****.
        assertEquals("138****0106", text(phone, "tvPPhone"));
    }

    @Test
    public void agentApplicationIsStored() throws Exception {
        Phone phone = loggedIn("13800000107");
        open(phone, ApplyAgentActivity.class);
        phone.waitFor(1000);
        phone.tap("tvType");
        phone.waitFor(1000);
        // The identity list offers no 平台 entry.
        assertNull(phone.findOrNull("平台"));
        phone.tap("社区代理");
        phone.type("etName", "王五");
        phone.type("etPhone", "13800000107");
        assertFalse(phone.find("btnCommit").isEnabled());
        // the form filled in from top to bottom: the area picked last enables the button
        phone.tap("tvArea");
        phone.waitFor(1000);
        // Confirming the area picker as it opens selects 安徽省安庆市迎江区, the area asserted next and
        // sent with the application.
        phone.tap("btnConfirm");
        assertEquals("安徽省安庆市迎江区", text(phone, "tvArea"));
        assertTrue(phone.find("btnCommit").isEnabled());
        phone.tap("btnCommit");
        phone.waitFor(1500);
        Map<String, Object> a = MineMoreRoutes.agentApplications(Servers.api).get(0);
        // The chosen 社区代理 is sent as identityId 3, together with the area text.
        assertEquals("3", a.get("identityId"));
        assertEquals("安徽省安庆市迎江区", a.get("agentArea"));
    }

    @Test
    public void certificationChecksTheIdCardAndCertifies() throws Exception {
        Phone phone = loggedIn("13800000108");
        open(phone, CertificationActivity.class);
        phone.waitFor(1500);
        phone.type("etName", "张三");
        phone.type("etCode", "110105194912310021");
        phone.tap("btnCommit");
        phone.waitFor(1500);
        // The two ID numbers differ only in their last character. The first is refused with four
        // tries left, and the second certifies the account.
        assertEquals("身份证号无效，剩余4次", Phone.lastToast());
        phone.type("etCode", "11010519491231002X");
        phone.tap("btnCommit");
        phone.waitFor(1500);
        assertTrue(Servers.api.accounts.byPhone("13800000108").auth);
        // Reopened after certification, the screen locks the ID field and hides the submit button.
        open(phone, CertificationActivity.class);
        phone.waitFor(1500);
        assertFalse(phone.find("etCode").isEnabled());
        assertEquals(View.GONE, phone.top().findViewById(R.id.btnCommit).getVisibility());
    }
}
