/*
 * Turns an EditText's edits into a CharSequence stream for RxJava observers. Each subscription
 * gets its own ViewTextWatcher, which is both the TextWatcher and the observer's Disposable.
 * Disposing the watcher unregisters it from the view.
 */
package app.rxtext

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import app.rx.ValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

/**
 * Observable for text view text changes.
 *
 */
internal class TextChangeObservable(
    /** View to observe for text changes.  */
    private val view: EditText
) : ValueObservable<CharSequence>() {
    override fun currentValue(): CharSequence {
        return view.text
    }

    override fun emitValue(observer: Observer<in CharSequence>) {
        val listener: ViewTextWatcher = ViewTextWatcher(view, observer)

        // The observer receives the disposable before the listener is registered, so it can cancel
        // before any edit arrives.
        observer.onSubscribe(listener)

        view.addTextChangedListener(listener)
    }

    internal class ViewTextWatcher(private val view: TextView, private val observer: Observer<in CharSequence>) :
        MainThreadDisposable(), TextWatcher {
        /**
         * MainThreadDisposable runs this cleanup on the main thread, where touching the view is
         * allowed.
         */
        override fun onDispose() {
            view.removeTextChangedListener(this)
        }


        /**
         * Emits only while isDisposed is false. Each change sends the whole current text.
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable) {}
    }
}
