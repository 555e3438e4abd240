package com.welsalix.databinding.page

import androidx.annotation.LayoutRes

/**
 * 页面布局配置：BaseFlyActivity / BaseFlyFragment 用 [layoutId] 创建页面视图
 */
class DataBindingConfig(@LayoutRes val layoutId: Int)
