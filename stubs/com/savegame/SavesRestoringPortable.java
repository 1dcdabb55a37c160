package com.savegame;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for com.savegame.SavesRestoringPortable: on the first launch it copies the saves that
 * the app bundles under assets/saves (if any) into its data folder, and only once.
 */
public class SavesRestoringPortable {
    public static void DoSmth(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SavesRestoringPortable", Context.MODE_PRIVATE);
        if (prefs.getBoolean("restored", false)) {
            return;
        }
        try {
            restore(context, "saves", new File(context.getApplicationInfo().dataDir));
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs.edit().putBoolean("restored", true).commit();
    }

    private static void restore(Context context, String asset, File target) throws Exception {
        String[] names = context.getAssets().list(asset);
        if (names == null || names.length == 0) {
            if (!asset.equals("saves")) {
                target.getParentFile().mkdirs();
                try (InputStream in = context.getAssets().open(asset);
                     OutputStream out = new FileOutputStream(target)) {
                    in.transferTo(out);
                }
            }
            return;
        }
        for (String name : names) {
            restore(context, asset + "/" + name, new File(target, name));
        }
    }
}
