package com.welsalix.fly.integration

/**
 * App 级生命周期回调集合（AppComponent 提供的类型，本身不含成员调用）
 */
class AppLifecycles
