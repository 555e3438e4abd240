/*
 * A parcelable data class of ten channel properties, each defaulting to an empty string or zero,
 * so it can be built with no arguments.
 */
package com.tornebex.thermometer.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ChannelEntity(
    val level: Int = 0,
    val name: String = "",
    val tag: String = "",
    val tip: String = "",
    val type: Int = 0,
    val href: String = "",
    val icon: String = "",
    val title1: String = "",
    val title2: String = "",
    val action: Int = 0,
) : Parcelable
