/*
 * Holds one ranking entry and parcels it: a location, its temperature and humidity, whether it is
 * in the high-temperature ranking, and its serial number. The location is written as a nested
 * Parcelable. The Parcel constructor reads it first, using this class's class loader, and then
 * reads the primitives in writeToParcel's order.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.thermometer.common.data.bean.LocationResponse

/**
 * Des：高温地理排行和低温地理排行
 * Des: High temperature geographic ranking and low temperature geographic ranking
 */
@Keep
data class RankResponse(
    val locationResponse: LocationResponse,
    val temperature: Double,
    val humidity: Double,
    val isHigh: Boolean,
    val serialNum: Int
) : Parcelable {

    /**
     * The nested location is asserted non-null when read. The boolean is read from an int, where
     * any nonzero value becomes true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(RankResponse::class.java.classLoader)!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readInt() != 0,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The location is written first, with the same flags, so the constructor reads it before
        // the numbers.
        parcel.writeParcelable(locationResponse, flags)
        parcel.writeDouble(temperature)
        parcel.writeDouble(humidity)
        // A Boolean is stored as 1 or 0 to match the int read in the constructor.
        parcel.writeInt(if (isHigh) 1 else 0)
        parcel.writeInt(serialNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RankResponse> {
        override fun createFromParcel(parcel: Parcel): RankResponse {
            return RankResponse(parcel)
        }

        override fun newArray(size: Int): Array<RankResponse?> {
            return arrayOfNulls(size)
        }
    }
}
