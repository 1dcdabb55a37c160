/*
 * Drives AdMob banner, interstitial and rewarded video ads on the activity and implements its
 * lifecycle hooks. Create loads the interstitial made by the activity, initialises MobileAds,
 * starts a rewarded load, and adds a hidden banner. It then replaces mInterstitialAd with an
 * instance on this class's own unit id. Game calls show or hide the banner, show the interstitial,
 * or request a rewarded video. A video whose reward was earned triggers Base.tvCallBack one second
 * after it closes. adView, canget, mInterstitialAd and rewardedAd are static, so all instances
 * share them.
 */
package com.fentavik;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.fentavik.ayc2en.Girls2;

import com.facebook.FacebookSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.Timer;
import java.util.TimerTask;

public class Fad implements Girls2.LifeCycle {
    /**
     * Has no cases, so every message is ignored.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            switch (msg.what) {

                default:
                    break;
            }

        }
    };
    private String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    private String ADMOB_Banner_ID="YOUR_ADMOB_BANNER_ID";
    private String ADMOB_Interstitial_ID="YOUR_ADMOB_INTERSTITIAL_ID";
    private String ADMOB_TV_ID="YOUR_ADMOB_REWARDED_ID";
    /**
     * Stays null until initAd runs, and every use checks for null first.
     */
    private static AdView adView = null;
    /**
     * Set when the user earns the reward during the current video, and cleared when the callback
     * is scheduled. It is the only gate on Base.tvCallBack.
     */
    private static boolean canget = false;
    public static InterstitialAd mInterstitialAd;
    public static RewardedAd rewardedAd;
    @Override
    public void Create() {
        FacebookSdk.sdkInitialize(Base.mActivity.getApplicationContext());
        // loadInterstitial loads into mInterstitialAd as it is now, so it must already be non-null
        // here or this throws. That earlier instance gets this first load. The one created below
        // is loaded only by a later loadInterstitial call.
        loadInterstitial();
        MobileAds.initialize(Base.mActivity.getApplicationContext(), ADMOB_APP_ID);
        createRewardAd();
        initAd();
        mInterstitialAd = new InterstitialAd(Base.mActivity);
        mInterstitialAd.setAdUnitId(ADMOB_Interstitial_ID);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Google Ad", "load ok.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.d("Google Ad", "errorCode:" + errorCode.getMessage());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Each call replaces rewardedAd with a new instance and starts its load. The load callbacks do
     * nothing, so playVideoAd simply skips while the load is pending or has failed.
     */
    private void createRewardAd() {
        rewardedAd = new RewardedAd(Base.mActivity, ADMOB_TV_ID);
        AdRequest adRequest = new AdRequest.Builder().build();
        rewardedAd.loadAd(adRequest, new RewardedAdLoadCallback(){
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardedAdFailedToLoad(LoadAdError code) {
            }
        });
    }


    @Override
    public void Restart() {

    }

    @Override
    public void Resume() {
        // Every resume asks for another load on the current interstitial instance.
        loadInterstitial();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void Start() {

    }

    @Override
    public void Pause() {
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void Stop() {

    }

    @Override
    public void Destory() {
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * The banner fills the width with wrapped height, and setY places its top at 59/64 of the
     * display height. For example, on a display 1280 pixels high, 1280 * 59 / 64 = 1180, leaving
     * 100 pixels below. It is added invisible, and only and_showAd makes it visible and loads it.
     */
    private void initAd(){
        int height = Base.mActivity.getWindowManager().getDefaultDisplay().getHeight();
        LinearLayout.LayoutParams dl = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        adView = new AdView(Base.mActivity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(ADMOB_Banner_ID);
        adView.setBottom(80);
        adView.setY(height * 59 / 64.0f);
        Base.mActivity.addContentView(adView,dl);
        adView.setVisibility(View.INVISIBLE);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("Google Ad", "load ok.");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError errorCode) {
                Log.d("Google Ad", "errorCode:" + errorCode.getMessage());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {

            }
        });
    }

    /**
     * Views are changed on the UI thread. Each call builds a fresh request and reloads the banner
     * even if it is already showing.
     */
    public void and_showAd() {
        Base.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    AdRequest ad = new AdRequest.Builder().build();
                    adView.setVisibility(View.VISIBLE);
                    adView.loadAd(ad);
                    adView.requestLayout();
                }
            }
        });
    }

    public void and_hideAd() {
        Base.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adView != null) {
                    adView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

     public void and_ShowInterstitialAd() {
        showInterstitial();
    }
    private static void showBanner() {
    }


    @Override
    public void ActivityResult(int requestCode, int resultCode,
                               Intent data) {
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * If no ad is ready, this call only starts a load, so nothing shows now. A later call can show
     * it once it has loaded.
     */
    private void showInterstitial() {
        Base.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    loadInterstitial();
                }
            }
        });
    }

    //tv
    public Handler adHandler = new Handler() {
        // Message 6 plays the video. Message 3, sent after a rewarded close, clears canget and
        // calls Base.tvCallBack after 1000 ms on the Timer's thread. The timer is then cancelled
        // so that thread ends.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6://显示
                    playVideoAd();
                    break;
                case 3://打完回调
                    canget = false;
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Base.tvCallBack();
                            timer.cancel();
                        }
                    }, 1000);
                    break;
                default:
                    break;
            }
        }
    };
    public void and_showTV() {
        // Goes through adHandler, so playVideoAd runs on the handler's thread rather than the
        // caller's.
        adHandler.sendEmptyMessage(6);
    }

    public void playVideoAd() {
        //由and_showTV经adHandler的消息6调用
        if (rewardedAd.isLoaded()) {
            Base.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    rewardedAd.show(Base.mActivity, new RewardedAdCallback() {
                        @Override
                        public void onRewardedAdOpened() {
                            Log.d("Google Ad", "广告打开");
                        }

                        @Override
                        public void onRewardedAdClosed() {
                            //关闭后重新加载
                            Log.d("Google Ad", "广告关闭");
                            // The next rewarded ad is created as soon as this one closes, so a
                            // later and_showTV finds one loading or loaded.
                            createRewardAd();
                            if (canget) {//获得奖励
                                adHandler.sendEmptyMessage(3);
                            }
                        }

                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            // This fires before the close callback, which reads canget. If the
                            // user closes early, canget stays false and no reward callback is
                            // sent.
                            canget = true;
                        }

                        @Override
                        public void onRewardedAdFailedToShow(int errorCode) {
                            // A failed show does not reload, so rewardedAd keeps the same
                            // instance.
                            Log.d("Google Ad", "失败播放");
                        }
                    });
                }
            });
        }
    }
}
