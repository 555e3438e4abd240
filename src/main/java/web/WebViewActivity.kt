/*
 * Opens WebActivity through an Intent carrying the URL, the title and the two back-button flags as
 * extras; it is an object, not an Activity.
 */
package web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.tornebex.thermometer.ui.activities.WebActivity

/**
 * 打开网页
 */
object WebViewActivity {

    /**
     * 用栈顶 Activity（没有时用 Application，并加 FLAG_ACTIVITY_NEW_TASK）启动 [WebActivity]
     */
    fun start(
        url: String?,
        title: String?,
        showBack: Boolean = true,
        showBackDelay: Boolean = false,
    ) {
        // When there is a top Activity, it launches the page into its own task.
        val context: Context = ActivityUtils.getTopActivity() ?: Utils.getApp()
        val intent = Intent(context, WebActivity::class.java)
            .putExtra(WebActivity.URL_KEY, url)
            .putExtra(WebActivity.TITLE_KEY, title)
            .putExtra(WebActivity.SHOW_BACK_KEY, showBack)
            .putExtra(WebActivity.SHOW_BACK_DELAY_KEY, showBackDelay)
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK on
        // Android.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
