/*
 * A predicate that is true only for types whose unwrapped form is a captured type.
 */
package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType

object ClassifierTypeFilter : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        return type.unwrap() is CapturedType
    }
}
