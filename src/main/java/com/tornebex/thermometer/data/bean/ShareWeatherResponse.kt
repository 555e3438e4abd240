/*
 * Bundles an optional location and an optional weather response for sharing and parcels them. The
 * location goes through writeParcelable, which can record null itself. The weather response is
 * preceded by a 0/1 presence marker, which the Parcel constructor checks before it calls
 * WeatherResponse's CREATOR.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.tornebex.thermometer.common.data.bean.LocationResponse

/**
 * Des：分享数据响应体
 * Des: Share data response body
 */
@Keep
data class ShareWeatherResponse(
    val locationResponse: LocationResponse?,
    val weatherResponse: WeatherResponse?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readParcelable(ShareWeatherResponse::class.java.classLoader),
        parcel.readInt().let {
            // A marker of 0 means the writer saw a null weather response and wrote nothing more,
            // so nothing else is read. A marker of 1 means the fields follow.
            if (it == 0) {
                null
            } else {
                WeatherResponse.CREATOR.createFromParcel(parcel)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(locationResponse, flags)

        // The marker must come before the fields, because the reader uses it to decide whether to
        // call createFromParcel at all.
        if (weatherResponse == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weatherResponse.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShareWeatherResponse> {
        override fun createFromParcel(parcel: Parcel): ShareWeatherResponse {
            return ShareWeatherResponse(parcel)
        }

        override fun newArray(size: Int): Array<ShareWeatherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
