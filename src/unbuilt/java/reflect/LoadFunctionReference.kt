package reflect

import np.y_2
import org.jetbrains.kotlin.metadata.ProtoBuf

/**
 * Function object that passes a ProtoBuf.Function to loadFunction on the given y_2 and returns its
 * result.
 */
object LoadFunctionReference : (y_2, ProtoBuf.Function) -> kotlin.Any {
    override fun invoke(
        p1: y_2,
        p2: ProtoBuf.Function
    ) = p1.loadFunction(p2)

}
