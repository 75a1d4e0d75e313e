/*
 * Loads and saves the photo list of an examination through the health API, each call on a
 * background coroutine that ends with this ViewModel. Each call builds a JSON body, sends it, and
 * posts the wrapped response to its own LiveData for the screen to observe. The two calls share no
 * other state.
 */
package com.ixverel.bhc.health.takePhoto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.ixverel.bhc.base.new_net.JsonRequestBody
import com.ixverel.bhc.base.new_net.awaitNetResponseData
import com.ixverel.bhc.health.module.ApiServiceHealth
import com.ixverel.bhc.health.takePhoto.bean.ExamPhoto
import com.ixverel.bhc.kotlin.net.response.NetResponse
import com.ixverel.bhc.kotlin.net.service.WDRetrofitServiceCreator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONObject

class PhotoListModelView : ViewModel() {
    private val apiServiceHealth: ApiServiceHealth by lazy {
        WDRetrofitServiceCreator.create(
            ApiServiceHealth::class.java
        )
    }
    /**
     * Holds the latest list result. An observer that subscribes later still receives the last
     * posted value.
     */
    val onGetExamImage = MutableLiveData<NetResponse<List<ExamPhoto>>>()
    val onSaveExamImage = MutableLiveData<NetResponse<List<ExamPhoto>>>()

    fun getExamPhotoList(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val bodyObject = JSONObject().put("id", id)
            val body = JsonRequestBody.from(bodyObject)
            val response = apiServiceHealth.showExamImageList(body)
            // postValue is used instead of setValue because this line runs on an IO thread, not
            // the main thread.
            onGetExamImage.postValue(response.awaitNetResponseData())
        }
    }

    fun saveExamPhotoList(examinationId: String, kanoIdList: List<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            // kanoIdList is sent as a JSON array, for example ["a","b"]. An empty list sends [].
            val bodyObject = JSONObject().put("id", examinationId).put("kanoId", JSONArray(kanoIdList))
            val body = JsonRequestBody.from(bodyObject)
            val response = apiServiceHealth.saveExamImageList(body)
            onSaveExamImage.postValue(response.awaitNetResponseData())
        }
    }
}
