/*
 * Declares the list adapter for UnProcessDataBean.Result items, adding nothing to BaseAdapter;
 * UnProcessDataViewBinder draws each row.
 */
package com.elvonia.sq.doctor.myMessage.unProcessData

import com.elvonia.sq.doctor.bean.UnProcessDataBean
import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter

class UnProcessDataAdapter(items: List<UnProcessDataBean.Result>) : BaseAdapter<UnProcessDataBean.Result, UnProcessDataViewBinder>(items) {

}
