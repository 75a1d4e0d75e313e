/*
 * A business-failure IOException built from a message or from a WDTokenInvalidException. That
 * exception's message is reused unless it is empty, in which case a fixed text is used.
 */
package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

/**
 * 接口业务异常
 */
class WDOperationFailedException : IOException {

    constructor(message: String) : super(message)

    constructor(e: WDTokenInvalidException) : super(
        if (!e.message.isNullOrEmpty()) {
            e.message
        } else {
            "token非法异常"
        }
    )
}
