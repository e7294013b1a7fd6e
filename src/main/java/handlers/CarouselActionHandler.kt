package handlers

import inbox.OnCarouselAction

/** An inbox row's carousel action: [target] is the row (InboxMessageHolder) rebound with the shown image. */
class CarouselActionHandler(val target: Any) : OnCarouselAction
