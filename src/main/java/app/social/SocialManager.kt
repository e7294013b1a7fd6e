/*
 * A mutable static instance slot that starts null, exposed to Java as a plain field.
 */
package app.social

/**
 * The process-wide social manager that SingletonFactory creates on first use; nothing reads it.
 */
class SocialManager {
    companion object {
        @JvmField
        var instance: SocialManager? = null
    }
}
