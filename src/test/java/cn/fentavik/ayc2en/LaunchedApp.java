package cn.fentavik.ayc2en;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.fentavik.Base;
import com.fentavik.server.StudioServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/** Launches Girls2 as Android would, with the studio's stand-in server behind the proxy setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedApp {
    protected ActivityController<Girls2> controller;
    protected Girls2 activity;

    @Before
    public void launch() throws Exception {
        // Started before the activity, whose config timer fetches from it.
        StudioServer.start();
        controller = Robolectric.buildActivity(Girls2.class).setup();
        activity = controller.get();
    }

    /**
     * On a device, Girls2.onDestroy ends the process and with it Base's config timer; this JVM
     * goes on. So the timer is cancelled here, and a fetch it started is let finish, lest either
     * reach the next test while Robolectric is still setting up its app.
     */
    @After
    public void endProcess() throws Exception {
        Field box = Base.class.getDeclaredField("handle_box");
        box.setAccessible(true);
        Object handler = box.get(null);
        // handle_box holds a handler whose this$0 field is the Base instance that owns the timer.
        Field base = handler.getClass().getDeclaredField("this$0");
        base.setAccessible(true);
        Field timer = Base.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(base.get(handler))).cancel();
        // Waits until no fetch has logged config_request_url: without also logging config_dayoff.
        waitFor(() -> ShadowLog.getLogsForTag("config_request_url:").size()
                <= ShadowLog.getLogsForTag("config_dayoff").size());
        // The sleep and idle let callbacks posted by the last fetch run here and not in the next
        // test.
        Thread.sleep(50);
        idle();
    }

    protected void disconnect() {
        // A null active network is how the app sees no connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for ten seconds at most. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 rounds of 50 ms make the ten seconds. Each round idles the looper so that posted
        // callbacks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails the test if the ten seconds ran out first.
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the config timer's first fetch, a second after launch. */
    protected static void awaitConfig() throws InterruptedException {
        waitFor(() -> !ShadowLog.getLogsForTag("config_dayoff").isEmpty());
    }

    /** The messages of the dialogs shown in this test, oldest first. */
    protected static List<String> shownMessages() {
        List<String> messages = new ArrayList<String>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog) {
                // String.valueOf turns a dialog without a message into "null".
                messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
            }
        }
        return messages;
    }

    /**
     * The last dialog shown in this test with this title or message, or null. Dialogs are looked
     * up by their text, since the config timer may show the update prompt at any time.
     */
    protected static AlertDialog shown(String text) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searched newest first, so a text shown twice gives the latest dialog.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof AlertDialog) {
                ShadowAlertDialog dialog = shadowOf((AlertDialog) dialogs.get(i));
                if (text.equals(String.valueOf(dialog.getTitle())) || text.equals(String.valueOf(dialog.getMessage()))) {
                    return (AlertDialog) dialogs.get(i);
                }
            }
        }
        return null;
    }

    protected static String title(AlertDialog dialog) {
        return String.valueOf(shadowOf(dialog).getTitle());
    }

    protected static void click(String text) {
        // Throws NullPointerException if no dialog with this text was shown.
        shown(text).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** What the native engine stand-in reported receiving. */
    protected static List<String> engineLog() {
        List<String> lines = new ArrayList<String>();
        // Oldest first, as logged under the cocos2d tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2d")) {
            lines.add(item.msg);
        }
        return lines;
    }
}
