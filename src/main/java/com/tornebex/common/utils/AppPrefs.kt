/*
 * Keeps app state in MmkvStore under fixed string keys: request, show and click counters for five
 * ad types, device and analytics identifiers, a parcelable ad config, the last version name and
 * three upload flags. Each getter and setter pair reads and writes one constant, so renaming a key
 * string leaves values already saved under the old name unreachable. getLaunchCount records the
 * first-open time lazily on its first call and later turns it into a day number. String getters
 * turn a missing value into "", except getCalDeviceId, and the three upload flags read as true
 * until set.
 */
package com.tornebex.common.utils

import com.tornebex.common.data.bean.AdCodeResponse
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.TimeUtils

object AppPrefs {
    /**
     * Holds the first-open time in epoch milliseconds; only getLaunchCount writes it.
     */
    const val APP_FIRST_OPEN_KEY="APP_FIRST_OPEN"

    /**
     * Counter keys for each ad type; the values are whatever callers last passed to the matching
     * setter, as nothing here increments them.
     */
    const val REWARD_REQUEST_COUNT_KEY = "REWARD_REQUEST_COUNT"
    const val REWARD_SHOW_COUNT_KEY = "REWARD_SHOW_COUNT"
    const val REWARD_CLICK_COUNT_KEY = "REWARD_CLICK_COUNT"


    const val SPLASH_REQUEST_COUNT_KEY = "SPLASH_REQUEST_COUNT"
    const val SPLASH_SHOW_COUNT_KEY = "SPLASH_SHOW_COUNT"
    const val SPLASH_CLICK_COUNT_KEY = "SPLASH_CLICK_COUNT"

    const val INSERT_REQUEST_COUNT_KEY = "INSERT_REQUEST_COUNT"
    const val INSERT_SHOW_COUNT_KEY = "INSERT_SHOW_COUNT"
    const val INSERT_CLICK_COUNT_KEY = "INSERT_CLICK_COUNT"

    const val NATIVE_REQUEST_COUNT_KEY = "NATIVE_REQUEST_COUNT"
    const val NATIVE_SHOW_COUNT_KEY = "NATIVE_SHOW_COUNT"

    const val NATIVE_CLICK_COUNT_KEY = "NATIVE_CLICK_COUNT"

    const val BANNER_REQUEST_COUNT_KEY = "BANNER_REQUEST_COUNT"
    const val BANNER_SHOW_COUNT_KEY = "BANNER_SHOW_COUNT"
    const val BANNER_CLICK_COUNT_KEY = "BANNER_CLICK_COUNT"


    const val KEY_CAL_DEVICE_ID = "KEY_CAL_DEVICE_ID"
    const val TP_AD_CONFIG_KEY = "TP_AD_CONFIG"
    const val LAST_VERSION_NAME_KEY = "LAST_VERSION_NAME"
    const val UM_OAID_KEY = "UM_OAID"
    const val NEW_UPLOAD_EQUIP_KEY = "NEW_UPLOAD_EQUIP"
    const val UPLOAD_EQUIP_WITH_UPID_KEY = "UPLOAD_EQUIP_WITH_UPID"
    const val TMP_STATIC_UPLOAD_USER_KEY = "TMP_STATIC_UPLOAD_USER"

    /**
     * Returns a 1-based day number counted from the first open, or 0 if the span calculation
     * throws.
     */
    fun getLaunchCount(): Int {
        // A stored 0 is taken to mean the app has never been opened.
        val open_day = MmkvStore.getLong(APP_FIRST_OPEN_KEY)
        if(open_day==0L){
            // The first call saves the current time and counts as day 1.
            MmkvStore.putLong(
                APP_FIRST_OPEN_KEY,System.currentTimeMillis()
            )
            return 1
          }
        return try {
            // Whole days between now and first open, truncated by the long division in TimeUtils;
            // first open 2.5 days ago gives 2, so the result is 3.
            var count= TimeUtils.getTimeSpan(System.currentTimeMillis(),open_day,TimeConstants.DAY).toInt()
            // A negative span, as when the clock is set back before the saved time, is clamped so
            // the result stays at least 1.
            if(count<=0){
                count=0
            }
            count+1
        }catch (ex:Throwable){
            // A failure returns 0, which the normal path never yields.
            0
        }
    }

    /**
     * Never returns null: with nothing stored under TP_AD_CONFIG_KEY a default-constructed
     * AdCodeResponse is returned.
     */
    fun getAdConfig(): AdCodeResponse {
        return MmkvStore.getParcelable(TP_AD_CONFIG_KEY, AdCodeResponse::class.java)
            ?: AdCodeResponse()
    }

    fun setCalDeviceId(value: String?) {
        MmkvStore.putString(KEY_CAL_DEVICE_ID, value)
    }

    fun setInsertClickCount(value: Int) {
        MmkvStore.putInt(INSERT_CLICK_COUNT_KEY, value)
    }

    fun setInsertRequestCount(value: Int) {
        MmkvStore.putInt(INSERT_REQUEST_COUNT_KEY, value)
    }

    fun setInsertShowCount(value: Int) {
        MmkvStore.putInt(INSERT_SHOW_COUNT_KEY, value)
    }

    fun setLastVersionName(value: String) {
        MmkvStore.putString(LAST_VERSION_NAME_KEY, value)
    }

    fun setNativeClickCount(value: Int) {
        MmkvStore.putInt(NATIVE_CLICK_COUNT_KEY, value)
    }

