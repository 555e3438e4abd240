/*
 * String keys shared by Configurator, which writes values into its settings map under them, and by
 * Config, whose properties are bound to them; a setter and the property reading its value must use
 * the same constant.
 */
package com.tornebex.thermometer.common.app.config

object ConfigKey {

  const val SIGN_APP_KEY = "SIGN_APP_KEY"
  const val SIGN_APP_SECRET = "SIGN_APP_SECRET"
  /**
   * Stores the readiness flag, not an app setting.
   */
  const val CONFIG_READY = "CONFIG_READY"
  const val CHANNEL = "CHANNEL"
  const val APP_NAME = "APP_NAME"
  const val UM_APP_KEY = "UM_APP_KEY"
  const val TP_ID = "TP_ID"
  const val TP_KEY = "TP_KEY"
  const val TP_INSERT_ID = "TP_INSERT_ID"
  const val TP_SMALL_NATIVE_ID = "TP_SMALL_NATIVE_ID"
  const val TP_OTHER_NATIVE_ID = "TP_OTHER_NATIVE_ID"
  const val TP_BANNER_ID = "TP_BANNER_ID"
  const val TP_SPLASH_ID = "TP_SPLASH_ID"
  const val TP_HOVER_ICON_NATIVE_ID = "TP_HOVER_ICON_NATIVE_ID"
  const val TP_HOVER_TEXT_NATIVE_ID = "TP_HOVER_TEXT_NATIVE_ID"
  const val USE_PRIVACY_SENTRY = "USE_PRIVACY_SENTRY"

}
