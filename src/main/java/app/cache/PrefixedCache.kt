/*
 * Routes each key by its prefix. Keys starting with KEEP_PREFIX go to a HashMap that never evicts,
 * and all other keys go to an LruCache of the given size. withPrefix builds a kept key. size,
 * keySet and getMaxSize combine both stores.
 */
package app.cache

import kotlin.jvm.JvmStatic

class PrefixedCache<V>(size: Int) : Cache<String, V> {

  companion object {
    const val KEEP_PREFIX = "Keep="

    @JvmStatic
    fun withPrefix(key: String) = "$KEEP_PREFIX$key"
  }

  private val keepEntries: MutableMap<String, V> = HashMap()

  private val fallbackCache: Cache<String, V> = LruCache(size)

  @Synchronized
  override fun containsKey(key: String): Boolean =
    if (key.startsWith(KEEP_PREFIX)) keepEntries.containsKey(key) else fallbackCache.containsKey(key)

  @Synchronized
  override fun get(key: String): V? =
    if (key.startsWith(KEEP_PREFIX)) keepEntries[key] else fallbackCache[key]

  @Synchronized
  override fun clear() {
    fallbackCache.clear()
    keepEntries.clear()
  }

  @Synchronized
  override fun put(key: String, value: V): V? =
    if (key.startsWith(KEEP_PREFIX)) keepEntries.put(key, value) else fallbackCache.put(key, value)

  @Synchronized
  override fun remove(key: String): V? =
    if (key.startsWith(KEEP_PREFIX)) keepEntries.remove(key) else fallbackCache.remove(key)

  @Synchronized
  override fun keySet(): MutableSet<String> {
    // Builds a new set, with LRU keys first and then kept keys, so changing it leaves the cache
    // untouched.
    return LinkedHashSet(fallbackCache.keySet()).also {
      it.addAll(keepEntries.keys)
    }
  }

  @Synchronized
  override fun getMaxSize(): Int = keepEntries.size + fallbackCache.getMaxSize()

  @Synchronized
  override fun size(): Int = keepEntries.size + fallbackCache.size()
}
