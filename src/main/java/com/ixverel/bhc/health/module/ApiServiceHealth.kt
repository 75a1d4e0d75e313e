/*
 * Declares the Retrofit endpoints for exam records: creating one, reading its details, uploading
 * its data, paging a list of them, and showing or saving its scene photos. Each method returns a
 * Call wrapping MyBaseResponse, so the caller decides whether to execute it or enqueue it. POST
 * methods take a RequestBody the caller has already encoded. GET methods send their arguments as
 * query parameters.
 */
package com.ixverel.bhc.health.module

import com.ixverel.bhc.base.new_net.bean.MyBaseResponse
import com.ixverel.bhc.health.bean.ExaminationCreateBean
import com.ixverel.bhc.health.bean.ExaminationInfoBean
import com.ixverel.bhc.health.bean.ExaminationListBean
import com.ixverel.bhc.health.bean.ExaminationSignatureInfoBean
import com.ixverel.bhc.health.takePhoto.bean.ExamPhoto
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit generates the implementation; the paths have no leading slash, so they resolve relative
 * to the base URL's path.
 */
interface ApiServiceHealth {
    /**
     * 创建考核
     */
    @POST("bhc/health/exam/mobile/create")
    fun createExamination(@Body requestBody: RequestBody): Call<MyBaseResponse<ExaminationCreateBean>>

    /**
     * 获取考核信息
     */
    @GET("bhc/health/exam/mobile/info/insulin")
    fun getExaminationInfo(@Query("id") id: String): Call<MyBaseResponse<ExaminationInfoBean>>

    /**
     * 上传考核数据
     */
    @POST("bhc/health/exam/mobile/upload")
    fun uploadExaminationData(@Body requestBody: RequestBody): Call<MyBaseResponse<ExaminationSignatureInfoBean>>

    /**
     * 获取考核列表
     */
    @GET("bhc/health/exam/mobile/list")
    fun getExaminationList(
        @Query("pid") pid: String,
        @Query("type") type: Int,
        @Query("pageNumber") pageNumber: Int
    ):
            Call<MyBaseResponse<ExaminationListBean>>

    /**
     * 获取照片列表
     */
    @POST("bhc/health/exam/mobile/scene-photo-show")
    fun showExamImageList(@Body requestBody: RequestBody): Call<MyBaseResponse<List<ExamPhoto>>>

    /**
     * 保存照片列表
     */
    @POST("bhc/health/exam/mobile/scene-photo-upload")
    fun saveExamImageList(@Body requestBody: RequestBody): Call<MyBaseResponse<List<ExamPhoto>>>
}
