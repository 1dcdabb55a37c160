package cn.fentavik.ayc2en;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.fentavik.Fad;
import com.fentavik.Fentavik;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class AppTest extends LaunchedApp {
    @Test
    public void startRestoresSavesAndShowsTheToast() {
        assertEquals("Modded by sample_user example", ShadowToast.getTextOfLatestToast());
    }
}
