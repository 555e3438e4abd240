/*
 * Lets Glide fetch GlideUrl models over OkHttp. Factory.build hands out a loader, and the loader's
 * buildLoadData wraps each URL in an OkHttpStreamFetcher. Factories built without a client share
 * one lazily created OkHttpClient.
 */
package app.image

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 * ModelLoader that performs network requests using OkHttpClient.
 */
internal class OkHttpUrlLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {
    class Factory
    /**
     * Also generates a no-argument constructor for Java callers, which falls back to the shared
     * client.
     */
    @JvmOverloads
    constructor(
        private val client: Call.Factory = getOrCreate(),
    ) : ModelLoaderFactory<GlideUrl, InputStream> {
        override fun teardown() {
            // NOOP
        }

        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> =
            OkHttpUrlLoader(client)

        companion object {
            @Volatile
            private var sharedClient: Call.Factory? = null

            /** Lazily creates the shared [Call.Factory]. */
            private fun getOrCreate(): Call.Factory {
                // Double-checked locking. The second null check inside the lock stops two threads
                // that both saw null from each creating a client, and @Volatile publishes the
                // instance to other threads.
                if (sharedClient == null) {
                    synchronized(Factory::class.java) {
                        if (sharedClient == null) {
                            sharedClient = OkHttpClient()
                        }
                    }
                }
                return sharedClient!!
            }
        }
    }

    /**
     * Width, height and options are ignored, and the GlideUrl itself serves as the load's cache
     * key.
     */
    override fun buildLoadData(
        model: GlideUrl,
        width: Int,
        height: Int,
        options: Options,
    ): ModelLoader.LoadData<InputStream>? =
        ModelLoader.LoadData(
            model,
            OkHttpStreamFetcher(client, model),
        )

    /**
     * Claims every GlideUrl.
     */
    override fun handles(url: GlideUrl): Boolean = true
}
