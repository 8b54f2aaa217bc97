package com.evtenor.weatherforecast.clean

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.database.sqlite.SQLiteDatabase
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.os.Looper
import org.robolectric.Robolectric
import java.io.File

/**
 * Tests only: Robolectric has no media store, so this stands in for the host's media scanner and
 * MediaStore. Each query scans the real files under the external storage directory into an
 * in-memory SQLite table (MIME type and media type from the extension, size and date from the
 * file, duration and resolution from MediaMetadataRetriever, which tests feed through
 * ShadowMediaMetadataRetriever.addMetadata) and answers with the caller's projection, selection,
 * arguments and order; images/video/audio URIs see only their media type, "file" sees all.
 */
class TestMediaStore : ContentProvider() {
    companion object {
        private val MIME = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "mp4" to "video/mp4", "mp3" to "audio/mpeg", "apk" to "application/vnd.android.package-archive"
        )
        private val MEDIA_TYPE = mapOf("image" to 1, "audio" to 2, "video" to 3)
        private val URI_TYPE = mapOf("images" to 1, "audio" to 2, "video" to 3)

        /** Queries asked on the main thread since [install]. */
        var mainThreadQueries = 0

        /** Registers the stand-in for the `media` authority; returns the scanned root. */
        fun install(): File {
            Robolectric.setupContentProvider(TestMediaStore::class.java, "media")
            mainThreadQueries = 0
            return Environment.getExternalStorageDirectory().apply { mkdirs() }
        }
    }

    override fun onCreate() = true

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?
    ): Cursor {
        if (Looper.myLooper() == Looper.getMainLooper()) mainThreadQueries++
        val db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT," +
                " title_key TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_modified INTEGER," +
                " duration INTEGER, resolution TEXT, album TEXT, artist TEXT)"
        )
        Environment.getExternalStorageDirectory().walk().filter { it.isFile }.forEach { db.insert("files", null, row(it)) }
        val where = listOfNotNull(
            selection?.let { "($it)" }, URI_TYPE[uri.pathSegments[1]]?.let { "media_type = $it" }
        ).joinToString(" AND ").ifEmpty { null }
        val result = db.query("files", projection, where, args, null, null, sortOrder).use { c ->
            MatrixCursor(c.columnNames).apply {
                while (c.moveToNext()) addRow(Array<Any?>(c.columnCount) {
                    if (c.getType(it) == Cursor.FIELD_TYPE_INTEGER) c.getLong(it) else c.getString(it)
                })
            }
        }
        db.close()
        return result
    }

    private fun row(file: File) = ContentValues().apply {
        val mime = MIME[file.extension.lowercase()]
        put("_data", file.absolutePath)
        put("_display_name", file.name)
        put("title", file.nameWithoutExtension)
        put("title_key", file.nameWithoutExtension.lowercase())
        put("mime_type", mime)
        put("media_type", MEDIA_TYPE[mime?.substringBefore('/')] ?: 0)
        put("_size", file.length())
        put("date_modified", file.lastModified() / 1000)
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(file.absolutePath)
            put("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong())
            put("resolution", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.let {
                it + "x" + retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            })
        } catch (e: RuntimeException) {
        } finally {
            retriever.release()
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
