/*
 * Wraps an RxJava subject so a view model can post values and views can subscribe to them. Config
 * picks between replaying the latest value and passing on only new ones.
 */
package livedata

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

/**
 * A stream of values that a view model posts and its views subscribe to. With [Config.replayLast]
 * a new subscriber first gets the last value posted (a state such as loading); without it, only
 * the values posted after it subscribed (one-off events such as a scan result or an error).
 */
class StateHolder<T : Any>(config: Config) {

    class Config(val replayLast: Boolean = true)

    /**
     * toSerialized makes posts from different threads reach subscribers one at a time.
     */
    private val subject: Subject<T> =
        if (config.replayLast) BehaviorSubject.create<T>().toSerialized() else PublishSubject.create<T>().toSerialized()

    /**
     * In publish mode, a value posted while nobody is subscribed is lost.
     */
    fun post(value: T) = subject.onNext(value)

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable =
        subject.subscribe(onNext, onError)
}
