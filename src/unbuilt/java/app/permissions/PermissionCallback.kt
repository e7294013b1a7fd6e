package app.permissions

import app.permission.listener.PermissionListener

/**
 * Adapts the [PermissionListener] callbacks into a single
 * `onResult: (denied: List<String>) -> Unit` lambda.
 *
 * Both `onDenied` and `onGranted` route to the same [onResult];
 * an empty denied list means all granted.
 */
class PermissionCallback(
    private val onResult: ((List<String>) -> Unit)?,
) : PermissionListener {
    /**
     * An empty list is the all-granted signal, matching onDenied's contract.
     */
    override fun onGranted() {
        onResult?.invoke(emptyList())
    }

    /**
     * A null onResult drops both outcomes without error.
     */
    override fun onDenied(deniedPermissions: List<String>) {
        onResult?.invoke(deniedPermissions)
    }
}
