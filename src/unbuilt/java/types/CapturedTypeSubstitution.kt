package types

import captured.CapturedType
import typesystem.TypeConstructor
import typesystem.TypeProjection
import typesystem.TypeProjectionImpl
import typesystem.TypeSubstitution
import typesystem.Variance

class CapturedTypeSubstitution : TypeSubstitution() {
    override fun project(key: TypeConstructor): TypeProjection? {
        // A key that is not a captured type gets a null projection.
        val captured = key as? CapturedType ?: return null

        // Star projections are replaced by an out-projection of their type
        return if (captured.projection.isStarProjection()) {
            TypeProjectionImpl(captured.projection.type, Variance.OUT_VARIANCE)
        } else {
            // A non-star projection is returned as captured, keeping its own variance.
            captured.projection
        }
    }
}
