package app.rx

import io.reactivex.Observer as StreamObserver
import io.reactivex.Observable as StreamSource

abstract class ValueObservable<T> protected constructor() : StreamSource<T>() {

    abstract fun emitValue(observer: StreamObserver<in T>)

    abstract fun currentValue(): CharSequence?

    override fun subscribeActual(observer: StreamObserver<in T>) {
        emitValue(observer)
        // Subscribers always receive the current value after emitValue, so they start with a value
        // without waiting for a change.
        observer.onNext(currentValue() as T)
    }

    // Subscribes without first emitting the current value.
    inner class ValueObservableInner : StreamSource<T>() {
        /**
         * Skips the initial current value.
         */
        override fun subscribeActual(observer: StreamObserver<in T>) {
            emitValue(observer)
        }

    }


}
