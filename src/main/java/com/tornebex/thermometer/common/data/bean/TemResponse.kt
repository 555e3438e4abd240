/*
 * A weather reading (air quality, humidity, pressure, temperature, feel, wind) that can travel
 * through an Android Parcel. writeToParcel and CREATOR.createFromParcel work as a pair: they write
 * and read the fields strictly in constructor order, so adding or reordering a property means
 * changing both.
 */
package com.tornebex.thermometer.common.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class TemResponse(
    var aqi: String = "",
    var humidity: Float = 0f,
    var pressure: String = "",
    var temperature: Float = 0f,
    var feel: Float = 0f,
    var windDirection: String = "",
    var windSpeed: Float = 0f
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(aqi)
        parcel.writeFloat(humidity)
        parcel.writeString(pressure)
        parcel.writeFloat(temperature)
        parcel.writeFloat(feel)
        parcel.writeString(windDirection)
        parcel.writeFloat(windSpeed)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TemResponse> {
        override fun createFromParcel(parcel: Parcel): TemResponse {
            // Reads must follow the write order exactly. The !! on strings holds because the
            // String fields are non-null and are written as such.
            return TemResponse(
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TemResponse?> {
            return arrayOfNulls(size)
        }
    }
}
