/*
 * Hosts the Cocos2d-x game activity and sets up the Android services the game reaches through
 * Base. onCreate fills Base's static fields (the activity, the Facebook callback manager, the
 * share dialog and its capability flags) and prepares Fad's interstitial. It then creates Base.iap
 * and Base.ad and a Fentavik. Each later lifecycle callback forwards to Base.iap and then Base.ad
 * through the LifeCycle methods, so both must exist before onStart runs. Tapjoy currency events
 * credit the game and are shown to the user through hand_base. The preference helpers keep one
 * string in a private file named after the package.
 */
package cn.fentavik.ayc2en;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.fentavik.Base;
import com.fentavik.Fentavik;
import com.fentavik.Fad;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.ads.InterstitialAd;
import com.tapjoy.Tapjoy;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Girls2 extends Cocos2dxActivity {
    /**
     * Bound to the looper of the thread that builds the activity, so the Tapjoy listener can hand
     * the dialog to that thread as a message. Message 1 carries the amount under "points". Case 1
     * has no break and runs on into default, which does nothing.
     */
    Handler hand_base = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int mPoint = msg.getData().getInt(
                            "points");
                    new AlertDialog.Builder(Base.mActivity)
                            .setTitle("恭喜")
                            .setMessage("从TapJoy获得" + mPoint + "猫币")
                            .setPositiveButton("OK", null).show();
                default:
                    break;
            }
        }
    };


    /**
     * Hooks that the activity calls from its matching Android callbacks on Base.iap and Base.ad.
     * Fad implements them, and most of its versions are empty.
     */
    public interface LifeCycle {
        void ActivityResult(int requestCode, int resultCode, Intent data);

        void Create();
        void Restart();
        void Resume();
        void Start();
        void Pause();
        void Stop();
        void Destory();
    }
    static {
        // Runs once when the class is loaded, so the native game library is present before any
        // instance of the activity is created.
        System.loadLibrary("cocos2dcpp");
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Base must be constructed and given the activity before anything reads Base.mActivity:
        // the dialogs, Fad and the share code all use it.
        new Base();
        Base.mActivity = this;
        // The SDK is initialised before the callback manager and LoginManager are used.
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        Base.callbackManager = CallbackManager.Factory.create();
        // On success, the queued share resumes through Base.handlePendingAction. On cancel, an
        // alert appears only if a share was queued, and pendingAction is cleared so that share
        // cannot run after a later login.
        LoginManager.getInstance().registerCallback(Base.callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Base.handlePendingAction();
                    }

                    @Override
                    public void onCancel() {
                        if (Base.pendingAction != Base.PendingAction.NONE) {
                            showAlert();
                            Base.pendingAction = Base.PendingAction.NONE;
                        }
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        // Errors of any other type leave pendingAction as it was and show nothing.
                        if (Base.pendingAction != Base.PendingAction.NONE
                                && exception instanceof FacebookAuthorizationException) {
                            showAlert();
                            Base.pendingAction = Base.PendingAction.NONE;
                        }
                    }

                    private void showAlert() {
                        new AlertDialog.Builder(Base.mActivity)
                                .setTitle(R.string.cancelled)
                                .setMessage(R.string.permission_not_granted)
                                .setPositiveButton(R.string.ok, null).show();
                    }
                });

        // The share dialog reports through the same callbackManager, which is why onActivityResult
        // passes every result to it.
        Base.shareDialog = new ShareDialog(this);
        Base.shareDialog.registerCallback(Base.callbackManager,
                Base.shareCallback);
        // Computed once at startup; the share entry points in Fentavik read these flags.
        Base.canPresentShareDialog = ShareDialog
                .canShow(ShareLinkContent.class);
        Base.canPresentShareDialogWithPhotos = ShareDialog
                .canShow(SharePhotoContent.class);

        // Created here with the resource ad id because Fad.Create calls loadInterstitial on this
        // instance before it makes its own; without this line that call would throw a
        // NullPointerException.
        Fad.mInterstitialAd = new InterstitialAd(Base.mActivity);
        Fad.mInterstitialAd.setAdUnitId(getString(R.string.ad_admob_id));

        // Order matters: iap, then ad, then Fentavik. Base.ad.Create adds the banner view to this
        // activity and starts the rewarded ad load.
        Base.iap.Create();
        Base.ad.Create();
        new Fentavik();

        // Points earned on the offer wall are credited to the game and shown by hand_base.
        Tapjoy.setEarnedCurrencyListener(new Tapjoy.TJEarnedCurrencyListener() {
            @Override
            public void onEarnedCurrency(String currencyName, int amount) {
                // The game is credited first. The dialog is then queued through hand_base so the
                // builder runs on the handler's looper, whatever thread the listener was called
                // on.
                Base.and_redeemcoin(amount);
                Message msg = hand_base.obtainMessage(1);
                msg.getData().putInt("points", amount);
                hand_base.sendMessage(msg);
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The same pattern holds in each lifecycle override below: call super first, then iap,
        // then ad.
        Base.iap.Pause();
        Base.ad.Pause();
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.e("GA", "Girl2_resume ");
        Base.iap.Resume();
        Base.ad.Resume();
    }

    private boolean detectOpenGLES20() {
        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor in the lower,
        // so 0x20000 means 2.0. Any device with ES 2.0 or later returns true.
        return (info.reqGlEsVersion >= 0x20000);
    }


    /**
     * Builds a launcher intent that opens the given activity's class and broadcasts it to the
     * launcher's install-shortcut action. The "duplicate" extra set to false asks the launcher not
     * to add a second copy.
     */
    public void creatShortCut(Activity activity, String title, int icon) {
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClass(activity, activity.getClass());
        shortcutIntent.setAction(Intent.ACTION_MAIN);
        shortcutIntent.addCategory(Intent.CATEGORY_LAUNCHER) ;
        Intent intent = new Intent(
                "com.android.launcher.action.INSTALL_SHORTCUT");
        // 不允许重复创建
        intent.putExtra("duplicate", false);
        // 快捷方式的名称
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // 快捷方式的图标
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(
                activity.getApplicationContext(), icon);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT ,shortcutIntent);
        activity.sendBroadcast(intent);
    }

    /**
     * commit writes synchronously. Any exception, such as a failed package lookup, is swallowed,
     * and nothing is saved.
     */
    public void write_preferences(String lastSceneIdx) {
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences prs = getSharedPreferences(pInfo.packageName,
                    Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = prs.edit();
            editor.putString("quicklunch", lastSceneIdx);
            editor.commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns the stored value, or "none" if the key was never written. An empty stored value or
     * any exception gives "".
     */
    public String read_preferences() {
        String szLastSceneIdx = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            SharedPreferences prs = getSharedPreferences(pInfo.packageName,
                    Activity.MODE_PRIVATE);

            szLastSceneIdx = prs.getString("quicklunch", "none");

            if (szLastSceneIdx == null || szLastSceneIdx.equals("")) {
                return "";
            }

        } catch (Exception e) {
            return "";
        }

        return szLastSceneIdx;
    }
    @Override
    protected void onStart() {
        super.onStart();
        Base.iap.Start();
        Base.ad.Start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Base.iap.Stop();
        Base.ad.Stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Base.iap.Restart();
        Base.ad.Restart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Base.iap.Destory();
        Base.ad.Destory();
        // The process is killed after ad and iap are torn down. Static state such as Base's fields
        // therefore starts fresh on the next launch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to Facebook, then iap, then ad. All three receive every result whatever
        // its request code.
        Base.callbackManager.onActivityResult(requestCode, resultCode, data);
        Base.iap.ActivityResult(requestCode, resultCode, data);
        Base.ad.ActivityResult(requestCode, resultCode, data);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // RGB565 with a 16-bit depth buffer and an 8-bit stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }
}
