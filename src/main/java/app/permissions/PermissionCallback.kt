package app.permissions

import app.permission2.PermissionListener

/**
 * Adapts the [PermissionListener] callbacks into a single
 * `onResult: (denied: List<String>) -> Unit` lambda.
 *
 * Both `onPermissionDenied` and `onPermissionGranted` route to the same [onResult];
 * an empty denied list means all granted.
 */
class PermissionCallback(
    private val onResult: ((List<String>) -> Unit)?,
) : PermissionListener {
    /**
     * An empty list is the all-granted signal, matching onDenied's contract.
     */
    override fun onPermissionGranted() {
        onResult?.invoke(emptyList())
    }

    /**
     * A null onResult drops both outcomes without error.
     */
    override fun onPermissionDenied(deniedPermissions: List<String>) {
        onResult?.invoke(deniedPermissions)
    }
}
