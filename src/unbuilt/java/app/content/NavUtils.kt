/*
 * Holds static arrays of Android attribute ids for navigation actions, arguments, deep links,
 * graphs and destinations, three shared NavUtils instances, and recursive helpers over z values.
 * The helpers read a value's R0() and walk its Q0() arguments by index, pairing argument i with
 * the constructor parameter at index i so that arguments whose parameter is in a typeParameters
 * set, or whose b() is true, can be skipped. dependsOnTypeParameter and collectTypeParameters
 * recurse through those arguments, and checkUpperBounds runs dependsOnTypeParameter over each
 * upper bound. The two replace functions rebuild either both parts of an rp.t_2 or a single h0_2,
 * putting l0_2 projections in place of arguments.
 */
package app.content

import co.t0_2
import com.normezo.R
import java.util.Locale
import oa.t_2
import pa.wa_2
import pa.xa_2
import rp.b1_2
import rp.f1
import rp.g1_2
import rp.h0_2
import rp.l0_2
import rp.s0_2
import rp.x0_2
import rp.z
import va.e_2
import va.o1
import va.q1_2

/** Navigation attribute tables and type helpers. */
class NavUtils : t_2, e_2, o1 {

    /**
     * Reads wa_2.A.z.zza() and returns its c(); the as cast throws ClassCastException unless that
     * value is an xa_2.
     */
    override fun zza_3(): Any? {
        // Loads q1_2 before the flag value is read
        q1_2.a
        return (wa_2.A.z.zza() as xa_2).c()
    }

    override fun c(first: String?, second: String?): String? {
        return null
    }

