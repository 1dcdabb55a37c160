/*
 * Runs the config fetch, the update prompt, the strategy guide link and redeem codes against the
 * studio's local server that the launch started.
 */
package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.fentavik.Base;
import com.fentavik.Fentavik;
import com.fentavik.server.StudioServer;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class ServerTest extends LaunchedApp {
    /**
     * Base's config fields are static and outlive each test, so they are reset here. Anything a
     * test asserts then has to come from its own fetch.
     */
    @Before
    public void forgetTheConfig() {
        Base.config_walls.clear();
        Base.cans = 0;
        Base.sendurl = null;
        Base.config_video = false;
        Base.config_pro = false;
    }

    /** Enters a code in the redeem dialog and sends it. */
    private void redeem(String code) {
        Fentavik.c2d_redeem();
        idle();
        ((EditText) Base.layout.getChildAt(0)).setText(code);
        click("Please input your Redeem Code!");
    }

    @Test
    public void remoteConfigIsFetched() throws Exception {
        awaitConfig();
        assertEquals(1, Fentavik.c2d_howManyqiang());
        assertEquals(1, Fentavik.c2d_canShowQiang());
        assertEquals(1, Fentavik.c2d_canShowGBA());
        assertTrue(Fentavik.everyDayPopBoxOnOff());
    }

    @Test
    public void updatePromptOpensTheDownload() throws Exception {
        String update = "系统检测到有最新版本的游戏可用，如需升级请点击确认下载。";
        // The prompt may appear at any time after launch, so its text is polled for rather than
        // waited on through awaitConfig.
        waitFor(() -> shown(update) != null);
        click(update);
        assertEquals("http://b.studio.example/download/ayc2en.apk",
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertNotNull(shown("Downloading, please do not quit the game！"));
    }

    @Test
    public void strategyGuideOpensTheConfiguredUrl() throws Exception {
        awaitConfig();
        Fentavik.c2d_showGBA();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Girls2.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://guide.studio.example/ayc2en/", intent.getStringExtra("url"));
    }

    @Test
    public void redeemCodeDeliversItsGift() throws Exception {
        StudioServer.addCode("COINS50", "0", "50");
        // The second code must reach the engine as a delivery of item 14 rather than as coins.
        StudioServer.addCode("BOYMODEL", "7", "1");
        redeem("COINS50");
        waitFor(() -> shownMessages().contains("Get 50 coins gift!"));
        redeem("BOYMODEL");
        waitFor(() -> shownMessages().contains("Unlock Boy Model !"));
        assertTrue(engineLog().contains("redeemcoin: 50 coins"));
        assertTrue(engineLog().contains("cpay: item 14 delivered"));
    }

    @Test
    public void redeemRefusesUnknownEmptyOrOffline() throws Exception {
        redeem("NOSUCHCODE");
        waitFor(() -> shownMessages().contains("Redeem Code Error!"));
        redeem("");
        // Across both attempts only one wait dialog may appear, so the empty code is never sent.
        // An unknown code gives the engine nothing either.
        assertEquals(1, Collections.frequency(shownMessages(), "please wait ..."));
        assertTrue(engineLog().isEmpty());
        disconnect();
        Fentavik.c2d_redeem();
        idle();
        // Offline, c2d_redeem shows the no-connection alert instead of the input dialog.
        assertNotNull(shown("Can’t find the internet connection."));
    }
}
