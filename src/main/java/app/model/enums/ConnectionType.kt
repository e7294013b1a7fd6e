package app.model.enums

/** ConnectionFilter under the name its callers use. */
typealias ConnectionType = ConnectionFilter
