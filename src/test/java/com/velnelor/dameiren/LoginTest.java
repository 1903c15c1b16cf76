package com.velnelor.dameiren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.certify.CertificateAgent;
import com.soldador.sdk.platform.SoldaDorPlatform;
import com.soldador.sdk.utils.SpManager;
import com.soldador.sdk.verify.UToken;
import com.soldador.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * For adult accounts, this type message always comes just before the login result, so most
     * tests read it with last(2).
     */
    private static final String ADULT = "[1006,{\"FcmType\":\"ADULT\",\"isGuest\":false}]";

    @After
    public void tearDown() throws Exception {
        GameHost.reset();
    }

    /**
     * last(1) is the newest message and last(2) the one before it.
     */
    private static String last(int fromEnd) {
        return UnityPlayer.messages.get(UnityPlayer.messages.size() - fromEnd);
    }

    @Test
    public void loginRunsTheForcedRealNameCheck() throws Exception {
        MainActivity activity = GameHost.play();
        System.setProperty("channel.account", "ann");
        activity.login();
        GameHost.settle();
        List<String> texts = GameHost.texts(GameHost.dialog());
        assertTrue(texts.containsAll(Arrays.asList("实名认证", "提交认证")));
        // In the forced check, the "later" button is hidden.
        assertFalse(texts.contains("稍后认证"));

        // Submitting empty fields only shows a toast; the dialog stays open.
        GameHost.click("提交认证");
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        GameHost.type(activity, "real_name", "张三");
        GameHost.type(activity, "identity_number", "110105199001011230");
        GameHost.click("提交认证");
        // This ID number is refused while the next one, differing only in its last digit, is
        // accepted.
        assertEquals("身份证号码或姓名无效", ShadowToast.getTextOfLatestToast());
        assertNotNull(GameHost.dialog());
        // Until a submission is accepted, Unity gets nothing beyond the init message.
        assertEquals(1, UnityPlayer.messages.size());

        GameHost.type(activity, "identity_number", "110105199001011232");
        GameHost.click("提交认证");
        assertNull(GameHost.dialog());
        assertEquals(ADULT, last(2));
        // On the first sign-in, the token is 36 characters of hex and dashes, and registered is
        // "true".
        assertTrue(last(1), last(1).matches("\\[4,\\{\"suc\":true,\"userID\":\"\\d+\",\"sdkUserID\":\"ann\",\"token\":\"[-0-9a-f]{36}\".*\"registered\":\"true\".*"));

        activity.getRealnameInfo();
        GameHost.settle();
        assertEquals(ADULT, last(1));
        assertTrue(activity.GetAppInfo().contains("\"SDKUserID\":\"ann\""));
        assertTrue(activity.GetAppInfo().contains("\"UToken\":{\"suc\":true"));

        // The -2 only shows whether the callback ran. A token carrying just the user id and "t" is
        // still answered with 0.
        int[] code = {-2};
        UToken token = SoldaDorSDK.getInstance().getUToken();
        CertificateAgent.getInstance().postCertificateInfo("张三", "110105199001011232",
                new UToken(token.getUserID(), null, "t", null, null, null), (statusCode, result) -> code[0] = statusCode);
        GameHost.settle();
        assertEquals(0, code[0]);
    }

    @Test
    public void logoutReloginAndAccountSwitch() throws Exception {
        MainActivity activity = GameHost.play();
        GameHost.signIn(activity, "ben");
        assertNull(GameHost.dialog());
        assertEquals(ADULT, last(2));
        assertTrue(last(1).contains("\"registered\":\"true\""));

        // Logout sends code 8. Signing the same account in again reports registered "false".
        activity.logout();
        GameHost.settle();
        assertEquals("[2001,{\"code\":8}]", last(1));
        activity.login();
        GameHost.settle();
        assertTrue(last(1).startsWith("[4,") && last(1).contains("\"registered\":\"false\""));

        System.setProperty("channel.account", "ben2");
        // A switch sends code 8 first, then the type, and then 1001 with the new account instead
        // of 4.
        SoldaDorPlatform.getInstance().switchAccount();
        GameHost.settle();
        assertEquals("[2001,{\"code\":8}]", last(3));
        assertEquals(ADULT, last(2));
        assertTrue(last(1), last(1).startsWith("[1001,{\"suc\":true") && last(1).contains("\"sdkUserID\":\"ben2\""));
    }

    @Test
    public void rulesDecideWhetherTheDialogShowsAndCanWait() throws Exception {
        MainActivity activity = GameHost.play();
        // Old users, registered before the end date, are exempt when the old-user limit is off.
        SpManager.save("old_user_limit_enabled", false);
        // With this far-off end date, the account counts as an old user, so no dialog shows.
        SpManager.save("old_user_end_date", "2999-01-01");
        System.setProperty("channel.account", "cat");
        activity.login();
        GameHost.settle();
        assertNull(GameHost.dialog());
        assertEquals(ADULT, last(2));

        // With a past end date the account is no longer exempt. Turning off the forced check
        // brings back "later", and choosing it still completes the login.
        SpManager.save("old_user_end_date", "2000-01-01");
        SpManager.save("login_force_realname_enabled", false);
        System.setProperty("channel.account", "dan");
        activity.login();
        GameHost.settle();
        GameHost.click("稍后认证");
        assertNull(GameHost.dialog());
        assertEquals(ADULT, last(2));
        assertTrue(last(1).contains("\"sdkUserID\":\"dan\""));
    }

    @Test
    public void notAdultTakesTheYoungDefaultType() throws Exception {
        MainActivity activity = GameHost.play();
        GameHost.signIn(activity, "eve");
        activity.logout();
        // The server now reports NOT_ADULT, and the saved young default, Y0816, replaces it in
        // FcmType.
        GameServer.setUserType("eve", "NOT_ADULT");
        SpManager.save("young_default_user_type", "Y0816");
        activity.login();
        GameHost.settle();
        assertEquals("[1006,{\"FcmType\":\"Y0816\",\"isGuest\":false}]", last(2));
        assertTrue(last(1).startsWith("[4,"));
    }

    @Test
    public void failedSignInOrRefusedCentreReachesUnityAsFive() throws Exception {
        MainActivity activity = GameHost.play();
        // A blank account fails the channel sign-in, and Unity gets [5,null].
        System.setProperty("channel.account", " ");
        activity.login();
        GameHost.settle();
        assertEquals("[5,null]", last(1));

        java.lang.reflect.Field secret = Class.forName("com.soldador.sdk.certify.CertificateSDK").getDeclaredField("sign_s");
        secret.setAccessible(true);
        // A wrong signing secret makes the centre refuse the request. The result is 5 with no
        // dialog.
        secret.set(null, "not-the-secret");
        System.setProperty("channel.account", "fay");
        activity.login();
        GameHost.settle();
        assertNull(GameHost.dialog());
        assertEquals("[5,null]", last(1));
        // Two failures follow the init message.
        assertEquals(2, UnityPlayer.messages.size() - 1);
    }

    @Test
    public void platformCallsReachTheChannel() throws Exception {
        MainActivity activity = GameHost.play();
        // The real-name check is off, so loginCustom finishes without a dialog and the last
        // message names gil.
        SpManager.save("login_realname_enabled", false);
        System.setProperty("channel.account", "gil");
        SoldaDorPlatform platform = SoldaDorPlatform.getInstance();
        platform.loginCustom(activity, "qq");
        platform.queryProducts(activity);
        platform.queryAntiAddiction();
        platform.showAccountCenter();
        platform.enterCommunity(activity);
        GameHost.settle();
        assertTrue(last(1).contains("\"sdkUserID\":\"gil\""));
        String channel = GameHost.logs("ChannelStub");
        for (String call : new String[]{"login type qq", "queryProducts", "queryAntiAddiction", "account center", "enterCommunity"}) {
            assertTrue(call, channel.contains(call));
        }
    }
}
