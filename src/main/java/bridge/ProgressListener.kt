package bridge

/**
 * Told how far an upload has gone, in percent (0 to 100).
 */
interface ProgressListener {
    fun onProgress(progress: Int)
}