    companion object {

        /**
         * Eleven attribute ids for an action; each id's position in the array is its index, so
         * inserting or reordering entries shifts every later index.
         */
        @JvmField
        val ACTION_ATTRS = intArrayOf(
            android.R.attr.id,
            R.attr.destination,
            R.attr.enterAnim,
            R.attr.exitAnim,
            R.attr.launchSingleTop,
            R.attr.popEnterAnim,
            R.attr.popExitAnim,
            R.attr.popUpTo,
            R.attr.popUpToInclusive,
            R.attr.popUpToSaveState,
            R.attr.restoreState
        )

        /**
         * Order is name, defaultValue, argType, nullable; the first two are platform attributes
         * from android.R, the last two come from the app's R.
         */
        @JvmField
        val ARGUMENT_ATTRS = intArrayOf(
            android.R.attr.name,
            android.R.attr.defaultValue,
            R.attr.argType,
            R.attr.nullable
        )

        /**
         * Only autoVerify is a platform attribute; the other three come from the app's R.
         */
        @JvmField
        val DEEP_LINK_ATTRS = intArrayOf(
            android.R.attr.autoVerify,
            R.attr.action,
            R.attr.mimeType,
            R.attr.uri
        )

        @JvmField
        val NAV_GRAPH_ATTRS = intArrayOf(
            R.attr.startDestination
        )

        /**
         * Platform label and id come first, then the app's route.
         */
        @JvmField
        val NAV_DESTINATION_ATTRS = intArrayOf(
            android.R.attr.label,
            android.R.attr.id,
            R.attr.route
        )

        /**
         * EMPTY_INSTANCE, ALTERNATE_INSTANCE and DEFAULT_INSTANCE are three separate objects built
         * the same way; NavUtils has no fields, so they differ only by identity.
         */
        @JvmField
        val EMPTY_INSTANCE = NavUtils()

        @JvmField
        val NAME_ATTRS = intArrayOf(android.R.attr.name)

        /**
         * Same content as NAME_ATTRS but a distinct array, so writing to one leaves the other
         * unchanged.
         */
        @JvmField
        val MODULE_NAME_ATTRS = intArrayOf(android.R.attr.name)

        @JvmField
        val DEFAULT_NAV_HOST_ATTRS = intArrayOf(R.attr.defaultNavHost)

        @JvmField
        val ALTERNATE_INSTANCE = NavUtils()

        @JvmField
        val DEFAULT_INSTANCE = NavUtils()

        /** Wraps this type in a type projection. */
        @JvmStatic
        inline fun z.toTypeProjection() = x0_2(this)

        /**
         * Determines whether [type] is [substitute] or has an argument depending on it,
         * skipping star projections and arguments whose type parameter is in [typeParameters].
         */
        @JvmStatic
        fun dependsOnTypeParameter(type: z, substitute: s0_2?, typeParameters: Set<t0_2>?): Boolean {
            // Matches before any argument is examined, so a type that is itself the substitute
            // returns at once and also ends the recursion here.
            if (type.R0() == substitute)
                return true

            // Parameters come from x() only when a() is a co.h_2; otherwise this is null and the
            // typeParameters filter can skip nothing.
            val constructorTypeParameters = (type.R0().a() as? co.h_2)?.x()

            for (indexedArgument in type.Q0().withIndex()) {
                val (i, typeProjection) = indexedArgument

                // getOrNull yields null when there are more arguments than parameters, so such
                // extra arguments are never filtered out.
                val typeParameter = if (constructorTypeParameters != null) {
                    constructorTypeParameters.getOrNull(i)
                } else {
                    null
                }

                // A null typeParameters set filters nothing.
                if (typeParameter != null
                    && typeParameters != null && typeParameters.contains(typeParameter)
                ) {
                    continue
                }

                if (typeProjection.b()) {
                    continue
                }

                // Depth-first: the first argument that reaches the substitute at any nesting depth
                // returns true without looking at later arguments.
                if (dependsOnTypeParameter(typeProjection.getType(), substitute, typeParameters))
                    return true
            }
            // Also reached when Q0() is empty.
            return false
        }

        /**
         * Makes type projection with given [variance] if type parameter [typeParameter] has different variance,
         * otherwise an invariant one.
         */
        @JvmStatic
        fun withVariance(type: z, variance: g1_2, typeParameter: t0_2?): x0_2 {
            // A null typeParameter gives a null S(), which never equals variance, so the given
            // variance is kept.
            return x0_2(type, if (typeParameter?.S() == variance) g1_2.INVARIANT else variance)
        }

        /** Collect type params */
        @JvmStatic
        fun collectTypeParameters(
            type: z,
            substitute: h0_2,
            result: LinkedHashSet<Any>,
            typeParameters: Set<t0_2>?
        ) {
            // A t0_2 classifier is either collected or, when it is the substitute itself, replaced
            // by its upper bounds.
            val classifier = type.R0().a()
            if (classifier is t0_2) {
                // Compares R0() values: the substitute is never added, but its upper bounds are
                // searched so parameters reachable through them still reach result.
                if (type.R0() != substitute.R0()) {
                    // result is a LinkedHashSet, so a parameter found twice is kept once, in
                    // first-found order.
                    result.add(classifier)
                } else {
                    for (typeUpperBound in classifier.getUpperBounds()) {
                        collectTypeParameters(typeUpperBound, substitute, result, typeParameters)
                    }
                }
            } else {
                // Same index pairing and the same two filters as in dependsOnTypeParameter.
                val constructorTypeParameters = (type.R0().a() as? co.h_2)?.x()
                for (indexedArgument in type.Q0().withIndex()) {
                    val (i, typeProjection) = indexedArgument

                    val typeParameter = if (constructorTypeParameters != null) {
                        constructorTypeParameters.getOrNull(i)
                    } else {
                        null
                    }

                    if (typeParameter != null
                        && typeParameters != null && typeParameters.contains(typeParameter)
                    ) {
                        continue
                    }

                    if (typeProjection.b())
                        continue

                    // Descends only into arguments whose classifier is not yet in result and whose
                    // R0() differs from the substitute's, so collected parameters and the
                    // substitute are not visited again through arguments.
                    if (!result.contains(typeProjection.getType().R0().a())
                        && typeProjection.getType().R0() != substitute.R0()
                    ) {
                        collectTypeParameters(typeProjection.getType(), substitute, result, typeParameters)
                    }
                }
            }
        }

        /** Maps a company type name to its numeric code; unknown names map to 1. */
        @JvmStatic
        fun String.toCompanyType(): Int {
            // Lowercases with the default locale, so "Pharmacy" gives 3; "hospital" and any
            // unknown name both give 1, so the result alone cannot tell them apart.
            return when (this.lowercase(Locale.getDefault())) {
                "hospital" -> 1
                "manufacturer" -> 2
                "pharmacy" -> 3
                "distributor" -> 4
                "clinic" -> 5
                else -> 1
            }
        }

        /** Built-ins of this type's constructor. */
        @JvmStatic
        fun z.builtIns(): zn.j_2 = R0().q()

        /** First upper bound whose classifier is a class of a kind other than 2 or 5, else the first upper bound. */
        @JvmStatic
        val t0_2.primaryUpperBound: z
            get() {
                // Rejects classifiers that are not co.e_2 and those whose l() is 2 or 5; with no
                // match first() is used, which throws NoSuchElementException when upperBounds is
                // empty.
                return upperBounds.firstOrNull {
                    val classifier = (it.R0().a() as? co.e_2)
                    (classifier != null
                            && classifier.l() != 2
                            && classifier.l() != 5)
                }
                    ?:
                    upperBounds.first()
            }

        /**
         * Whether some upper bound of [typeParameter] depends on the parameter's own type
         * and, when [substitute] is given, has it as constructor.
         */
        @JvmStatic
        fun checkUpperBounds(
            typeParameter: t0_2,
            substitute: s0_2?,
            typeParameters: Set<t0_2>?
        ): Boolean {
            val upperBounds = typeParameter.getUpperBounds()
            // The loop would give the same false result for an empty list.
            if (upperBounds.isEmpty())
                return false
            for (typeUpperBound in upperBounds) {
                // Each bound is tested against the R0() of typeParameter.u(); when substitute is
                // given, the bound's own R0() must also equal it, and the first bound meeting both
                // returns true.
                if (dependsOnTypeParameter(
                        typeUpperBound, typeParameter.u().R0(), typeParameters
                    )
                    && (substitute == null || typeUpperBound.R0() == substitute)
                ) {
                    return true
                }
            }
            return false
        }

        /** Type */
        @JvmStatic
        fun z.withAnnotations(newAnnotations: do_.h_2): z {
            // The receiver is returned only when both annotation sets are empty; if it has
            // annotations and newAnnotations is empty, X0 still runs on U0() with the empty set.
            if (this.getAnnotations().isEmpty() && newAnnotations.isEmpty()) return this
            return U0().X0(newAnnotations)
        }

        /** Replace arguments */
        @JvmStatic
        fun z.replaceArgumentsWithStarProjectionOrMapped(
            substitutor: b1_2,
            typeParameters: LinkedHashMap<Any, Any>,
            additionalTypeParameters: Set<t0_2>?
        ): z {
            // The rebuilt value goes to substitutor.i with OUT_VARIANCE whatever the input.
            val newVariance = g1_2.OUT_VARIANCE

            val flexibleType = this.U0()

            val newType: f1

            // An rp.t_2 has parts A and B, each rebuilt by the same rule and joined again by
            // rp.a0_2.c; any other value must be an h0_2, or NoWhenBranchMatchedException is
            // thrown.
            if (flexibleType is rp.t_2) {
                var newLower = flexibleType.A
                // A part with no parameters, or whose R0().a() is null, is kept unchanged.
                if (newLower.R0().getParameters().isNotEmpty() &&
                    newLower.R0().a() != null
                ) {
                    // Arguments are looked up in this.Q0() by the parameter's index, not in the
                    // part's own arguments; a missing index gives null and so an l0_2 projection.
                    val newArguments = newLower.R0().getParameters().map { parameter ->
                        val argument = this.Q0().getOrNull(parameter.getIndex())

                        // An argument is kept only if its parameter is not in
                        // additionalTypeParameters and its R0() is a key of typeParameters; e.g.
                        // with parameters P0 and P1 and only argument 0's R0() as a key, the list
                        // becomes [argument 0, l0_2(P1)].
                        if (additionalTypeParameters == null || !additionalTypeParameters.contains(parameter)) {
                            if (argument != null && typeParameters.containsKey(argument.getType().R0())) {
                                argument
                            } else {
                                l0_2(parameter)
                            }
                        } else {
                            l0_2(parameter)
                        }
                    }

                    // Rebuilds this part with the new argument list.
                    newLower = cj.c_2.u(newLower, newArguments, null, 2)
                }

                var newUpper = flexibleType.B
                if (newUpper.R0().getParameters().isNotEmpty() &&
                    newUpper.R0().a() != null
                ) {
                    val newArguments = newUpper.R0().getParameters().map { parameter ->
                        val argument = this.Q0().getOrNull(parameter.getIndex())

                        if (additionalTypeParameters == null || !additionalTypeParameters.contains(parameter)) {
                            if (argument != null && typeParameters.containsKey(argument.getType().R0())) {
                                argument
                            } else {
                                l0_2(parameter)
                            }
                        } else {
                            l0_2(parameter)
                        }
                    }

                    newUpper = cj.c_2.u(newUpper, newArguments, null, 2)
                }

                // Both parts are rebuilt before they are joined again.
                newType = rp.a0_2.c(newLower, newUpper)
            } else {
                if (flexibleType !is h0_2) {
                    throw NoWhenBranchMatchedException()
                }
                var simpleType: h0_2 = flexibleType

                if (simpleType.R0().getParameters().isNotEmpty() &&
                    simpleType.R0().a() != null
                ) {
                    // Same per-parameter rule as for the two parts above.
                    val newArguments = simpleType.R0().getParameters().map { parameter ->
                        val argument = this.Q0().getOrNull(parameter.getIndex())

                        if (additionalTypeParameters == null || !additionalTypeParameters.contains(parameter)) {
                            if (argument != null && typeParameters.containsKey(argument.getType().R0())) {
                                argument
                            } else {
                                l0_2(parameter)
                            }
                        } else {
                            l0_2(parameter)
                        }
                    }

                    simpleType = cj.c_2.u(simpleType, newArguments, null, 2)
                }

                newType = simpleType
            }

            // a2.c_2.v receives both the rebuilt value and the original U0() result before
            // substitution.
            return substitutor.i(a2.c_2.v(newType, flexibleType), newVariance)
        }

        /** Replaces every type argument with a star projection. */
        @JvmStatic
        fun z.replaceArgumentsWithStarProjections(): f1 {
            // Same structure as replaceArgumentsWithStarProjectionOrMapped, but every parameter
            // gets l0_2 with no lookup, no substitutor runs, and the result is returned as f1.
            val flexibleType = this.U0()

            val newType: f1

            if (flexibleType is rp.t_2) {
                var newLower = flexibleType.A
                // Skipped when there are no parameters or R0().a() is null, leaving that part as
                // it was.
                if (newLower.R0().getParameters().isNotEmpty() &&
                    newLower.R0().a() != null
                ) {
                    val newArguments = newLower.R0().getParameters().map { parameter -> l0_2(parameter) }

                    newLower = cj.c_2.u(newLower, newArguments, null, 2)
                }

                var newUpper = flexibleType.B
                if (newUpper.R0().getParameters().isNotEmpty() &&
                    newUpper.R0().a() != null
                ) {
                    val newArguments = newUpper.R0().getParameters().map { parameter -> l0_2(parameter) }

                    newUpper = cj.c_2.u(newUpper, newArguments, null, 2)
                }

                newType = rp.a0_2.c(newLower, newUpper)
            } else {
                // Only rp.t_2 and h0_2 are handled; any other U0() result throws.
                if (flexibleType !is h0_2) {
                    throw NoWhenBranchMatchedException()
                }
                var simpleType: h0_2 = flexibleType

                if (simpleType.R0().getParameters().isNotEmpty() &&
                    simpleType.R0().a() != null
                ) {
                    val newArguments = simpleType.R0().getParameters().map { parameter -> l0_2(parameter) }

                    simpleType = cj.c_2.u(simpleType, newArguments, null, 2)
                }

                newType = simpleType
            }

            // Passes the original U0() result along with the rebuilt one, as the mapped variant
            // does.
            return a2.c_2.v(newType, flexibleType)
        }

        /** Wrap Receiver */
        @JvmStatic
        fun s.i_2.wrap(): s.j_2 =
            s.j_2(
                this
            )
    }
}
