/*
 * Shows a list of booth Item groups, each row drawn by ExaminationBoothViewBinder.
 */
package com.ixverel.bhc.health.examination.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter
import com.ixverel.bhc.health.bean.Item

class ExaminationBoothAdapter(item: List<Item>):BaseAdapter<Item, ExaminationBoothViewBinder>(item) {
}
