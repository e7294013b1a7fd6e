package types

import captured.CapturedType
import typesystem.UnwrappedType

/**
 * Accepts a type only when its unwrapped form is a CapturedType.
 */
object ClassifierTypeFilter : (UnwrappedType) -> Boolean {
    override fun invoke(type: UnwrappedType): Boolean {
        return type.unwrap() is CapturedType
    }
}
