/*
 * Stand-in for the game's native library libcocos2dcpp (the cocos2d-x engine is not rebuilt).
 * It defines the natives that the Java side calls, and each reports what the game received
 * through android.util.Log under the tag "cocos2d".
 */
#include <jni.h>
#include <stdio.h>

static void report(JNIEnv *env, const char *what, int value) {
    char text[64];
    snprintf(text, sizeof text, what, value);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "cocos2d"),
                                (*env)->NewStringUTF(env, text));
}

JNIEXPORT jint JNICALL Java_com_fentavik_Base_cpay(JNIEnv *env, jclass base, jint item) {
    report(env, "cpay: item %d delivered", item);
    return 0;
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_cTvCallBack(JNIEnv *env, jclass base) {
    report(env, "cTvCallBack: video reward %d", 1);
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_redeemcoin(JNIEnv *env, jclass base, jint coin) {
    report(env, "redeemcoin: %d coins", coin);
}

JNIEXPORT void JNICALL Java_com_fentavik_Base_cpayGift(JNIEnv *env, jclass base, jint item) {
    report(env, "cpayGift: gift item %d delivered", item);
}
