/*
 * Gathers static helpers for argument, index and state checks, integer range building, protobuf
 * extension lookup and a text-field classifier, next to one class that serves as callback, flag
 * provider, flexible type factory and translator. The checks throw standard exceptions with no
 * message, except where one is passed in. isPlainTextField reads a view's text through
 * ViewTextUtils and runs password, Luhn, inputType and e-mail tests in turn, stopping at the first
 * that succeeds. create turns a proto id and two bounds into a Kotlin type, and getCurrentConfig
 * reads its value from ServiceLocator. The companion also holds preference key strings, two
 * markers, a styleable attribute id array and three separately built instances.
 */
package app.util3

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView
import callback.Callback
import checks.Preconditions
import com.normezo.R
import concurrency.Marker
import config.ConstantsHolder
import config.Translator
import deserialization.FlexibleTypeFactory
import flags.FlagProvider
import java.util.regex.Pattern
import jvmproto.JvmExtensions
import protobuf.GeneratedMessage.ExtendableMessage
import protobuf.GeneratedMessage.GeneratedExtension
import protomodel.ProtoType
import kotlin.ranges.IntProgression
import kotlin.ranges.IntRange
import rawtypes.RawType
import services.ServiceLocator
import types.ErrorTypes
import types.KotlinType
import types.SimpleType
import types.TypeFactory
import views.ViewTextUtils

/**
 * Has no fields of its own, so its methods depend only on their arguments and on the objects they
 * call.
 */
