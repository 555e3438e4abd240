/*
 * Gathers app settings from chained setters into one map held by the companion object, and returns
 * them through getConfigValue. The map and the ready flag are shared by every Configurator, since
 * both sit in the companion. Calls must run in order: get instance, call the setters, call
 * markReady, then read. A read before markReady throws.
 */
package com.tornebex.thermometer.common.app.config

import com.tornebex.thermometer.common.app.config.ConfigKey.APP_NAME
import com.tornebex.thermometer.common.app.config.ConfigKey.CHANNEL
import com.tornebex.thermometer.common.app.config.ConfigKey.CONFIG_READY
import com.tornebex.thermometer.common.app.config.ConfigKey.SIGN_APP_KEY
import com.tornebex.thermometer.common.app.config.ConfigKey.SIGN_APP_SECRET
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_BANNER_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_HOVER_ICON_NATIVE_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_HOVER_TEXT_NATIVE_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_INSERT_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_KEY
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_OTHER_NATIVE_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_SMALL_NATIVE_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.TP_SPLASH_ID
import com.tornebex.thermometer.common.app.config.ConfigKey.UM_APP_KEY
import com.tornebex.thermometer.common.app.config.ConfigKey.USE_PRIVACY_SENTRY

class Configurator {
  init {
    // Each construction sets the flag back to false but leaves stored values in place, so a second
    // Configurator blocks reads again until markReady is called.
    settings[CONFIG_READY] = false
  }

  private fun checkReady() {
    // A missing flag casts to null, not false, so only an explicit false throws.
    val isReady = settings[CONFIG_READY] as? Boolean
    if (isReady == false) {
      throw RuntimeException("Configuration is not ready，call configure")
    }
  }

  /**
   * Call after all setters; until then every getConfigValue call throws.
   */
  fun markReady() {
    settings[CONFIG_READY] = true
  }

  fun setAppName(appName: String): Configurator {
    settings[APP_NAME] = appName
    return this
  }

  fun setBannerId(bannerId: String): Configurator {
    settings[TP_BANNER_ID] = bannerId
    return this
  }

  fun setChannel(channel: String): Configurator {
    settings[CHANNEL] = channel
    return this
  }

  fun setHoverIconNativeId(hoverIconNativeId: String): Configurator {
    settings[TP_HOVER_ICON_NATIVE_ID] = hoverIconNativeId
    return this
  }

  fun setHoverTextNativeId(hoverTextNativeId: String): Configurator {
    settings[TP_HOVER_TEXT_NATIVE_ID] = hoverTextNativeId
    return this
  }

  fun setSignAppKey(signAppKey: String): Configurator {
    settings[SIGN_APP_KEY] = signAppKey
    return this
  }

  fun setSignAppSecret(signAppSecret: String): Configurator {
    settings[SIGN_APP_SECRET] = signAppSecret
    return this
  }

  fun setSplashId(splashId: String): Configurator {
    settings[TP_SPLASH_ID] = splashId
    return this
  }

  fun setTopOnId(topOnId: String): Configurator {
    settings[TP_ID] = topOnId
    return this
  }

  fun setInsertId(insertId: String): Configurator {
    settings[TP_INSERT_ID] = insertId
    return this
  }

  fun setTopOnKey(topOnKey: String): Configurator {
    settings[TP_KEY] = topOnKey
    return this
  }

  fun setOtherNativeId(otherNativeId: String): Configurator {
    settings[TP_OTHER_NATIVE_ID] = otherNativeId
    return this
  }

  fun setSmallNativeId(smallNativeId: String): Configurator {
    settings[TP_SMALL_NATIVE_ID] = smallNativeId
    return this
  }

  fun setUmAppKey(umAppKey: String): Configurator {
    settings[UM_APP_KEY] = umAppKey
    return this
  }

  /**
   * The only setter that stores a Boolean, so its value must be read back with Boolean as T.
   */
  fun setUsePrivacySentry(usePrivacySentry: Boolean): Configurator {
    settings[USE_PRIVACY_SENTRY] = usePrivacySentry
    return this
  }

  companion object {
    /**
     * SYNCHRONIZED builds at most one instance across threads. If getConfigValue is the first
     * access, it creates the instance here, whose init sets the flag to false, so that read
     * throws.
     */
    val instance: Configurator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
      Configurator()
    }

    /**
     * A plain HashMap without locking, written by the setters and read by getConfigValue.
     */
    private val settings = HashMap<Any, Any?>()

    /**
     * 保证配置完成之后，取得返回值
     * 取得返回值，不带默认值
     */
    fun <T> getConfigValue(key: Any): T {
      instance.checkReady()

      // T is erased, so as? T never fails here; a wrong type shows up as a ClassCastException
      // where the caller uses the result. A missing key or a null value throws instead, e.g. TP_ID
      // unset gives "TP_ID IS NULL".
      @Suppress("UNCHECKED_CAST")
      return settings[key] as? T ?: throw NullPointerException("$key IS NULL")
    }
  }
}
