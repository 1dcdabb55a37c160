/*
 * Runs only the start method: it waits for the launch's config fetch and prints everything the
 * launch produced. It then reads each call from the "calls" property in turn, invokes it
 * reflectively on Fentavik or Girls2 and prints its result and what followed. Counters kept
 * between settle calls make each call's output list only what is new since the previous print.
 */
package cn.fentavik.ayc2en;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fentavik.Fentavik;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts the app under Robolectric as Android would, then does the engine's part: calls the
 * Fentavik entry points and Girls2's public methods given as -Dcalls="name(arg, ...); ...", and
 * prints each return value and each dialog, toast, intent and engine log line that follows.
 * Run by the README's start command; the test run leaves it out.
 */
public class Start extends LaunchedApp {
    /**
     * Counts of dialogs, toasts, broadcasts and engine log lines already printed; each settle
     * prints from these on.
     */
    private int dialogs, toasts, broadcasts, logs;

    @Test
    public void start() throws Exception {
        awaitConfig();
        // Prints what the launch produced before the first call, so a call's output isn't mixed
        // with it.
        settle();
        // For calls="c2d_pay(13); c2d_alert(Hi, There)" the name is group 1 and the text inside
        // the parentheses is group 2. An argument can't contain ")" or ",".
        Matcher call = Pattern.compile("(\\w+)\\(([^)]*)\\)").matcher(System.getProperty("calls", ""));
        while (call.find()) {
            // Empty parentheses give no arguments, because splitting "" would give one empty
            // argument.
            String[] args = call.group(2).trim().isEmpty() ? new String[0] : call.group(2).split(",");
            System.out.println("> " + call.group(0) + " = " + invoke(call.group(1), args));
            settle();
        }
    }

    private Object invoke(String name, String[] args) throws Exception {
        // Fentavik's public methods are searched first, then Girls2's, and the first with the
        // right name and argument count is called.
        List<Method> methods = new ArrayList<Method>(List.of(Fentavik.class.getMethods()));
        methods.addAll(List.of(Girls2.class.getMethods()));
        for (Method method : methods) {
            Class<?>[] types = method.getParameterTypes();
            // Only int and String parameters take text from the call, so a method is matched by
            // how many of those it has.
            long given = List.of(types).stream().filter(t -> t == int.class || t == String.class).count();
            if (!method.getName().equals(name) || given != args.length) {
                continue;
            }
            Object[] values = new Object[types.length];
            for (int i = 0, a = 0; i < types.length; i++) {
                // Each int or String parameter takes the next argument in order, trimmed, so " 13"
                // becomes Integer 13. Any other parameter type gets the activity.
                values[i] = types[i] == int.class ? Integer.valueOf(args[a++].trim())
                        : types[i] == String.class ? args[a++].trim() : activity;
            }
            // The activity is the receiver, and a static Fentavik method ignores it.
            return method.invoke(activity, values);
        }
        throw new NoSuchMethodException(name + " with " + args.length + " arguments");
    }

    /** Idles the main looper for a while, so timers and threads finish, then prints what followed. */
    private void settle() throws InterruptedException {
        // Idles twelve times with 100 ms sleeps, about 1.2 seconds, so posted work and background
        // threads can finish.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            if (shown.get(dialogs) instanceof AlertDialog) {
                AlertDialog dialog = (AlertDialog) shown.get(dialogs);
                System.out.println("  dialog: " + shadowOf(dialog).getTitle() + " | " + shadowOf(dialog).getMessage());
            }
        }
        for (; toasts < ShadowToast.shownToastCount(); toasts++) {
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        // Reading a started intent removes it, so this loop needs no counter. Broadcasts stay in
        // their list, so they need one.
        for (Intent intent = shadowOf(activity).getNextStartedActivity(); intent != null;
             intent = shadowOf(activity).getNextStartedActivity()) {
            System.out.println("  started: " + intent.toUri(0));
        }
        List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
        for (; broadcasts < sent.size(); broadcasts++) {
            System.out.println("  broadcast: " + sent.get(broadcasts).toUri(0));
        }
        List<ShadowLog.LogItem> engine = ShadowLog.getLogsForTag("cocos2d");
        for (; logs < engine.size(); logs++) {
            System.out.println("  engine: " + engine.get(logs).msg);
        }
    }
}
