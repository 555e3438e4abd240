/*
 * Holds one day's weather values and flattens them into an Android Parcel so the object can be
 * passed between components and rebuilt. writeToParcel writes the constructor fields in
 * declaration order, and CREATOR.createFromParcel reads them back by position in that same order.
 * The two lists must therefore stay in step: adding, removing or reordering a field in only one of
 * them shifts every later value into the wrong slot.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 每日天气
 */
@Keep
data class DailyEntity(
        val aqi: Double = 0.0,
        val downpic: String = "",
        val htemp: Double = 0.0,
        val ltemp: Double = 0.0,
        val skycon: String = "",
        val time: Long = 0L,
        val uppic: String = "",
        val windDirection: Double = 0.0,
        val windSpeed: Double = 0.0,
        val sundown: String = "",
        val sunup: String = "",
        val precipitation: Double = 0.0,
        val cloudrate: Double = 0.0,
        val humidity: Double = 0.0,
        val uv: Double = 0.0,
        val visibility: Double = 0.0,
        val pres: Double = 0.0,
        val feel: Double = 0.0,
        val forecast: Double = 0.0,
        val daytemp: Double = 0.0,
        val nighttemp: Double = 0.0
) : Parcelable{
        /**
         * Writes all 21 fields in constructor order: 15 doubles, 5 strings and the long time. The
         * flags argument is not used.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(aqi)
                parcel.writeString(downpic)
                parcel.writeDouble(htemp)
                parcel.writeDouble(ltemp)
                parcel.writeString(skycon)
                parcel.writeLong(time)
                parcel.writeString(uppic)
                parcel.writeDouble(windDirection)
                parcel.writeDouble(windSpeed)
                parcel.writeString(sundown)
                parcel.writeString(sunup)
                parcel.writeDouble(precipitation)
                parcel.writeDouble(cloudrate)
                parcel.writeDouble(humidity)
                parcel.writeDouble(uv)
                parcel.writeDouble(visibility)
                parcel.writeDouble(pres)
                parcel.writeDouble(feel)
                parcel.writeDouble(forecast)
                parcel.writeDouble(daytemp)
                parcel.writeDouble(nighttemp)
        }

        /**
         * Returns 0 because no field is a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag
         * does not apply.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Naming the companion object CREATOR exposes it as a static CREATOR field on DailyEntity,
         * which is where Parcel looks for the factory.
         */
        companion object CREATOR : Parcelable.Creator<DailyEntity> {
                override fun createFromParcel(parcel: Parcel): DailyEntity {
                        // Arguments are positional, so each read must match the type written at
                        // the same place. For example, the sixth read is readLong for time, coming
                        // after three doubles and two strings. Each readString()!! throws
                        // NullPointerException if that slot holds null.
                        return DailyEntity(
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readLong(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble()
                        )
                }

                /**
                 * Lets Parcel size arrays of DailyEntity; every slot starts as null.
                 */
                override fun newArray(size: Int): Array<DailyEntity?> {
                        return arrayOfNulls(size)
                }
        }
}
