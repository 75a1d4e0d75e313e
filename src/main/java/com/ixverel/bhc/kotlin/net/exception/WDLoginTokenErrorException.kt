package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

/**
 * 登录token错误
 */
class WDLoginTokenErrorException(override val message: String) : IOException(message)
