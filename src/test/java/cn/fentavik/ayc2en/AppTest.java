/*
 * Checks what launching and the engine's general entry points do. It covers the launch toast, the
 * GL view and lifecycle forwarding, values read from the manifest, alerts, the name filter, links
 * and the exit prompt. It also covers the stored quick-launch scene and the launcher shortcut
 * broadcast.
 */
package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.fentavik.Base;
import com.fentavik.Fad;
import com.fentavik.Fentavik;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends LaunchedApp {
    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the next link
     * opened.
     */
    private String nextStartedUrl() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void startRestoresSavesAndShowsTheToast() {
        // The launch toast must be the latest one shown by the time setup returns.
        assertEquals("Modded by sample_user example", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameScreenShowsTheGlViewAndForwardsTheLifecycle() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertEquals(activity, Base.mActivity);
        // Showing the ad clears its loaded state, so the later assertion passes only if the pause
        // and resume loaded a new one.
        Fad.mInterstitialAd.show();
        controller.pause().resume();
        assertTrue(Fad.mInterstitialAd.isLoaded());
        controller.pause().stop().destroy();
        // Destroying the activity ends the process, which is recorded here rather than carried
        // out.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void gameInfoComesFromTheManifest() {
        // The operator is an int, and version and code come back as strings, so code is "318"
        // rather than 318.
        assertEquals(0, Fentavik.c2d_get_operator());
        assertEquals("GooglePlay", Fentavik.c2d_get_umeng_channel());
        assertEquals("3.1.8", Fentavik.c2d_get_game_version());
        assertEquals("318", Fentavik.c2d_get_game_code());
    }

    @Test
    public void alertShowsTitleAndMessage() {
        Fentavik.c2d_alert("Notice", "Saved!");
        idle();
        assertEquals("Notice", title(shown("Saved!")));
    }

    @Test
    public void nameFilterRefusesListedWords() {
        assertTrue(Fentavik.c2d_NameShield("Alice"));
        // A refused name returns false and also shows a toast, which is read after idling.
        assertFalse(Fentavik.c2d_NameShield("MyADMINname"));
        idle();
        assertEquals("您输入的内容含敏感词汇请修改！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentNeedsTheNetworkAndReviewOpensTheStorePage() {
        assertTrue(Fentavik.c2d_canComment());
        Fentavik.c2d_comment();
        idle();
        // Clicking the positive button opens the store page.
        click("現在不評論還要等到什麽時候呢～");
        assertEquals("https://play.google.com/store/apps/details?id=cn.actcap.ayc2", nextStartedUrl());
        disconnect();
        // Without an active network the same call must refuse.
        assertFalse(Fentavik.c2d_canComment());
    }

    @Test
    public void linksOpenTheirPages() {
        Fentavik.c2d_moregames();
        assertEquals("http://b.studio.example/google_play/", nextStartedUrl());
        Fentavik.c2d_goContact();
        assertEquals("http://www.facebook.com/studiopage", nextStartedUrl());
        Fentavik.c2d_facebookAttention();
        // The contact link and the follow link open the same page.
        assertEquals("http://www.facebook.com/studiopage", nextStartedUrl());
    }

    @Test
    public void exitAsksAndOkEndsTheProcess() {
        Fentavik.c2d_exit_game();
        idle();
        // The first call only asks; the process lives until the OK button is clicked.
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        click("Are you sure to quit?");
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void dailyOfferShowsItsDialog() {
        Fentavik.everyDayPopBox();
        idle();
        assertNotNull(shown("消費0.1元即可購買限時特惠，點擊確定購買！"));
    }

    @Test
    public void quickLaunchSceneIsKept() {
        // "none" is what is read when nothing has been saved. An empty string is then stored and
        // read back as "", not as "none".
        assertEquals("none", activity.read_preferences());
        activity.write_preferences("12");
        assertEquals("12", activity.read_preferences());
        activity.write_preferences("");
        assertEquals("", activity.read_preferences());
    }

    @Test
    public void shortcutIsAskedOfTheLauncher() {
        activity.creatShortCut(activity, "Love Story", android.R.drawable.sym_def_app_icon);
        // The shortcut request goes out as the first broadcast of this test. Its inner intent must
        // target Girls2, so the shortcut launches the game.
        Intent intent = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", intent.getAction());
        assertEquals("Love Story", intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent shortcut = intent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(Girls2.class.getName(), shortcut.getComponent().getClassName());
    }
}
