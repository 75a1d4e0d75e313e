/*
 * Persists the latest certificate info as AES-encrypted JSON under a single key in the default
 * store and keeps an in-memory copy. Saving updates the copy first and then storage; reading
 * serves the copy, loading it from storage only when no copy is held yet.
 */
package com.ixverel.bhc.base.ssl

import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils
import com.ixverel.bhc.base.store.BHCStoreUtils
import com.ixverel.bhc.base.store.IStore
import com.ixverel.bhc.encryption.Encryption

/**
 * 证书存储
 */
object CertificateInfoStore {

    private const val STORE_KEY_CERTIFICATE_INFO = "store_key_certificate_info"

    private var mIStore: IStore = BHCStoreUtils.defaultStore()
    private var cacheCertificateInfo: CertificateInfo? = null

    fun saveCertificateInfo(certificateInfo: CertificateInfo) {
        cacheCertificateInfo = certificateInfo
        val json = JsonUtils.parseBean2json(certificateInfo)
        val encryptAES = Encryption.encryptAES_NoWrap(json)
        mIStore.put(STORE_KEY_CERTIFICATE_INFO, encryptAES)
    }

    fun getCertificateInfo(): CertificateInfo? {
        if (cacheCertificateInfo == null) {
            val finStr = mIStore.getString(STORE_KEY_CERTIFICATE_INFO, "")
            // Missing data or an empty decrypt result returns null without caching anything, so
            // each later call reads the store again until a value is saved.
            if (finStr.isEmpty()) {
                return null
            }
            val decryptFinStr = Encryption.decryptAES(finStr)
            if (decryptFinStr.isEmpty()) {
                return null
            }
            cacheCertificateInfo = JsonUtils.parseJson2Bean(decryptFinStr,CertificateInfo::class.java)
            return cacheCertificateInfo
        }
        return cacheCertificateInfo
    }
}
