/*
 * Streams a local file as an OkHttp request body and reports upload progress as a percentage on
 * the Android main thread. writeTo copies the file into the sink in 2048-byte chunks. After each
 * chunk it posts a ProgressUpdate to a main-looper Handler, which passes the listener the share of
 * file.length() sent so far.
 */
package app.misc

import android.os.Handler
import android.os.Looper
import bridge.ProgressListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File
import java.io.FileInputStream
import java.io.IOException

class FileRequestBody(val file: File, val listener: ProgressListener, val contentType: String) : RequestBody() {

    override fun contentLength(): Long {
        return file.length()
    }

    /**
     * Returns null rather than throwing when the stored content type string cannot be parsed as a
     * media type.
     */
    override fun contentType(): MediaType? {
        var toMediaTypeOrNull: MediaType? = null
        try {
            toMediaTypeOrNull = contentType.toMediaTypeOrNull()
        }
        catch (unused: IllegalArgumentException) {
        }
        return toMediaTypeOrNull
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val flength = file.length()
        val byteArray1 = ByteArray(2048)
        var read: Int
        FileInputStream(file).use { fis ->
            val handler = Handler(Looper.getMainLooper())
            var uploaded: Long = 0
            read = fis.read(byteArray1)
            while (read != -1) {
                uploaded += read.toLong()
                sink.write(byteArray1, 0, read)
                handler.post(ProgressUpdate(uploaded, flength))
                read = fis.read(byteArray1)
            }
        }
    }

    inner class ProgressUpdate(val mUploaded: Long, val mTotal: Long) : Runnable {
        override fun run() {
            // Integer percentage, e.g. 1024 of 4096 bytes gives 100*1024/4096 = 25. An empty file
            // posts no update at all, because the copy loop never runs.
            listener.onProgress((100 * mUploaded / mTotal).toInt())
        }
    }

}
