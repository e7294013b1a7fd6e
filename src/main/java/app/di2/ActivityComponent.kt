/*
 * Activity-level injection contract plus a reflective helper that does what generated members
 * injectors do. Builder collects an ActivityModule and a ServiceLocator and hands both to the
 * generated builder. injectMembers walks the target's class chain and, for each @Inject field,
 * asks provide for a value. provide searches the source objects' public no-argument methods for
 * one.
 */
package app.di2

import di.DaggerActivityComponent
import modules.ActivityModule
import modules.FragmentModule
import javax.inject.Inject

/**
 * An activity-scoped component: DaggerActivityComponent and AppComponent (DaggerAppComponent) are
 * its two implementations. Screens build one and inject themselves, or read its members.
 */
interface ActivityComponent {

    /** Sets each @Inject field of [target] from the member of this component of the field's type. */
    fun inject(target: Any)

    /**
     * The fragment component of a screen's fragment (the generated subcomponent): it injects the
     * fragment from the members of this component.
     */
    fun plus(fragmentModule: FragmentModule): ActivityComponent = this

    /** The builder that screens fill through properties: activityModule, then appComponent. */
    class Builder {
        var activityModule: ActivityModule? = null
        var appComponent: ServiceLocator? = null

        /**
         * Both properties must be set first; a missing one throws NullPointerException from the !!
         * operator before the generated builder runs.
         */
        fun build(): DaggerActivityComponent =
            DaggerActivityComponent.builder().activityModule(activityModule!!).appComponent(appComponent!!).build()
    }

    companion object {
        /**
         * What a generated members injector does: each field of [target] and its superclasses that
         * carries @Inject gets the value of the first public no-argument member of [sources] (in
         * that order) whose type is the field's type, or else is assignable to it.
         */
        @JvmStatic
        fun injectMembers(target: Any, vararg sources: Any) {
            // Starts at the runtime class, so @Inject fields declared in subclasses are found too.
            // The walk stops at Object.
            var type: Class<*>? = target.javaClass
            while (type != null && type != Any::class.java) {
                for (field in type.declaredFields) {
                    if (!field.isAnnotationPresent(Inject::class.java)) continue
                    // Needed for private fields; without it, set throws IllegalAccessException.
                    field.isAccessible = true
                    // Fields are filled class by class from the subclass upward. A field that
                    // cannot be provided stops injection with the exception from provide, and
                    // fields set before it keep their values.
                    field.set(target, provide(field.type, sources))
                }
                type = type.superclass
            }
        }

        private fun provide(type: Class<*>, sources: Array<out Any>): Any? {
            // Two passes: the exact-type pass over every source runs before any assignable match.
            // An exact match in a later source therefore beats a subtype match in an earlier one.
            // For example, for a Gson field, a later source's method returning Gson wins over an
            // earlier source's method returning a Gson subclass.
            for (exact in listOf(true, false)) {
                for (source in sources) {
                    // Class.getMethods lists methods in no fixed order, so if one source has two
                    // matching methods, which one is taken is not fixed.
                    val member = source.javaClass.methods.firstOrNull {
                        it.parameterCount == 0 && it.declaringClass != Any::class.java &&
                            !java.lang.reflect.Modifier.isStatic(it.modifiers) &&
                            (if (exact) it.returnType == type else type.isAssignableFrom(it.returnType))
                    }
                    // The matched method runs on every call, so a getter that builds a new object
                    // gives each field its own instance.
                    if (member != null) return member.invoke(source)
                }
            }
            // Reached only when both passes find nothing in any source. The message lists the
            // source classes searched.
            throw IllegalStateException("${type.name} has no binding in ${sources.joinToString { it.javaClass.name }}")
        }
    }
}
