/*
 * Models one cell of an exam photo list: either a network photo with its URL and kanoId, or a
 * placeholder add button built by the companion factories.
 */
package com.ixverel.bhc.health.takePhoto.bean

class ExamPhoto {
    //是否是追加按钮
    var isAddBtn: Boolean = false
    //网络正式地址
    var photoUrl: String = ""
    //网络正式id，取后台返回参数中的 kanoId
    var kanoId: String = ""

    companion object {
        //通过 网络正式地址和网络正式id，生成ExamPhoto
        fun buildNet(photoUrl: String, kanoId: String): ExamPhoto {
            val photo = ExamPhoto()
            photo.photoUrl = photoUrl
            photo.kanoId = kanoId
            return photo
        }

        //生成ExamPhoto用于添加按钮的展示
        fun buildAddBtn(): ExamPhoto {
            val photo = ExamPhoto()
            photo.isAddBtn = true
            return photo
        }
    }
}
