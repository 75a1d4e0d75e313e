/*
 * An IOException with a required message, which ResponseErrorInfoHelper maps to
 * response_upper_exception.
 */
package com.ixverel.bhc.kotlin.net.exception

import java.io.IOException

class WDTokenRefreshFailedException(override val message: String) : IOException(message)
