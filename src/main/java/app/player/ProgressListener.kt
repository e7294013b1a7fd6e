/*
 * Callback interface that is handed a float progress value through onProgress.
 */
package app.player

interface ProgressListener {
    fun onProgress(progress: Float)
}
