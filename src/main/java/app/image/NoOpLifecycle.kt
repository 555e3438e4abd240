package app.image

import com.bumptech.glide.manager.ConnectivityMonitor

/** No-op ConnectivityMonitor returned by app.image.ManagerFactory. */
internal class NoOpLifecycle : ConnectivityMonitor {
    /**
     * All three callbacks do nothing and no state is held.
     */
    override fun onStart() {
        // NOOP
    }

    override fun onStop() {
        // NOOP
    }

    override fun onDestroy() {
        // NOOP
    }
}
