/*
 * Shows a list of Item rows, each drawn by ExaminationCreateChildViewBinder.
 */
package com.ixverel.bhc.health.examination.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter
import com.ixverel.bhc.health.bean.Item

class ExaminationCreateChildAdapter(item: List<Item>) :
    BaseAdapter<Item, ExaminationCreateChildViewBinder>(item)
