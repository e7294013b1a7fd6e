/*
 * Maps captured type constructors back to the projections they captured, so a substitution with it
 * undoes capture. Any other constructor gives null, meaning no substitution for it.
 */
package types

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeSubstitution : TypeConstructorSubstitution() {
    override fun get(key: TypeConstructor): TypeProjection? {
        // A key that is not a captured constructor returns null, which leaves that constructor
        // unchanged.
        val captured = key as? CapturedTypeConstructor ?: return null

        // Star projections are replaced by an out-projection of their type
        return if (captured.projection.isStarProjection()) {
            TypeProjectionImpl(Variance.OUT_VARIANCE, captured.projection.type)
        } else {
            // Other projections keep their variance and type; for example, a captured in String
            // stays in String.
            captured.projection
        }
    }
}
