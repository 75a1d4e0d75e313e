/*
 * Shows a list of booth Option chips, each drawn by ExaminationBoothItemViewBinder.
 */
package com.ixverel.bhc.health.examination.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter
import com.ixverel.bhc.health.bean.Option

class ExaminationBoothItemAdapter(item: List<Option>):BaseAdapter<Option, ExaminationBoothItemViewBinder>(item) {
}
