/*
 * Wraps a Java Class as a ClassProvider; equality and hashing depend only on jClass, so references
 * to the same class compare equal.
 */
package app.util3

public class ClassReference(
    name: String?,
    @JvmField public val jClass: Class<*>
): ClassProvider {
    public override fun getJavaClass(): Class<*> = jClass

    public override fun equals(other: Any?): Boolean = other is ClassReference && jClass == other.jClass
    public override fun hashCode(): Int = jClass.hashCode()
    public override fun toString(): String = jClass.toString() + " (Kotlin reflection is not available)"
}
