/*
 * Converts DradeRiaResponse.DradeRiaData to and from a JSON object with twenty known keys, reading
 * each key through a delegate adapter for its type. fromJson uses a bit mask to track which of the
 * nine keys url through examStatus appeared. If all nine did, it calls the primary constructor
 * directly. Otherwise it finds, once, the constructor that also takes the mask and a marker, keeps
 * it in constructorCache and calls it reflectively. The options list, the when branches, the mask
 * bits, both constructor argument lists and the reflective parameter types must all follow the
 * same property order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for [DradeRiaResponse.DradeRiaData].
 */
class DradeRiaResponse_DradeRiaDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData>() {

    /**
     * Volatile, so a constructor stored by one thread is seen by others. If two threads miss the
     * cache at the same time, each looks up and stores an equivalent Constructor, so the race only
     * costs a repeated lookup.
     */
    @Volatile
    private var constructorCache: Constructor<DradeRiaResponse.DradeRiaData>? = null

    /**
     * Each name's position is the index that selectName returns and that the when branches match.
     * Inserting or reordering a name shifts every later index. For keys 11 to 19, the index is
     * also the mask bit cleared, so key n clears 1 shl n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "points",
        "module",
        "userProgress",
        "attemptIndex",
        "moduleName",
        "date",
        "status",
        "createdAt",
        "certificateType",
        "isLegacy",
        "certificateDeliveryStatus",
        "url",
        "history",
        "canRetake",
        "pointsEarnable",
        "pointsEarned",
        "attemptReset",
        "maximumAttempts",
        "totalAttempts",
        "examStatus",
    )

    private val pointsAdapter: JsonAdapter<DradeRiaResponse.DradeRiaData.Points> =
        moshi.adapter(
            DradeRiaResponse.DradeRiaData.Points::class.java,
            emptySet(),
            "points",
        )

    private val moduleAdapter: JsonAdapter<DradeRiaResponse.DradeRiaData.Module> =
        moshi.adapter(
            DradeRiaResponse.DradeRiaData.Module::class.java,
            emptySet(),
            "module",
        )

    private val userProgressAdapter: JsonAdapter<DradeRiaResponse.DradeRiaData.UserProgress> =
        moshi.adapter(
            DradeRiaResponse.DradeRiaData.UserProgress::class.java,
            emptySet(),
            "userProgress",
        )

    /**
     * Shared by attemptIndex, attemptReset, maximumAttempts and totalAttempts, since all four are
     * nullable Ints with no qualifiers.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "attemptIndex",
        )

    /**
     * Shared by seven keys: moduleName, date, createdAt, certificateType,
     * certificateDeliveryStatus, url and examStatus.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "moduleName",
        )

    /**
     * Shared by status, isLegacy and canRetake.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "status",
        )

    private val historyListAdapter:
        JsonAdapter<List<DradeRiaResponse.DradeRiaData.History>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                DradeRiaResponse.DradeRiaData.History::class.java,
            ),
            emptySet(),
            "history",
        )

    /**
     * Shared by pointsEarnable and pointsEarned.
     */
    private val floatAdapter: JsonAdapter<Float?> =
        moshi.adapter(
            Float::class.javaObjectType,
            emptySet(),
            "pointsEarnable",
        )

