/*
 * Streams content behind a Uri as an OkHttp request body, reading through a ContentResolver and
 * reporting upload percentage on the main thread. The length is the caller-supplied totalSize, not
 * measured from the stream, and progress percentages are computed against that same value. writeTo
 * copies 1024-byte chunks into the sink and posts a ProgressUpdate to a main-looper Handler after
 * each chunk.
 */
package app.misc

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import bridge.ProgressListener
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UriRequestBody
    (val uri: Uri, val contentResolver: ContentResolver, val totalSize: Long, val listener: ProgressListener, val contentType: String) : RequestBody() {

    override fun contentLength(): Long {
        return totalSize
    }

    override fun contentType(): MediaType? {
        var toMediaTypeOrNull: MediaType? = null
        try {
            toMediaTypeOrNull = contentType.toMediaTypeOrNull()
        }
        catch (unused: IllegalArgumentException) {
        }
        return toMediaTypeOrNull
    }


    override fun writeTo(sink: BufferedSink) {
        try {
            val byteArray1 = ByteArray(1024)
            var read: Int
            // If openInputStream returns null, nothing is written. Any exception raised while
            // reading or writing is printed and swallowed, so writeTo returns normally even after
            // a partial write.
            contentResolver.openInputStream(uri)?.use { stream ->
                val handler = Handler(Looper.getMainLooper())
                var uploaded: Long = 0
                read = stream.read(byteArray1)
                while (read != -1) {
                    uploaded += read.toLong()
                    sink.write(byteArray1, 0, read)
                    handler.post(ProgressUpdate(uploaded, totalSize))
                    read = stream.read(byteArray1)
                }
            }
        }
        catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    inner class ProgressUpdate(val mUploaded: Long, val mTotal: Long) : Runnable {
        override fun run() {
            listener.onProgress((100 * mUploaded / mTotal).toInt())
        }

    }
}
