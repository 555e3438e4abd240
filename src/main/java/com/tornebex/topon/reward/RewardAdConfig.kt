/*
 * Carries the settings for loading a rewarded ad and can be passed in a Parcel. Fields are written
 * in declaration order and read back in that same order.
 */
package com.tornebex.topon.reward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * @property placementId    激励广告的id，必须设置
 * @property retryCount     失败重试次数，默认0
 * @property retryDelay     重试时间，默认10000
 * @property loadTimeOut    请求超时设置，默认为0
 * @property isPreload      是否为预加载
 * @property isIgnoreVisible    是否忽略页面可见性
 * @property isIgnoreFullAdShow 是否忽略当前全屏广告展示
 * @property userId 用户 ID
 * @property customData 自定义数据
 * @property isReloadWhenPreload 预加载时是否重新加载广告
 */
@Keep
data class RewardAdConfig(
    var placementId: String,
    var retryCount: Int = 0,
    var retryDelay: Long = 10_000,
    var loadTimeOut: Long = 0,
    var isPreload: Boolean = false,
    var isIgnoreVisible: Boolean = false,
    var isIgnoreFullAdShow: Boolean = false,
    var userId: String = "",
    var customData: String = "",
    var isReloadWhenPreload: Boolean = false
) : Parcelable {
    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Booleans are written as 1 or 0. The order of the writes must match the reads in
     * createFromParcel exactly, or values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(placementId)
        writeInt(retryCount)
        writeLong(retryDelay)
        writeLong(loadTimeOut)
        writeInt(if (isPreload) 1 else 0)
        writeInt(if (isIgnoreVisible) 1 else 0)
        writeInt(if (isIgnoreFullAdShow) 1 else 0)
        writeString(userId)
        writeString(customData)
        writeInt(if (isReloadWhenPreload) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RewardAdConfig> {
        /**
         * Reads by position, in write order. Any nonzero int becomes true, so 1 gives true and 0
         * gives false. The !! calls rely on all three strings having been written non-null, which
         * the non-null properties ensure.
         */
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            RewardAdConfig(
                readString()!!,
                readInt(),
                readLong(),
                readLong(),
                readInt() != 0,
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readString()!!,
                readInt() != 0,
            )
        }

        /**
         * Gives the Parcelable framework an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int) = arrayOfNulls<RewardAdConfig>(size)
    }
}
