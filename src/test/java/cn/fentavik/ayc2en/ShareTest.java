/*
 * Checks link and photo sharing through Facebook's dialog and login. Each test replies to the
 * activity the app started for a result, then reads the alert that follows and Base.pendingAction.
 */
package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.fentavik.Base;
import com.fentavik.Fentavik;

import org.junit.Before;
import org.junit.Test;

import java.util.Collections;

public class ShareTest extends LaunchedApp {
    @Before
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        Base.pendingAction = Base.PendingAction.NONE;
    }

    /** Answers the activity that the app started last for a result, as Facebook's would. */
    private void answer(String action, int resultCode, Intent data) {
        // Takes the last activity started for a result, checks that it is the expected one, and
        // hands the result back to the app.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
    }

    @Test
    public void linkShareDialogSucceeds() {
        Fentavik.c2d_goShare();
        answer("com.facebook.SHARE", Activity.RESULT_OK, new Intent().putExtra("postId", "42"));
        assertEquals("Success", title(shown("You have shared it successfully!")));
    }

    @Test
    public void linkShareCancelledOrFailedSaysSo() {
        Fentavik.c2d_goShare();
        answer("com.facebook.SHARE", Activity.RESULT_CANCELED, null);
        assertNotNull(shown("Cancel"));
        Fentavik.c2d_goShare();
        // An "error" extra makes this an error even though the result code is OK.
        answer("com.facebook.SHARE", Activity.RESULT_OK, new Intent().putExtra("error", "offline"));
        assertNotNull(shown("Error"));
    }

    @Test
    public void photoShareLogsInThenPosts() {
        Fentavik.c2d_goShare(1);
        // An OK login grants the requested permissions, so the post that follows succeeds. The
        // pending action must then be back to NONE.
        answer("com.facebook.LOGIN", Activity.RESULT_OK, null);
        assertNotNull(shown("You have shared it successfully!"));
        assertEquals(Base.PendingAction.NONE, Base.pendingAction);
    }

    @Test
    public void photoShareLoginCancelledOrFailedShowsTheCancelledAlert() {
        // The int passed to c2d_goShare doesn't change the login path: 1000 and 1 both lead to a
        // login.
        Fentavik.c2d_goShare(1000);
        answer("com.facebook.LOGIN", Activity.RESULT_CANCELED, null);
        String notGranted = activity.getString(R.string.permission_not_granted);
        assertEquals(activity.getString(R.string.cancelled), title(shown(notGranted)));
        assertEquals(Base.PendingAction.NONE, Base.pendingAction);
        Fentavik.c2d_goShare(1);
        // An "error" extra fails the login rather than cancelling it. Even so, the same alert text
        // must appear, so it has now been shown twice.
        answer("com.facebook.LOGIN", Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
        assertEquals(2, Collections.frequency(shownMessages(), notGranted));
        assertEquals(Base.PendingAction.NONE, Base.pendingAction);
    }
}
