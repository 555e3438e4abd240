/*
 * Holds one weather alert as a parcelable Gson-mapped class; only code is renamed from the JSON
 * key Code, and every property defaults to empty or zero.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AlertEntity(
    val Status: String = "",
    @SerializedName("Code") val code: String = "",
    val Description: String = "",
    val Pubtimestamp: Long = 0L,
    val Title: String = "",
    val AlertId: String = "",
    val City: String = "",
    val Location: String = "",
) : Parcelable
