package app.model.enums

/** StatusFilter under the name its callers use. */
typealias LookupCpdFilter = StatusFilter
