package app.screens.callbacks

import ad.h0_2

import app.ui.nav.l_2

import android.content.Context
import android.content.Intent

import androidx.lifecycle.Observer

import ca.j_2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.home.NewsfeedContainerFragmentV2
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity

import download.FileDownloadTask

import java.io.File
import java.util.concurrent.ExecutorService

class BoundCallback(
    val primary: Any,
    val secondary: Any
) :
    FileDownloadTask.Callback,
    ab.a_2<Any?, Any?>,
    td.a_2.a_3<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    Observer<Any?> {

    /**
     * The listener and file are set before onReady runs, so onReady can read both.
     */
    override fun onFile(f: File) {
        val slave = primary as ActionFragment.Item
        val listener = secondary as DismissListener
        slave.dismissListener = listener
        slave.ruleFile = f
        slave.onReady?.run()
    }

    override fun c(provider: td.b_2<Any?>) {
        val executor = primary as ExecutorService
        val listener = secondary as h0_2.b_2
        (provider.get() as sc.b_2).a(wc.c_2(executor, listener))
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val tabs = primary as List<String>
        val fragment = secondary as NewsfeedContainerFragmentV2
        // An index past the end maps to an empty key and leaves the tab title unset, as does an
        // unknown key.
        val key = tabs.getOrNull(i) ?: ""
        when (key) {
            "newsfeed" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_news))
            }
            "qna" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_qna))
            }
            "cpd_modules" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_modules))
            }
            "benefits" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_rxclub))
            }
            "education" -> {
                tab.setText(fragment.getString(R.string.home_tabtitle_text_drugs_skp))
            }
        }
    }

    override fun onChanged(value: Any?) {
        val owner = primary as ViewProfileActivity
        val headerType = secondary as TextItem.HeaderType

        // Posts are appended and not cleared, so each emission adds more items.
        val items = owner.newsfeedViewItemMapper.mapItems(value as List<Any>, headerType).toTypedArray<SimpleAdapterItem>()

        owner.adapter.addItems(*items)
        // postsLoaded is set only after the items are added.
        owner.postsLoaded = true
    }

    override fun then(task: ab.g_2<Any?>): Any? {
        val context = primary as Context
        val intent = secondary as Intent
        return when {
            // Only a 402 result, when j_2.a() holds, is replaced by the l_2 chain; every other
            // task is returned unchanged.
            j_2.a() && (task.l() as Int) == 402 -> l_2.a(context, intent).h(ae.i_2(), s1.c_2(3))
            else -> task
        }
    }
}
