/*
 * Holds a map point's longitude, latitude, humidity, temperature, city and state, and moves it
 * through an Android Parcel. writeToParcel writes four doubles and then two strings. The Parcel
 * constructor reads them back by position in the same order, so swapping any two writes or reads
 * would put values into the wrong fields without any error.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Des：地图响应
 * Des: Map response
 */
@Keep
data class MapResponse(
    val longitude: Double,
    val latitude: Double,
    val humidity: Double,
    val temperature: Double,
    val city: String,
    val state: String
) : Parcelable {

    /**
     * The doubles carry no field names in the parcel. Swapping the first two reads would silently
     * exchange longitude and latitude.
     */
    constructor(parcel: Parcel) : this(
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(longitude)
        parcel.writeDouble(latitude)
        parcel.writeDouble(humidity)
        parcel.writeDouble(temperature)
        parcel.writeString(city)
        parcel.writeString(state)
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MapResponse> {
        override fun createFromParcel(parcel: Parcel): MapResponse {
            return MapResponse(parcel)
        }

        override fun newArray(size: Int): Array<MapResponse?> {
            return arrayOfNulls(size)
        }
    }
}