class AppHelpers: Callback, FlagProvider, FlexibleTypeFactory, Translator {
    companion object {
        /**
         * These keys are var, so any code can reassign them at runtime, and later reads see the
         * new value.
         */
        @JvmField
        var latestFeedKey = "_feed_latest"
        @JvmField
        var educationKey = "_education"
        @JvmField
        var rxClubKey = "_rx_club"
        @JvmField
        var homeTabsKey = "_home_tabs"
        /**
         * conditionFalseMarker and listEmptyMarker are separate Marker objects, each made once
         * when the companion is initialized.
         */
        @JvmField
        val conditionFalseMarker = Marker("CONDITION_FALSE")
        @JvmField
        val listEmptyMarker = Marker("LIST_EMPTY")
        /**
         * defaultInstance, secondaryInstance and tertiaryInstance are three distinct objects, so
         * an identity comparison between any two of them is false.
         */
        @JvmField
        val defaultInstance = AppHelpers()
        /**
         * Platform attributes come first, then app attributes, and a position in this array is
         * only meaningful against this exact order.
         */
        @JvmField
        val styleableAttributes = intArrayOf(
            android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled,
            R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable,
            R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager,
            R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd
        )
        @JvmField
        val secondaryInstance = AppHelpers()
        @JvmField
        val tertiaryInstance = AppHelpers()

        @JvmStatic
        fun checkArgumentWithMessage(s: String?, condition: Boolean) {
            if (!condition) {
                // A null message becomes the text "null", since toString on a null String? yields
                // that string.
                throw IllegalArgumentException(s.toString())
            }
        }
        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid indices run from 0 to size - 1. For example, (2, 3) passes and (3, 3) throws,
            // and a size of 0 or less rejects every index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException()
            }
        }
        @JvmStatic
        fun checkState(condition: Boolean) {
            if (!condition) {
                throw IllegalStateException()
            }
        }
        /**
         * Clamps into 0..maximum, e.g. (-3, 10) gives 0 and (15, 10) gives 10. A negative maximum
         * throws.
         */
        @JvmStatic
        fun coerceNonNegativeAtMost(value: Int, maximum: Int): Int {
            // A maximum of 0 is allowed and maps every value to 0.
            if (maximum < 0) {
                throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximum is less than minimum 0.")
            }
            if (value < 0) return 0
            if (value > maximum) return maximum
            return value
        }
        @JvmStatic
        fun <M : ExtendableMessage<M>, T> ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? {
            // hasExtension is asked first, so an unset extension yields null instead of whatever
            // getExtension returns for it.
            return if (!hasExtension(extension)) null else getExtension(extension)
        }

        @JvmStatic
        fun <M : ExtendableMessage<M>> ExtendableMessage<M>.getRepeatedElementOrNull(extension: GeneratedExtension<M, *>, i: Int): Any? {
            checkExtension(extension)
            val descriptor = extension.descriptor
            // Singular extensions are rejected before any index is read.
            if (!descriptor.isRepeated) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val field = extensions.getField(descriptor)
            // A missing field counts as size 0. An index at or past the size returns null instead
            // of throwing, e.g. index 2 on a two-element field.
            val size = if (field == null) 0 else (field as List<*>).size
            if (i < size) {
                checkExtension(extension)
                val repeatedDescriptor = extension.descriptor
                if (!repeatedDescriptor.isRepeated) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                // When the field is missing, only a negative index reaches here, and it throws
                // IndexOutOfBoundsException.
                val values = extensions.getField(repeatedDescriptor) ?: throw IndexOutOfBoundsException()
                // Each stored element goes through convertElement, so the caller gets the
                // extension's element form.
                return extension.convertElement((values as List<*>)[i])
            }
            return null
        }

        /**
         * Returns true for password fields, card numbers passing the Luhn check,
         * person name, postal address, phone and e-mail fields.
         */
        @JvmStatic
        fun isPlainTextField(view: View): Boolean {
            return  when {
                // Anything other than a TextView is rejected before its inputType or text is
                // touched.
                view !is TextView -> false
                // These are equality tests, not mask tests, so only an inputType of exactly this
                // value matches.
                view.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD -> true
                // A password transformation counts even when inputType holds some other value.
                view.transformationMethod is PasswordTransformationMethod -> true
                else -> {
                    // Whitespace is removed first, so grouped input such as "4111 1111 ..." is
                    // judged by its digits alone.
                    val pattern = Pattern.compile("\\s")
                    val str = ViewTextUtils.textOf(view)
                    val stripped = pattern.matcher(str).replaceAll("")
                    // The tests are joined with ||, so the Luhn walk runs first and the inputType
                    // and e-mail tests run only when it fails. Empty text fails the Luhn walk
                    // because its length is below 12.
                    when {
                        // CC
                        run { val l = stripped.length
                            // Only 12 to 19 characters after stripping are considered. Any
                            // non-digit inside fails the whole check.
                            when (l >= 12 && l <= 19) {
                                true -> {
                                    var allDigits = true
                                    // For 4111111111111111 the eight undoubled 1s give 8, the
                                    // seven doubled 1s give 14 and the leading 4 doubled gives 8,
                                    // so the sum is 30 and the check passes.
                                    var sum = 0
                                    // The walk starts at the rightmost digit and doubles every
                                    // second digit to its left.
                                    var position = l - 1
                                    if (position >= 0) {
                                        var doubleNext = false
                                        while (true) {
                                            val next = position - 1
                                            val charAt = stripped[position]
                                            if (Character.isDigit(charAt)) {
                                                var digit = Preconditions.digitValue(charAt)
                                                if (doubleNext) {
                                                    digit *= 2
                                                    // A doubled digit above 9 has its digits summed,
                                                    // e.g. 8 * 2 = 16 gives 7.
                                                    if (digit > 9) digit = (digit % 10) + 1
                                                }
                                                sum += digit
                                                // The flag flips only after a digit, and the loop
                                                // stops at the first non-digit, so doubling
                                                // alternates strictly across the digits.
                                                doubleNext = !doubleNext
                                                if (next < 0) break
                                                position = next
                                            } else {
                                                allDigits = false
                                                break
                                            }
                                        }
                                    }
                                    // The number passes when the weighted sum is a multiple of 10.
                                    allDigits && (sum % 10) == 0
                                }
                                else -> false
                            } } ||
                        (view.inputType and InputType.TYPE_MASK_VARIATION) == 0x60 || (view.inputType and InputType.TYPE_MASK_VARIATION) == 0x70 || view.inputType == 0x3 ||
                        // Email address
                        run { val pattern = Patterns.EMAIL_ADDRESS
                            when {
                                // An inputType of exactly this value is enough. Otherwise
                                // non-empty text must match the whole e-mail pattern.
                                view.inputType == 0x20 -> true
                                else -> {
                                    // The text is read again here and is not stripped, unlike in
                                    // the card check, so surrounding spaces make the whole-string
                                    // match fail.
                                    val str = ViewTextUtils.textOf(view)
                                    when (str.isEmpty()) {
                                        true -> false
                                        else -> pattern.matcher(str).matches()
                                    }
                                }
                            } } -> true
                        else -> false
                    }

                }

            }
        }
        @JvmStatic
        fun IntProgression.withStep(step: Int): IntProgression {
            // The given step is a magnitude, and the receiver's direction is kept. For example,
            // (10 downTo 1).withStep(3) gives 10, 7, 4, 1.
            require(step > 0) { "Step must be positive, was: $step." }
            // fromClosedRange recomputes the last element from the new step, e.g.
            // (1..10).withStep(4) gives 1, 5, 9.
            return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
        }
        /**
         * Half-open range, e.g. (0, 5) gives 0..4.
         */
        @JvmStatic
        fun intRangeUntil(start: Int, endExclusive: Int): IntRange {
            // endExclusive - 1 would overflow at Int.MIN_VALUE, and nothing is below that, so the
            // result is empty.
            if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
            // When start is at or above endExclusive the result is empty, e.g. (5, 5) gives 5..4.
            return IntRange(start, endExclusive - 1)
        }
    }

    /**
     * Unknown flexible ids produce an error type that carries the id and both bounds, rather than
     * throwing.
     */
    override fun create(proto: ProtoType, flexibleId: String, lowerBound: SimpleType, upperBound: SimpleType): KotlinType {
        // Only this exact id is accepted. Any other string, including one that differs only in
        // case, takes the error path.
        if (flexibleId != "kotlin.jvm.PlatformType") {
            return ErrorTypes.createErrorType("Error java flexible type with id: $flexibleId. ($lowerBound..$upperBound)")
        }
        // A proto marked raw yields a RawType. Otherwise an ordinary flexible type spans
        // lowerBound..upperBound.
        if (proto.hasExtension(JvmExtensions.isRaw)) {
            return RawType(lowerBound, upperBound)
        }
        return TypeFactory.flexibleType(lowerBound, upperBound)
    }

    override fun getCurrentConfig(): Any {
        val items: List<*> = ConstantsHolder.items
        // The value is looked up through the locator on each call and is not cached here.
        return ServiceLocator.instance.current().featureValue()
    }
}
