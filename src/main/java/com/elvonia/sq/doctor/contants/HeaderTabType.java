/*
 * Two constants, one for the left header tab and one for the right.
 */
package com.elvonia.sq.doctor.contants;

public enum HeaderTabType {
	HEADER_TAB_LEFT,
	HEADER_TAB_RIGHT,
}
