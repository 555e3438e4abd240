/*
 * Holds one Gson for the app, built lazily from a builder that may be supplied beforehand.
 */
package com.welsalix.fly.integration.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * App 共用的 Gson
 */
object GsonFactory {

    private var builder: GsonBuilder? = null

    /**
     * 首次使用时由 [setGsonBuilder] 设置的 GsonBuilder（未设置则用默认配置）创建
     */
    val gson: Gson by lazy { (builder ?: GsonBuilder()).create() }

    fun gson(): Gson = gson

    fun toJson(any: Any?): String = gson.toJson(any)

    /**
     * 设置创建 [gson] 所用的 GsonBuilder，须在首次使用 [gson] 前调用
     */
    fun setGsonBuilder(gsonBuilder: GsonBuilder) {
        // Once gson has been read, the lazy value is fixed and a builder set later is ignored.
        builder = gsonBuilder
    }
}
