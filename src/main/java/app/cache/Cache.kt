/*
 * Defines a generic key-value cache contract, plus a Factory that builds a cache from a
 * MemorySizeProvider.
 */
package app.cache

interface Cache<K, V> {

  interface Factory<K, V> {

    fun create(type: MemorySizeProvider): Cache<K, V>
  }

  fun clear()

  fun containsKey(key: K): Boolean

  operator fun get(key: K): V?

  fun keySet(): MutableSet<K>

  fun getMaxSize(): Int

  fun put(key: K, value: V): V?

  fun remove(key: K): V?

  fun size(): Int
}
