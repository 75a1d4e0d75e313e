/*
 * Holds server-supplied certificate lists with their signing timestamp and turns them, plus
 * optional bundled asset certificates, into input streams for HTTP clients.
 */
package com.ixverel.bhc.base.ssl

import android.util.Base64
import com.ixverel.bhc.base.utils.BHCAppHolder
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * 证书实体bean
 */
data class CertificateInfo(
    var timestamp: Long = 0,
    var current: MutableList<CertificateDTO> = ArrayList(),
    var advance: MutableList<CertificateDTO> = ArrayList()
) {

    // timestamp 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CertificateInfo

        if (current != other.current) return false
        if (advance != other.advance) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes only current and advance so it agrees with equals; two instances differing only
        // in timestamp are equal and hash the same.
        var result = current.hashCode()
        result = 31 * result + advance.hashCode()
        return result
    }

    /**
     *  返回证书流
     */
    fun generateISArray(assetsCer: Array<String>? = null):Array<InputStream>{
        // Stream order is asset files, then current, then advance; each call opens new streams
        // that the caller must close, and content that is not valid Base64 throws
        // IllegalArgumentException.
        var isList = mutableListOf<InputStream>()
        assetsCer?.let {
            isList.addAll(it.map { cerName ->
                BHCAppHolder.getApp().assets.open(cerName)
            })
        }
        current.forEach {
            isList.add(ByteArrayInputStream(Base64.decode(it.content,Base64.NO_WRAP)))
        }
        advance.forEach {
            isList.add(ByteArrayInputStream(Base64.decode(it.content,Base64.NO_WRAP)))
        }
        return isList.toTypedArray()
    }

}
