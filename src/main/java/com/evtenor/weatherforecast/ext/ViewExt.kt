/*
 * Small helpers for views, images and fragments used by the screens. They toggle visibility, hide
 * the keyboard and drop rapid repeat clicks. Image loading decodes a local file at reduced size
 * and falls back to a video frame when the file is not a readable image.
 */
package com.evtenor.weatherforecast.ext

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.fragment.app.Fragment

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.showIf(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}

fun View.isShow(): Boolean = visibility == View.VISIBLE

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(windowToken, 0)
}

private const val CLICK_INTERVAL = 500L

/**
 * Runs [listener] on a click, ignoring clicks that follow the last handled one within 500 ms.
 */
fun View.setBlockingOnClickListener(listener: (View) -> Unit) {
    // The listener below captures this value, so each call keeps its own last-click time. A value
    // of 0 means no click has been handled yet.
    var lastClick = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime counts from boot and is not changed by clock adjustments. If the last
        // handled click was at 1000, a click at 1300 is dropped and one at 1500 runs.
        if (lastClick == 0L || now - lastClick >= CLICK_INTERVAL) {
            lastClick = now
            listener(it)
        }
    }
}

fun ImageView.loadImage(resId: Int) {
    setImageResource(resId)
}

fun ImageView.loadImage(drawable: Drawable?) {
    setImageDrawable(drawable)
}

/**
 * Shows the picture at [path], scaled down to about the view's size; for a video, one of its
 * frames.
 */
fun ImageView.loadImage(path: String?) {
    if (path.isNullOrEmpty()) {
        setImageDrawable(null)
        return
    }
    // The target edge is the largest of the measured width, the layout width (negative for match
    // or wrap) and 256, so an unmeasured view still decodes at least 256 pixels. If the file is
    // not a decodable image, a video frame is tried, and a null result clears the view.
    setImageBitmap(decodeSampled(path, maxOf(width, layoutParams?.width ?: 0, 256)) ?: videoFrame(path))
}

private fun decodeSampled(path: String, target: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    // inJustDecodeBounds reads only the size; a size that is not positive means BitmapFactory
    // cannot read the file as an image.
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sample = 1
    // Doubles the sample size while the shorter side, halved once more, would still be at least
    // target. For a 4000x3000 image and target 256: 1500, 750 and 375 pass, 187 stops, so sample 8
    // decodes about 500x375.
    while (minOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) sample *= 2
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

private fun videoFrame(path: String): Bitmap? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(path)
        retriever.frameAtTime
    } catch (e: Exception) {
        null
    } finally {
        // Runs on success and failure alike, so the retriever is released either way.
        retriever.release()
    }
}

/**
 * Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus 0.5
 * gives 28.
 */
fun Fragment.dp2px(dp: Float): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()
