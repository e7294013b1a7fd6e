/*
 * Describes a reflective call target: the wrapped Member, a call taking an argument array, and its
 * return and parameter types. Checker.checkArity throws IllegalArgumentException when args.size
 * differs from count(e).
 */
package reflection

import calls.count
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

interface Callable2<out M : Member?> {
    val member: M

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    val returnType: Type

    val parameterTypes: List<Type>

    object Checker {
        @JvmStatic
        fun <M : Member?> checkArity(e: Callable2<M>, args: Array<Any?>) {
            if (count(e) != args.size) {
                throw IllegalArgumentException("Callable expects ${count(e)} arguments, but ${args.size} were provided.")
            }
        }
    }
}
