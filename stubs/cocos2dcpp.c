/* Stand-in for the engine's native side: each Sugar native that Java calls logs
   Log.i("cocos2dcpp", "name(arg, ...)") and returns a plain value. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>

#define SUGAR(ret, name, ...) JNIEXPORT ret JNICALL Java_com_teltano_sugar_Sugar_##name(JNIEnv *env, jclass c, ##__VA_ARGS__)

static void say(JNIEnv *env, const char *fmt, ...) {
    char msg[2048];
    va_list args;
    va_start(args, fmt);
    vsnprintf(msg, sizeof msg, fmt, args);
    va_end(args);
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dcpp"), (*env)->NewStringUTF(env, msg));
}

/* the string's text, copied into one of four buffers that a call uses in turn */
static const char *text(JNIEnv *env, jstring s) {
    static char buffers[4][512];
    static int next;
    if (s == NULL) return "null";
    char *buffer = buffers[next++ % 4];
    const char *chars = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(buffer, 512, "%s", chars);
    (*env)->ReleaseStringUTFChars(env, s, chars);
    return buffer;
}

SUGAR(void, reportSNEvent, jstring name) {
    say(env, "reportSNEvent(%s)", text(env, name));
}

SUGAR(void, reportSNEventWithParams, jstring name, jstring params) {
    say(env, "reportSNEventWithParams(%s, %s)", text(env, name), text(env, params));
}

SUGAR(void, onImagePicked, jstring path, jint size) {
    say(env, "onImagePicked(%s, %d)", text(env, path), size);
}

SUGAR(void, onImageSaved, jint result) {
    say(env, "onImageSaved(%d)", result);
}

#define SIGN_IN(name) SUGAR(void, name, jstring uid, jstring user, jstring email, jstring photo) { \
    say(env, #name "(%s, %s, %s, %s)", text(env, uid), text(env, user), text(env, email), text(env, photo)); }
SIGN_IN(onFacebookSignInRsp)
SIGN_IN(onGoogleSignInRsp)

SUGAR(jint, getIapItemType, jstring name) {
    say(env, "getIapItemType(%s)", text(env, name));
    return 0;
}

SUGAR(void, onPayResult, jstring product, jboolean success, jint type, jstring id) {
    say(env, "onPayResult(%s, %s, %d, %s)", text(env, product), success ? "true" : "false", type, text(env, id));
}

SUGAR(void, onIapRestoreFinish) {
    say(env, "onIapRestoreFinish()");
}
