// Stand-in for kotlin-reflect's caller arity helper (kotlin.reflect.jvm.internal.calls), which is
// internal to kotlin-reflect: the number of arguments a reflection.Callable2 takes.
@file:JvmName("CallableArity")
package calls

import reflection.Callable2

fun count(callable: Callable2<*>): Int = callable.parameterTypes.size
