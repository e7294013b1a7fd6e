package app.model.enums

/** HomeScreenType under the name its callers use. */
typealias PostContentType = HomeScreenType
