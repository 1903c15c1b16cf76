/*
 * The start: plays Unity's part, and the player's hands, for the app under Robolectric. It launches
 * the app through its manifest, starts the stand-in game server, then runs the script file named by
 * -Dscript (see README.md) and prints what the app does: Unity messages, toasts, dialogs, started
 * activities, alarms, the activity finishing, and the SDK's and the stand-ins' log lines.
 */
package com.velnelor.dameiren;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    private MainActivity activity;
    private Dialog shownDialog;
    private int toasts;
    private boolean finished;

    @Test
    public void play() throws Exception {
        // Only println(String) is filtered, and output is autoflushed, so the log lines interleave
        // in order with the step echoes and Unity messages on System.out.
        ShadowLog.stream = new PrintStream(System.out, true, "UTF-8") {
            @Override
            public void println(String line) {
                // ShadowLog formats each line as priority letter, slash, tag, colon; "./" matches
                // any priority, and (?s) lets ".*" span multi-line messages, so only these three
                // tags get through.
                if (line.matches("(?s)./(SoldaDorSDK|CertificateSDK|ChannelStub): .*")) {
                    super.println(line);
                }
            }
        };
        activity = GameHost.launch().get();
        // Reports what the launch itself did before the first script step.
        report();
        // Without -Dscript, Paths.get receives null and the test fails before any step runs.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // A failing step prints "! " and its exception, and the script goes on; report() still
            // runs after it.
            try {
                run(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            report();
        }
    }

    private void run(String line) throws Exception {
        // The limit of 2 keeps the rest of the line, inner spaces included, as one string.
        String[] words = line.split("\\s+", 2);
        String rest = words.length > 1 ? words[1] : "";
        switch (words[0]) {
            case "wait":
                GameHost.advance(Long.parseLong(rest));
                return;
            case "dialog":
                Dialog dialog = GameHost.dialog();
                System.out.println(dialog == null ? "no dialog" : "dialog " + GameHost.texts(dialog));
                return;
            case "click":
                GameHost.click(rest);
                return;
            case "type":
                String[] field = rest.split("\\s+", 2);
                GameHost.type(activity, field[0], field.length > 1 ? field[1] : "");
                return;
            case "key":
                // A back press is a down then an up event, as a device sends it.
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                GameHost.settle();
                return;
            case "set":
                String[] property = rest.split("\\s+", 2);
                // "set name" with no value stores an empty string, not a removal.
                System.setProperty(property[0], property.length > 1 ? property[1] : "");
                return;
            default:
                // Any other first word is taken as the name of a MainActivity method.
                call(words[0], rest);
        }
    }

    /**
     * Calls MainActivity's public method of that name whose arity fits the words; the last argument
     * takes the rest of the line.
     */
    private void call(String name, String rest) throws Exception {
        // Counts the whitespace-separated words, e.g. "a b c" gives 3 and an empty rest gives 0.
        int words = rest.isEmpty() ? 0 : rest.split("\\s+").length;
        Method best = null;
        Object[] bestArgs = null;
        for (Method method : MainActivity.class.getMethods()) {
            int arity = method.getParameterCount();
            // A method needing more words than given is skipped. A no-argument method is skipped
            // when words were given, so words are never dropped silently.
            if (!method.getName().equals(name) || arity > words || (arity == 0 && words > 0)) {
                continue;
            }
            // Splitting with the arity as the limit puts every leftover word in the last part,
            // e.g. arity 2 on "x y z" gives "x" and "y z".
            String[] parts = arity == 0 ? new String[0] : rest.split("\\s+", arity);
            Object[] args = new Object[arity];
            boolean fits = true;
            for (int i = 0; i < arity && fits; i++) {
                Class<?> type = method.getParameterTypes()[i];
                // Only int and String parameters can fit; an int needs an optional minus and
                // digits, so "5" fits an int and "5 z" does not.
                if (type == int.class && parts[i].matches("-?\\d+")) {
                    args[i] = Integer.parseInt(parts[i]);
                } else if (type == String.class) {
                    args[i] = parts[i];
                } else {
                    fits = false;
                }
            }
            // Among fitting overloads, the one with most parameters wins; on a tie, the first one
            // in getMethods order is kept.
            if (fits && (best == null || arity > best.getParameterCount())) {
                best = method;
                bestArgs = args;
            }
        }
        if (best == null) {
            throw new NoSuchMethodException(name + " with " + words + " argument(s)");
        }
        // An exception thrown inside the method arrives wrapped by reflection and is printed by
        // play().
        Object result = best.invoke(activity, bestArgs);
        GameHost.settle();
        if (best.getReturnType() != void.class) {
            // A null result prints as "= null".
            System.out.println("= " + result);
        }
    }

    private void report() {
        // Only the latest toast's text is printed, so if two toasts appeared since the last
        // report, only the second shows.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        Dialog dialog = GameHost.dialog();
        // Comparing with the last report's dialog prints each dialog once. Because a null result
        // clears shownDialog, the same dialog reappearing later is printed again.
        if (dialog != null && dialog != shownDialog) {
            System.out.println("dialog " + GameHost.texts(dialog));
        }
        shownDialog = dialog;
        Intent started;
        // Each started intent is taken from the shadow's queue, so every started activity prints
        // once.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started activity " + started.getComponent().getClassName());
        }
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        if (shadowOf(alarms).getNextScheduledAlarm() != null) {
            System.out.println("alarm set: relaunch in 2 s");
        }
        // The flag keeps "activity finished" from printing again on later reports.
        if (activity.isFinishing() && !finished) {
            finished = true;
            System.out.println("activity finished" + (ShadowProcess.wasKilled(android.os.Process.myPid()) ? ", process killed" : ""));
        }
    }
}
