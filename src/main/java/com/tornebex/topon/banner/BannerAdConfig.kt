/*
 * Holds the settings for one banner placement: size, retry count and delay, preload, fixed size
 * and whether to skip the visibility check. It flattens them to a Parcel by hand so they can be
 * passed between Android components. writeToParcel and CREATOR.createFromParcel must handle the
 * same eight fields in the same order.
 */
package com.tornebex.topon.banner

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BannerAdConfig(

    /**
     * 广告占位 id
     */
    var placementId: String,

    /**
     * 广告宽
     */
    var adViewWidth: Int,

    /**
     * 广告高
     */
    var adViewHeight: Int,

    /**
     * 重试次数
     */
    var retryCount: Int = 2,

    /**
     * 重试时长
     */
    var retryDelay: Long = 10_000,

    /**
     * 是否预缓存
     */
    var isPreload: Boolean = false,

    /**
     * 是否固定广告的大小
     */
    var isFixedSize: Boolean = false,

    /**
     * 是否忽略渲染时的可见校验
     */
    var isIgnoreVisible: Boolean = false

) : Parcelable {

    /**
     * Fields are written as a string, three ints, a long, then three flags stored as 1 or 0 ints,
     * because the reader expects exactly this sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placementId)
        parcel.writeInt(adViewWidth)
        parcel.writeInt(adViewHeight)
        parcel.writeInt(retryCount)
        parcel.writeLong(retryDelay)
        parcel.writeInt(if (isPreload) 1 else 0)
        parcel.writeInt(if (isFixedSize) 1 else 0)
        parcel.writeInt(if (isIgnoreVisible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerAdConfig> {
        /**
         * Reads must mirror the write order; swapping the two width and height reads would
         * silently exchange the dimensions. The !! throws a NullPointerException if the parcel
         * holds a null string in the first position.
         */
        override fun createFromParcel(parcel: Parcel): BannerAdConfig {
            return BannerAdConfig(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BannerAdConfig?> {
            return arrayOfNulls(size)
        }
    }
}
