/*
 * A declaration container that can hand back its backing Java Class.
 */
package app.util3

import reflection.DeclarationContainer

public interface ClassProvider : DeclarationContainer {
    public fun getJavaClass(): Class<*>
}
