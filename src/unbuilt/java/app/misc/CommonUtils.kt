/*
 * Gathers unrelated static helpers in the companion object, next to fixed tables of attribute ids
 * and numbers. The signature helpers chain together: jvmNameOf rejects local members, non-class
 * owners and special-named classes, then calls signatureOf with configuration 3, which maps the
 * receiver, parameter and return types through mapType. collectOverrides backs both
 * resolveOverrides variants, which differ only in the static flag and the owner type. The MPEG
 * helper reads sampleRatesMpeg1, bitrateTableKbps and frameSizeBase together, and the shadow
 * helpers act only on views whose background is a ShadowDrawable. On the instance side, supply()
 * just forwards to the ServiceLocator provider.
 */
package app.misc

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.util.Log
import android.view.View
import app.base.Contract
import app.builtins.BuiltInNames
import app.builtins.BuiltIns
import app.core.Component
import app.datetime.DateField
import app.datetime.FieldKind
import app.descriptor.CallableDescriptor
import app.descriptor.ClassDescriptor
import app.descriptor.ConstructorDescriptor
import app.descriptor.FunctionDescriptor
import app.descriptor.MemberDescriptor
import app.descriptor.SyntheticDescriptor
import app.descriptor.ValueParameterDescriptor
import app.flow.ValueWrapper
import app.holder.Registry
import app.javamodel.JavaClassDescriptor
import app.jvm.JvmTypeDescriptor
import app.jvm.JvmTypeMapping
import app.mapping.Preconditions
import app.media2.NullMarker
import app.naming.Name
import app.notify.NotificationBuilder
import app.overrides.OverridingCollector
import app.reporting.ErrorReporter
import app.resolve.DescriptorHelper
import app.resolve.FunctionWrapperOverridingUtil
import app.services.ServiceLocator
import app.shape.CellularNetworkUtils
import app.shape.NoopNetworkUtils
import app.shape.ShadowDrawable
import androidx.core.content.ContextCompat
import app.state.StateToken
import app.typing.TypeConstants
import app.types.KotlinType
import app.types.TypeUtils
import app.ui.util.NetworkUtils
import app.values.ValueSupplier
import app.view.ViewHelper
import com.normezo.R
import java.lang.annotation.Annotation
import java.util.AbstractCollection
import java.util.Random
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import org.joda.time.IllegalFieldValueException

class CommonUtils : Component, Contract, ValueSupplier {

    constructor()

    constructor(resources: Resources)

    /**
     * The provider is looked up through ServiceLocator.instance on every call, so nothing is
     * cached and each call reflects the provider's current value.
     */
    override fun supply(): Any? {
        return ServiceLocator.instance.provider().value()
    }

