package com.welsalix.fly.http.callback

/**
 * 自行交付结果的回调：[convertResponse] 里自己处理结果，框架不再调用 onSuccess，成功完成时也不调用 onFinish
 */
abstract class NoCacheCustomCallback<T> : NoCacheResultCallback<T>()
