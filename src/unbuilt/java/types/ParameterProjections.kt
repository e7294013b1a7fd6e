package types

import descriptors.TypeParameter
import typesystem.KotlinType

/**
 * Holds an in and an out projection for one type parameter.
 */
class ParameterProjections(
    val typeParameter: TypeParameter,
    val inProjection: KotlinType,
    val outProjection: KotlinType
) {
}
