package paging

import androidx.fragment.app.Fragment
import app.education.EducationPresenter

/**
 * A list screen that loads its rows a page at a time (UiCallback's pull-to-refresh clears the rows,
 * re-arms paging and loads the first page again).
 */
abstract class PagedListFragment : Fragment() {

    /** The list's rows. */
    abstract val adapter: EducationPresenter

    /** True once a page came back short, so no further page is asked for. */
    var isLastPage = false

    /** Loads the next page into [adapter]. */
    abstract fun loadPage()
}
