package com.tornebex.topon.splash

import java.util.concurrent.ConcurrentHashMap

object SplashAdManager {
    // 各广告位是否正在请求
    private val requestingMap by lazy {
        ConcurrentHashMap<String, Boolean>()
    }

    // 各广告位对应的加载器列表
    private val adLoaders by lazy {
        ConcurrentHashMap<String, MutableList<SplashAdLoader>>()
    }

    fun addLoader(placementId: String, loader: SplashAdLoader) {
        getLoaders(placementId).apply {
            if (!contains(loader)) {
                add(loader)
                // 列表可能是新建的，需要放回 map
                adLoaders[placementId] = this
            }
        }
    }


    fun getAllLoaders(): List<SplashAdLoader> {
        val result = mutableListOf<SplashAdLoader>()
        for ((_, values) in adLoaders) {
            result.addAll(values)
        }
        return result
    }

    /**
     * For an unknown placement this works on a throwaway empty list and changes nothing.
     */
    fun removeLoader(placementId: String, loader: SplashAdLoader) {
        getLoaders(placementId).apply {
            if (contains(loader)) {
                remove(loader)
            }
        }
    }

    /**
     * Returns a new list that is not stored when the placement has no entry, so changes to it are
     * lost unless it is put back into the map, as addLoader does.
     */
    fun getLoaders(placementId: String): MutableList<SplashAdLoader> =
        adLoaders[placementId] ?: mutableListOf()

    /**
     * A placement that was never set counts as not requesting.
     */
    fun isRequesting(placementId: String) = requestingMap[placementId] == true

    fun setRequesting(placementId: String, value: Boolean) {
        requestingMap[placementId] = value
    }
}
