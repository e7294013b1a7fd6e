package bridge

import android.os.Bundle
import androidx.navigation.NavController

/**
 * Opens what an app link names (a screen, a post, a web page): the app's navigator. Screens hand it
 * the links of notifications, home items and web pages.
 */
interface EventSender {

    /**
     * Opens [url]. A [navController] lets the target open inside the current navigation graph;
     * [bundle] carries extras for the target screen.
     */
    fun send(url: String, navController: NavController? = null, bundle: Bundle = Bundle())
}
