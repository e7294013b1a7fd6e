package app.model.enums

/** AnalyticsEvent under the name its callers use. */
typealias FeedFilter = AnalyticsEvent
