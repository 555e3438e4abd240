/*
 * Holds one weather payload and copies it to and from an Android Parcel by hand. The payload is
 * made of a channel list, current and hourly entities, minutely doubles, a timestamp, and daily
 * and alert lists. writeToParcel and WeatherResponseCreator.createFromParcel must mirror each
 * other. Every list goes out as an int count followed by its items, in the fixed order channel,
 * cur, hourly, minutely, timestamp, daily, alerts. Adding or moving a field means changing both
 * sides at the same position.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator
import parcel.ParcelBean

@Keep
@ParcelBean
data class WeatherResponse(
    val channel: List<ChannelEntity> = mutableListOf(),

    val cur: CurEntity = CurEntity(),

    val hourly: HourlyEntity = HourlyEntity(),

    val minutely: MutableList<Double> = mutableListOf(),

    val timestamp: Long = 0,

    val daily: MutableList<DailyEntity> = mutableListOf(),

    val alerts: MutableList<AlertEntity> = mutableListOf(),
    ) : Parcelable {

    /**
     * Returns 0 because no special objects such as file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count tells the reader how many items follow. For example, two channels give the int
        // 2 and then two entity blocks, and an empty list writes only 0.
        out.writeInt(channel.size)
        for (channelEntity in channel) {
            channelEntity.writeToParcel(out, flags)
        }
        cur.writeToParcel(out, flags)
        hourly.writeToParcel(out, flags)
        out.writeInt(minutely.size)
        for (minutelyEntity in minutely) {
            out.writeDouble(minutelyEntity)
        }
        // The timestamp sits between minutely and daily, and the creator reads it at that same
        // point.
        out.writeLong(timestamp)
        out.writeInt(daily.size)
        for (dailyEntity in daily) {
            dailyEntity.writeToParcel(out, flags)
        }
        out.writeInt(alerts.size)
        for (alertEntity in alerts) {
            alertEntity.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherResponse> = WeatherResponseCreator()
    }

    class WeatherResponseCreator : Parcelable.Creator<WeatherResponse> {
        /**
         * Reads in exactly the write order. A single mismatch would shift every later read onto
         * the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): WeatherResponse {
            var i: Int
            val channelSize = parcel.readInt()
            val channel = mutableListOf<ChannelEntity>()
            i = 0
            while (i < channelSize) {
                // Channels and alerts get their creator through parcelableCreator, and the other
                // entities through their CREATOR field. Either way, each must read exactly what
                // that entity's writeToParcel wrote.
                channel.add(parcelableCreator<ChannelEntity>().createFromParcel(parcel))
                i++
            }
            val cur = CurEntity.CREATOR.createFromParcel(parcel)
            val hourly = HourlyEntity.CREATOR.createFromParcel(parcel)
            val minutelySize = parcel.readInt()
            val minutely = mutableListOf<Double>()
            i = 0
            while (i < minutelySize) {
                minutely.add(parcel.readDouble())
                i++
            }
            val timestamp = parcel.readLong()

            val dailySize = parcel.readInt()
            val daily = mutableListOf<DailyEntity>()
            i = 0
            while (i < dailySize) {
                daily.add(DailyEntity.CREATOR.createFromParcel(parcel))
                i++
            }
            var alerts = mutableListOf<AlertEntity>()
            i = 0
            // The alert count is read before any alert, which matches where writeToParcel put
            // alerts.size.
            val alertsSize = parcel.readInt()
            while (i < alertsSize) {
                alerts.add(parcelableCreator<AlertEntity>().createFromParcel(parcel))
                i++
            }
            return WeatherResponse(channel, cur, hourly, minutely, timestamp,daily, alerts)
        }

        override fun newArray(size: Int): Array<WeatherResponse?> {
            return arrayOfNulls(size)
        }
    }
}