    override fun fromJson(reader: JsonReader): DradeRiaResponse.DradeRiaData {
        reader.beginObject()
        // Starts with all 32 bits set. Each of the nine tracked keys clears its own bit when read,
        // even if its value is JSON null, so a cleared bit means the key was present, not that it
        // held a value. Bits 0 to 10 are never cleared.
        var mask = -1
        var points: DradeRiaResponse.DradeRiaData.Points? = null
        var module: DradeRiaResponse.DradeRiaData.Module? = null
        var userProgress: DradeRiaResponse.DradeRiaData.UserProgress? = null
        var attemptIndex: Int? = null
        var moduleName: String? = null
        var date: String? = null
        var status: Boolean? = null
        var createdAt: String? = null
        var certificateType: String? = null
        var isLegacy: Boolean? = null
        var certificateDeliveryStatus: String? = null
        var url: String? = null
        var history: List<DradeRiaResponse.DradeRiaData.History>? = null
        var canRetake: Boolean? = null
        var pointsEarnable: Float? = null
        var pointsEarned: Float? = null
        var attemptReset: Int? = null
        var maximumAttempts: Int? = null
        var totalAttempts: Int? = null
        var examStatus: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Extra keys in the payload are skipped together with their values, so they
                    // are ignored instead of causing an error.
                    reader.skipName()
                    reader.skipValue()
                }
                // Keys 0 to 10 only overwrite their variable and touch no mask bit, so whether
                // they appear never changes which constructor is chosen. A repeated key keeps its
                // last value.
                0 -> points = pointsAdapter.fromJson(reader)
                1 -> module = moduleAdapter.fromJson(reader)
                2 -> userProgress = userProgressAdapter.fromJson(reader)
                3 -> attemptIndex = intAdapter.fromJson(reader)
                4 -> moduleName = stringAdapter.fromJson(reader)
                5 -> date = stringAdapter.fromJson(reader)
                6 -> status = booleanAdapter.fromJson(reader)
                7 -> createdAt = stringAdapter.fromJson(reader)
                8 -> certificateType = stringAdapter.fromJson(reader)
                9 -> isLegacy = booleanAdapter.fromJson(reader)
                10 -> certificateDeliveryStatus = stringAdapter.fromJson(reader)
                11 -> {
                    url = stringAdapter.fromJson(reader)
                    // Clearing bit 11 records that url was present. For example, reading only url
                    // turns mask from -1 into -2049.
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    history = historyListAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    canRetake = booleanAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    pointsEarnable = floatAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    pointsEarned = floatAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    attemptReset = intAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    maximumAttempts = intAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    totalAttempts = intAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    examStatus = stringAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
            }
        }

        reader.endObject()

        // Every defaulted property was read: call the primary constructor, otherwise
        // fall back to the synthetic constructor that fills in the defaults from the mask.
        return if (mask == -1046529) {
            // -1046529 is -1 with bits 11 to 19 cleared (0xFF800, which is 1046528), so this path
            // runs only when all nine of url through examStatus appeared. The JSON key
            // maximumAttempts goes into the parameter named maximummAttempts.
            DradeRiaResponse.DradeRiaData(
                points = points,
                module = module,
                userProgress = userProgress,
                attemptIndex = attemptIndex,
                moduleName = moduleName,
                date = date,
                status = status,
                createdAt = createdAt,
                certificateType = certificateType,
                isLegacy = isLegacy,
                certificateDeliveryStatus = certificateDeliveryStatus,
                url = url,
                history = history,
                canRetake = canRetake,
                pointsEarnable = pointsEarnable,
                pointsEarned = pointsEarned,
                attemptReset = attemptReset,
                maximummAttempts = maximumAttempts,
                totalAttempts = totalAttempts,
                examStatus = examStatus,
            )
        } else {
            // Example: an object lacking only history leaves bit 12 set, so mask is -1046529 +
            // 4096 = -1042433 and this branch runs, asking for history's default.
            var localConstructor = this.constructorCache
            if (localConstructor == null) {
                // The parameter types must repeat the primary constructor's types in order, then
                // the primitive int mask and the marker class. Nullable properties use boxed Int,
                // Boolean and Float, and history uses the erased List. Any mismatch makes
                // getDeclaredConstructor throw NoSuchMethodException.
                val constructorCache =
                    DradeRiaResponse.DradeRiaData::class.java.getDeclaredConstructor(
                        DradeRiaResponse.DradeRiaData.Points::class.java,
                        DradeRiaResponse.DradeRiaData.Module::class.java,
                        DradeRiaResponse.DradeRiaData.UserProgress::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        Boolean::class.javaObjectType,
                        Float::class.javaObjectType,
                        Float::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType!!,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorCache = it }
                localConstructor = constructorCache
            }
            // The arguments follow the same order as the looked-up signature. mask says which
            // defaulted parameters get their default, and the trailing null fills the marker
            // parameter.
            localConstructor!!.newInstance(
                points,
                module,
                userProgress,
                attemptIndex,
                moduleName,
                date,
                status,
                createdAt,
                certificateType,
                isLegacy,
                certificateDeliveryStatus,
                url,
                history,
                canRetake,
                pointsEarnable,
                pointsEarned,
                attemptReset,
                maximumAttempts,
                totalAttempts,
                examStatus,
                mask,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DradeRiaResponse.DradeRiaData?,
    ) {
        // Checked before beginObject, so a rejected null writes nothing. Callers that need to
        // write null must wrap this adapter in nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // Each property goes through the same delegate that fromJson used for that key. Null
        // properties are passed on to the delegate, and whether they appear as JSON null depends
        // on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("points")
        pointsAdapter.toJson(writer, value_.points)
        writer.name("module")
        moduleAdapter.toJson(writer, value_.module)
        writer.name("userProgress")
        userProgressAdapter.toJson(writer, value_.userProgress)
        writer.name("attemptIndex")
        intAdapter.toJson(writer, value_.attemptIndex)
        writer.name("moduleName")
        stringAdapter.toJson(writer, value_.moduleName)
        writer.name("date")
        stringAdapter.toJson(writer, value_.date)
        writer.name("status")
        booleanAdapter.toJson(writer, value_.status)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("certificateType")
        stringAdapter.toJson(writer, value_.certificateType)
        writer.name("isLegacy")
        booleanAdapter.toJson(writer, value_.isLegacy)
        writer.name("certificateDeliveryStatus")
        stringAdapter.toJson(writer, value_.certificateDeliveryStatus)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("history")
        historyListAdapter.toJson(writer, value_.history)
        writer.name("canRetake")
        booleanAdapter.toJson(writer, value_.canRetake)
        writer.name("pointsEarnable")
        floatAdapter.toJson(writer, value_.pointsEarnable)
        writer.name("pointsEarned")
        floatAdapter.toJson(writer, value_.pointsEarned)
        writer.name("attemptReset")
        intAdapter.toJson(writer, value_.attemptReset)
        writer.name("maximumAttempts")
        // The key maximumAttempts is written from the property maximummAttempts, matching the
        // primary constructor call in fromJson.
        intAdapter.toJson(writer, value_.maximummAttempts)
        writer.name("totalAttempts")
        intAdapter.toJson(writer, value_.totalAttempts)
        writer.name("examStatus")
        stringAdapter.toJson(writer, value_.examStatus)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData)"
}
