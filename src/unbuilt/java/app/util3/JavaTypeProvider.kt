/*
 * A reflected type that can expose its underlying java.lang.reflect.Type.
 */
package app.util3

import java.lang.reflect.Type
import reflection.ReflectedType

public interface JavaTypeProvider : ReflectedType {
    public fun getJavaType(): Type
}
