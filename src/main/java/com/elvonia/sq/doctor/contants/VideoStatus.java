/*
 * Four video call states: incoming, outgoing, full screen and half screen.
 */
package com.elvonia.sq.doctor.contants;

public enum VideoStatus {
	CALL_IN,//呼入
	CALL_OUT,//呼出
	FULL_SCREEN,
	HALF_SCREEN
}
