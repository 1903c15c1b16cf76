/*
 * Plays the host's part for the tests and the example: starts the stand-in game server, launches
 * the app through its manifest's launcher entry, advances the clock and lets background work
 * finish, and reads or works the showing dialog.
 */
package com.velnelor.dameiren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldador.sdk.utils.SpManager;
import com.soldador.server.GameServer;
import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class GameHost {

    public static ActivityController<MainActivity> launch() throws Exception {
        GameServer.start(GameServer.DEFAULT_PORT);
        UnityPlayer.messages.clear();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<MainActivity> launcher = (Class<MainActivity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(launcher, intent).setup();
        settle();
        return controller;
    }

    /**
     * Launches the app and agrees to the readme, as a player does before anything else.
     */
    public static MainActivity play() throws Exception {
        MainActivity activity = launch().get();
        click("同意");
        return activity;
    }

    /**
     * Clears what one run leaves in the SDK's and the game's singletons, so the next run starts
     * as a fresh process would.
     */
    public static void reset() throws Exception {
        for (String name : new String[]{"com.soldador.sdk.SoldaDorSDK", "com.soldador.sdk.platform.SoldaDorPlatform",
                "com.soldador.sdk.certify.CertificateSDK"}) {
            java.lang.reflect.Field field = Class.forName(name).getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        for (String name : new String[]{"initTime", "onLoadedTime"}) {
            java.lang.reflect.Field field = MainActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, 0L);
        }
        System.clearProperty("channel.account");
    }

    /**
     * Runs the main looper and waits for the background pool until both are still.
     */
    public static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int still = 0, round = 0; still < 3 && round < 1000; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
            still = quiet ? still + 1 : 0;
            Thread.sleep(10);
        }
    }

    public static void advance(long seconds) throws InterruptedException {
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * Signs the account in with the real-name check at login turned off.
     */
    public static void signIn(MainActivity activity, String account) throws InterruptedException {
        System.setProperty("channel.account", account);
        SpManager.save("login_realname_enabled", false);
        activity.login();
        settle();
    }

    public static String logs(String tag) {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * The texts of the showing dialog's visible views, title, message and buttons among them.
     */
    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts, null);
        return texts;
    }

    public static void click(String text) throws InterruptedException {
        List<View> found = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), new ArrayList<>(), found);
        View target = null;
        for (View view : found) {
            String viewText = ((TextView) view).getText().toString();
            if (viewText.equals(text) || (target == null && viewText.contains(text))) {
                target = viewText.equals(text) ? view : target == null ? view : target;
            }
        }
        if (target == null) {
            throw new IllegalArgumentException("no view with text " + text);
        }
        target.performClick();
        settle();
    }

    public static void type(Activity activity, String idName, String text) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    private static void collect(View view, List<String> texts, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
            if (views != null) {
                views.add(view);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, views);
            }
        }
    }
}
