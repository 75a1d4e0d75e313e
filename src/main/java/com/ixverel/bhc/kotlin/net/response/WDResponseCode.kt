/*
 * Gathers the string codes a request can end with: HTTP-style numeric codes, plus internal codes
 * for local failures such as timeout, cancel, parse, image compression or SSL errors.
 * innerCodeMapping pairs codes with built-in Chinese descriptions. injectCodeMapping starts empty
 * and is filled only through the public injectCodeMapping() function. Both maps are internal, so
 * code outside the module can add entries but cannot read either map directly.
 */
package com.ixverel.bhc.kotlin.net.response

/**
 * Description：返回码的统一管理类，断网、取消、超时之类的
 */
object WDResponseCode {
    /**
     * Declared var rather than const so the success code can be reassigned at runtime. Its default
     * is "0", so a body carrying an HTTP-style "200" would not equal it.
     */
    var RESPONSE_CODE_SUCCESS = "0"

    //内部转换之后的返回码的统一表达：未知状态码
    const val RESPONSE_CODE_UNKNOWN = "response_code_unknown"

    //请求超时
    const val RESPONSE_TIMEOUT = "response_timeout"

    //用户取消了本次网络请求
    const val RESPONSE_CANCELED = "response_canceled"

    //需要触发登录
    const val RESPONSE_CODE_TRIGGER_LOGIN = "response_code_trigger_login"

    //服务器无法连接
    const val RESPONSE_NET_ERROR = "response_net_error"

    //连接服务器失败的其余未知错误
    const val RESPONSE_UNKNOWN_ERROR = "response_unknown_error"

    //请求被重复执行
    const val RESPONSE_REQUEST_REPEAT = "response_request_repeat"

    //数据解析异常，通常服务端未能按照前后端的约束返回数据
    const val RESPONSE_PARSE_EXCEPTION = "response_parse_exception"

    //框架异常
    const val RESPONSE_UPPER_EXCEPTION = "response_upper_exception"

    //图片形式的提交参数进行压缩时候，出现的异常
    const val RESPONSE_IMAGE_COMPRESS_EXCEPTION = "response_image_compress_exception"

    //由于LiveData的框架使用问题导致的异常
    const val RESPONSE_LIVE_DATA_FRAMEWORK_EXCEPTION = "response_live_data_framework_exception"

    //服务器返回了非标准的数据格式
    const val RESPONSE_SERVER_RESPONSE_FORMAT_EXCEPTION = "response_server_response_format_exception"

    //SSL握手异常
    const val RESPONSE_SSL_HANDSHAKE_EXCEPTION = "response_ssl_handshake_exception"

    /**
     * 内部的状态码映射
     */
    internal val innerCodeMapping = mutableMapOf<String, String>()
        .apply {
            // Keys are strings, so a numeric status must be turned into a string, for example with
            // toString(), before lookup. Codes with no entry here, such as 308, give null.
            this["100"] = "服务器已接收请求，客户端需要继续发送请求"
            this["101"] = "服务器已接收请求，切换协议"
            this["102"] = "服务器已接收请求，处理中"
            this["200"] = "服务器响应成功"
            this["201"] = "服务器响应需要的资源无法及时建立"
            this["202"] = "服务器已接受请求，但尚未处理"
            this["203"] = "服务器已成功处理了请求，非授权信息"
            this["204"] = "服务器成功处理了请求，无实体内容"
            this["205"] = "服务器成功处理了请求，充值内容"
            this["206"] = "服务器已经成功处理了部分GET请求"
            this["207"] = "服务器响应多种类型状态"
            this["300"] = "被请求的资源有一系列可供选择的回馈信息"
            this["301"] = "被请求的资源已永久移动到新位置"
            this["302"] = "请求的资源临时从不同的URI响应请求"
            this["303"] = "对应当前请求的响应可以在另一个URL上被找到"
            this["304"] = "GET请求已被允许但资源没有改变"
            this["305"] = "被请求的资源必须通过指定的代理才能被访问"
            this["306"] = "废弃的状态码，306"
            this["307"] = "请求的资源临时从不同的URI响应请求"
            this["400"] = "语义有误或请求参数有误"
            this["401"] = "当前请求需要用户验证"
            this["402"] = "要求付款"
            this["403"] = "拒绝执行"
            this["404"] = "请求的资源不存在"
            this["405"] = "请求方法不被允许"
            this["406"] = "请求不可接受"
            this["407"] = "代理服务器身份验证"
            this["408"] = "请求超时"
            this["409"] = "请求的资源冲突"
            this["410"] = "请求的资源已经不再可用"
            this["411"] = "消息体需要添加Content-Length"
            this["412"] = "先决条件失败"
            this["413"] = "请求实体太大"
            this["414"] = "请求的URI过长"
            this["415"] = "不支持的媒体类型"
            this["416"] = "请求rang范围不满足"
            this["417"] = "Expect 的内容无法被满足"
            this["418"] = ""
            this["421"] = "错误的请求"
            this["422"] = "不可处理实体"
            this["423"] = "当前资源被锁定"
            this["424"] = "请求依赖失败"
            this["425"] = "请求\"重放"
            this["426"] = "需要升级tls协议"
            this["449"] = "执行完操作后重试"
            this["451"] = "该请求因法律原因不可用"
            this["500"] = "服务器内部错误"
            this["501"] = "请求未实现"
            this["502"] = "错误的网关"
            this["503"] = "服务不可用"
            this["504"] = "网关超时"
            this["505"] = "HTTP 版本不支持"
            this["506"] = "服务器内部配置错误"
            this["507"] = "服务器存储不足"
            this["509"] = "服务器达到带宽限制"
            this["510"] = "获取资源所需要的策略并没有被满足"
            this["600"] = "无法解析的响应标头"
            // Internal codes share this map with the HTTP codes. RESPONSE_CODE_TRIGGER_LOGIN and
            // RESPONSE_CODE_SUCCESS have no entry, so looking them up yields null.
            this[RESPONSE_CODE_UNKNOWN] = "未知状态码"
            this[RESPONSE_TIMEOUT] = "响应超时"
            this[RESPONSE_CANCELED] = "请求取消"
            this[RESPONSE_NET_ERROR] = "服务器连接失败"
            this[RESPONSE_UNKNOWN_ERROR] = "未知响应"
            this[RESPONSE_REQUEST_REPEAT] = "请求被重复执行"
            this[RESPONSE_PARSE_EXCEPTION] = "数据解析失败"
            this[RESPONSE_UPPER_EXCEPTION] = "框架异常"
            this[RESPONSE_IMAGE_COMPRESS_EXCEPTION] = "图片压缩失败"
            this[RESPONSE_LIVE_DATA_FRAMEWORK_EXCEPTION] = "LiveData封装使用异常"
            this[RESPONSE_SERVER_RESPONSE_FORMAT_EXCEPTION] = "服务器响应格式异常"
            this[RESPONSE_SSL_HANDSHAKE_EXCEPTION] = "证书已过期"
        }

    /**
     * 外部注入的状态码映射
     */
    internal val injectCodeMapping = mutableMapOf<String, String>()

    /**
     * 注入新的响应状态码
     */
    fun injectCodeMapping(injectCodeMapping: Map<String, String>) {
        // The parameter has the same name as the field, so this. is what selects the stored map.
        // putAll adds new keys and overwrites earlier injected ones, and innerCodeMapping is left
        // unchanged. For example, injecting {"1001": "X"} and then {"1001": "Y"} leaves "1001"
        // mapped to "Y".
        this.injectCodeMapping.putAll(injectCodeMapping)
    }

}
