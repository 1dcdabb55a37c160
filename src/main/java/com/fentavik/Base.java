/*
 * Bridges the game's native code and Android. Building a Base starts a repeating timer that posts
 * message 1 to b_handler, which fetches a JSON config on a worker thread, stores it in the static
 * config_* fields, sendurl, downurl and cans, then posts message 2 for a possible update prompt.
 * The and_* getters, csfree and canShowPopBox read those fields back. Redeem codes go through
 * BaseHandler: an input dialog, a signed request, a check of the signed reply, a native grant,
 * then a result dialog. Facebook sharing records a PendingAction that handlePendingAction replays
 * later, and most methods need mActivity to be set first.
 */
package com.fentavik;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fentavik.ayc2en.Girls2;
import cn.fentavik.ayc2en.R;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.tapjoy.Tapjoy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static methods that use handle_box, iap or ad need a Base to have been constructed, because only
 * the constructor assigns those three fields.
 */
public class Base {

    /**
     * Instance field, so BaseHandler, an inner class, reads it from its enclosing Base when it
     * signs and sends a redeem request.
     */
    public String appid = "YOUR_APP_ID";
	/**
	 * When true, android_goShare shows the link content through shareDialog instead of going
	 * through the Graph share API.
	 */
	public static boolean canPresentShareDialog;
	/**
	 * Same role as canPresentShareDialog, but it guards the photo-sharing overload.
	 */
	public static boolean canPresentShareDialogWithPhotos;
    private EditText et;
    public EditText msg_edit;
    public TextView tx_phone;
    /**
     * Rebuilt with a new EditText each time the redeem dialog is shown.
     */
    public static LinearLayout layout;
    public static int cand;
    public static int cans;
	/**
	 * Filled from the "OfferWalls" array on each config fetch; its size drives and_howManyQiang
	 * and and_canshowOw.
	 */
	public static List<String> config_walls = new ArrayList<String>();
    public static boolean config_gl = false;
	/**
	 * Assigned in the constructor; android_alert posts code 1 to it and android_redeem posts code
	 * 2.
	 */
	private static BaseHandler handle_box;
	/**
	 * handlePendingAction uses this static value when it replays a POST_PHOTO share.
	 */
	public static int photoTag;
	public static CallbackManager callbackManager;
	/**
	 * Nearly every method dereferences this, so it must hold a live Activity before any of them is
	 * called.
	 */
	public static Activity mActivity;
	public static Fiap iap;
	public static Fad ad;
	/**
	 * Config fetches overwrite this only with a non-empty "Ad" value, so a missing or empty key
	 * keeps the previous value.
	 */
	public static String config_ad = "";
	public static String config_fullscreen = "";
    /**
     * Recomputed from config_walls on every and_canshowOw call.
     */
    public static boolean config_boolow = false;
    public static boolean iap_is_ok = true;
	
	public static ViewGroup rootView;

	/**
	 * Set from "requireUpdate"; b_handler code 2 reads it to decide whether to offer the update
	 * dialog.
	 */
	public static boolean config_update = false;
	public static boolean config_alipay = false;
	public static boolean config_pro = false;
    /**
     * Set from "dailyPromotion" and returned by and_canEveryDay.
     */
    public static boolean config_dayoff = false;
    public static boolean config_video = false;
    public static boolean config_freecoin = false;

	public boolean pupdata = false;
	
	public static String sendurl;
	/**
	 * Opened by b_handler code 3 when the user accepts the update prompt.
	 */
	public static String downurl;
	
    private static EditText text_name;

	public static ShareDialog shareDialog;

    /**
     * Checked in hasPublishPermission and requested at login when a photo share has no permission
     * yet.
     */
    private static final String PERMISSION = "publish_actions";

    Timer timer = new Timer();
    TimerTask task;

	/**
	 * Records which share should be retried once login or permission is in place.
	 */
	public static enum PendingAction{
		NONE,
		POST_PHOTO,
		POST_STATUS_UPDATE
	}
	
	/**
	 * The TimerTask runs on the Timer's own thread, so it only posts to b_handler and leaves
	 * dialogs and the network thread to that handler. Each new Base adds another timer and
	 * replaces iap, ad and handle_box.
	 */
	public Base() {
		task = new TimerTask() {
			@Override
			public void run() {
				Log.e("Timertask", "Timertaskstart");
				b_handler.sendEmptyMessage(1);
			}
		};

		// A 1000 ms delay and a 120000 ms period, so the config fetch fires at about 1 s, 121 s,
		// 241 s and so on for as long as the timer lives.
		timer.schedule(task, 1000, 120000);
		iap = new Fiap();
		ad = new Fad();
		handle_box = new BaseHandler();

	}

    /**
     * Opens the Tapjoy offer wall on mActivity.
     */
    public static void android_open_ow() {
        Tapjoy.showOffers(mActivity);
    }
	public static void android_restore() {
		iap.android_restore();
	}
    /**
     * These four native methods are called through the static wrappers pay, payGift, redeemcoin
     * and tvCallBack.
     */
    static native int cpay(int item);
    public static native void cpayGift(int item);
    static native void cTvCallBack();
    static native void redeemcoin(int coin);
	
