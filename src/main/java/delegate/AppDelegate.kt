package delegate

/**
 * Application 代理，由 AppComponent 注入
 */
class AppDelegate
