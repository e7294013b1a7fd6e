/*
 * Robolectric checks of three shared pieces: EducationPresenter's view types, binds and payload
 * routing; DialogBuilder's two-button question; and LinkPreviewLoader's linking of post text.
 */
package app.education

import android.app.Activity
import android.os.Looper
import android.content.DialogInterface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.misc.LinkPreviewLoader
import app.ui.binding.BaseViewHolder
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.tap

@RunWith(RobolectricTestRunner::class)
class SharedListAndDialogTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * A list row that records each full bind as "bind <position>" and each payload it receives, so
     * a test can see which path the adapter took.
     */
    private class Row(private val viewType: Int) : SimpleAdapterItem() {
        val events = ArrayList<Any>()
        override fun getType() = viewType
        override fun getViewHolderFactory() = object : BaseViewHolder.ViewHolderFactory {
            override fun create(inflater: LayoutInflater, parent: RecyclerView): BaseViewHolder =
                object : BaseViewHolder(View(parent.context)) {}
        }
        override fun bindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            events.add("bind $position")
        }
        override fun onResult(payload: Any) {
            events.add(payload)
        }
    }

    @Test
    fun listAdapterMakesEachRowsHolderAndSendsPayloadsToThatRow() {
        val adapter = EducationPresenter()
        val first = Row(1)
        val second = Row(2)
        adapter.setItems(first, second)
        val list = RecyclerView(activity)

        // getItemViewType(1) returns the second row's type, 2, and the holder comes from that
        // row's factory.
        val holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(1))
        adapter.onBindViewHolder(holder, 1, mutableListOf())
        // With a payload, the row receives it through onResult and is not bound again, so its
        // events end with the payload after the single bind.
        adapter.onBindViewHolder(holder, 1, mutableListOf("reload"))
        assertEquals(listOf<Any>("bind 1", "reload"), second.events)
        assertEquals(emptyList<Any>(), first.events)

        // Removing the first row shifts the second to position 0, and a row no longer held reports
        // -1.
        adapter.removeItem(first)
        assertEquals(0, adapter.getPosition(second))
        assertEquals(-1, adapter.getPosition(first))
    }

    @Test
    fun confirmButtonOfAQuestionAnswersThroughNegativeMethod() {
        val answers = ArrayList<String>()
        val listener = object : DualDialogListener {
            override fun negativeMethod(dialog: DialogInterface) {
                answers.add("confirmed")
            }
            override fun positiveMethod(dialog: DialogInterface) {
                answers.add("declined")
            }
        }
        // The AppCompat theme is needed for DialogBuilder's AlertDialog to inflate.
        val context = ContextThemeWrapper(activity, androidx.appcompat.R.style.Theme_AppCompat_Light)
        val dialog = DialogBuilder(context).create("Remove", "Remove this post?", "Yes", "No", listener)!!
        dialog.show()

        // The confirm label sits on the negative button and answers through negativeMethod, so the
        // test reads BUTTON_NEGATIVE.
        val yes = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        assertEquals("Yes", yes.text.toString())
        tap(yes)
        // The button's click reaches the listener through the main looper, so the looper is
        // drained before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("confirmed"), answers)
    }

    @Test
    fun postTextLinksAreWebAndMailAddressesButNotTheDomainOfAMailAddress() {
        val text = TextView(activity)
        text.text = "write to ann@example.com or see www.example.org"
        val clicks = ArrayList<String>()
        LinkPreviewLoader.loadPreview(activity, 7, text, "") { type, url, _ ->
            clicks.add("$type $url")
            false
        }

        val spanned = text.text as Spanned
        val spans = spanned.getSpans(0, spanned.length, ClickableSpan::class.java)
            .sortedBy { spanned.getSpanStart(it) }
        // Exactly two spans, one for the mail address and one for the web address, with none for
        // the domain inside the mail address.
        assertEquals(2, spans.size)
        spans.forEach { it.onClick(text) }
        assertEquals(listOf("2 mailto:ann@example.com", "1 https://www.example.org"), clicks)
    }
}
