package configuration

/**
 * 应用配置，由 AppComponent 提供
 */
class AppConfiguration
