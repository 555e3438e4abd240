/*
 * Holds the settings for one native ad placement and implements Parcelable by hand, so it can
 * travel in a Bundle or Intent. writeToParcel and ParcelCreator must write and read the fields in
 * the same order with the same types. Booleans go through the parcel as the ints 1 and 0.
 */
package com.tornebex.topon.nativead

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 原生广告配置
 */
@Keep
data class NativeAdConfig(
    /**广告位 id*/
    var placementId: String,
    /**原生广告宽度*/
    var adViewWidth: Int,
    /**原生广告高度*/
    var adViewHeight: Int,
    /**请求失败 重试 次数*/
    var retryCount: Int = 2,
    /**重试延迟时间，10秒*/
    var retryDelay: Long = 1000 * 10L,
    /**是否为预加载模式*/
    var isPreload: Boolean = false,
    /**是否固定尺寸*/
    var isFixedSize: Boolean = false,
    /**是否忽略当前广告位可见状态*/
    var isIgnoreVisible: Boolean = false,
    /**是否只加载一次*/
    var isAdLoadedOnce: Boolean = false,
    /**是否在创建时开始观察*/
    var observerCreate: Boolean = false,
) : Parcelable {


    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * If this order changes, createFromParcel must change with it, or the fields are read into the
     * wrong places.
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
        parcel.writeInt(if (isAdLoadedOnce) 1 else 0)
        parcel.writeInt(if (observerCreate) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeAdConfig> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<NativeAdConfig> {
        /**
         * placementId is non-null when written, so the `!!` only throws on a parcel that did not
         * come from writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): NativeAdConfig {
            return NativeAdConfig(
                placementId = parcel.readString()!!,
                adViewWidth = parcel.readInt(),
                adViewHeight = parcel.readInt(),
                retryCount = parcel.readInt(),
                retryDelay = parcel.readLong(),
                isPreload = parcel.readInt() != 0,
                isFixedSize = parcel.readInt() != 0,
                isIgnoreVisible = parcel.readInt() != 0,
                isAdLoadedOnce = parcel.readInt() != 0,
                observerCreate = parcel.readInt() != 0,
            )
        }

        /**
         * Gives an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<NativeAdConfig?> = arrayOfNulls(size)
    }
}
