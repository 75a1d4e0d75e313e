package com.elvonia.sq.doctor.module.kotlinnet_config

/**
 * Holds the test and release gateway URLs as compile-time string constants.
 */
object WDUrlManager {
    /**
     * 测试环境地址
     */
    const val DEBUG_SERVER = "https://gateway-test.example"

    /**
     * 正式环境地址
     */
    const val RELEASE_SERVER = "https://gateway.example"
}
