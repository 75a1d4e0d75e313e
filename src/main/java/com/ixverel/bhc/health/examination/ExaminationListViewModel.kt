/*
 * Fetches a paged examination list and creates an examination through the health API service,
 * publishing each result to a LiveData the screen observes. Each call starts its own coroutine on
 * the IO dispatcher in viewModelScope, awaits the wrapped NetResponse and posts it. Calls do not
 * depend on each other. A newer result replaces the LiveData value, and posts made close together
 * may reach observers only as the latest one.
 */
package com.ixverel.bhc.health.examination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixverel.bhc.base.new_net.JsonRequestBody
import com.ixverel.bhc.base.new_net.awaitNetResponseData
import com.ixverel.bhc.health.bean.ExaminationCreateBean
import com.ixverel.bhc.health.bean.ExaminationListBean
import com.ixverel.bhc.health.module.ApiServiceHealth
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 体检列表与创建 ViewModel
 **/
class ExaminationListViewModel : ViewModel() {

    /**
     * Created on first use, then reused for every later request.
     */
    private val apiServiceHealth by lazy { WDRetrofitServiceCreator.create(ApiServiceHealth::class.java) }

    val onGetExaminationList = MutableLiveData<NetResponse<ExaminationListBean>>()

    val onCreateExamination = MutableLiveData<NetResponse<ExaminationCreateBean>>()

    /**
     * 获取体检列表
     */
    fun getExaminationList(pid: String, type: Int, pageNumber: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = apiServiceHealth.getExaminationList(pid, type, pageNumber)
            val data = result.awaitNetResponseData()
            // postValue is used because this runs on an IO thread, not the main thread.
            onGetExaminationList.postValue(data)
        }
    }

    /**
     * 创建体检
     */
    fun createExamination(pid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val json = JSONObject()
            // The request body is a JSON object carrying only the pid field.
            json.put("pid", pid)
            val create = apiServiceHealth.createExamination(JsonRequestBody.from(json))
            val awaitNetData = create.awaitNetResponseData()
            onCreateExamination.postValue(awaitNetData)
        }
    }


}
