/*
 * Returns a Lazy that reads a configuration value by key on first access.
 */
package com.tornebex.thermometer.common.ext

import com.tornebex.thermometer.common.app.config.Configurator

/**
 * 延迟获取全局的配置
 */
fun <T> lazyConfiguration(key: String): Lazy<T> {
    return lazy { Configurator.getConfigValue<T>(key) }
}
