/*
 * Screen that SSLManager starts when certificate checks fail. It sets its layout and shows a
 * dialog with a fixed certificate-error title and message, which a touch outside can dismiss.
 */
package com.talvetor.talriro.common.server.ssl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talriro.android.utils.WYDialogUtils;
import com.talriro.libnetclient.R;

public class InvalidCertificateActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_netclient_activity_invalid_certificate);
        WYDialogUtils.createDialog(this, 1)
                .setCancelableOnTouchOutside(true)
                .setTitle("证书异常")
                .setMessage("请卸载从应用市场更新")
                .show();
    }
}
