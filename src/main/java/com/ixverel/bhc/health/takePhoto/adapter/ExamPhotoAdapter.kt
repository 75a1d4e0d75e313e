/*
 * Adapter for exam photo tiles, each bound by ExamPhotoViewBinder.
 */
package com.ixverel.bhc.health.takePhoto.adapter

import com.ixverel.bhc.base.ahbase.mvvm.base.adapter.BaseAdapter
import com.ixverel.bhc.health.takePhoto.bean.ExamPhoto

class ExamPhotoAdapter(items: List<ExamPhoto>) : BaseAdapter<ExamPhoto, ExamPhotoViewBinder>(items)
