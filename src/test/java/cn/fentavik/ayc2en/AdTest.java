/*
 * Drives the engine's ad entry points on Fentavik and checks the results: the banner's visibility,
 * the interstitial's loaded state, and the lines the engine logs for rewards and earned offer-wall
 * points.
 */
package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.fentavik.Fad;
import com.fentavik.Fentavik;
import com.tapjoy.Tapjoy;

import org.junit.Test;

public class AdTest extends LaunchedApp {
    @Test
    public void bannerShowsAndHides() {
        // The banner is the content view's second child; the first holds the GL surface.
        View banner = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
        assertEquals(View.INVISIBLE, banner.getVisibility());
        Fentavik.c2d_showAd();
        // Visibility is checked only after idling the main looper, since the change shows up only
        // after that.
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNotNull(banner.getBackground());
        Fentavik.c2d_hideAd();
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());
        // Showing again after a hide checks that hiding doesn't take the banner away for good.
        Fentavik.c2d_showAd();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void interstitialShowsWhenLoadedElseLoads() {
        // The first call finds an ad loaded and shows it, so loaded turns false. The second call
        // finds none loaded and loads one.
        assertTrue(Fad.mInterstitialAd.isLoaded());
        Fentavik.c2d_ShowInterstitialAd();
        idle();
        assertFalse(Fad.mInterstitialAd.isLoaded());
        Fentavik.c2d_ShowInterstitialAd();
        idle();
        assertTrue(Fad.mInterstitialAd.isLoaded());
    }

    @Test
    public void rewardedVideoRewardReachesTheEngine() throws Exception {
        // Waits for the first config fetch before asking whether a video can be shown.
        awaitConfig();
        assertTrue(Fentavik.c2d_canshowTV());
        Fentavik.c2d_showTV();
        // The reward reaches the engine later, so the engine log is polled.
        waitFor(() -> engineLog().contains("cTvCallBack: video reward 1"));
    }

    @Test
    public void offerWallOpensAndCreditsEarnedPoints() {
        Fentavik.c2d_showWhichQiang(0);
        assertEquals("com.tapjoy.OFFER_WALL", shadowOf(activity).getNextStartedActivity().getAction());
        // Credits 30 points as the offer wall would. The engine must then see the same count, and
        // a dialog must name it.
        Tapjoy.earn(30);
        idle();
        assertEquals("[redeemcoin: 30 coins]", engineLog().toString());
        assertEquals("恭喜", title(shown("从TapJoy获得30猫币")));
    }
}
