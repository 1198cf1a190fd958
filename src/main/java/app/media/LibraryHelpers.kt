/*
 * Stand-alone helpers for an OAID lookup, a character-to-byte lookup, theme attributes, Kotlin
 * type erasure, coroutine exception routing, colour brightness and blending, and ad-data mapping.
 * The suppression lets the file reach internal members such as ColorUtils.TEMP_ARRAY and
 * handleCoroutineExceptionImpl. typeErasure and classifierErasure call each other until a bound
 * resolves to a class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.media

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.google.android.material.resources.MaterialAttributes
import adtypes.ConsentState
import adtypes.Gender
import admediation.AdUserData
import adsdk.RawUserData
import annotationowner.AnnotationsOwner
import annotationimpl.LazyAnnotations
import annotations.Annotations
import app.trending.ItemViewHolder
import encoding.ByteTable
import oaid.OaidHelper
import oaid.OaidObserver
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.handleCoroutineExceptionImpl
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import java.util.Date
import java.util.HashSet

/**
 * Null when OaidHelper reports no support; otherwise a cached value returns at once, else it
 * requests one and returns whatever OaidHelper.oaid then holds, possibly still null.
 */
fun getOaid(context: Context): String? {
    val oaidHelper = OaidHelper.getInstance(context)
    if (OaidHelper.supported) {
        OaidHelper.oaid?.let { return it }
        oaidHelper.requestOaid(0, null)
        // Watch the provider so later OAID changes are picked up
        if (OaidHelper.oaidObserver == null) {
            // An observer is made only while none is set, so repeated calls register just one.
            val helperContext = OaidHelper.context
            OaidHelper.oaidObserver = OaidObserver(OaidHelper.instance, 0, null)
            helperContext.contentResolver.registerContentObserver(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                true,
                OaidHelper.oaidObserver
            )
        }
        return OaidHelper.oaid
    }
    return null
}

fun encodeChar(c: Char): Byte {
    // Codes below 0x7e index the table; anything from 0x7e up gives 0.
    return if (c < 0x7e.toChar()) ByteTable.table[c.code] else 0
}

fun Context.resolveThemeValue(attrId: Int, defaultValue: Int): Int {
    return MaterialAttributes.resolve(this, attrId)?.data ?: defaultValue
}

fun View.resolveViewAttr(id: Int): Int {
    // Unlike resolveThemeValue, an unset attribute throws, naming the view's class.
    return MaterialAttributes.resolveOrThrow(context, id, javaClass.canonicalName)
}

/**
 * A type parameter prefers its first bound that is a class, not an interface or annotation, then
 * any first bound, then Any; for T : Comparable<T>, Number, Number wins.
 */
fun classifierErasure(e: KClassifier): KClass<*> {
    if (e is KClass<*>) {
        return e
    }
    if (e !is KTypeParameter) {
        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $e")
    }
    val upperBounds = e.upperBounds
    var firstUpperBound = upperBounds.firstOrNull {
        val classOf = (it as KTypeImpl).type.constructor
        val declarationDescriptor = classOf.declarationDescriptor
        val classifierDescriptor = declarationDescriptor as? ClassDescriptor
        val kind = classifierDescriptor?.kind
        classifierDescriptor != null && kind != ClassKind.INTERFACE && kind != ClassKind.ANNOTATION_CLASS
    }
    if (firstUpperBound == null) {
        firstUpperBound = upperBounds.firstOrNull()
    }

    return if (firstUpperBound != null) {
        typeErasure(firstUpperBound)
    } else {
        Any::class
    }
}

fun typeErasure(type: KType): KClass<*> {
    val classifier = type.classifier
    if (classifier != null) {
        return classifierErasure(classifier)
    }
    throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
}

fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
    try {
        context[CoroutineExceptionHandler.Key]?.run {
            handleException(context, exception)
            return
        }

    } catch (t: Throwable) {
        val originalException = exception
        val finalException = t
        // A handler rethrowing the same exception passes it on; otherwise the failure is wrapped
        // with the original kept as suppressed.
        val i: Throwable = if (originalException === finalException) {
            originalException
        } else {
            RuntimeException("Exception while trying to handle coroutine exception", finalException).apply {
                addSuppressed(originalException)
            }
        }
        handleCoroutineExceptionImpl(context, i)
        return
    }
    handleCoroutineExceptionImpl(context, exception)
}

/**
 * Transparent counts as dark. Channels are linearized from sRGB and Y is the relative luminance;
 * the colour is light above 0.5, so white (1.0) is light and grey 0x808080 (about 0.216) is dark.
 */
fun isLightColor(color: Int): Boolean {
    if (color == Color.TRANSPARENT) {
        return false
    }
    var tempHsl = ColorUtils.TEMP_ARRAY.get()
    if (tempHsl == null) {
        tempHsl = DoubleArray(3)
        ColorUtils.TEMP_ARRAY.set(tempHsl)
    }
    val r: Double
    val g: Double
    val b: Double

    val sr = Color.red(color) / 255.0
    r = if (sr < 0.04045) sr / 12.92 else Math.pow((sr + 0.055) / 1.055, 2.4)
    val sg = Color.green(color) / 255.0
    g = if (sg < 0.04045) sg / 12.92 else Math.pow((sg + 0.055) / 1.055, 2.4)
    val sb = Color.blue(color) / 255.0
    b = if (sb < 0.04045) sb / 12.92 else Math.pow((sb + 0.055) / 1.055, 2.4)

    if (tempHsl.size != 3) {
        throw IllegalArgumentException("outXyz must have a length of 3.")
    }
    val x = 0.4124 * r + 0.3576 * g + 0.1805 * b
    val y = 0.2126 * r + 0.7152 * g + 0.0722 * b
    val z = 0.0193 * r + 0.1192 * g + 0.9505 * b
    tempHsl[0] = 100 * x
    tempHsl[1] = 100 * y
    tempHsl[2] = 100 * z
    val light = (tempHsl[1] / 100.0) > 0.5
    return light
}

/**
 * The blend colour's own alpha is scaled first: opaque black at 0.5 gets alpha 128, rounded from
 * 127.5, then is composited over the background.
 */
fun blendColorAlpha(backgroundColor: Int, blendColor: Int, alpha: Float): Int {
    @ColorInt val blend = ColorUtils.setAlphaComponent(
        blendColor,
        Math.round(Color.alpha(blendColor) * alpha)
    )
    return ColorUtils.compositeColors(blend, backgroundColor)
}

fun DefaultAnnotationContainer(holder: ItemViewHolder, annotationsOwner: AnnotationsOwner): Annotations =
    LazyAnnotations(holder, annotationsOwner, false)

/**
 * Goes by ordinal: 0, 1 and 2 give 1, 3 and 2, any later ordinal gives 0, so reordering
 * ConsentState changes the codes.
 */
fun ConsentState.enumToCode() = when (ordinal) {
    0 -> 1
    1 -> 3
    2 -> 2
    else -> 0
}

fun logOmidError(string: String?, exception: Exception?) {
    Log.e("OMIDLIB", string, exception)
}

/**
 * Keywords are copied into a new HashSet or stay null; rawGender 1 and 2 map to male and female,
 * all else to unknown.
 */
fun RawUserData.toAdUserData(b: Boolean): AdUserData {
    val s = if (keywords == null) null else HashSet(keywords)
    val gender = when (rawGender) {
        1 -> Gender.MALE
        2 -> Gender.FEMALE
        else -> Gender.UNKNOWN
    }
    return AdUserData(
        Date(birthDate), gender, s, b, additionalData)
}
