/*
 * Declares the Retrofit endpoint that posts a caller-built body and returns the paged to-do
 * inspection list wrapped in MyBaseResponse.
 */
package com.elvonia.sq.doctor.module

import com.elvonia.sq.doctor.bean.UnProcessDataBean
import com.ixverel.bhc.base.new_net.bean.MyBaseResponse

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiServiceApp {

    @POST("bhc/health/data/app/inspect/search/todolist/page")
    fun getUnProcessData(@Body body: RequestBody): Call<MyBaseResponse<UnProcessDataBean>>

}
