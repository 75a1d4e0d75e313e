/*
 * Single method that receives a NavigateType value on change.
 */
package com.elvonia.sq.doctor.callback;

import com.elvonia.sq.doctor.contants.NavigateType;

public interface OnNavigationChangeListener {
	public void onChanged(NavigateType navigateType);
}
