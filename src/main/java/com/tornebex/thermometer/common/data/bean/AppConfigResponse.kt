package com.tornebex.thermometer.common.data.bean

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AppConfigResponse(
  var showNativeAD: Int = 0,
  var showNativeAdNum: Int = 0,
  var showScreenEdit: Int = 0,
  var screenNumber: Int = 0,
  var screenDuringTime: Int = 0,
  var nativeAdDuringTime: Int = 0,
  var firstInsertAdTime: Int = 0,
  var showInsertAdBySelectedTab: Int = 0,
  var showInsertAdByFirst: Int = 0,
  val isOpenDirectDownload: Int = 0,
  val cutBackAdTime: Int = 0,
) : Parcelable
