package app.model

/**
 * Represents runtime device information.
 * It contains plain values only and has no business/domain logic.
 */
data class DeviceInfo(
    val deviceId: String = "",
    val model: String = "",
    val appVersion: String = "",
    val os: String = "",
)
