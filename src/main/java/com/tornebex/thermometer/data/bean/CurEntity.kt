/*
 * Holds current-weather values and parcels them by hand. writeToParcel writes each field in
 * constructor order, and the CREATOR companion reads them back in that order to call the
 * constructor. Adding, removing or reordering a field needs matching changes in both places, or
 * values land in the wrong properties.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 当前天气
 */
@Keep
data class CurEntity(
        val aqi: Double = 0.0,
        val desc: String = "",
        val humidity: Double = 0.0,
        val pres: Double = 0.0,
        val skycon: String = "",
        val skyconImg: String = "",
        val temperature: Double = 0.0,
        val windDirection: Double = 0.0,
        val windSpeed: Double = 0.0
) : Parcelable {
        /**
         * Written in constructor order; createFromParcel reads back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeDouble(aqi)
                parcel.writeString(desc)
                parcel.writeDouble(humidity)
                parcel.writeDouble(pres)
                parcel.writeString(skycon)
                parcel.writeString(skyconImg)
                parcel.writeDouble(temperature)
                parcel.writeDouble(windDirection)
                parcel.writeDouble(windSpeed)
        }

        override fun describeContents(): Int {
                // 0 means no file descriptors are among the parcelled contents.
                return 0
        }

        companion object CREATOR : Parcelable.Creator<CurEntity> {
                override fun createFromParcel(parcel: Parcel): CurEntity {
                        // The strings were written from non-null properties, so readString gives
                        // them back non-null as long as reads stay in step with the writes.
                        return CurEntity(
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readDouble()
                        )
                }

                override fun newArray(size: Int): Array<CurEntity?> {
                        // Supplies a null-filled array of the requested size.
                        return arrayOfNulls(size)
                }
        }
}
