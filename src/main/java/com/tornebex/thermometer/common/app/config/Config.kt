package com.tornebex.thermometer.common.app.config

import com.tornebex.common.utils.DeviceIdManager
import com.tornebex.thermometer.common.ext.lazyConfiguration

/**
 * 全局配置信息
 */
object Config {
  /**
   * 本机唯一标识
   */
  val deviceId by lazy {
    // Fetched on first access and cached for the rest of the process; later changes to the device
    // id are not seen here.
    DeviceIdManager.getDeviceId()
  }

  /**
   * SIGN APP KEY
   */
  val SIGN_APP_KEY: String by lazyConfiguration(ConfigKey.SIGN_APP_KEY)

  /**
   * SIGN APP SECRET
   */
  val SIGN_APP_SECRET: String by lazyConfiguration(ConfigKey.SIGN_APP_SECRET)

  /**
   * APK CHANNEL
   */
  val channel: String by lazyConfiguration(ConfigKey.CHANNEL)

  /**
   * UM KEY
   */
  val umAppKey: String by lazyConfiguration(ConfigKey.UM_APP_KEY)

  /**
   * TOPON KEY
   */
  val topOnId: String by lazyConfiguration(ConfigKey.TP_ID)
  /**
   * Each property is bound to its ConfigKey, which must match the key its
   * Configurator setter writes.
   */
  val topOnKey: String by lazyConfiguration(ConfigKey.TP_KEY)
  val insertId: String by lazyConfiguration(ConfigKey.TP_INSERT_ID)
  val otherNativeId: String by lazyConfiguration(ConfigKey.TP_OTHER_NATIVE_ID)
  val smallNativeId: String by lazyConfiguration(ConfigKey.TP_SMALL_NATIVE_ID)
  val bannerId: String by lazyConfiguration(ConfigKey.TP_BANNER_ID)
  val splashId: String by lazyConfiguration(ConfigKey.TP_SPLASH_ID)
  val hoverIconNativeId: String by lazyConfiguration(ConfigKey.TP_HOVER_ICON_NATIVE_ID)
  val hoverTextNativeId: String by lazyConfiguration(ConfigKey.TP_HOVER_TEXT_NATIVE_ID)

  /**
   * 是否使用 PrivacySentry
   */
  val usePrivacySentry: Boolean by lazyConfiguration(ConfigKey.USE_PRIVACY_SENTRY)
}
