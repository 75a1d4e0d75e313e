/*
 * Sets up a fingerprint authentication screen: initData reads the caller's SIGNATURE_LIST_FROM
 * extra and initViews sets the title and wires the entry button. On a click on API 23 and above,
 * the handler checks for fingerprint hardware and enrolled fingerprints, showing a toast when
 * either is missing. Otherwise it wraps the Cipher from myCipher in a CryptoObject and starts
 * fingerprint authentication with it. Both authentication callbacks only call their superclass
 * versions.
 */
package com.ixverel.bhc.health.fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.annotation.TargetApi;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.widget.Toast;

import com.ixverel.bhc.base.ahbase.mvvm.base.activity.BaseBindingActivity;
import com.ixverel.bhc.health.R;
import com.ixverel.bhc.health.constant.IntentKeyConstant;
import com.ixverel.bhc.health.databinding.ActivityFollowFingerprintBinding;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;

public class FingerprintActivity extends BaseBindingActivity<ActivityFollowFingerprintBinding> {

    /**
     * Obtained in initViews before any version check, but only used inside the API 23+ branch of
     * the click handler.
     */
    private FingerprintManager fingerprintManager;
    private static final String KEY = "YOUR_SECRET_KEY_";
    /**
     * Alias under which myCipher asks the Android keystore for its AES key; every call generates a
     * new key under this same alias.
     */
    private static final String KEY_ALIAS = "fingerprint_cipher_key";
    private final static String AES_TYPE = "AES/CBC/PKCS5Padding";
    private int mFromType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_fingerprint;
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            // Falls back to 0 when the extra is absent, and a null intent also leaves the field at
            // 0.
            mFromType = getIntent().getIntExtra(IntentKeyConstant.SIGNATURE_LIST_FROM, 0);
        }

    }

    @Override
    public void initViews() {
        mBinding.BHCToolbar.setBHCTitle("指纹录入");
        fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        mBinding.btnInto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Below API 23 a click does nothing; because the checks run in this order, missing
                // hardware is reported before missing enrolment.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 判断版本
                    if (!fingerprintManager.isHardwareDetected()) {
                        Toast.makeText(FingerprintActivity.this, "Fingerprint hardware not detected", Toast.LENGTH_SHORT).show();
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        Toast.makeText(FingerprintActivity.this, "No fingerprints enrolled", Toast.LENGTH_SHORT).show();
                    } else {
                        // myCipher runs on every click and returns null if cipher or key setup
                        // threw. The CryptoObject is passed to authenticate with no cancellation
                        // signal, flags 0 and a null handler, so callbacks arrive on the main
                        // looper.
                        FingerprintManager.CryptoObject cryptoObject = new FingerprintManager.CryptoObject(myCipher());
                        FingerprintManager.AuthenticationCallback authenticationCallback = new FingerprintManager.AuthenticationCallback() {
                            @Override
                            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                                super.onAuthenticationSucceeded(result);
                            }

                            @Override
                            public void onAuthenticationFailed() {
                                super.onAuthenticationFailed();
                            }
                        };
                        // 开始监听指纹管理器
                        fingerprintManager.authenticate(cryptoObject, null, 0, authenticationCallback, null);
                    }
                }

            }
        });

    }

    @Override
    public void initListener() {
    }

    /**
     * Builds an encrypting AES/CBC/PKCS7 Cipher bound to a new keystore key that requires user
     * authentication, so the cipher can be used only after a fingerprint match made through the
     * CryptoObject. Any of the caught exceptions is printed and yields null instead of a cipher.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private Cipher myCipher() {
        Cipher cipher = null;
        try {

            // This transformation must agree with the block mode and padding declared in the key
            // spec, or init with the generated key fails. No IV is passed to init, so the cipher
            // creates its own random one, as the keystore expects for encryption.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 创建密钥
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setUserAuthenticationRequired(true)
                    .build());

            // 初始化 Cipher
            cipher.init(Cipher.ENCRYPT_MODE, keyGenerator.generateKey());

        } catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException |
                 NoSuchPaddingException | NoSuchProviderException e) {
            e.printStackTrace();
            return null;
        }
        return cipher;
    }

    @Override
    public void onReload() {

    }
}
