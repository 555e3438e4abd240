/*
 * Wraps a single MMKV instance behind typed get/put calls. The instance is the default
 * multi-process store, chosen lazily, unless one is injected with setMmkv. Objects pass through
 * Gson as JSON strings: putObject serialises into a string key, and getObject reads it back with a
 * reified TypeToken so generic types keep their arguments. importSharedPreferences copies an
 * existing SharedPreferences file into the same store and then empties the original.
 */
package com.tornebex.common.utils

import android.content.Context
import android.os.Parcelable
import com.blankj.utilcode.util.Utils
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.welsalix.fly.integration.gson.GsonFactory

/**
 * 基于 MMKV 的键值存储，对象以 JSON 字符串形式存取.
 */
@Suppress("unused")
object MmkvStore {

    /**
     * A missing key returns null, and so does malformed JSON after its stack trace is printed, so
     * callers cannot tell the two apart.
     */
    inline fun <reified T> getObject(key: String): T? {
        val jsonString = getString(key) ?: return null
        return try {
            // The anonymous TypeToken subclass captures T together with its type arguments, e.g.
            // List<User> rather than a raw List. This needs the function to be inline with a
            // reified T.
            val clazz = object : TypeToken<T>() {}.type
            GsonFactory.gson.fromJson<T>(jsonString, clazz)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun importSharedPreferences(spName: String, mode: Int = Context.MODE_PRIVATE) {
        val sp = Utils.getApp()
            .getSharedPreferences(spName, mode)

        getMmkv()?.importFromSharedPreferences(sp)
        // The copy happens before the clear, so values are already in MMKV by the time the
        // preferences file is emptied.
        sp.edit().clear().apply()
    }

    fun putObject(key: String, any: Any?) {
        // A null value is ignored and leaves any earlier value under the key in place.
        any ?: return

        val jsonString = GsonFactory.toJson(any)
        getMmkv()?.encode(key, jsonString)
    }

    /**
     * Cached instance; setMmkv(null) makes the next getMmkv call load and cache the default store
     * again.
     */
    private var mmkv: MMKV? = null

    fun setMmkv(mmkv: MMKV?) {
        this.mmkv = mmkv
    }

    fun getMmkv(): MMKV? {
        // The first access creates the default store in multi-process mode and caches it for later
        // calls.
        return mmkv ?: MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null).also {
            mmkv = it
        }
    }

    fun getBoolean(key: String, defaultVal: Boolean = false): Boolean {
        // Primitive getters return defaultVal when no store is available.
        return getMmkv()?.decodeBool(key, defaultVal) ?: defaultVal
    }

    fun getBytes(key: String, defaultVal: ByteArray): ByteArray? {
        // Unlike the primitive getters, this can return null when no store is available.
        return getMmkv()?.decodeBytes(key, defaultVal)
    }

    fun getDouble(key: String, defaultVal: Double = 0.0): Double {
        return getMmkv()?.decodeDouble(key, defaultVal) ?: defaultVal
    }

    fun getInt(key: String, defaultVal: Int = 0): Int {
        return getMmkv()?.decodeInt(key, defaultVal) ?: defaultVal
    }

    fun getLong(key: String, defaultVal: Long = 0): Long {
        return getMmkv()?.decodeLong(key, defaultVal) ?: defaultVal
    }

    fun <T : Parcelable> getParcelable(key: String, clz: Class<T>): T? {
        return getMmkv()?.decodeParcelable(key, clz)
    }

    fun getString(key: String, defaultVal: String? = null): String? {
        return getMmkv()?.decodeString(key, defaultVal)
    }

    fun getStringSet(key: String): Set<String>? {
        return getMmkv()?.decodeStringSet(key)
    }

    fun putBoolean(key: String, value: Boolean) {
        getMmkv()?.encode(key, value)
    }

    fun putBytes(key: String, value: ByteArray?) {
        getMmkv()?.encode(key, value)
    }

    fun putDouble(key: String, value: Double) {
        getMmkv()?.encode(key, value)
    }

    fun putInt(key: String, value: Int) {
        getMmkv()?.encode(key, value)
    }

    fun putLong(key: String, value: Long) {
        getMmkv()?.encode(key, value)
    }

    fun putParcelable(key: String, value: Parcelable) {
        getMmkv()?.encode(key, value)
    }

    fun putString(key: String, value: String?) {
        getMmkv()?.encode(key, value)
    }

    fun putStringSet(key: String, value: Set<String>) {
        getMmkv()?.encode(key, value)
    }
}
