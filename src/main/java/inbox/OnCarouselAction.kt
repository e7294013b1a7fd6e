package inbox

/** What an inbox row's image carousel (InboxImageCarousel) acts through when another image is shown. */
interface OnCarouselAction
