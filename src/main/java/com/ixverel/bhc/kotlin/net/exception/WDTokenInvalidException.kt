package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

/**
 * 客户端因为任何原因任务token非法，都抛出改异常
 */
class WDTokenInvalidException(override val message: String) : IOException(message)
