/*
 * Carries an hourly forecast list with sundown and sunup strings and moves it through an Android
 * Parcel. writeToParcel writes a count, each child in order, then the two strings. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so both must change
 * together.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Des：逐小时预报数据及日落、日出时间
 * Des: Hourly forecast data with sundown and sunup times
 */
@Keep
data class HourlyEntity(
    var list: MutableList<HourlyChildEntity> = mutableListOf(),
    var sundown: String = "",
    var sunup: String = ""
) : Parcelable {

    /**
     * Reads the count first and builds exactly that many children, each reading its own fields
     * from the shared parcel position. A count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { size ->
            MutableList(size) { HourlyChildEntity.CREATOR.createFromParcel(parcel) }
        },
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come before the children so the reader knows how many to create.
        parcel.writeInt(list.size)
        for (entity in list) {
            entity.writeToParcel(parcel, flags)
        }
        parcel.writeString(sundown)
        parcel.writeString(sunup)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HourlyEntity> {
        override fun createFromParcel(parcel: Parcel): HourlyEntity {
            return HourlyEntity(parcel)
        }

        override fun newArray(size: Int): Array<HourlyEntity?> {
            return arrayOfNulls(size)
        }
    }
}
