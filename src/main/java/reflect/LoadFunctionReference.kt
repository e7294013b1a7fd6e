package reflect

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Function object that passes a ProtoBuf.Function to loadFunction on the given MemberDeserializer and returns its
 * result.
 */
object LoadFunctionReference : (MemberDeserializer, ProtoBuf.Function) -> kotlin.Any {
    override fun invoke(
        p1: MemberDeserializer,
        p2: ProtoBuf.Function
    ) = p1.loadFunction(p2)

}
