/*
 * Keeps entries in an access-ordered LinkedHashMap and tracks a running size, evicting from the
 * least recently used end whenever the total goes above maxSize. put, setSizeMultiplier and clear
 * all lead into trimToSize. getItemSize counts every entry as 1, so the size is the entry count.
 */
package app.cache

import util.MathUtils

class LruCache<K, V>(private val initialMaxSize: Int) : Cache<K, V> {

    /**
     * Access order is true, so get and put move a key to the end, and iteration starts at the
     * least recently used entry, which trimToSize removes first.
     */
    private val entries: LinkedHashMap<K, V> = LinkedHashMap(100, 0.75f, true)
    private var currentSize: Int = 0
    private var maxSize: Int = initialMaxSize

    @Synchronized
    fun setSizeMultiplier(multiplier: Float) {
        require(multiplier >= 0) { "Multiplier must be >= 0" }
        // The limit is recomputed from initialMaxSize rather than from the current maxSize, so
        // repeated calls don't compound, and any surplus is evicted at once.
        maxSize = MathUtils.roundToInt(initialMaxSize * multiplier)
        trimToMaxSize()
    }

    @Synchronized
    fun trimToSize(size: Int) {
        while (currentSize > size) {
            val entry = entries.entries.iterator().next()
            val key = entry.key
            val value = entry.value
            currentSize -= getItemSize(value)
            entries.remove(key)
            onItemEvicted(key, value)
        }
    }

    @Synchronized
    override fun put(key: K, value: V): V? {
        // An item as large as the whole limit is reported as evicted and is not stored. With unit
        // sizes, a maxSize of 1 or less stores nothing.
        if (getItemSize(value) >= maxSize) {
            onItemEvicted(key, value)
            return null
        }

        val result = entries.put(key, value)
        if (value != null) {
            currentSize += getItemSize(value)
        }
        // Overwriting a key takes off the old value's size, so replacing an entry leaves the count
        // unchanged.
        if (result != null) {
            currentSize -= getItemSize(result)
        }
        trimToMaxSize()
        return result
    }

    @Synchronized
    override fun remove(key: K): V? {
        val result = entries.remove(key)
        if (result != null) {
            currentSize -= getItemSize(result)
        }
        return result
    }

    @Synchronized
    override fun getMaxSize(): Int = maxSize

    fun trimToMaxSize() {
        trimToSize(maxSize)
    }

    fun getItemSize(item: V?): Int {
        return 1
    }

    fun onItemEvicted(key: K, item: V?) {
        // No action on eviction
    }

    override fun clear() {
        trimToSize(0)
    }

    @Synchronized
    override fun containsKey(key: K): Boolean = entries.containsKey(key)

    @Synchronized
    override fun get(key: K): V? = entries[key]

    @Synchronized
    override fun keySet(): MutableSet<K> = LinkedHashSet(entries.keys)

    @Synchronized
    override fun size(): Int = currentSize
}
