/*
 * Reads a video's length from its metadata and formats it as a clock-style label, as shown on
 * video tiles in the WeChat cleaning grid.
 */
package com.evtenor.weatherforecast.utils

import android.media.MediaMetadataRetriever

object VideoTimeUtil {
    /**
     * The video's duration in milliseconds, 0 when it cannot be read.
     */
    fun getVideoTime(path: String?): Long {
        if (path.isNullOrEmpty()) return 0
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            // Duration metadata is text in milliseconds; a missing or non-numeric value gives 0.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0
        } catch (e: Exception) {
            0
        } finally {
            retriever.release()
        }
    }

    /**
     * 65000 gives "01:05"; an hour or more gives "1:01:05".
     */
    fun millisToVideoTime(millis: Long): String {
        // Negative input counts as 0. For example, 3725000 ms is 3725 s, which gives h=1, m=2, s=5
        // and "1:02:05".
        val seconds = millis.coerceAtLeast(0) / 1000
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