    companion object {
        @JvmField
        val cropAttributes = intArrayOf(
            R.attr.cropAspectRatioX, R.attr.cropAspectRatioY, R.attr.cropAutoZoomEnabled,
            R.attr.cropBackgroundColor, R.attr.cropBorderCornerColor, R.attr.cropBorderCornerLength, R.attr.cropBorderCornerOffset,
            R.attr.cropBorderCornerThickness, R.attr.cropBorderLineColor, R.attr.cropBorderLineThickness, R.attr.cropFixAspectRatio,
            R.attr.cropFlipHorizontally, R.attr.cropFlipVertically, R.attr.cropGuidelines, R.attr.cropGuidelinesColor,
            R.attr.cropGuidelinesThickness, R.attr.cropInitialCropWindowPaddingRatio, R.attr.cropMaxCropResultHeightPX, R.attr.cropMaxCropResultWidthPX,
            R.attr.cropMaxZoom, R.attr.cropMinCropResultHeightPX, R.attr.cropMinCropResultWidthPX, R.attr.cropMinCropWindowHeight,
            R.attr.cropMinCropWindowWidth, R.attr.cropMultiTouchEnabled, R.attr.cropSaveBitmapToInstanceState, R.attr.cropScaleType,
            R.attr.cropShape, R.attr.cropShowCropOverlay, R.attr.cropShowProgressBar, R.attr.cropSnapRadius, R.attr.cropTouchRadius
        )

        @JvmField
        val layerIds = intArrayOf(1, 2, 3, 6)

        @JvmField
        val sampleRatesMpeg1 = intArrayOf(48000, 44100, 32000)

        @JvmField
        val sampleRatesMpeg2 = intArrayOf(24000, 22050, 16000)

        @JvmField
        val channelCounts = intArrayOf(2, 1, 2, 3, 3, 4, 4, 5)

        /**
         * bitrateTableKbps and frameSizeBase both have 19 entries and are read with the same
         * bitrateIndex in mpegFrameLength, which bounds-checks only against this array, so
         * frameSizeBase must be at least as long.
         */
        @JvmField
        val bitrateTableKbps = intArrayOf(
            32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384, 448, 512,
            576, 640
        )

        @JvmField
        val frameSizeBase = intArrayOf(
            69, 87, 104, 121, 139, 174, 208, 243, 278, 348, 417,
            487, 557, 696, 835, 975, 1114, 1253, 1393
        )

        @JvmField
        val NONE: StateToken = StateToken("NONE")

        @JvmField
        val PENDING: StateToken = StateToken("PENDING")

        @JvmField
        val registry = Registry()

        @JvmField
        val emptyArray = IntArray(0)

        @JvmField
        val mobileNumberAttributes = intArrayOf(
            R.attr.countryCode, R.attr.hint, R.attr.hintColor, R.attr.mobileNumber
        )

        @JvmField
        val searchViewAttributes = intArrayOf(
            R.attr.charCount, R.attr.context, R.attr.enableContext, R.attr.enableSearchTrigger,
            R.attr.searchHint, R.attr.searchTriggerText
        )

        @JvmField
        val socialTextAttributes = intArrayOf(
            R.attr.hashtagColor, R.attr.hyperlinkColor, R.attr.mentionColor, R.attr.socialFlags
        )

        @JvmField
        val labelAttributes = intArrayOf(
            R.attr.enable_edit_label, R.attr.icon, R.attr.label, R.attr.label_edit, R.attr.label_plural
        )

        @JvmField
        val emptyAttributes = IntArray(0)

        @JvmField
        val toggleAttributes = intArrayOf(
            R.attr.toggleDrawable, R.attr.toggleDrawableEnabled, R.attr.toggleDrawableTint,
            R.attr.toggleDrawableTintEnabled, R.attr.toggleFillColor, R.attr.toggleFillColorEnabled,
            R.attr.toggleOutlineColor, R.attr.toggleOutlineColorEnabled, R.attr.toggleText,
            R.attr.toggleTextColor, R.attr.toggleTextColorEnabled, R.attr.toggleTextEnabled,
            R.attr.toggleable
        )

        /**
         * INSTANCE and SHARED are two separately constructed objects, so they are not identical
         * under ===.
         */
        @JvmField
        val INSTANCE = CommonUtils()

        @JvmField
        val SHARED = CommonUtils()

        /**
         * A null argument is replaced by NullMarker.value before wrapping, so a reader of the
         * wrapper sees the marker rather than null; any other value is wrapped unchanged.
         */
        @JvmStatic
        fun wrapValue(value: Any?): ValueWrapper<Any?> {
            return ValueWrapper<Any?>(value ?: NullMarker.value)
        }

        // Bit 1 of the configuration appends the return type, bit 2 prepends the name.
        @JvmStatic
        fun signatureOf(callableDescriptor: CallableDescriptor, signatureConfiguration: Int): String {
            // Example: configuration 3 on a constructor with one parameter gives <init>, then the
            // mapped parameter type in parentheses, then V; configuration 0 gives only the
            // parenthesised type list.
            val withReturnType = signatureConfiguration and 1 != 0
            val withName = signatureConfiguration and 2 != 0

            val stringBuilder = StringBuilder()
            if (withName) {
                // Constructors are always written as <init>, whatever their descriptor name is.
                stringBuilder.append(if (callableDescriptor is ConstructorDescriptor) "<init>" else callableDescriptor.name.asString())
            }

            stringBuilder.append("(")

            // An extension receiver is written first, as if it were the leading parameter, so a
            // receiver R and one argument A produce the mapped R followed by the mapped A inside
            // the parentheses.
            val extensionReceiverParameter = callableDescriptor.extensionReceiverParameter
            if (extensionReceiverParameter != null) {
                stringBuilder.append(mapType(extensionReceiverParameter.type))
            }

            for (valueParameter in callableDescriptor.valueParameters) {
                stringBuilder.append(mapType(valueParameter.type))
            }

            stringBuilder.append(")")

            if (withReturnType) {
                // Constructors always end in V. A Unit return also becomes V, but only when the
                // type is not an inline class and the descriptor is not synthetic; every other
                // case writes the mapped return type.
                val isImplicitUnitOrVoidReturnType = callableDescriptor is ConstructorDescriptor ||
                        (BuiltIns.isConstructedFrom(callableDescriptor.returnType!!, BuiltInNames.FqNames.unit) && !TypeUtils.isInlineClassType(callableDescriptor.returnType!!) && callableDescriptor !is SyntheticDescriptor)

                if (isImplicitUnitOrVoidReturnType) {
                    stringBuilder.append("V")
                } else {
                    stringBuilder.append(mapType(callableDescriptor.returnType!!))
                }
            }

            return stringBuilder.toString()
        }

        @JvmStatic
        fun jvmNameOf(memberDescriptor: MemberDescriptor): String? {
            // Each early return gives null: for local members, for owners that are not classes,
            // for classes with special names, and for members whose original is not a
            // FunctionDescriptor.
            if (DescriptorHelper.isLocal(memberDescriptor)) {
                return null
            }

            val parentClassDescriptor = memberDescriptor.containingDeclaration as? ClassDescriptor
                ?: return null

            if (parentClassDescriptor.name.isSpecial) {
                return null
            }

            val functionDescriptor = memberDescriptor.original as? FunctionDescriptor
                ?: return null

            // Configuration 3 asks for both the name and the return type, so the owner class is
            // paired with a string of the form name(parameters)return.
            return JvmTypeUtils.memberSignature(parentClassDescriptor, signatureOf(functionDescriptor, 3))
        }

        @JvmStatic
        fun createStrategy(state: Int): NetworkUtils {
            // Only 1 selects CellularNetworkUtils; 0 and every other value fall back to
            // NoopNetworkUtils.
            return when (state) {
                0 -> NoopNetworkUtils()
                1 -> CellularNetworkUtils()
                else -> { NoopNetworkUtils() }
            }
        }

        @JvmStatic
        fun createNotification(
            ctx: Context,
            title: String?,
            message: String?,
            channelId: String?,
            intent: PendingIntent?
        ) {
            Log.d("FCM", "createNotification")
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // The builder is created with a fixed channel string, and the channelId argument is
            // assigned to it further down.
            val mBuilder = NotificationBuilder(
                ctx,
                "normezo_cloud_notification"
            )

            mBuilder.color = ContextCompat.getColor(ctx, R.color.color_primary)
            mBuilder.notification.icon = R.drawable.ic_notif
            val bm: Bitmap = BitmapFactory.decodeResource(
                ctx.resources,
                R.mipmap.ic_launcher
            )
            mBuilder.setLargeIcon(bm)
            mBuilder.priority = 1
            mBuilder.setContentTitle(title)
            mBuilder.setContentText(message)
            mBuilder.notification.defaults = Notification.DEFAULT_ALL
            // The OR keeps any flags that are already set and only adds FLAG_SHOW_LIGHTS.
            mBuilder.notification.flags = mBuilder.notification.flags or Notification.FLAG_SHOW_LIGHTS

            mBuilder.channelId = channelId
            mBuilder.setAutoCancel(true)
            mBuilder.setSound(defaultSoundUri)
            mBuilder.contentIntent = intent

            val notificationManager = ctx
                .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // nextInt(8999) returns 0 to 8998, so ids fall in 1000 to 9998. Each call draws a
            // fresh id, so two notifications share an id only by chance, and in that case the
            // later one replaces the earlier.
            notificationManager.notify(Random().nextInt(8999) + 1000, mBuilder.build())
        }

        @JvmStatic
        fun equalsNullSafe(a: Any?, b: Any?): Boolean {
            // The same reference, including both null, gives true. Exactly one null gives false
            // without calling equals. Otherwise a's equals decides.
            return if (a === b) true else if (a != null && b != null) a == b else false
        }

        @JvmStatic
        fun mpegFrameLength(mpegVersionId: Int, layerIndex: Int): Int {
            // Half of layerIndex picks the table entry, and its low bit adds 1 in the 44100
            // branch. Example: mpegVersionId 1 with layerIndex 3 reads 44100 and bitrateIndex 1,
            // giving 2 * (87 + 1) = 176.
            val bitrateIndex = layerIndex / 2
            // Out-of-range inputs return -1 instead of throwing; mpegVersionId must be 0 to 2 and
            // bitrateIndex below 19.
            if (mpegVersionId >= 0 &&
                mpegVersionId < sampleRatesMpeg1.size &&
                layerIndex >= 0 &&
                bitrateIndex < bitrateTableKbps.size
            ) {
                val samplesPerFrame = sampleRatesMpeg1[mpegVersionId]
                if (samplesPerFrame == 44100) {
                    return 2 * (frameSizeBase[bitrateIndex] + layerIndex % 2)
                }
                // Example: mpegVersionId 2 reads 32000, so layerIndex 4 gives 6 *
                // bitrateTableKbps[2] = 6 * 48 = 288. mpegVersionId 0 reads 48000 and multiplies
                // by 4 instead. In both cases the low bit of layerIndex is ignored.
                val align = if (samplesPerFrame == 32000) 6 else 4
                return align * bitrateTableKbps[bitrateIndex]
            }
            return -1
        }

        @JvmStatic
        fun annotationClassOf(annotation: Annotation): KClass<out Annotation> {
            // annotationType() gives the declared annotation interface rather than the runtime
            // proxy class, so the result names the annotation itself.
            return annotation.annotationType().kotlin
        }

        @JvmStatic
        fun findParameterByName(name: Name, descriptor: ClassDescriptor): ValueParameterDescriptor? {
            // Only a class with exactly one constructor is searched, so zero or several
            // constructors give null. The first value parameter whose name equals the given name
            // is returned.
            val constructors = descriptor.constructors
            if (constructors.size != 1) return null

            val constructorDescriptor = constructors.iterator().next()
            for (parameterDescriptor in constructorDescriptor.valueParameters) {
                if (parameterDescriptor.name == name) return parameterDescriptor
            }

            return null
        }

        /**
         * The cast throws ClassCastException for any KClass that is not a
         * ClassBasedDeclarationContainer; the same holds for the two conversions below.
         */
        @JvmStatic
        fun toJavaClass(receiver: KClass<*>): Class<*> = (receiver as ClassBasedDeclarationContainer).jClass

        @JvmStatic
        fun primitiveToWrapper(receiver: KClass<*>): Class<*> {
            // Example: Int::class, whose jClass is the primitive int, maps to java.lang.Integer,
            // and void maps to java.lang.Void. Non-primitive classes such as String come back
            // unchanged.
            val java = (receiver as ClassBasedDeclarationContainer).jClass
            return if (!java.isPrimitive) {
                java
            } else when (java.getName()) {
                "boolean" -> Boolean::class.javaObjectType
                "byte" -> Byte::class.javaObjectType
                "char" -> Char::class.javaObjectType
                "short" -> Short::class.javaObjectType
                "int" -> Int::class.javaObjectType
                "float" -> Float::class.javaObjectType
                "long" -> Long::class.javaObjectType
                "double" -> Double::class.javaObjectType
                "void" -> Void::class.javaObjectType
                else -> java
            }
        }

        @JvmStatic
        fun wrapperToPrimitive(receiver: KClass<*>): Class<*>? {
            // Primitive classes return themselves, and the nine java.lang wrapper names, Void
            // included, map to their primitive. Any other class, such as String, gives null.
            val java = (receiver as ClassBasedDeclarationContainer).jClass
            if (java.isPrimitive) {
                return java
            } else when (java.getName()) {
                "java.lang.Boolean" -> return Boolean::class.javaPrimitiveType
                "java.lang.Byte" -> return Byte::class.javaPrimitiveType
                "java.lang.Character" -> return Char::class.javaPrimitiveType
                "java.lang.Short" -> return Short::class.javaPrimitiveType
                "java.lang.Integer" -> return Int::class.javaPrimitiveType
                "java.lang.Float" -> return Float::class.javaPrimitiveType
                "java.lang.Long" -> return Long::class.javaPrimitiveType
                "java.lang.Double" -> return Double::class.javaPrimitiveType
                "java.lang.Void" -> return Void.TYPE
            }

            return null
        }

        @JvmStatic
        fun mapType(kotlinType: KotlinType): JvmTypeDescriptor? {
            // The default mapping mode and type constants are always used. The cast throws
            // ClassCastException if the mapper returns anything other than a JvmTypeDescriptor or
            // null.
            return Preconditions.mapType(
                kotlinType,
                JvmTypeMapping.DEFAULT_MODE,
                TypeConstants.DEFAULT
            ) as JvmTypeDescriptor?
        }

        @JvmStatic
        fun collectOverrides(
            name: Name,
            fromSupertypes: Collection<*>,
            fromCurrent: Collection<*>?,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            functionWrapperOverridingUtil: FunctionWrapperOverridingUtil,
            isStatic: Boolean
        ): LinkedHashSet<Any?> {
            // The empty set is handed to the OverridingCollector together with the error reporter
            // and the static flag. The returned set therefore holds whatever that collector
            // records during generateOverrides, kept in insertion order.
            val overrides = LinkedHashSet<Any?>()
            functionWrapperOverridingUtil.generateOverrides(
                name, fromSupertypes, fromCurrent,
                classDescriptor, OverridingCollector(errorReporter, overrides, isStatic)
            )
            return overrides
        }

        /**
         * Resolves overrides for non-static members.
         */
        @JvmStatic
        fun resolveOverridesNonStatic(
            name: Name,
            fromSupertypes: AbstractCollection<*>,
            fromCurrent: Collection<*>?,
            classDescriptor: ClassDescriptor,
            errorReporter: ErrorReporter,
            functionWrapperOverridingUtil: FunctionWrapperOverridingUtil
        ): LinkedHashSet<Any?> {
            // This differs from resolveOverridesStatic only in passing false and in accepting any
            // ClassDescriptor as the owner.
            return collectOverrides(
                name, fromSupertypes, fromCurrent, classDescriptor,
                errorReporter, functionWrapperOverridingUtil, false
            )
        }

        /**
         * Resolves overrides for static members.
         */
        @JvmStatic
        fun resolveOverridesStatic(
            name: Name,
            fromSupertypes: Collection<*>,
            fromCurrent: AbstractCollection<*>?,
            classDescriptor: JavaClassDescriptor,
            errorReporter: ErrorReporter,
            functionWrapperOverridingUtil: FunctionWrapperOverridingUtil
        ): LinkedHashSet<Any?> {
            // This passes true, and it requires the owner to be a JavaClassDescriptor.
            return collectOverrides(
                name, fromSupertypes, fromCurrent,
                classDescriptor, errorReporter, functionWrapperOverridingUtil, true
            )
        }

        @JvmStatic
        fun addExact(a: Long, b: Long): Long {
            val result = a + b
            // Addition can only overflow when a and b share a sign, and a.inv().xor(b) is negative
            // exactly then. a.xor(result) is negative when the result's sign differs from a's.
            // When both are negative, their and is negative. Example: Long.MAX_VALUE + 1 wraps to
            // Long.MIN_VALUE and throws.
            if (a.inv().xor(b) and a.xor(result) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a + $b")
            }
            return result
        }

        @JvmStatic
        fun subtractExact(a: Long, b: Long): Long {
            val result = a - b
            // Subtraction can only overflow when a and b have opposite signs, which makes a.xor(b)
            // negative. Paired with a sign change from a to result, the check throws. Example:
            // Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE and throws, while -5 - 3 = -8 passes.
            if (a.xor(b) and a.xor(result) < 0L) {
                throw ArithmeticException("The calculation caused an overflow: $a - $b")
            }
            return result
        }

        @JvmStatic
        fun toIntExact(value: Long): Int {
            // Both bounds are inclusive: 2147483647 converts, and 2147483648 throws.
            if (Int.MIN_VALUE.toLong() <= value && value <= Int.MAX_VALUE.toLong()) {
                return value.toInt()
            } else {
                throw ArithmeticException("Value cannot fit in an int: $value")
            }
        }

        @JvmStatic
        fun applyElevation(view: View, elevation: Float) {
            // Views whose background is anything else, or null, are left untouched.
            val background = view.background
            if (background is ShadowDrawable) {
                background.setElevation(elevation)
            }
        }

        @JvmStatic
        fun updateShadow(view: View) {
            val background = view.background
            if (background is ShadowDrawable) {
                updateShadowOffset(view, background)
            }
        }

        // Sums the elevation of all parent views and stores it on the drawable state.
        @JvmStatic
        fun updateShadowOffset(view: View, background: ShadowDrawable) {
            // Nothing is computed when the state has no shadow bounds or when those bounds are
            // disabled.
            val bounds = background.drawableState.shadowBounds
            if (bounds == null || !bounds.enabled) {
                return
            }

            var offsetSum = 0f
            var parentView: View? = view
            // The loop climbs until a parent is not a View, such as the window root. The starting
            // view's own elevation is not counted.
            while (parentView?.parent is View) {
                parentView = parentView.parent as View
                offsetSum += ViewHelper.Compat.getElevation(parentView)
            }

            val state = background.drawableState
            // Invalidating only on a change avoids a redraw when the summed elevation is the same
            // as before.
            if (state.offset != offsetSum) {
                state.offset = offsetSum
                background.invalidate()
            }
        }

        @JvmStatic
        fun checkFieldRange(field: DateField, v: Int, min: Int, max: Int) {
            // The bounds are inclusive: with min 1 and max 12, 12 passes while 13 or 0 throws. The
            // exception reports the field type, the value and both bounds.
            if (v < min || v > max) throw IllegalFieldValueException(field.fieldType, Integer.valueOf(v), Integer.valueOf(min), Integer.valueOf(max))
        }

        @JvmStatic
        fun checkFieldRangeFor(kind: FieldKind.Standard, v: Int, min: Int, max: Int) {
            // This is the same inclusive check as checkFieldRange, but the exception carries the
            // standard kind directly instead of a field's type.
            if (v < min || v > max) throw IllegalFieldValueException(kind, Integer.valueOf(v), Integer.valueOf(min), Integer.valueOf(max))
        }

        @JvmStatic
        fun get(value: Byte, i: Int): Boolean {
            // Tests bit i of the byte. For value 5 (binary 101), i 0 and i 2 give true and i 1
            // gives false. The byte is sign-extended to Long, so for a negative byte every bit
            // from 7 to 63 reads true.
            return value.toLong() and (1L shl i) != 0L
        }
    }
}
