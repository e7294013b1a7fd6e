/*
 * Base activity that inflates a layout, makes its toolbar view the support action bar with an up
 * button and no built-in title, and puts the title on the toolbar instead. setupToolbar and its
 * four aliases do exactly the same thing. A plain setContentView only looks up the toolbar. The
 * locale is reapplied before onCreate and on resume.
 */
package app.post.ui

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.util.AppHelper
import app.utils.LocaleUtils
import com.normezo.R
import com.normezo.view.activity.BaseActivity

open class ToolbarActivity : BaseActivity() {

    var toolbar: Toolbar? = null

    fun setupToolbar(layoutResId: Int, title: String) {
        // Calling super skips the override below, and the next line always replaces toolbar with
        // this layout's view, or null if it has none.
        super.setContentView(layoutResId)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // With the action bar title off, only the toolbar's own title shows.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar?.setTitle(title)
    }

    // The screens call setupToolbar under these names too.

    fun setContentLayout(layoutResId: Int, title: String) = setupToolbar(layoutResId, title)

    fun setToolbar(layoutResId: Int, title: String) = setupToolbar(layoutResId, title)

    fun setContentViewWithToolbar(layoutResId: Int, title: String) = setupToolbar(layoutResId, title)

    fun initLayout(layoutResId: Int, title: String) = setupToolbar(layoutResId, title)

    override fun onCreate(savedInstanceState: Bundle?) {
        AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppHelper.setLocale(this, LocaleUtils.getLanguage(), false)
    }

    /**
     * A screen that sets its layout itself (ChatActivity) finds its toolbar here too: the layout's
     * view with id toolbar, if it has one.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Once toolbar is set, a later setContentView keeps the earlier reference even if the new
        // layout has its own toolbar.
        if (toolbar == null) toolbar = findViewById(R.id.toolbar)
    }
}
