/*
 * Applies status and navigation bar styling through ImmersionBar for activities, fragments and
 * dialog fragments. Each helper sets defaults, then runs the caller's block, then saves the
 * resulting bar params in AppConfig.barParams, and finally calls init() to apply them. The dialog
 * helper reads those saved params so a dialog keeps the font and icon darkness of the last screen
 * set up.
 */
package com.tornebex.common.ext

import app.config.AppConfig
import com.tornebex.common.R
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.welsalix.fly.base.BaseFlyActivity
import com.welsalix.fly.base.BaseFlyFragment
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment

inline fun BaseFlyActivity.setupActivityImmersionBar(block: ImmersionBar.() -> Unit = {}) {
    ImmersionBar.with(this, false)
        .apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false)

            // The navigation bar is only styled when one is present, so its settings are skipped
            // on devices without one.
            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }

            // The caller's block runs after the defaults, so anything it sets overrides them.
            this.block()
            // The params are saved after the block, so any overrides made by the caller are also
            // what a later dialog reuses.
            AppConfig.barParams = barParams
        }
        .init()
}

inline fun BaseFlyFragment.setupFragmentImmersionBar(block: ImmersionBar.() -> Unit = {}) {
    ImmersionBar.with(this, false)
        .apply {
            statusBarColor(R.color.transparent)
            statusBarDarkFont(false)

            if (hasNavigationBar) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }

            this.block()
            AppConfig.barParams = barParams
        }
        .init()
}

inline fun BaseFlyDialogFragment.setupDialogImmersionBar(block: ImmersionBar.() -> Unit = {}) {
    ImmersionBar.with(this, false)
        .apply {
            //沿用上一次保存的状态栏配置
            val params = AppConfig.barParams
            statusBarColor(R.color.transparent)
            // With nothing saved yet, params is null and the font falls back to dark (true).
            statusBarDarkFont(params?.statusBarDarkFont ?: true)

            if (hasNavigationBar) {
                navigationBarColor(R.color.transparent)
                navigationBarDarkIcon(params?.navigationBarDarkIcon ?: true)
            }

            this.block()
            AppConfig.barParams = barParams
        }
        .init()
}