    fun setNativeRequestCount(value: Int) {
        MmkvStore.putInt(NATIVE_REQUEST_COUNT_KEY, value)
    }

    fun setNativeShowCount(value: Int) {
        MmkvStore.putInt(NATIVE_SHOW_COUNT_KEY, value)
    }

    fun setRewardClickCount(value: Int) {
        MmkvStore.putInt(REWARD_CLICK_COUNT_KEY, value)
    }

    fun setRewardRequestCount(value: Int) {
        MmkvStore.putInt(REWARD_REQUEST_COUNT_KEY, value)
    }

    fun setRewardShowCount(value: Int) {
        MmkvStore.putInt(REWARD_SHOW_COUNT_KEY, value)
    }

    fun setSplashClickCount(value: Int) {
        MmkvStore.putInt(SPLASH_CLICK_COUNT_KEY, value)
    }

    fun setSplashRequestCount(value: Int) {
        MmkvStore.putInt(SPLASH_REQUEST_COUNT_KEY, value)
    }

    fun setSplashShowCount(value: Int) {
        MmkvStore.putInt(SPLASH_SHOW_COUNT_KEY, value)
    }

    fun setTmpStaticUploadUser(value: Boolean) {
        MmkvStore.putBoolean(TMP_STATIC_UPLOAD_USER_KEY, value)
    }

    /**
     * Writes under the same key getAdConfig reads, replacing any earlier config.
     */
    fun setAdConfig(value: AdCodeResponse) {
        MmkvStore.putParcelable(TP_AD_CONFIG_KEY, value)
    }

    fun setUmOaid(value: String) {
        MmkvStore.putString(UM_OAID_KEY, value)
    }

    fun setNewUploadEquip(value: Boolean) {
        MmkvStore.putBoolean(NEW_UPLOAD_EQUIP_KEY, value)
    }

    fun setUploadEquipWithUpid(value: Boolean) {
        MmkvStore.putBoolean(UPLOAD_EQUIP_WITH_UPID_KEY, value)
    }

    fun getBannerClickCount(): Int = MmkvStore.getInt(BANNER_CLICK_COUNT_KEY)

    fun getBannerRequestCount(): Int = MmkvStore.getInt(BANNER_REQUEST_COUNT_KEY)

    fun getBannerShowCount(): Int = MmkvStore.getInt(BANNER_SHOW_COUNT_KEY)

    /**
     * Unlike the other string getters this keeps null, so callers must handle a missing id.
     */
    fun getCalDeviceId(): String? = MmkvStore.getString(KEY_CAL_DEVICE_ID)

    fun getInsertClickCount(): Int = MmkvStore.getInt(INSERT_CLICK_COUNT_KEY)

    fun getInsertRequestCount(): Int = MmkvStore.getInt(INSERT_REQUEST_COUNT_KEY)

    fun getInsertShowCount(): Int = MmkvStore.getInt(INSERT_SHOW_COUNT_KEY)

    /**
     * A missing value reads as "", so callers cannot tell "never saved" from an empty name.
     */
    fun getLastVersionName(): String = MmkvStore.getString(LAST_VERSION_NAME_KEY)?:""

    fun getNativeClickCount(): Int = MmkvStore.getInt(NATIVE_CLICK_COUNT_KEY)

    fun getNativeRequestCount(): Int = MmkvStore.getInt(NATIVE_REQUEST_COUNT_KEY)

    fun getNativeShowCount(): Int = MmkvStore.getInt(NATIVE_SHOW_COUNT_KEY)

    fun getRewardClickCount(): Int = MmkvStore.getInt(REWARD_CLICK_COUNT_KEY)

    fun getRewardRequestCount(): Int = MmkvStore.getInt(REWARD_REQUEST_COUNT_KEY)

    fun getRewardShowCount(): Int = MmkvStore.getInt(REWARD_SHOW_COUNT_KEY)

    fun getSplashClickCount(): Int = MmkvStore.getInt(SPLASH_CLICK_COUNT_KEY)

    fun getSplashRequestCount(): Int = MmkvStore.getInt(SPLASH_REQUEST_COUNT_KEY)

    fun getSplashShowCount(): Int = MmkvStore.getInt(SPLASH_SHOW_COUNT_KEY)

    /**
     * UMConfig.getOaid treats a non-blank result here as a cached OAID and skips the SDK lookup.
     */
    fun getUmOaid(): String = MmkvStore.getString(UM_OAID_KEY) ?: ""

    /**
     * Defaults to true until setTmpStaticUploadUser(false) has been stored; the next two flags
     * follow the same rule.
     */
    fun getTmpStaticUploadUser(): Boolean = MmkvStore.getBoolean(TMP_STATIC_UPLOAD_USER_KEY, true)

    fun getNewUploadEquip(): Boolean = MmkvStore.getBoolean(NEW_UPLOAD_EQUIP_KEY, true)

    fun getUploadEquipWithUpid(): Boolean =
        MmkvStore.getBoolean(UPLOAD_EQUIP_WITH_UPID_KEY, true)

    /**
     * Banner setters pair with the banner getters above; only these and the other counter setters
     * write the counter keys.
     */
    fun setBannerClickCount(value: Int) {
        MmkvStore.putInt(BANNER_CLICK_COUNT_KEY, value)
    }

    fun setBannerRequestCount(value: Int) {
        MmkvStore.putInt(BANNER_REQUEST_COUNT_KEY, value)
    }

    fun setBannerShowCount(value: Int) {
        MmkvStore.putInt(BANNER_SHOW_COUNT_KEY, value)
    }
}
