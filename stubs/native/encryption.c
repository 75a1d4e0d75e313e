/*
 * Stand-in for the app's native encryption library (libixverel_encryption.so, loaded by
 * com.ixverel.bhc.encryption.Encryption), which is not in the tree. Not the real library: each
 * native method of Encryption hands on to stubs.encryption.EncryptionStandIn, which does the
 * 3DES and AES work with javax.crypto and takes its keys from its own settings file
 * (stubs/native/encryption.properties). The build compiles it with the machine's gcc into
 * target/native (pom.xml, execution "native-stubs").
 */
#include <jni.h>

static jstring hand_on(JNIEnv *env, const char *method, const char *signature,
                       jstring text, jboolean nowrap, int with_flag) {
    jclass standIn = (*env)->FindClass(env, "stubs/encryption/EncryptionStandIn");
    if (standIn == NULL) {
        return NULL;
    }
    jmethodID id = (*env)->GetStaticMethodID(env, standIn, method, signature);
    if (id == NULL) {
        return NULL;
    }
    if (with_flag) {
        return (jstring) (*env)->CallStaticObjectMethod(env, standIn, id, text, nowrap);
    }
    return (jstring) (*env)->CallStaticObjectMethod(env, standIn, id, text);
}

JNIEXPORT jstring JNICALL
Java_com_ixverel_bhc_encryption_Encryption_nativeEncrypt3DES(JNIEnv *env, jclass cls, jstring text, jboolean nowrap) {
    return hand_on(env, "encrypt3DES", "(Ljava/lang/String;Z)Ljava/lang/String;", text, nowrap, 1);
}

JNIEXPORT jstring JNICALL
Java_com_ixverel_bhc_encryption_Encryption_nativeDecrypt3DES(JNIEnv *env, jclass cls, jstring text) {
    return hand_on(env, "decrypt3DES", "(Ljava/lang/String;)Ljava/lang/String;", text, JNI_FALSE, 0);
}

JNIEXPORT jstring JNICALL
Java_com_ixverel_bhc_encryption_Encryption_nativeEncryptAES(JNIEnv *env, jclass cls, jstring text, jboolean nowrap) {
    return hand_on(env, "encryptAES", "(Ljava/lang/String;Z)Ljava/lang/String;", text, nowrap, 1);
}

JNIEXPORT jstring JNICALL
Java_com_ixverel_bhc_encryption_Encryption_nativeDecryptAES(JNIEnv *env, jclass cls, jstring text) {
    return hand_on(env, "decryptAES", "(Ljava/lang/String;)Ljava/lang/String;", text, JNI_FALSE, 0);
}
