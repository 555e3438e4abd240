/*
 * Keeps a process-wide registry of banner loaders keyed by placement id, plus a per-placement flag
 * marking a request in flight. Both live in lazily created concurrent maps, but the lists stored
 * inside are ordinary mutable lists.
 */
package com.tornebex.topon.banner

import java.util.concurrent.ConcurrentHashMap

object BannerAdManager {
  private val requestingMap by lazy {
    ConcurrentHashMap<String, Boolean>()
  }
  private val adLoaders by lazy {
    ConcurrentHashMap<String, MutableList<BannerAdLoader>>()
  }

  /**
   * For an unknown id, getLoaders returns a detached new list, so the put is what registers it. A
   * loader already in the list is skipped.
   */
  internal fun addLoader(placementId: String, loader: BannerAdLoader) {
    val loaders = getLoaders(placementId)

    if (!loaders.contains(loader)) {
      loaders.add(loader)

      adLoaders[placementId] = loaders
    }
  }

  /**
   * The result is a new flat copy, so changing it leaves the registry untouched.
   */
  internal fun getAllLoaders(): MutableList<BannerAdLoader> {
    val allLoaders = mutableListOf<BannerAdLoader>()

    adLoaders.forEach { adLoader ->
      allLoaders.addAll(adLoader.value)
    }

    return allLoaders
  }

  /**
   * For an unknown id this edits a throwaway list and has no effect. Emptied lists stay in the
   * map.
   */
  fun removeLoader(placementId: String, loader: BannerAdLoader) {
    val loaders = getLoaders(placementId)

    if (loaders.contains(loader)) {
      loaders.remove(loader)
    }
  }

  fun getLoaders(placementId: String): MutableList<BannerAdLoader> = adLoaders[placementId] ?: mutableListOf()

  /**
   * Unknown ids read as false, because null is not equal to true.
   */
  fun isRequesting(placementId: String) = requestingMap[placementId] == true

  fun setRequesting(placementId: String, isRequesting: Boolean) {
    requestingMap[placementId] = isRequesting
  }
}