    @SuppressWarnings("deprecation")
	public static int android_operator() {
        int operator = 0;
        TelephonyManager imTelephony = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
        String IMSI = imTelephony.getSimOperator();
        if (IMSI != null) {
            if (IMSI.equals("46000") || IMSI.equals("46002") || IMSI.equals("46007")) {
                operator = 1;
            } else if (IMSI.equals("46001")) {
                operator = 3;
            } else if (IMSI.equals("46003")) {
                operator = 2;
            }
        } else {
            operator = 0;
        }
        return operator;
    }

    /**
     * Callers set these before posting to handle_box, and the handler reads them when the message
     * runs, so a second call before that replaces the first text.
     */
    static String msg_title = "";
    static String msg_txt = "";

	
	/**
	 * Safe to call from a worker thread, because only the handler that handle_box was built on
	 * touches the dialog.
	 */
	public static void android_alert(String title, String msg) {
		msg_title = title;
        msg_txt = msg;
		handle_box.sendEmptyMessage(1);
	}


    /**
     * 判断当前是否有网络
     */
    public static boolean is_can_internet(Activity context) {
       // Any exception, including a null context, makes this return false, which reports the
       // device as offline.
       try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netinfo = cm.getActiveNetworkInfo();
            if (netinfo != null && netinfo.isConnected()) {
                return true;
            }
        } catch (Exception re) {

        }
        return false;
    }

    /**
     * Wraps a spinner ProgressDialog; close needs loading_no_title to have run first, since dialog
     * stays null until then.
     */
    public class BA_dialog {
        private ProgressDialog dialog;

        public void loading_no_title(Context con, String msg) {
            dialog = new ProgressDialog(con);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setMessage(msg);
            dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            dialog.setIndeterminate(true);
            dialog.show();
        }

        public void close() {
            dialog.dismiss();
        }
    }

    @SuppressLint("HandlerLeak")
	public static Handler b_handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// When offline nothing is fetched and every flag keeps its value; the next timer
				// tick tries again.
				if (is_can_internet(mActivity)) {
						// Android does not allow network I/O on the main thread, so the fetch and
						// the parsing run on a new thread.
						new Thread(new Runnable() {
		                    @Override
		                    public void run() {
								try {
									// Built from the package name, version name, version code and
									// channel meta-data, with no URL encoding of those values.
									String config_url = "http://ac.studio.example/deploy/aac.php?package_name="+mActivity.getPackageName()+"&version_number="+android_get_game_version()+"&code_number="+android_get_game_code()+"&channel_code="+android_get_umeng_channel()+"&";
									Log.e("config_request_url:","config_request_url："+config_url);

									// getData returns null on failure and can return "0"; neither
									// parses as a JSONObject, so the outer catch ends this run
									// before message 2 is posted.
									String result = getData(config_url);
									Log.e("Parser :", result + ":response");

									JSONObject  _response = new JSONObject(result);
									Log.e("Parser :", _response.length() + "");
									// Each key is read in its own try so that a missing or
									// malformed key affects only its own flag. Boolean keys are
									// true only for the string "1", and a missing key makes them
									// false.
									try {
										if(_response.getString("alipay").equals("1")) {
											config_alipay = true;
										}else {
											config_alipay = false;
										}
										Log.e("config_alipay", "config_alipay:"+config_alipay);
									}catch (Exception ce) {
										Log.e("Parser", "config_alipay failed");
										config_alipay = false;
										Log.e("config_alipay", "config_alipay:"+config_alipay);
									}
                                    String bannerAd = "";
                                    // Like "Ad" below, only a non-empty value replaces the stored
                                    // banner setting.
                                    try {
                                        bannerAd = _response.getString("Ad");
                                        if (bannerAd != null && bannerAd != "" && !bannerAd.equals("")) {
                                            config_ad = bannerAd;
                                        }
                                    }catch (Exception ce) {
                                        Log.e("Parser", "ad failed");
                                    }

                                    String fullAd = "";
                                    try {
                                        fullAd = _response.getString("fullscreenAd");
                                        if (fullAd != null && fullAd != "" && !fullAd.equals("")) {
                                            config_fullscreen = fullAd;
                                        }
                                    }catch (Exception ce) {
                                        Log.e("Parser", "fullscreen failed");
                                    }

                                    //视频广告
                                    String video = "";
                                    // This method sets config_video to true when "videoAd" is
                                    // non-empty but never sets it back to false, so it stays true
                                    // for the rest of the process.
                                    try {
                                        video = _response.getString("videoAd");
                                        if (video != null && video != "" && !video.equals("")) {
                                                config_video = true;
                                                Log.e("Parser", "config_video true");
                                        }
                                    }catch (Exception ce) {
                                        Log.e("Parser", "config_video failed");
                                    }
                                    String adfree = "";
                                    // Same one-way rule as videoAd: a later empty or missing
                                    // "freecoin" leaves config_freecoin as it was.
                                    try {
                                        adfree = _response.getString("freecoin");
                                        if (adfree != null && adfree != "" && !adfree.equals("")) {
                                            config_freecoin = true;
                                            Log.e("Parser", "config_freecoin true");
                                        }
                                    }catch (Exception ce) {
                                        Log.e("Parser", "config_freecoin failed");
                                    }

                                    //墙
                                    try {
                                        // The list is cleared before the array is read, so a
                                        // response without "OfferWalls" leaves it empty. Empty
                                        // entries are skipped, so ["a", "", "b"] gives a size of
                                        // 2.
                                        if (config_walls.size()>0){
                                            config_walls.clear();
                                        }
                                        JSONArray walls = _response.getJSONArray("OfferWalls");
                                        for (int j =0;j < walls.length();j ++) {
                                            String real_walls = walls.getString(j);
                                            if (real_walls != null && real_walls != "" && !real_walls.equals("")) {
                                                config_walls.add(real_walls);
                                            }
                                        }
                                        Log.e("config_walls", "config_walls:" + config_walls.size());
                                    }catch (Exception ce) {
                                        Log.e("Parser", "config_walls failed");
                                    }

                                    //攻略
                                    try {
                                        String gong = _response.getString("gonglue");
                                        if (gong != "" && !gong.equals("") && gong != null) {
                                            if(gong.startsWith("http://")) {
                                                sendurl = gong;
                                                cans = 1;
                                            }
                                        }else {
                                            cans = 0;
                                        }
                                        Log.e("cans", "cans:" + cans);
                                        Log.e("sendurl", "sendurl:"+sendurl);
                                    }catch (Exception ce) {
                                        cans = 0;
                                        Log.e("Parser", "gonglue failed");
                                    }

                                    //update or not
                                    try {
                                        // Only "1" turns the update prompt on, and a missing key
                                        // turns it off.
                                        if(_response.getString("requireUpdate").equals("1")) {
                                            config_update = true;
                                        }else {
                                            config_update = false;
                                        }
                                        Log.e("config_update", "config_update:"+config_update);
                                    }catch (Exception ce) {
                                        Log.e("Parser", "config_irequireUpdate failed");
                                        config_update = false;
                                        Log.e("config_update", "config_update:"+config_update);
                                    }

                                    //update download url
                                    try {
                                        String updateurl = _response.getString("downurl");
                                        if (updateurl != "" && !updateurl.equals("") && updateurl != null) {
                                            if(updateurl.startsWith("http://")) {
                                                downurl = updateurl;
                                            }
                                        }else {
                                            downurl = updateurl;
                                        }
                                        Log.e("downurl", "downurl:"+downurl);
                                    }catch (Exception ce) {
                                        Log.e("Parser", "downurl failed");
                                        downurl = "";
                                    }

                                    //pro box
                                    try {
                                        // Drives canShowPopBox; only "1" enables it.
                                        if(_response.getString("promote").equals("1")) {
                                            config_pro = true;
                                        }else {
                                            config_pro = false;
                                        }
                                        Log.e("config_pro", "config_pro:"+config_pro);
                                    }catch (Exception ce) {
                                        Log.e("Parser", "config_pro failed");
                                        config_pro = false;
                                    }
                                    //每日优惠
                                    try {
                                        // Drives and_canEveryDay; a missing key disables it.
                                        if (_response.getString("dailyPromotion").equals("1")) {
                                            config_dayoff = true;
                                        } else {
                                            config_dayoff = false;
                                        }
                                        Log.e("config_dayoff", "config_dayoff:" + config_dayoff);
                                    } catch (Exception ce) {
                                        Log.e("Parser", "config_dayoff failed");
                                        config_dayoff = false;
                                        Log.e("config_dayoff", "config_dayoff:" + config_dayoff);
                                    }
                                    // Posted only after every key has been handled, so code 2 sees
                                    // the fresh config_update value. It runs on b_handler's thread
                                    // and not on this worker.
                                    b_handler.sendEmptyMessage(2);
                                } catch (Exception e) {
									e.printStackTrace();
									Log.e("Parser", "parse failed");
								}
							}
						}).start();
				}
				break;
			case 2:
                // OK posts code 3, which opens downurl; Cancel only closes the dialog.
                if (config_update) {
                    AlertDialog aDialog = new AlertDialog.Builder(mActivity)
                            .setTitle("Notice")
                            .setMessage("系统检测到有最新版本的游戏可用，如需升级请点击确认下载。")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    b_handler.sendEmptyMessage(3);
                                }
                            })
                            .setNegativeButton("Cancle", null)
                            .create();
                    aDialog.show();
                }
				break;
            case 3:
                // Hands downurl to whatever app handles ACTION_VIEW for it, then posts code 4 for
                // the downloading notice.
                Uri uri = Uri.parse(downurl);
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                mActivity.startActivity(it);
                b_handler.sendEmptyMessage(4);
                break;
            case 4:
                AlertDialog aDialog2 = new AlertDialog.Builder(mActivity)
                        .setTitle("Notice")
                        .setMessage("Downloading, please do not quit the game！")
                        .setPositiveButton("OK", null)
                        .create();
                aDialog2.show();
                break;
            // Posted by equalsName when a name contains a banned word.
            case 5:
                Toast.makeText(mActivity, "您输入的内容含敏感词汇请修改！", Toast.LENGTH_LONG).show();
				break;
            // Posted by and_exit_game. OK kills this process at once, so no Activity lifecycle
            // callbacks run after it.
            case 6:
                AlertDialog bDialog = new AlertDialog.Builder(mActivity)
                        .setTitle("Notice")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("Are you sure to quit?")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                android.os.Process.killProcess(android.os.Process.myPid());
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .create();
                bDialog.show();
                break;
            // Posted by and_comment; Review opens the app's store page through ACTION_VIEW.
            case 7:
                AlertDialog cDialog = new AlertDialog.Builder(mActivity)
                        .setTitle("Notice")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("現在不評論還要等到什麽時候呢～")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("Review", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=cn.actcap.ayc2");
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                mActivity.startActivity(it);
                            }
                        }).create();
                cDialog.show();
                break;
            case 8:
                AlertDialog leDialog = new AlertDialog.Builder(mActivity)
                        .setTitle("Notice")
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setMessage("此版本暫不支持此功能！")
                        .setPositiveButton("OK", null)
                        .create();
                leDialog.show();
                break;
            // Posted by showDayPopBox. Both buttons only close the dialog, because the OK listener
            // has an empty body.
            case 9:
                mActivity.runOnUiThread(new Runnable() {
                    public void run() {
                        AlertDialog cDialog = new AlertDialog.Builder(mActivity)
                                .setTitle("OK")
                                .setIcon(android.R.drawable.ic_dialog_info)
                                .setMessage("消費0.1元即可購買限時特惠，點擊確定購買！")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                    }
                                })
                                .setNegativeButton("Cancle", null)
                                .create();
                        cDialog.show();
                    }
                });
                break;
			default:
				break;
			}
		}
	};

	/**
	 * Only code 2 has a visible effect, a toast; codes 0 and 1 do nothing.
	 */
	public static Handler wxHandler = new Handler(){
		public void handleMessage(Message msge) {
			switch (msge.what) {
				case 0:
					break;
				case 1:
					break;
				case 2:
					Toast.makeText(mActivity, "Your device does not support the share to facebook！", Toast.LENGTH_LONG).show();
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Reads the UMENG_CHANNEL meta-data string. A missing bundle or key, or any exception, gives
	 * "". android_get_channel below does exactly the same.
	 */
	public static String android_get_umeng_channel() {
		String n = "";
		String c = "";
		try {
			ApplicationInfo  info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			n = info.metaData.getString("UMENG_CHANNEL");

		} catch (Exception e) {
			n = "";
		}
		if (n != null && !n.equals("")) {
			c = n;
		} else {
			c = "";
		}
		return c;
	}
	public static String android_get_channel() {
		String n = "";
		String c = "";
		try {
			ApplicationInfo  info = mActivity.getPackageManager().getApplicationInfo(mActivity.getPackageName(), PackageManager.GET_META_DATA);
			n = info.metaData.getString("UMENG_CHANNEL");
			
		} catch (Exception e) {
			n = "";
		}
		if (n != null && !n.equals("")) {
			c = n;
		} else {
			c = "";
		}
		return c;
	}
	/**
	 * Splitting on dots and joining with dots gives back the name minus any trailing dots, because
	 * split drops trailing empty strings. So "1.2." becomes "1.2", while "1..2" stays "1..2". A
	 * null mActivity or an unreadable package gives "".
	 */
	public static String android_get_game_version() {

        String c = "";
        String m = "";
        if (mActivity != null) {
            PackageManager manager = mActivity.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(mActivity.getPackageName(), 0);
                m = info.versionName;
            } catch (Exception e) {
                m = "";
            }
            if (m != null && !m.equals("")) {
                String[] temp = m.split("\\.");
                String joined = "";
                for (int j = 0; j < temp.length; j++) {
                    joined = joined + temp[j];
                    if (j < temp.length -1) {
                        joined = joined + ".";
                    }
                }
                m = joined;
            } else {
                m = "";
            }
            if (m != null && !m.equals("")) {
                c = m;
            } else {
                c = "";
            }
        } else {
            c = "";
        }
        return c;

	}
	/**
	 * The integer versionCode as a decimal string, or "" when the package info cannot be read.
	 */
	public static String android_get_game_code() {

		String c = "";
		String m = "";
		try {
			m = String.valueOf(mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionCode);
		} catch (Exception e) {
		}
		if (m != null && !m.equals("")) {
			c = m;
		} else {
			c = "";
		}
		return c;

	}
	/**
	 * ANDROID_ID for this device and app signing key; the redeem flow sends it as udid and puts it
	 * into its hash.
	 */
	public static String android_get_only_id() {
        final Context context = mActivity.getWindow().getContext();
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

    public static String md5(String string) {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            // getBytes with no charset uses the platform default, which is UTF-8 on Android. The
            // result is always 32 lowercase hex characters, and null if MD5 is unavailable.
            byte[] btInput = string.getBytes();
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(btInput);
            // 获得摘要
            byte[] md = mdInst.digest();
            // 把摘要转换成十六进制的字符串形式
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // The byte is sign-extended to an int before the shift, and the & 0xf mask trims
                // it. For example, 0xA3 (-93) becomes 0xFFFFFFA3, >>> 4 gives 0x0FFFFFFA, and &
                // 0xf gives 0xA, so this writes 'a' and then '3'.
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            return null;
        }
    }

	/**
	 * Builds the gift text from the instance fields type and result that the redeem reply filled
	 * in. For example, type "0" with result "500" gives "Get 500 coins gift!", and a type outside
	 * "0" to "15" gives "".
	 */
	public String get_result_title(String ta) {
		if (type.equals("0")) {
			return "Get " + result + " coins gift!";
		}
		else if (type.equals("1")) {
			return "Get a Double coins for work gift !";
		} else if (type.equals("2")) {
			return "Get a No Ads gift !";
		} else if (type.equals("3")) {
			return "Get a Evening gown for girl gift!";
		} else if (type.equals("4")) {
			return "Get a CP Pack gift !";
		} else if (type.equals("5")) {
			return "Get a Vintage Pack gift !";
		} else if (type.equals("6")) {
			return "Get a Royal Pack gift !";
		} else if (type.equals("7")) {
			return "Unlock Boy Model !";
		} else if (type.equals("8")) {
			return "Get a 'Luka' !";
		} else if (type.equals("9")) {
			return "Get a 'Mermaid' !";
		} else if (type.equals("10")) {
			return "Get a 'Bandage outfit' !";
		} else if (type.equals("11")) {
			return "Get a Tuxedo Pack gift !";
		} else if (type.equals("12")) {
			return "Get a Evening gown for boy gift!";
		} else if (type.equals("13")) {
			return "Get a Cosplay Pack gift !";
		} else if (type.equals("15")) {
			return "Get a The Ultimate Ending Package gift ！";
		} else if (type.equals("14")) {
			return "Get a Swimming Pack gift ";
		}
		else {
			return "";
		}
	}


    /**
     * When offline it shows a notice through runOnUiThread. Otherwise it sets the dialog title and
     * posts code 2, which opens the code input dialog.
     */
    public static void android_redeem() {
        if (!is_can_internet(mActivity)) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog aDialo = new AlertDialog.Builder(mActivity)
                            .setTitle("Notice")
                            .setMessage("Can’t find the internet connection.")
                            .setPositiveButton("OK", null)
                            .create();
                    aDialo.show();
                }
            });
        } else {
            msg_title = "Please input your Redeem Code!";
            handle_box.sendEmptyMessage(2);
        }
    }

    /**
     * Written by the redeem worker thread and read by BaseHandler code 4 to build the gift
     * message.
     */
    private String type;
    /**
     * Code 4 resets this to "0" after building its message.
     */
    public String result = "0";

	/**
	 * Tries, in order, the share dialog, then a direct API share if a profile is logged in and
	 * holds the publish permission. Otherwise it only records POST_STATUS_UPDATE and starts no
	 * login, unlike the photo overload.
	 */
	public static void android_goShare() {
		Profile profile =  Profile.getCurrentProfile();
		ShareLinkContent content = new ShareLinkContent.Builder()
				.setContentTitle("Love Story - You belong with me")
				.setContentDescription(
						"Pretty boys, attractive and cute girls are here waiting for you! Love Story - You belong with me is coming! Fun game with exquisite pictures, come and play with us! You are not alone with cute female exorcist. ")
				.setContentUrl(Uri
						.parse("https://play.google.com/store/apps/details?id=cn.fentavik.ayc2en"))
				.build();
		if (canPresentShareDialog) {
			shareDialog.show(content);
		} else if (profile != null && hasPublishPermission()) {
			// The user is logged in and has the permissions we need.
			ShareApi.share(content, shareCallback);
		} else {
			pendingAction = PendingAction.POST_STATUS_UPDATE;
		}
	}

	/**
	 * The parameter shadows the static photoTag, and a replay through handlePendingAction uses the
	 * static field instead. Tags under 1000 load "cg_<tag>.jpg" and others "pintu<tag>.jpg", so 5
	 * loads cg_5.jpg and 1002 loads pintu1002.jpg.
	 */
	public static void android_goShare(int photoTag) {
        String path = "";
        if(photoTag < 1000){
            path = "cg_"+photoTag+".jpg";
        }else{
            path = "pintu" + photoTag + ".jpg";
        }
        // Null when the asset is missing or cannot be decoded; the photo is still built from that
        // value.
        Bitmap image = getImageFromAssetsFile(path);

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .build();
        List<SharePhoto> photos = new ArrayList<SharePhoto>();
        photos.add(photo);

        SharePhotoContent content = new SharePhotoContent.Builder()
                .setPhotos(photos)
                .build();
        if (canPresentShareDialogWithPhotos) {
            shareDialog.show(content);
        } else if (hasPublishPermission()) {
            ShareApi.share(content, shareCallback);
        } else {
            // Records the share before asking for the publish permission, so handlePendingAction
            // can retry once the login result comes back.
            pendingAction = PendingAction.POST_PHOTO;
            LoginManager.getInstance().logInWithPublishPermissions(mActivity, Arrays.asList(PERMISSION));
        }
	}

	/**
	 * Cancel and error show the same permission message, and success shows a dialog only when a
	 * post id came back.
	 */
	public static FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			Log.d("HelloFacebook", "Canceled");
			showResult("Cancel", "Unable to perform selected action because permissions were not granted.");
		}

		@Override
		public void onError(FacebookException error) {
			Log.d("HelloFacebook", String.format("Error: %s", error.toString()));
			showResult("Error", "Unable to perform selected action because permissions were not granted.");
		}

		@Override
		public void onSuccess(Sharer.Result result) {
			Log.d("HelloFacebook", "Success!");
			if (result.getPostId() != null) {
				showResult("Success", "You have shared it successfully!");
			}
		}

		// Shows a one-button dialog on mActivity, with the OK label taken from the app's
		// resources.
		private void showResult(String title, String alertMessage) {
			new AlertDialog.Builder(mActivity).setTitle(title)
					.setMessage(alertMessage).setPositiveButton(R.string.ok, null).show();
		}
	};

	public static PendingAction pendingAction = PendingAction.NONE;
	/**
	 * pendingAction is cleared before the dispatch, so a share that still cannot finish records
	 * its own action again instead of leaving the old one. A POST_PHOTO without permission, for
	 * instance, sets POST_PHOTO again and restarts login.
	 */
	public static void handlePendingAction() {
		PendingAction previouslyPendingAction = pendingAction;
		// These actions may re-set pendingAction if they are still pending, but we assume they
		// will succeed.
		pendingAction = PendingAction.NONE;

		switch (previouslyPendingAction) {
			case NONE:
				break;
			case POST_PHOTO:
				android_goShare(photoTag);
				break;
			case POST_STATUS_UPDATE:
				android_goShare();
				break;
		}
	}

	/**
	 * Stores the action and replays it at once through handlePendingAction.
	 */
	public static void performPublish(PendingAction action, boolean allowNoToken) {

		pendingAction = action;
		handlePendingAction();
	}

	/**
	 * True only for a current token whose granted permissions include "publish_actions".
	 */
	private static boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && accessToken.getPermissions().contains(PERMISSION);
	}
	
	/**
	 * Returns null after an IOException, which is logged; decodeStream can also return null for
	 * data it cannot decode.
	 */
	public static Bitmap getImageFromAssetsFile(String fileName)
	{
	    Bitmap image = null;
	    AssetManager am = mActivity.getResources().getAssets();
	    InputStream is;
		try {
			is = am.open(fileName);
			image = BitmapFactory.decodeStream(is);
		    is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	    return image;

	}

	/**
	 * A null type gives only the current milliseconds; otherwise the type is followed by those
	 * digits, so "img" gives "img" plus the millisecond count.
	 */
	public static String buildTransaction(final String type) {
		return type == null ? String.valueOf(System.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}

    /**
     * pay and payGift pass the item number straight to the native side; the redeem flow maps each
     * gift type to such a number.
     */
    public static void pay(final int items) {
        cpay(items);
    }

    public static void payGift(int items) {
        cpayGift(items);
    }
	
	/**
	 * Both and_facebookAttention and and_goContact open the same page with ACTION_VIEW.
	 */
	public static void and_facebookAttention() {
		Uri uri = Uri.parse("http://www.facebook.com/studiopage");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(it);
	}
	
	public static void and_goContact() {
		Uri uri = Uri.parse("http://www.facebook.com/studiopage");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(it);
	}
	
	/**
	 * Opens a web page listing more games through ACTION_VIEW.
	 */
	public static void and_mgame(){

		Uri uri = Uri.parse("http://b.studio.example/google_play/");
		Intent it = new Intent(Intent.ACTION_VIEW,uri);
		mActivity.startActivity(it);
			
	}
    
    /**
     * Posts code 7, the review prompt.
     */
    public static void and_comment() { 
			b_handler.sendEmptyMessage(7);
    }
    
    /**
     * Posts code 6, the quit confirmation.
     */
    public static void and_exit_game(){
			b_handler.sendEmptyMessage(6);
    }
    
    /**
     * Both branches give the list size, which is 0 when empty.
     */
    public static int and_howManyQiang(){
        if (config_walls.size()>0){
            return  config_walls.size();
        }else {
            return 0;
        }
    }
    /**
     * Gives 1 or 0 from config_video and does not look at config_walls.
     */
    public static int and_canShowQiang(){
        if (config_video) return 1;
        else return 0;
    }

    /**
     * Only reports whether the network is connected; no config flag is involved.
     */
    public static boolean and_canComment() {
        return is_can_internet(mActivity);
    }

    public static boolean and_canEveryDay(){
        return config_dayoff;
    }
    public static void showDayPopBox(){
        b_handler.sendEmptyMessage(9);
    }

    public static boolean canShowPopBox(){
        return config_pro;
    }

	public static int and_canShowGBA(){
        Log.e("GBA_VALUE","cans:"+cans);
        Log.e("GBA_VALUE_sendurl","sendurl:"+sendurl);
		return cans;
	}

	/**
	 * Starts Girls2 with sendurl in its "url" extra.
	 */
	public static void and_showGBA(){
        Intent intent = new Intent();
        intent.setClass(mActivity, Girls2.class);
        intent.putExtra("url",sendurl);
        mActivity.startActivity(intent);
	}

    public static void and_redeemcoin(int num){
        redeemcoin(num);
    }

    public static void tvCallBack() {
        cTvCallBack();
    }

    /**
     * Asks the Fad instance built in the constructor to show its interstitial.
     */
    public static void showfull() {
        ad.and_ShowInterstitialAd();
    }

    public static boolean csfree() {
        return config_freecoin;
    }

    /**
     * Also stores the answer in config_boolow, so that field reflects the latest call.
     */
    public static boolean and_canshowOw(){
        Log.e("can show qiang", "" + and_howManyQiang());
        if (config_walls.size()>0){
            config_boolow = true;
        }else {
            config_boolow = false;
        }
        Log.e("config_boolow:+and_canshoeOw", "and_canshoeOw is :"+ config_boolow);
        return config_boolow;
    }

    public static boolean and_canshowTV(){
        Log.e("boolean and_canshowTV()", "boolean and_canshowTV() :" + config_video);
        return config_video;
    }

	/**
	 * A GET with a 10 s connect timeout and no read timeout, so reading can block for longer. The
	 * body is read in chunks of 10240 bytes and decoded with the default charset. Any exception,
	 * including an HTTP error status that makes getInputStream throw, gives null.
	 */
	public static String getData(String path) {
        try {
            URL url = new URL(path);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[10240];
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10 * 1000);
            conn.setRequestMethod("GET");
            InputStream is = conn.getInputStream();
            int timeout = conn.getConnectTimeout();
            if (timeout > 10 * 1000) {
                return "0";
            } else {
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                return new String(baos.toByteArray());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reports true when the LocationManager has at least one enabled location provider.
     */
    public static boolean isWifiEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> accessibleProviders = lm.getProviders(true);
        return accessibleProviders != null && accessibleProviders.size() > 0;
    }

    /**
     * False when there is no active network or the active one is not of type TYPE_WIFI.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }


    /**
     * True only when external storage is in the MEDIA_MOUNTED state.
     */
    public static boolean checkSDCard() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Concatenates the channel, "_", a random number from 1111 to 9999, the current milliseconds
     * and a second random number. For channel "gp" that is "gp_", four digits, the millisecond
     * count, then four more digits.
     */
    public static String get_order_id() {
        long ran = get_round(1111, 9999);
        long ran2 = get_round(1111, 9999);

        return android_get_umeng_channel() + "_"  + ran + System.currentTimeMillis() + ran2;
    }

    /**
     * Thin static wrapper, so the redeem thread sends through getData under another name.
     */
    public static class B_send{

        public B_send(){
        }

        public static String send(String uri){
            return getData(uri);
        }

    }

    /**
     * Math.random() lies in [0, 1), so for 1111 and 9999 this rounds a value in [1111, 9999) and
     * returns 1111 to 9999 inclusive; each end is hit about half as often as any value in between.
     */
    public static long get_round(int min,int max){
        return Math.round(Math.random()*(max-min)+min);
    }

    /**
     * Returns false when the lowercased name contains any lowercased word from sensitive.txt, and
     * posts code 5 once in that case. An empty word list, or a null name, returns true because the
     * exception is caught. A list line starting with "+" gives an empty word, which every name
     * contains.
     */
    public static boolean equalsName(String sName) {
        boolean b_ret = true;
        Log.e("Username", "" + sName);
        try {
            Map<Integer, String> sensitiveWords = readTxtFile();
            for(int i = 0; i< sensitiveWords.size(); ++i){
                if(sName.toLowerCase().contains(sensitiveWords.get(i).toLowerCase())){
                    b_ret = false;
                }
            }
            if (!b_ret) {
                b_handler.sendEmptyMessage(5);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b_ret;
    }

    /**
     * Keys run 0..n-1 with no gaps because empty lines do not advance i, which lets equalsName
     * loop by index. Each word is the text before the first "+", so "word+extra" stores "word". A
     * read error returns whatever was gathered so far.
     */
    public static Map<Integer, String> readTxtFile() {
        Map<Integer, String> hashMap = new HashMap<Integer, String>();
        try {
            InputStream stream = mActivity.getAssets().open("sensitive.txt");
            InputStreamReader isr = new InputStreamReader(stream);
            BufferedReader br = new BufferedReader(isr);
            String content = "";
            int i = 0;
            while ((content = br.readLine()) != null) {
                if (!"".equals(content)) {
                    String[] parts = content.split("\\+");
                    hashMap.put(i, parts[0]);
                    i++;
                }
            }
            isr.close();
            br.close();
        } catch (Exception e) {
            Log.e("Error reading the file contents","Error reading the file contents");
            e.printStackTrace();
        }
        return hashMap;
    }

    @SuppressLint("HandlerLeak")
    class BaseHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 1:
                // The title and text are read when the message runs, not when android_alert was
                // called.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(mActivity);
                alertBuilder.setTitle(msg_title);
                alertBuilder.setMessage(msg_txt);
                alertBuilder.setPositiveButton("ok", null);
                alertBuilder.show();
                break;
            case 2:
                // A fresh layout and EditText each time, since a view already attached to an
                // earlier dialog cannot get a second parent.
                layout = new LinearLayout(mActivity);
                layout.setOrientation(LinearLayout.VERTICAL);
                msg_edit = new EditText(mActivity);
                layout.addView(msg_edit);
                new AlertDialog.Builder(mActivity)
                        .setTitle(msg_title)
                        .setIcon(android.R.drawable.ic_dialog_info)
                        .setView(layout)
                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Empty input sends no request; the dialog just closes.
                                String input = msg_edit.getText().toString();
                                if (input != null && !input.equals("")) {
                                    final BA_dialog loading = new BA_dialog();
                                    loading.loading_no_title(mActivity, "please wait ...");
                                    // The request runs off the UI thread, and the outcome comes
                                    // back to this handler as code 3 or 4.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String code = msg_edit.getText().toString();
                                            String ts = String.valueOf(System.currentTimeMillis());
                                            String udid = android_get_only_id();
                                            // The request hash is the MD5 of appid, code, udid,
                                            // the millisecond timestamp and a constant key, joined
                                            // with no separators. For appid "a", code "x", udid
                                            // "u" and ts "5", the digested string starts with
                                            // "axu5".
                                            String hash = md5(String.format("%s%s%s%s%s", appid, code, udid, ts,
                                                    "YOUR_REDEEM_SECRET"));
                                            // Only the code is URI-encoded; appid, udid, ts and
                                            // hash go into the URL as they are.
                                            String response = B_send.send("http://redeem.codeserver.example/redeemcode.php?appid="
                                                    + appid + "&code=" + Uri.encode(code) + "&udid=" + udid + "&ts=" + ts
                                                    + "&hash=" + hash);
                                            loading.close();
                                            // A null reply from getData or the literal "key wrong"
                                            // skips parsing and falls through to the error
                                            // message.
                                            if (response != null && !response.equals("key wrong")) {
                                                try {
                                                    HashMap<String, String> map = JSON.parseObject(response,
                                                            new TypeReference<HashMap<String, String>>() {});
                                                    result = map.get("result");
                                                    type = map.get("type");
                                                    // zip must equal the MD5 of type, result, this
                                                    // request's ts, the constant key and the request
                                                    // hash. A reply from another request, with a
                                                    // different ts or hash, therefore fails the check.
                                                    String zip = map.get("zip");
                                                    // the reply is accepted only if its signature matches
                                                    if (result != null && zip != null
                                                            && !result.equals("") && !zip.equals("")
                                                            && md5(String.format("%s%s%s%s%s", type, result, ts,
                                                            "YOUR_REDEEM_SECRET", hash)).equals(zip)) {
                                                        // Gift types map to native item numbers, for example
                                                        // "8" to 96 and "11" to 15. Type "0" credits result
                                                        // as coins. Any other type still shows code 4 with
                                                        // empty text.
                                                        if (type.equals("1")) {
                                                            pay(7);
                                                        } else if (type.equals("2")) {
                                                            pay(8);
                                                        } else if (type.equals("3")) {
                                                            pay(10);
                                                        } else if (type.equals("4")) {
                                                            pay(11);
                                                        } else if (type.equals("5")) {
                                                            pay(12);
                                                        } else if (type.equals("6")) {
                                                            pay(13);
                                                        } else if (type.equals("7")) {
                                                            pay(14);
                                                        } else if (type.equals("8")) {
                                                            pay(96);
                                                        } else if (type.equals("9")) {
                                                            pay(97);
                                                        } else if (type.equals("10")) {
                                                            pay(98);
                                                        } else if (type.equals("11")) {
                                                            pay(15);
                                                        } else if (type.equals("12")) {
                                                            pay(16);
                                                        } else if (type.equals("13")) {
                                                            pay(17);
                                                        } else if (type.equals("15")) {
                                                            pay(19);
                                                        } else if (type.equals("14")) {
                                                            pay(18);
                                                        } else if (type.equals("0")) {
                                                            // A non-numeric result throws NumberFormatException,
                                                            // which the empty catch absorbs, so code 3 is shown
                                                            // instead of 4.
                                                            and_redeemcoin(Integer.parseInt(result));
                                                        }
                                                        // The return skips the error post below, so a
                                                        // verified reply gives only the gift message.
                                                        handle_box.sendEmptyMessage(4);
                                                        return;
                                                    }
                                                } catch (Exception e) {
                                                }
                                            }
                                            // Reached after a null or "key wrong" reply, a parse
                                            // error, a missing or empty result or zip, or a zip
                                            // that does not match.
                                            handle_box.sendEmptyMessage(3);
                                        }
                                    }).start();
                                }
                            }
                        })
                        .setNegativeButton("cancle", null)
                        .show();
                break;
            case 3:
                AlertDialog.Builder errorBuilder = new AlertDialog.Builder(mActivity);
                errorBuilder.setMessage("Redeem Code Error!");
                errorBuilder.setPositiveButton("ok", null);
                errorBuilder.show();
                break;
            case 4:
                AlertDialog.Builder giftBuilder = new AlertDialog.Builder(mActivity);
                // The text is built before result is reset to "0", so a coin gift still shows its
                // amount.
                giftBuilder.setMessage(get_result_title(result));
                result = "0";
                giftBuilder.setPositiveButton("ok", null);
                giftBuilder.show();
                break;
            default:
                break;
            }
        }
    }

}
