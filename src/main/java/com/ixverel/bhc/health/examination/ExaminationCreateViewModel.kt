/*
 * Loads one examination record by id and uploads a filled-in save bean, each in its own IO
 * coroutine in viewModelScope, so the work is cancelled when the ViewModel is cleared. Each call
 * posts its wrapped network response to its own LiveData, which the screen observes. The two calls
 * share only the lazily created service and keep no other state.
 */
package com.ixverel.bhc.health.examination

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixverel.bhc.base.ahbase.mvvm.utils.JsonUtils
import com.ixverel.bhc.base.new_net.JsonRequestBody
import com.ixverel.bhc.base.new_net.awaitNetResponseData
import com.ixverel.bhc.health.bean.ExaminationInfoBean
import com.ixverel.bhc.health.bean.ExaminationSaveBean
import com.ixverel.bhc.health.bean.ExaminationSignatureInfoBean
import com.ixverel.bhc.health.module.ApiServiceHealth
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class ExaminationCreateViewModel : ViewModel() {
    /**
     * Created on first use through the shared Retrofit creator, and then reused by both requests.
     */
    private val apiServiceHealth: ApiServiceHealth by lazy {
        WDRetrofitServiceCreator.create(ApiServiceHealth::class.java)
    }
    /**
     * Both LiveData fields receive values through postValue, because they are written from IO
     * threads and setValue may only be called on the main thread.
     */
    val onGetExaminationInf: MutableLiveData<NetResponse<ExaminationInfoBean>> = MutableLiveData()
    val onUploadExaminationInfo: MutableLiveData<NetResponse<ExaminationSignatureInfoBean>> = MutableLiveData()




     /**
      * Each call starts a new coroutine, so two quick calls can post their results in either
      * order.
      */
     fun getExaminationList(id: String){
        viewModelScope.launch(Dispatchers.IO) {
            val examinationInfo = apiServiceHealth.getExaminationInfo(id).awaitNetResponseData()
            onGetExaminationInf.postValue(examinationInfo)
        }
    }

    fun uploadData(mExaminationSaveBean: ExaminationSaveBean){
        viewModelScope.launch (Dispatchers.IO) {
            // Turns the bean into a Gson JSON tree and wraps that object as the request body;
            // asJsonObject throws if the bean does not serialize to a JSON object.
            val jsonObj = JsonRequestBody.from(JsonUtils.getGson().toJsonTree(mExaminationSaveBean).asJsonObject)
            val uploadCall = apiServiceHealth.uploadExaminationData(jsonObj)
            val response = uploadCall.awaitNetResponseData()
            onUploadExaminationInfo.postValue(response)
        }
    }
}
