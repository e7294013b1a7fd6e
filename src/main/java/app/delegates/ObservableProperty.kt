/*
 * Holds a delegated property's value, returning it on each read and calling the overridable
 * beforeChange hook before each write stores the new value.
 */
package app.delegates

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : ReadWriteProperty<Any?, V> {
    private var value = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        beforeChange(property)
        this.value = value
    }

    @Suppress("UNUSED_PARAMETER")
    open fun beforeChange(property: KProperty<*>) = Unit
}
