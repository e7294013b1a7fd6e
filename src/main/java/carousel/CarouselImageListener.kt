package carousel

import com.normezo.core.ui.appinbox.InboxImageCarousel

/** A tap on an image of an inbox carousel shows that image's content in the row. */
class CarouselImageListener(private val carousel: InboxImageCarousel) : (Int) -> Unit {

    override fun invoke(position: Int) = InboxImageCarousel.selectPosition(carousel, position)
}
