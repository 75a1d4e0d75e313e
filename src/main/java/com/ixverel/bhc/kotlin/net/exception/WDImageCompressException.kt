package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

/**
 * 图片压缩异常支持
 */
class WDImageCompressException(override val message: String) : IOException(message)
