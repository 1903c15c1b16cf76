package com.velnelor.dameiren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import com.soldador.sdk.SoldaDorSDK;
import com.soldador.sdk.mta.MTAUtils;
import com.soldador.sdk.mta.MtaImplAdapter;
import com.soldador.sdk.mta.MtaSDK;
import com.soldador.sdk.utils.PermmisonUtil;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @After
    public void tearDown() throws Exception {
        GameHost.reset();
    }

    @Test
    public void appStartReadsConfigCreatesProxyAndReportsActivation() throws Exception {
        // Getting the application runs app start: it reads the config and creates the proxy
        // application. The activation event is posted with a delay, so it appears only once the
        // clock moves one second.
        RuntimeEnvironment.getApplication();
        assertEquals(10386, SoldaDorSDK.getInstance().getAppID());
        assertTrue(GameHost.logs("SoldaDorSDK").contains("proxy application created: com.velnelor.dameiren.GameProxyApplication"));
        assertFalse(GameHost.logs("SoldaDorSDK").contains("onSDKActivatedEvent"));
        GameHost.advance(1);
        assertTrue(GameHost.logs("SoldaDorSDK").contains("调用mta接口onSDKActivatedEvent"));
    }

    @Test
    public void activityStartInitsSdkAndShowsReadme() throws Exception {
        GameHost.launch();
        // Launching alone sends exactly one message, code 1, and shows the readme.
        assertEquals(Collections.singletonList("[2001,{\"code\":1}]"), UnityPlayer.messages);
        assertTrue(GameHost.texts(GameHost.dialog()).containsAll(Arrays.asList("同意", "不同意")));
    }

    @Test
    public void initFailsWhenChannelPluginCannotBeCreated() throws Exception {
        // config is a private Properties on the singleton. Changing ChannelPlugin before launch
        // makes the channel class impossible to create, and init answers code 2 instead of 1.
        java.lang.reflect.Field config = SoldaDorSDK.class.getDeclaredField("config");
        config.setAccessible(true);
        ((Properties) config.get(SoldaDorSDK.getInstance())).setProperty("ChannelPlugin", "no.such.Channel");
        GameHost.launch();
        assertEquals(Collections.singletonList("[2001,{\"code\":2}]"), UnityPlayer.messages);
    }

    @Test
    public void readmeAgreeStartsStepsAndSlowLoadCheckUntilStepTwo() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // Agreeing reports data type 100 to the channel and logs step 1 with substep 0.
        GameHost.click("同意");
        assertTrue(GameHost.logs("ChannelStub").contains("\"dataType\":100"));
        assertTrue(GameHost.logs("SoldaDorSDK").contains("step 1 substep 0"));
        // The substeps seen here are 1000 plus the seconds waited: 1005 at 5 s, and 1030 at 30 s
        // when the restart prompt appears.
        GameHost.advance(5);
        assertTrue(GameHost.logs("SoldaDorSDK").contains("step 1 substep 1005"));
        assertNull(GameHost.dialog());
        GameHost.advance(25);
        assertTrue(GameHost.logs("SoldaDorSDK").contains("step 1 substep 1030"));
        assertEquals(Arrays.asList("提示", "加载时间过长,是否重启游戏", "重启", "继续等待"), GameHost.texts(GameHost.dialog()));
        // Choosing to keep waiting closes the prompt.
        GameHost.click("继续等待");
        assertNull(GameHost.dialog());
        // Step 2 ends the watch, so 60 more seconds bring neither substep 1035 nor another prompt.
        activity.step(2);
        GameHost.advance(60);
        assertFalse(GameHost.logs("SoldaDorSDK").contains("substep 1035"));
        assertNull(GameHost.dialog());
    }

    @Test
    public void destroyBeforeStepTwoEndsBothChecks() throws Exception {
        ActivityController<MainActivity> controller = GameHost.launch();
        GameHost.click("同意");
        // Destroying the activity before 5 s stops both the 5-second report and the 30-second
        // prompt.
        controller.pause().stop().destroy();
        GameHost.advance(30);
        assertFalse(GameHost.logs("SoldaDorSDK").contains("substep 1005"));
        assertNull(GameHost.dialog());
    }

    @Test
    public void slowLoadRestartSetsAlarmAndEndsTheProcess() throws Exception {
        MainActivity activity = GameHost.launch().get();
        GameHost.click("同意");
        GameHost.advance(30);
        // Restart sets an alarm, finishes the activity and kills the process; all three are
        // checked.
        GameHost.click("重启");
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void readmeDisagreeClosesTheGame() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // Disagreeing finishes the activity before any step is reported.
        GameHost.click("不同意");
        assertTrue(activity.isFinishing());
        assertFalse(GameHost.logs("SoldaDorSDK").contains("step 1"));
    }

    @Test
    public void appInfoCarriesConfigValues() throws Exception {
        String info = GameHost.launch().get().GetAppInfo();
        // The app info JSON holds the config's app id, channel, SDK version and the two server
        // URLs.
        for (String part : new String[]{"\"AppID\":10386", "\"CurrChannel\":15", "\"SDKVersionName\":\"1.2.4\"",
                "\"AuthURL\":\"http://127.0.0.1:18086/user/getToken\"", "\"OrderURL\":\"http://127.0.0.1:18086/pay/getOrderID\""}) {
            assertTrue(info, info.contains(part));
        }
    }

    @Test
    public void backKeyExitsThroughTheGame() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // The back key is consumed and sent to Unity as code 1003. The activity keeps running, so
        // leaving is up to the game.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        GameHost.settle();
        assertEquals("[2001,{\"code\":1003}]", UnityPlayer.messages.get(UnityPlayer.messages.size() - 1));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toastDialogAndGameCenter() throws Exception {
        MainActivity activity = GameHost.launch().get();
        activity.CreateToast("你好");
        GameHost.settle();
        assertEquals("你好", ShadowToast.getTextOfLatestToast());
        activity.MakeDialog("标题", "内容");
        assertEquals(Arrays.asList("标题", "内容", "OK"), GameHost.texts(GameHost.dialog()));
        // The test environment has no OPPO game center. Starting it only logs "no game center".
        assertFalse(activity.IsFromOPPOGameCenter());
        activity.startOppoGameCenter();
        assertTrue(GameHost.logs("SoldaDorSDK").contains("no game center"));
    }

    @Test
    public void recordPermissionIsAskedThroughPermissionActivity() throws Exception {
        MainActivity activity = GameHost.launch().get();
        // The request does not come from the game's activity. It starts PermissionActivity by
        // intent, and that activity asks for RECORD_AUDIO.
        activity.checkRecordPermission();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermmisonUtil.PermissionActivity.class.getName(), started.getComponent().getClassName());
        PermmisonUtil.PermissionActivity asker = Robolectric.buildActivity(PermmisonUtil.PermissionActivity.class, started).setup().get();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(asker).getLastRequestedPermission().requestedPermissions[0]);

        // Granted once held, denied when one of the asked permissions is refused.
        final StringBuilder outcome = new StringBuilder();
        Runnable granted = () -> outcome.append("granted ");
        Runnable denied = () -> outcome.append("denied ");
        // Asks for two permissions. The asker here is built without an intent, and the test
        // expects it still requests both.
        PermissionHelper.runOnPermissionGranted(activity, granted, denied, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        asker = Robolectric.buildActivity(PermmisonUtil.PermissionActivity.class).setup().get();
        assertEquals(2, shadowOf(asker).getLastRequestedPermission().requestedPermissions.length);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The result arrays are empty. The expected denial follows from CAMERA never being
        // granted, so the denied Runnable runs and the asker finishes.
        asker.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue(asker.isFinishing());
        assertTrue(PermissionHelper.isPermissionGranted(activity, new String[]{Manifest.permission.RECORD_AUDIO}));
        // Drains the intents the askers queued, so the null check below sees only what the third
        // request starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drain what the askers started
        }
        // RECORD_AUDIO is now held, so no activity starts and granted runs at once. The outcome is
        // therefore "denied granted ".
        PermissionHelper.runOnPermissionGranted(activity, granted, denied, Manifest.permission.RECORD_AUDIO);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("denied granted ", outcome.toString());
    }

    @Test
    public void lifecycleAndResultsReachTheChannel() throws Exception {
        ActivityController<MainActivity> controller = GameHost.launch();
        // Codes 7 and 1, and request code 3, show up in the channel log as "onActivityResult 7 1"
        // and "onRequestPermissionResult 3".
        controller.get().onActivityResult(7, 1, null);
        controller.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        // setup during launch already passed onStart and onResume. This chain adds the other
        // lifecycle calls, each of which must reach the channel.
        controller.newIntent(new Intent("again")).pause().stop().restart().destroy();
        String channel = GameHost.logs("ChannelStub");
        for (String call : new String[]{"onStart", "onResume", "onActivityResult 7 1", "onRequestPermissionResult 3",
                "onNewIntent", "onPause", "onStop", "onRestart", "onDestroy"}) {
            assertTrue(call, channel.contains(call));
        }
    }

    /**
     * Keeps the last event as its id followed by the map's toString, for example "level{to=12}".
     */
    public static class RecordingMta extends MtaImplAdapter {
        static String event;

        @Override
        public void customizedEvent(String eventId, Map<String, String> params) {
            event = eventId + params;
        }
    }

    @Test
    public void analyticsReachTheDelegateAndSettersFillGameData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String plugin = MtaSDK.MTAIMPLCLASS;
        // The implementation class is swapped before init and restored in finally, so later tests
        // get the usual delegate back.
        MtaSDK.MTAIMPLCLASS = RecordingMta.class.getName();
        try {
            MtaSDK.getInstance().init(app);
            MTAUtils.customizedEvent("level", Collections.singletonMap("to", "12"));
            assertEquals("level{to=12}", RecordingMta.event);
        } finally {
            MtaSDK.MTAIMPLCLASS = plugin;
        }
        // These setters write into the SDK's game data, which the asserts read back.
        MTAUtils.setRoleName("勇者");
        MTAUtils.setVip("2");
        assertEquals("勇者", SoldaDorSDK.getInstance().getGameData().getRoleName());
        assertEquals("2", SoldaDorSDK.getInstance().getGameData().getVipLevel());
        // OAID is empty here, and two getUmid calls give the same value.
        assertEquals("", MTAUtils.getOaid());
        assertEquals(MTAUtils.getUmid(app), MTAUtils.getUmid(app));
    }
}
