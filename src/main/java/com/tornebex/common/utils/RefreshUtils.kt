/*
 * Configures a SmartRefreshLayout for pull-to-refresh and load-more. create returns a Builder,
 * whose init turns off load-more and both over-scroll options. Its chainable setters apply each
 * change to the layout at once. build installs listeners that, 200 ms after a gesture, finish it
 * on the main handler and then run the lambdas collected in a RefreshCallback. The returned
 * RefreshUtils can toggle refresh and load-more later.
 */
package com.tornebex.common.utils

import com.tornebex.common.app.CommonApp
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout

class RefreshUtils(private val smartRefreshLayout: SmartRefreshLayout) {

    /**
     * Acts on the same layout after build, for example to turn off load-more once the last page
     * has arrived.
     */
    fun setEnableRefresh(enableRefresh: Boolean): RefreshUtils {
        smartRefreshLayout.setEnableRefresh(enableRefresh)
        return this
    }

    fun setEnableLoadMore(enableLoadMore: Boolean): RefreshUtils {
        smartRefreshLayout.setEnableLoadMore(enableLoadMore)
        return this
    }

    companion object {
        /**
         * 创建 [RefreshUtils] 对象
         *
         * @param smartRefreshLayout SmartRefreshLayout 对象
         * @return Builder 构造器
         */
        fun create(smartRefreshLayout: SmartRefreshLayout): Builder {
            return Builder(smartRefreshLayout)
        }
    }

    /**
     * Setters change the layout immediately rather than when build runs, so their call order
     * decides the final state.
     */
    class Builder(private val smartRefreshLayout: SmartRefreshLayout) {

        /**
         * These defaults run before any chained setter, so a later setEnableLoadMore(true)
         * overrides them.
         */
        init {
            setEnableLoadMore(false)
            setEnableOverScrollBounce(false)
            setEnableOverScrollDrag(false)
        }


        fun setEnableLoadMore(enableLoadMore: Boolean): Builder {
            smartRefreshLayout.setEnableLoadMore(enableLoadMore)
            return this
        }

        fun setEnableRefresh(enableRefresh: Boolean): Builder {
            smartRefreshLayout.setEnableRefresh(enableRefresh)
            return this
        }

        fun setEnableAutoLoadMore(enableAutoLoadMore: Boolean): Builder {
            smartRefreshLayout.setEnableAutoLoadMore(enableAutoLoadMore)
            return this
        }

        fun setEnableOverScrollBounce(enableOverScrollBounce: Boolean): Builder {
            smartRefreshLayout.setEnableOverScrollBounce(enableOverScrollBounce)
            return this
        }

        fun setEnableOverScrollDrag(enableOverScrollDrag: Boolean): Builder {
            smartRefreshLayout.setEnableOverScrollDrag(enableOverScrollDrag)
            return this
        }

        /**
         * 构建 [RefreshUtils] 对象
         *
         * @param callback RefreshCallback 对象，回调拆分类
         * @return RefreshUtils 分页刷新类
         */
        fun build(callback: RefreshCallback.() -> Unit = {}): RefreshUtils {
            // also runs the lambda with the RefreshCallback as its receiver, so onRefresh { }
            // inside it fills the field. If the lambda sets nothing, gestures still finish but
            // nothing is invoked.
            val refreshCallback = RefreshCallback().also(callback)
            smartRefreshLayout.setOnRefreshListener { handleRefresh(refreshCallback, it) }
            smartRefreshLayout.setOnLoadMoreListener { handleLoadMore(refreshCallback, it) }
            return RefreshUtils(smartRefreshLayout)
        }

        companion object {
            private fun handleRefresh(callback: RefreshCallback, it: RefreshLayout) {
                // The header is closed 200 ms after the gesture on the main handler, and
                // onRefresh runs only after finishRefresh, so the header is already gone while
                // data reloads.
                CommonApp.getMainHandler().postDelayed({
                    run {
                        it.finishRefresh()
                        //重置"没有更多数据"状态
                        it.resetNoMoreData()
                        //调用外部回调
                        callback.onRefresh?.invoke()
                    }
                }, 200)
            }

            /**
             * Load-more uses the same 200 ms delay but does not reset the no-more-data state,
             * which only a refresh clears.
             */
            private fun handleLoadMore(callback: RefreshCallback, it: RefreshLayout) {
                CommonApp.getMainHandler().postDelayed({
                    run {
                        it.finishLoadMore()
                        callback.onLoadMore?.invoke()
                    }
                }, 200)
            }
        }
    }

    /**
     * Both lambdas start as null. Calling onRefresh or onLoadMore again replaces the lambda stored
     * earlier.
     */
    class RefreshCallback {
        var onRefresh: (() -> Unit)? = null
        var onLoadMore: (() -> Unit)? = null

        fun onLoadMore(onLoadMore: () -> Unit) {
            this.onLoadMore = onLoadMore
        }

        fun onRefresh(onRefresh: () -> Unit) {
            this.onRefresh = onRefresh
        }
    }
}
