/*
 * Checked exception that carries only a message string.
 */
package com.ixverel.bhc.base.net.exception;

/**
 * 图片压缩异常
 *
 */
public class BHCImageCompressException extends Exception {

	public BHCImageCompressException (String msg) {
		super(msg);
	}

}
