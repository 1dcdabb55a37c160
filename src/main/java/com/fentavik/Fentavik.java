/*
 * Static entry points for the game layer, each forwarding to Base, Base.ad or Base.iap, or
 * returning a fixed value. The share, ad and pay calls rely on Girls2.onCreate having filled Base
 * and created Base.ad and Base.iap. Share, restore and pay requests are logged before they are
 * forwarded.
 */
package com.fentavik;

import android.util.Log;

public class Fentavik {

    public static int c2d_get_operator(){
        return Base.android_operator();
    }

    /**
     * 通知弹出框
     */
    public static void c2d_alert(String title, String message) {
        Base.android_alert(title, message);
    }

    //敏感词判断
    public static boolean c2d_NameShield(String sname) {
        return Base.equalsName(sname);
    }

    //是否可以评论
    public static boolean c2d_canComment() {
        return Base.and_canComment();
    }

    //官方分享
    public static void c2d_goShare() {
        Log.e("c2d_goShare","c2d_goShare");
        // Passes the link-share capability flag computed once in Girls2.onCreate.
        Base.performPublish(Base.PendingAction.POST_STATUS_UPDATE
                , Base.canPresentShareDialog);
    }

    //分享图片
    public static void c2d_goShare(int index) {
        Log.e("c2d_goShare","c2d_goShare");
        // photoTag is set before the publish call so that the photo share can read which image to
        // post.
        Base.photoTag = index;
        Base.performPublish(Base.PendingAction.POST_PHOTO
                , Base.canPresentShareDialogWithPhotos);
    }

    //恢复
    public static void c2d_restore() {
        Log.e("c2d_restore","c2d_restore");
        Base.android_restore();
    }

    //**************************ad****************************
    //广告相关接口
    public static void c2d_showAd() {
        Base.ad.and_showAd();
    }

    public static void c2d_hideAd() {
        Base.ad.and_hideAd();
    }

    public static boolean c2d_freeCoin() {
        // Fixed at false, so free coins are always reported as unavailable.
        return false;
    }

    public static void c2d_ShowInterstitialAd() {
        // Goes through Base.showfull rather than calling Base.ad's interstitial method directly.
        Base.showfull();
    }

    public static int c2d_howManyqiang() {
        return Base.and_howManyQiang();
    }

    public static void c2d_showWhichQiang(int whichQiang) {
        // whichQiang is ignored, and every call opens the same offer wall through android_open_ow.
        Base.android_open_ow();
    }

    public static boolean c2d_canshowOw(){
        return true;
    }

    public static int c2d_canShowQiang() {
        return Base.and_canShowQiang();
    }

    //判断是否要开启tv
    public static boolean c2d_canshowTV() {
        return Base.and_canshowTV();
    }

    //显示tv
    public static void c2d_showTV() {
        // Returns at once; the reward arrives later through Base.tvCallBack if the video is
        // watched to its reward.
        Base.ad.and_showTV();
    }
    public static String c2d_get_umeng_channel(){
        return Base.android_get_umeng_channel();
    }
    public static String c2d_get_game_version(){
        return Base.android_get_game_version();
    }
    public static String c2d_get_game_code(){
        return Base.android_get_game_code();
    }
    public static void c2d_redeem(){

        Base.android_redeem();
    }
    //**************************ad****************************
    public static void c2d_goContact() {
        Base.and_goContact();
    }

    public static boolean c2d_canEveryDay() {
        return true;
    }

    /**
     * 支付
     */
    public static void c2d_pay(int productId) {
        Log.e("c2d_pay","productId:"+productId);
        System.out.println("productId--------->"+productId);
        // Payment and the price lookup below both pass the same productId to Base.iap.
        Base.iap.android_pay(productId);
    }
    public static String c2d_get_price(int productId) {
        return Base.iap.get_price(productId);
    }
    /**
     * 更多app(游戏)
     */
    public static void c2d_moregames() {
        Base.and_mgame();
    }

    /**
     * 去评论
     */
    public static void c2d_comment() {
        Base.and_comment();
    }
    public static void c2d_exit_game() {Base.and_exit_game();}
    public static void c2d_facebookAttention() {Base.and_facebookAttention();}
    //------------------gba---------------------
    public static int c2d_canShowGBA(){
        return Base.and_canShowGBA();
    }
    public static void c2d_showGBA(){
        Base.and_showGBA();
    }
    //-------------------gba--------------------
    public static void everyDayPopBox() {
        Base.showDayPopBox();
    }
    public static boolean everyDayPopBoxOnOff(){
        return Base.canShowPopBox();
    }
}
