/*
 * RxJava observable base that, on subscribe, hands the observer to the subclass's emitValue and
 * then pushes currentValue cast to T, while the inner class calls emitValue alone.
 */
package app.rx

import io.reactivex.Observer
import io.reactivex.Observable

abstract class ValueObservable<T> protected constructor() : Observable<T>() {

    abstract fun emitValue(observer: Observer<in T>)

    abstract fun currentValue(): CharSequence?

    override fun subscribeActual(observer: Observer<in T>) {
        emitValue(observer)
        observer.onNext(currentValue() as T)
    }

    // Subscribes without first emitting the current value.
    inner class ValueObservableInner : Observable<T>() {
        override fun subscribeActual(observer: Observer<in T>) {
            emitValue(observer)
        }

    }


}
