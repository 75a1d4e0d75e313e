/*
 * Defines an SSLException subtype whose three constructors all delegate to the reason-and-cause
 * form, passing null for whichever part is omitted.
 */
package com.ixverel.bhc.base.net.exception

import javax.net.ssl.SSLException

/**
 * 自定义的 SSL 异常类
 */
class BHCSSLHandshakeException : SSLException {

    constructor(reason: String?, cause: Throwable?) : super(reason, cause)

    constructor(reason: String?) : this(reason, null)

    constructor(cause: Throwable) : this(null, cause)

}
