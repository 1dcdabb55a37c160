/*
 * Runs a save-restoring helper and shows a long toast before the standard Application setup. It
 * then compares the package name with the current process name, and the branch for a match is
 * empty. getCurProcessName scans the running app processes for this pid and returns that process's
 * name, or null if none matches.
 */
package cn.fentavik.ayc2en;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.savegame.SavesRestoringPortable;

public class MyApplication extends Application {

    @Override
    public void onCreate() {

        SavesRestoringPortable.DoSmth(this);
        Toast.makeText(this, "Modded by sample_user example", Toast.LENGTH_LONG).show();

        super.onCreate();
        if (getApplicationInfo().packageName.equals(getCurProcessName(this))) {
        }
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }
}
