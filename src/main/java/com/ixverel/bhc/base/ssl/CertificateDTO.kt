package com.ixverel.bhc.base.ssl

/**
 * 证书实体bean
 */
data class CertificateDTO(
    var domain: String = "",
    var expireTime: Long = 0,
    var content: String = ""
)
