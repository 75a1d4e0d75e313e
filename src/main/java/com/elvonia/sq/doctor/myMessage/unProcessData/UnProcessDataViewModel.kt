/*
 * Builds a paged and optionally filtered request for unprocessed data and publishes the result
 * through onUnProcessData. The caller sets pageNum, pageSize, searchType, searchContent and
 * tagCodeList, then calls getUnProcessData. That method reads these fields inside a viewModelScope
 * coroutine on the IO dispatcher.
 */
package com.elvonia.sq.doctor.myMessage.unProcessData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elvonia.sq.doctor.bean.UnProcessDataBean
import com.elvonia.sq.doctor.module.ApiServiceApp
import com.ixverel.bhc.base.new_net.JsonRequestBody
import com.ixverel.bhc.base.new_net.awaitNetResponseData
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class UnProcessDataViewModel : ViewModel() {
    /**
     * The Retrofit service is created on first use, when the first request runs.
     */
    private val apiServiceApp by lazy {
        WDRetrofitServiceCreator.create(ApiServiceApp::class.java)
    }

    var pageNum = 1
    var pageSize = 20
    /**
     * searchType chooses the field that searchContent is sent as: 0 name, 1 mobile, 2 idCard.
     */
    var searchType = -1
    var searchContent: String = ""
    var tagCodeList = arrayListOf<String>()
    val onUnProcessData = MutableLiveData<NetResponse<UnProcessDataBean>>()

    fun getUnProcessData() {
        viewModelScope.launch(Dispatchers.IO) {
            // With pageNum 1, pageSize 20, no search text and no tags, the body is
            // {"pageNumber":1,"pageSize":20}.
            val requestObj = JSONObject().put("pageNumber", pageNum).put("pageSize", pageSize)
            // Search text is sent only when it is non-empty.
            if (searchContent.isNotEmpty()) {
                val key = when (searchType) {
                    0 -> "name"
                    1 -> "mobile"
                    2 -> "idCard"
                    else -> ""
                }
                requestObj.put(key, searchContent)
            }
            // Tags are sent as a JSON array, for example ["a","b"], and only when at least one is
            // set.
            if (tagCodeList.isNotEmpty()) {
                requestObj.put("tagCodeList", JSONArray(tagCodeList))
            }
            val requestBody = JsonRequestBody.from(requestObj)
            val response = apiServiceApp.getUnProcessData(requestBody).awaitNetResponseData()
            // postValue is used because this runs off the main thread; observers receive the
            // NetResponse as returned.
            onUnProcessData.postValue(response)
        }
    }
}
