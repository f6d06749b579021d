/*
 * Adapts the image-loader interface to Glide. Every public method first goes through runIfAlive,
 * so nothing happens when the context is an Activity that is already destroyed. Each request is
 * built from the RequestManager, a builder chosen by selectRequestBuilder from the options, and a
 * model: a CachedGlideUrl wrapping the url and options.decoder, a resource Int or a File.
 * Depending on the method, the request then goes into an ImageView, is downloaded with a blocking
 * get, or is preloaded. Cache clearing is sent to a coroutine on Main for memory and IO for disk,
 * and no state is kept between calls.
 */
package com.lc.btl.image.impl.strategy

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.request.target.Target
import com.lc.btl.image.glide.options.applyOptions
import com.lc.btl.image.glide.options.selectRequestBuilder
import com.lc.btl.image.impl.glide.GlideUtils
import com.lc.btl.image.impl.glide.url.CachedGlideUrl
import com.lc.btl.image.impl.option.LCImageLoaderOptions
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Image load strategy implemented by glide
 */
class GlideImageLoaderStrategy : ImageLoaderStrategy {
    /**
     * Run action unless the context is a destroyed activity
     */
    private fun <T> runIfAlive(
        context: Context,
        action: () -> T
    ) {
        // Only an Activity context can be skipped; an application or service context always runs
        // the action, and the action's result is discarded.
        if (isActivityDestroyed(context)) {
            return
        }
        action()
    }

    /**
     * Launch action on the given coroutine context
     */
    private fun coroutineLaunch(
        context: CoroutineContext,
        action: () -> Unit
    ) {
        // A fresh Job on each call keeps the launched work independent of any other scope.
        val job = Job()
        // launch returns at once and the action runs later on the given dispatcher, so the caller
        // never learns when or whether it finished.
        CoroutineScope(job).launch(context) {
            action()
        }
        // let the launched action finish instead of cancelling it before it runs
        job.complete()
    }

    private fun isActivityDestroyed(context: Context): Boolean {
        return context is Activity && context.isDestroyed
    }

    override fun loadImage(
        url: String?,
        options: LCImageLoaderOptions,
        view: ImageView
    ) {
        runIfAlive(
            context = view.context,
            action = {
                val manager = GlideUtils.getRequestManager(view.context)
                val builder = manager.selectRequestBuilder(options)
                val realUrl = if (url?.isNotEmpty() == true) {
                    // Reached only for a non-null, non-empty url; null or "" falls to the fixed
                    // placeholder string, so Glide always receives a model and a failed load can
                    // follow the options' error handling.
                    url
                } else {
                    "lc_error_url"
                }
                builder.load(CachedGlideUrl(realUrl, options.decoder))
                    .applyOptions(options)
                    .into(view)
            }
        )
    }

    override fun downloadImage(
        context: Context,
        url: String?,
        options: LCImageLoaderOptions
    ): String? {
        // path stays null when the action is skipped for a destroyed activity or the download
        // throws, so a null return means no file is available.
        var path: String? = null
        runIfAlive(
            context = context,
            action = {
                val manager = GlideUtils.getRequestManager(context)
                val builder = manager.selectRequestBuilder(options)
                val realUrl = if (url?.isNotEmpty() == true) {
                    url
                } else {
                    "lc_error_url"
                }
                val futureTarget = builder.load(CachedGlideUrl(realUrl, options.decoder))
                    .applyOptions(options)
                    .downloadOnly(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
                try {
                    // get blocks the calling thread until Glide has fetched the image at original
                    // size into its cache and returns the cached file.
                    val file = futureTarget.get()
                    path = file.absolutePath
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    path = null
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                    path = null
                } finally {
                    // Runs on both success and failure, releasing the target so Glide can reuse
                    // its resources.
                    manager.clear(futureTarget)
                }
            }
        )
        // runIfAlive calls the action synchronously, so path is already set by the time it is
        // returned.
        return path
    }

    override fun preloadImage(
        context: Context,
        url: String?,
        options: LCImageLoaderOptions
    ) {
        runIfAlive(
            context = context,
            action = {
                val manager = GlideUtils.getRequestManager(context)
                val builder = manager.selectRequestBuilder(options)
                val realUrl = if (url?.isNotEmpty() == true) {
                    url
                } else {
                    "lc_error_url"
                }
                builder.load(CachedGlideUrl(realUrl, options.decoder))
                    .applyOptions(options)
                    .preload()
            }
        )
    }

    /**
     * The Int goes straight to load as the model, with no placeholder substitution, so it must be
     * a valid resource id.
     */
    override fun loadImage(
        url: Int,
        options: LCImageLoaderOptions,
        view: ImageView
    ) {
        runIfAlive(
            context = view.context,
            action = {
                val manager = GlideUtils.getRequestManager(view.context)
                val builder = manager.selectRequestBuilder(options)
                builder.load(url)
                    .applyOptions(options)
                    .into(view)
            }
        )
    }

    /**
     * Uses the same placeholder rule as the url methods, but wraps the path in a File instead of a
     * CachedGlideUrl and applies no options.
     */
    fun loadFile(
        url: String?,
        options: LCImageLoaderOptions,
        view: ImageView
    ) {
        runIfAlive(
            context = view.context,
            action = {
                val manager = GlideUtils.getRequestManager(view.context)
                val builder = manager.selectRequestBuilder(options)
                val realUrl = if (url?.isNotEmpty() == true) {
                    url
                } else {
                    "lc_error_url"
                }
                builder.load(File(realUrl))
            }
        )
    }

    /**
     * Clear memory
     */
    fun clearCacheMemory(context: Context) {
        // Glide's clearMemory must run on the main thread, so it is launched on Dispatchers.Main.
        runIfAlive(
            context = context,
            action = {
                coroutineLaunch(
                    context = Dispatchers.Main,
                    action = {
                        GlideUtils.getGlide(context)
                            .clearMemory()
                    }
                )
            }
        )
    }

    /**
     * Clear cache disk.
     */
    fun clearDiskMemory(context: Context) {
        // Glide's clearDiskCache must not run on the main thread, so it is launched on
        // Dispatchers.IO.
        runIfAlive(
            context = context,
            action = {
                coroutineLaunch(
                    context = Dispatchers.IO,
                    action = {
                        GlideUtils.getGlide(context)
                            .clearDiskCache()
                    }
                )
            }
        )
    }

    companion object
}
