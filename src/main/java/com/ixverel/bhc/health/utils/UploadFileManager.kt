/*
 * Uploads local files strictly one after another, starting each next upload only from the previous
 * upload's success callback. Each success adds the response to a shared list, reports progress,
 * and then either recurses with the next index or signals overall success. A missing file or a
 * failed request ends the chain with a message.
 */
package com.ixverel.bhc.health.utils

import com.ixverel.bhc.base.ahbase.cm_request.UploadImageRequest
import com.ixverel.bhc.base.ahbase.cm_request.UploadImageResponse
import com.ixverel.bhc.base.net.NetResponseInfo
import com.ixverel.bhc.base.net.callback.BHCNetResponseListener
import java.io.File

object UploadFileManager {
    /**
     * 递归上传文件（适用于连续上传多个文件的场景，可以更新上传状态）
     * 上传操作按顺序执行，每个文件必须在上传完成后才能上传下一个文件。
     * 上传过程中，每上传完一个文件，都会回调进度
     * @param index 上传文件的索引
     * @param uploadFileResponseList 用于接收上传文件的信息。
     */
    fun uploadFileByRecursion(
        filePathList: List<String>,
        onUploadProgress: (
            index: Int,
            total: Int,
            progress: Float,
            filePath: String,
            fileName: String,
            kanoId: String,
        ) -> Unit,
        onUploadSucceed: () -> Unit,
        onUploadFailed: (String) -> Unit,
        index: Int = 0,
        uploadFileResponseList: MutableList<UploadImageResponse> = mutableListOf()
    ) {
        val total = filePathList.size
        // The caller must pass a non-empty list with index in range, because filePathList[index]
        // throws otherwise.
        val filePath = filePathList[index]
        if (!File(filePath).exists()) {
            val errorMsg = "文件不存在"
            onUploadFailed(errorMsg)
            return
        }

        // The value 3 is passed to UploadImageRequest unchanged. The callback fires
        // asynchronously, so this call returns before the upload finishes.
        UploadImageRequest(3, filePath).schedule(object : BHCNetResponseListener<UploadImageResponse>() {
            override fun onSuccess(uploadImageResponse: UploadImageResponse) {
                uploadFileResponseList.add(uploadImageResponse)
                val fileName = uploadImageResponse.photoUrl
                val kanoId = uploadImageResponse.kanoId

                // 更新进度
                val currentIndex = index + 1
                // Progress counts completed files. With 4 files, finishing index 1 reports
                // currentIndex 2 and progress 2/4 = 0.5.
                val progress = currentIndex.toFloat() / total
                onUploadProgress.invoke(currentIndex, total, progress, filePath, fileName, kanoId)

                //最后一张图片后续也没图片要上传了，则整个逻辑结束了
                if (index == total - 1) {
                    onUploadSucceed.invoke()
                }
                //不是最后一张，继续上传
                else {
                    val nextIndex = index + 1
                    uploadFileByRecursion(
                        filePathList,
                        onUploadProgress,
                        onUploadSucceed,
                        onUploadFailed,
                        nextIndex,
                        uploadFileResponseList
                    )
                }
            }

            // A failure stops the chain: later files are never attempted, and earlier uploads stay
            // done.
            override fun onFailed(netResponseInfo: NetResponseInfo) {
                onUploadFailed.invoke(netResponseInfo.message)
            }
        })
    }
}
