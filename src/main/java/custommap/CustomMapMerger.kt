/*
 * Builds a new map from an optional custom map and the custom header of a CustomKeyResponse,
 * without modifying either input.
 */
package custommap

import com.tornebex.topon.data.CustomKeyResponse

/**
 * Merges a custom rule's key with its custom map into the map handed to the ad SDK.
 */
object CustomMapMerger {

    /** The key under which the custom header (the channel) is put. */
    const val KEY_CHANNEL = "channel"

    /**
     * Entries of [customMap] come first; a non-blank custom header is put under [KEY_CHANNEL] and
     * wins over an entry of the same key. Nothing given gives an empty map.
     */
    fun merge(customKeyResponse: CustomKeyResponse?, customMap: Map<String, Any>?): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        // Copying into a new map leaves the caller's map unmodified.
        customMap?.let { result.putAll(it) }
        val header = customKeyResponse?.customHeader
        // For example, the map {channel=a, x=1} with header b gives {channel=b, x=1}, while a
        // blank header keeps channel=a. A non-blank header is stored untrimmed.
        if (!header.isNullOrBlank()) {
            result[KEY_CHANNEL] = header
        }
        return result
    }
}
