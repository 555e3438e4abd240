/*
 * Shows two non-cancelable dialogs on BaseFlyDialogFragment: a confirm prompt and a splash ad
 * screen. Each function gets a context from the lifecycle owner, sets up the fragment with a
 * DialogCallback that supplies layout, style and view setup, and shows it at once. The confirm
 * dialog replaces layout text only with non-empty strings and lets the caller's callback decide
 * whether confirming closes it. The splash dialog styles the system bars from the shared
 * AppConfig.barParams, writes the result back, and closes itself on ad close or failure, reporting
 * through onDismiss.
 */
package com.tornebex.thermometer.helper

import android.graphics.Color
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import app.config.AppConfig
import app.ext.clickNoRepeat
import com.tornebex.common.ext.getContext
import com.tornebex.common.ext.loadImage
import com.tornebex.thermometer.R
import com.tornebex.thermometer.databinding.DialogConfirmBinding
import com.tornebex.thermometer.databinding.DialogSplashAdBinding
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.welsalix.databinding.delegate.getBinding
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogCallback
import com.welsalix.fly.base.dialog.dismissDialog
import com.welsalix.fly.base.dialog.showDialog

/**
 * @文件描述：弹窗帮助类
 */
object DialogHelper {

    /**
     * ## 显示确认弹窗，不可取消
     * @param [content] 确认弹窗的内容。
     * @param [cancel] 取消按钮的文本，默认为空字符串。
     * @param [ensure] 确认按钮的文本，默认为空字符串。
     * @param [onCancelCallback] 点击取消按钮时的回调函数，默认为空实现。
     * @param [onEnsureCallback] 点击确认按钮时的回调函数，返回值决定是否关闭弹窗，默认为直接关闭。
     */
    fun showConfirmDialog(
        owner: LifecycleOwner,
        title: String = "",
        content: String,
        cancel: String = "",
        ensure: String = "",
        onCancelCallback: () -> Unit = {},
        onEnsureCallback: (BaseFlyDialogFragment) -> Boolean = { true },
    ): BaseFlyDialogFragment? {
        // If the owner yields no context, nothing is shown and the caller gets null.
        val context = owner.getContext() ?: return null

        return BaseFlyDialogFragment().setupDialog(context, object : DialogCallback {

            override fun getLayoutId() = R.layout.dialog_confirm

            override fun getStyleId() = R.style.CommonDialogStyle

            override fun initView(
                dialog: BaseFlyDialogFragment,
                contentView: View,
            ) {
                // Back presses and outside taps can't close it, so only the two buttons end the
                // dialog.
                dialog.setCancelable(false)
                // If binding fails, setup stops here and the dialog keeps its layout defaults with
                // no click handlers.
                val dataBinding = DataBindingUtil.bind<DialogConfirmBinding>(contentView) ?: return
                // An empty string means keep the layout's default text, so the title and both
                // button labels change only when given.
                if (title.isNotEmpty()) {
                    dataBinding.confirmTvTitle.text = title
                }
                if (cancel.isNotEmpty()) {
                    dataBinding.confirmTvCancel.text = cancel
                }
                if (ensure.isNotEmpty()) {
                    dataBinding.confirmTvEnsure.text = ensure
                }
                dataBinding.confirmTvContent.text = content
                // Cancel dismisses first and then runs the callback.
                dataBinding.confirmTvCancel.clickNoRepeat {
                    dismissDialog(dialog)
                    onCancelCallback.invoke()
                }

                dataBinding.confirmTvEnsure.clickNoRepeat {
                    // A false return keeps the dialog open, so the caller can check input before
                    // closing or dismiss it later through the passed fragment.
                    if (onEnsureCallback.invoke(dialog)) {
                        dismissDialog(dialog)
                    }
                }
            }
        }).also {
            // The dialog is shown as soon as it is set up, and the returned fragment lets the
            // caller dismiss it later.
            showDialog(it)
        }
    }

    /**
     * ## 显示开屏广告弹窗，弹窗关闭后回调 [listener]
     */
    fun showSplashAdDialog(
        fragment: LifecycleOwner,
        listener: () -> Unit,
    ): BaseFlyDialogFragment? {
        val context = fragment.getContext() ?: return null

        return BaseFlyDialogFragment().setupDialog(context, object : DialogCallback {
            override fun getLayoutId(): Int = R.layout.dialog_splash_ad

            override fun getStyleId(): Int = R.style.splashAdDialogStyle

            override fun initView(
                dialog: BaseFlyDialogFragment,
                contentView: View,
            ) {
                // The ad flow below is the only thing that closes this dialog.
                dialog.setCancelable(false)

                ImmersionBar.with(dialog, false).apply {
                    // Saved bar params, when present, set the dark status font and dark navigation
                    // icons; without them both default to true.
                    val params = AppConfig.barParams
                    statusBarColor(com.tornebex.common.R.color.transparent)
                    statusBarDarkFont(params?.statusBarDarkFont ?: true)
                    // Navigation bar styling is applied only when the dialog has a navigation bar.
                    if (dialog.hasNavigationBar) {
                        navigationBarColor(com.tornebex.common.R.color.transparent)
                        navigationBarDarkIcon(params?.navigationBarDarkIcon ?: true)
                    }

                    // This builder's params are stored back in AppConfig, so the next bar setup
                    // starts from them.
                    AppConfig.barParams = this.barParams
                    init()
                }

                contentView.getBinding<DialogSplashAdBinding>()?.apply {
                    // The white background and the launcher icon show while the ad loads.
                    splashAdRoot.setBackgroundColor(Color.WHITE)
                    splashAdIvIcon.loadImage(R.mipmap.ic_launcher)

                    // Each of the three failure callbacks and the close callback dismisses the
                    // dialog, so those outcomes all end up in onDismiss.
                    splashAdFlAd.showSplashAdOnly(
                        owner = dialog,
                    ) {
                        onAdRenderSuc {
                            splashAdRoot.setBackgroundColor(Color.WHITE)
                        }

                        onAdLoadFail {
                            dismissDialog(dialog)
                        }

                        onAdRenderFail {
                            dismissDialog(dialog)
                        }

                        onAdDisableLoad {
                            dismissDialog(dialog)
                        }

                        onAdClose {
                            dismissDialog(dialog)
                        }
                    }
                }
            }

            // The listener runs on every dismissal, whichever ad outcome caused it, so the caller
            // continues from one place.
            override fun onDismiss(dialog: BaseFlyDialogFragment) {
                listener.invoke()
            }
        }).also {
            showDialog(it)
        }
    }
}
