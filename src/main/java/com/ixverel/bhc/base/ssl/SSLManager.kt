/*
 * Requests a signed certificate set, checks its age and signature, stores it and installs it into
 * the app's HTTP clients. startCheckCer lets only one run proceed at a time; every run ends in
 * terminal() after acceptance, rejection or too many consecutive failures, which frees the flag
 * for the next start. applyNewCertificate reads accepted data back through CertificateInfoStore
 * and adds the asset certificate names last passed in.
 */
package com.ixverel.bhc.base.ssl

import com.talvetor.talriro.common.server.okhttp.CompatibilityServerClient
import com.talvetor.talriro.common.server.okhttp.OkHttpServerClientImpl
import com.ixverel.bhc.base.net.NetResponseInfo
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener
import com.ixverel.bhc.base.new_net.BHCWDNetClient
import com.ixverel.bhc.base.utils.ElvoNiaLog
import com.ixverel.bhc.base.utils.BHCObjectsUtils
import com.ixverel.bhc.encryption.Encryption
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

object SSLManager {
    private const val TAG = "SSLManager"
    private const val MAX_ERROR_NUMBER = 3
    private var isRunning = AtomicBoolean(false)
    private val errorCount = AtomicInteger(0)
    private var assetsCer : Array<String> = arrayOf()
    fun startCheckCer(cer : Array<String>){
        // The names are replaced even while a run is active, so an in-flight run applies the
        // newest list.
        assetsCer = cer
        if (isRunning.compareAndSet(false, true)) {
            ElvoNiaLog.d(TAG, "startCheckCer isRunning:false running!")
            ElvoNiaLog.d(TAG, "getCertificateInfo")
            getCertificateInfo()
        } else {
            ElvoNiaLog.d(TAG, "startCheckCer isRunning:true")
        }
    }

    fun getCertificateInfo() {
        val certificateRequest = CertificateInfoRequest()
        certificateRequest.client()
        certificateRequest.schedule(object : BHCNetResponseListener<CertificateInfo>() {
            override fun onSuccess(certificateInfo: CertificateInfo) {
                // Any response resets the failure streak, so only consecutive failures count
                // toward the retry limit.
                errorCount.set(0)
                if (certificateInfo.current.isNullOrEmpty()) {
                    ElvoNiaLog.d(TAG, "getCertificateInfo onSuccess but verification fail")
                    terminal()
                    return
                }
                val seconds = System.currentTimeMillis() / 1000
                // Both values are in seconds: a timestamp 100000 seconds old passes, one 200000
                // seconds old is rejected, and a timestamp ahead of the device clock gives a
                // negative difference and passes.
                val timeDiff = seconds - certificateInfo.timestamp
                if (timeDiff < 172800) {
                    // The signature comes from the sign header of the request client's last
                    // response; a missing header is treated as a failed check.
                    val realSign = certificateRequest.client?.lastResponse?.header("sign")
                    if (realSign != null && verificationSign(certificateInfo, realSign)) {
                        // 验签通过
                        saveCertificateInfoThenApply(certificateInfo)
                    } else {
                        ElvoNiaLog.d(TAG, "getCertificateInfo onSuccess but verification fail")
                        terminal()
                    }
                } else {
                    ElvoNiaLog.d(TAG, "getCertificateInfo onSuccess but timestamp deviation more than two day")
                    terminal()
                }
            }

            override fun onFailed(netResponseInfo: NetResponseInfo) {
                ElvoNiaLog.d(TAG, "getCertificateInfo onFailed $netResponseInfo")
                // The counter reaches 4 on the fourth consecutive failure, so at most three
                // immediate retries follow the first request.
                if (errorCount.incrementAndGet() > MAX_ERROR_NUMBER) {
                    ElvoNiaLog.d(TAG, "getCertificateInfo onFailed more than maximum number of retries")
                    terminal()
                    return
                }
                ElvoNiaLog.d(TAG, "getCertificateInfo onFailed retry getCertificateInfo")
                getCertificateInfo()
            }
        })
    }

    internal fun terminal() {
        isRunning.set(false)
        errorCount.set(0)
    }

    internal fun saveCertificateInfoThenApply(remoteCertificateInfo: CertificateInfo) {
        ElvoNiaLog.d(TAG, "saveCertificateInfo")
        CertificateInfoStore.saveCertificateInfo(remoteCertificateInfo)
        // Uses the field, which holds the names from the latest startCheckCer call.
        applyNewCertificate(assetsCer)
        terminal()
    }

    fun applyNewCertificate(assetsCer : Array<String>) {
        val cache = CertificateInfoStore.getCertificateInfo()
        cache?.let {
            try {
                ElvoNiaLog.d(TAG, "applyNewCertificate")
                // Each client gets its own freshly built array because a stream can be read only
                // once; the third client receives only the server certificates, without asset
                // files.
                CompatibilityServerClient.getInstance().setCertificates(*it.generateISArray(assetsCer))
                OkHttpServerClientImpl.getInstance().updateCertificates(*it.generateISArray(assetsCer))
                BHCWDNetClient.upgradeCer(it.generateISArray())
            } catch (e: Exception) {
                ElvoNiaLog.d(TAG, "applyNewCertificate Exception:$e")
            }
        }
    }

    internal fun verificationSign(certificateInfo: CertificateInfo, headSign: String): Boolean {
        // Concatenates every entry of current and then advance as key=value pairs joined by &,
        // then the timestamp; one current entry with domain a, expireTime 5 and content c, plus
        // timestamp 10, gives domain=a&expireTime=5&content=c&timestamp=10.
        val sb = StringBuffer()
        certificateInfo.current.forEach {
            sb.append("domain").append("=").append(it.domain).append("&")
            sb.append("expireTime").append("=").append(it.expireTime).append("&")
            sb.append("content").append("=").append(it.content).append("&")
        }
        certificateInfo.advance.forEach {
            sb.append("domain").append("=").append(it.domain).append("&")
            sb.append("expireTime").append("=").append(it.expireTime).append("&")
            sb.append("content").append("=").append(it.content).append("&")
        }
        sb.append("timestamp").append("=").append(certificateInfo.timestamp)
        // The digest is encrypted with the same AES call used for storage and compared as a string
        // with the header value.
        val tempMD5 = Encryption.string2MD5(sb.toString())
        val newSign = Encryption.encryptAES_NoWrap(tempMD5)
        return BHCObjectsUtils.equals(headSign, newSign)
    }
}
