package com.welsalix.fly.http.cache.model

/**
 * 带来源标记的数据：[isFromCache] 为 true 表示取自缓存
 */
class CacheResult<T>(val isFromCache: Boolean, val data: T)
