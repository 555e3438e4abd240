/*
 * Uses the same parcel scheme for one hour's weather: writeToParcel and createFromParcel handle
 * the 11 fields in identical order, so any field change must be made in both. forecast is the only
 * var and can be changed after construction; it is still written last and read last.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 每小时天气
 */
@Keep
data class HourlyChildEntity(
        val aqi: Double = 0.0,
        val humidity: Double = 0.0,
        val pm25: Double = 0.0,
        val pre: Double = 0.0,
        val skycon: String = "",
        val temperature: Double = 0.0,
        val time: Long = 0L,
        val visibility: Double = 0.0,
        val windDirection: Double = 0.0,
        val windSpeed: Double = 0.0,
        var forecast: Double = 0.0
) : Parcelable {
        /**
         * Writes 9 doubles, with the skycon string fifth and the long time seventh; flags is
         * unused.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(aqi)
                parcel.writeDouble(humidity)
                parcel.writeDouble(pm25)
                parcel.writeDouble(pre)
                parcel.writeString(skycon)
                parcel.writeDouble(temperature)
                parcel.writeLong(time)
                parcel.writeDouble(visibility)
                parcel.writeDouble(windDirection)
                parcel.writeDouble(windSpeed)
                parcel.writeDouble(forecast)
        }

        /**
         * 0 means the parcel contents carry no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<HourlyChildEntity> {
                override fun createFromParcel(parcel: Parcel): HourlyChildEntity {
                        // Reads mirror the writes by position. readString()!! throws if the skycon
                        // slot holds null.
                        return HourlyChildEntity(
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readLong(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble()
                        )
                }

                /**
                 * Array slots start as null.
                 */
                override fun newArray(size: Int): Array<HourlyChildEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
