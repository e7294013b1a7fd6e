/*
 * Converts between JSON objects and User instances with Moshi, matching known keys by index and
 * passing each value to a per-type delegate adapter built once from the Moshi instance in the
 * constructor. fromJson walks the object and records in an int bitmask which optional properties
 * appeared. When all of them were present it calls the User constructor directly; otherwise it
 * calls, by reflection, a constructor that also takes that mask and fills in defaults for the
 * rest. That reflected constructor is looked up on first need and kept in a field for later calls.
 * toJson writes every property back under the same key names fromJson accepts.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.peldalix.normezo.entity.v5.entities.InterestResponse
import com.peldalix.normezo.entity.v5.entities.location.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<User>() {
    /**
     * Keys are matched by position: the index n that selectName returns for a name here is branch
     * n in fromJson and bit n of its mask, so reordering or inserting a name shifts every later
     * branch and bit. The keys "country", "province" and "city" are read into the countryId,
     * provinceId and cityId locals, and "userRole" is read into userrole.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("birthdate",
            "description", "displayPhoto", "email", "firstName", "middleName",
            "gender", "groups", "id", "isEmailVerified", "lastName", "location",
            "mobile", "options", "role", "roles", "status", "types", "userRole",
            "userStats", "username", "isTester", "createdAt", "country",
            "province", "city", "isMobileNumberVerified", "interests", "is_pt")

    /**
     * One String adapter serves every String property, not only birthdate; the name given is only
     * the property-name argument of the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "birthdate")

    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> = moshi.adapter(DisplayPhoto::class.java,
            emptySet(), "displayPhoto")

    private val groupsAdapter: JsonAdapter<User.Groups?> = moshi.adapter(User.Groups::class.java,
            emptySet(), "groups")

    /**
     * Uses the primitive int type for the required id, whereas booleanAdapter uses the boxed
     * Boolean type so that the nullable flags can keep a JSON null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
            emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isEmailVerified")

    private val locationAdapter: JsonAdapter<Location?> = moshi.adapter(Location::class.java,
            emptySet(), "location")

    private val optionsAdapter: JsonAdapter<User.Options?> = moshi.adapter(User.Options::class.java,
            emptySet(), "options")

    private val stringListAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "roles")

    private val userStatsAdapter: JsonAdapter<User.UserStats?> = moshi.adapter(User.UserStats::class.java,
            emptySet(), "userStats")

    private val interestListAdapter: JsonAdapter<List<InterestResponse>?> =
             moshi.adapter(Types.newParameterizedType(List::class.java, InterestResponse::class.java),
            emptySet(), "interests")

    /**
     * A second Boolean adapter on the primitive type, used only for the non-null is_pt flag; the
     * nullable flags go through booleanAdapter.
     */
    private val isPtAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
            emptySet(), "isPt")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun toString(): String = "GeneratedJsonAdapter(User)"

    /**
     * Fails if the next token is not an object. Keys may come in any order, and a key that appears
     * twice keeps its later value while its mask bit simply stays cleared.
     */
    override fun fromJson(reader: JsonReader): User {
        // Starts as false because the property type is a non-null Boolean; when is_pt is absent
        // this placeholder is still passed, and the set mask bit makes the constructor use its own
        // default instead.
        var isPt = false
        var birthdate: String? = null
        var description: String? = null
        var displayPhoto: DisplayPhoto? = null
        var email: String? = null
        var firstName: String? = null
        var middleName: String? = null
        var gender: String? = null
        var groups: User.Groups? = null
        var id: Int? = null
        var isEmailVerified: Boolean? = null
        var lastName: String? = null
        var location: Location? = null
        var mobile: String? = null
        var options: User.Options? = null
        var role: String? = null
        var roles: List<String>? = null
        var status: String? = null
        var types: List<String>? = null
        var userStats: User.UserStats? = null
        var userrole: List<String>? = null
        var username: String? = null
        var isTester: Boolean? = null
        var createdAt: String? = null
        var countryId: String? = null
        var provinceId: String? = null
        var cityId: String? = null
        var isMobileNumberVerified: Boolean? = null
        var interests: List<InterestResponse>? = null
        // Bit n is cleared once the n-th property was read; properties left unread
        // take the constructor's default values.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Uses this.options because the local options variable above shadows the field;
            // selectName returns the key's index in that list, or -1 for a name not in it.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown key is consumed together with its whole value, however nested, so
                    // the loop stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    birthdate = stringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    middleName = stringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    gender = stringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    groups = groupsAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                // id has no default, so this branch leaves bit 8 set, and a JSON null fails here
                // at once; a missing id is caught later, when the constructor arguments are built.
                8 -> id = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                9 -> {
                    isEmailVerified = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    location = locationAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    mobile = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    options = optionsAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    role = stringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    roles = stringListAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    status = stringAdapter.fromJson(reader)
                    mask = mask and 0x10000.inv()
                }
                17 -> {
                    types = stringListAdapter.fromJson(reader)
                    mask = mask and 0x20000.inv()
                }
                18 -> {
                    userrole = stringListAdapter.fromJson(reader)
                    mask = mask and 0x40000.inv()
                }
                19 -> {
                    userStats = userStatsAdapter.fromJson(reader)
                    mask = mask and 0x80000.inv()
                }
                20 -> {
                    username = stringAdapter.fromJson(reader)
                    mask = mask and 0x100000.inv()
                }
                21 -> {
                    isTester = booleanAdapter.fromJson(reader)
                    mask = mask and 0x200000.inv()
                }
                22 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    mask = mask and 0x400000.inv()
                }
                23 -> {
                    countryId = stringAdapter.fromJson(reader)
                    mask = mask and 0x800000.inv()
                }
                24 -> {
                    provinceId = stringAdapter.fromJson(reader)
                    mask = mask and 0x1000000.inv()
                }
                25 -> {
                    cityId = stringAdapter.fromJson(reader)
                    mask = mask and 0x2000000.inv()
                }
                26 -> {
                    isMobileNumberVerified = booleanAdapter.fromJson(reader)
                    mask = mask and 0x4000000.inv()
                }
                27 -> {
                    interests = interestListAdapter.fromJson(reader)
                    mask = mask and 0x8000000.inv()
                }
                28 -> {
                    // A JSON null for is_pt fails instead of leaving isPt false; the error names
                    // both the Kotlin property and the JSON key.
                    isPt = isPtAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isPt", "is_pt", reader)
                    mask = mask and 0x10000000.inv()
                }
            }
        }
        reader.endObject()
        // Every optional property was read, so no defaults are needed.
        if (mask == -536870656) {
            // The constant is -1 with bits 0 to 7 and 9 to 28 cleared. Bits 29 to 31 stay set
            // (0xE0000000, which is -536870912), and bit 8 stays set because id never clears it,
            // so the value is -536870912 + 256 = -536870656. Any absent optional key leaves its
            // bit set and sends control to the reflective path below.
            return User(birthdate, description, displayPhoto, email, firstName,
                    middleName, gender, groups, id
                    ?: throw Util.missingProperty("id", "id", reader),
                    isEmailVerified, lastName, location, mobile, options, role,
                    roles, status, types, userrole, userStats, username, isTester,
                    createdAt, countryId, provinceId, cityId, isMobileNumberVerified,
                    interests, isPt)
        }
        // The synthetic constructor takes the 29 property values in declaration order, then the
        // int mask, then a marker parameter; these parameter types must match User's primary
        // constructor exactly, or the lookup throws.
        val localConstructor: Constructor<User> = this.constructorRef
                ?: User::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, DisplayPhoto::class.java, String::class.java,
                        String::class.java, String::class.java, String::class.java,
                        User.Groups::class.java, Int::class.javaPrimitiveType,
                        Boolean::class.javaObjectType, String::class.java, Location::class.java,
                        String::class.java, User.Options::class.java, String::class.java,
                        List::class.java, String::class.java, List::class.java, List::class.java,
                        User.UserStats::class.java, String::class.java,
                        Boolean::class.javaObjectType, String::class.java, String::class.java,
                        String::class.java, String::class.java, Boolean::class.javaObjectType,
                        List::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { this.constructorRef = it }
        // Passing the mask lets the constructor replace every argument whose bit is still set with
        // User's declared default, so the null or false placeholders for absent keys never reach
        // the object; the marker argument is given as null. A missing id still throws before the
        // call.
        return localConstructor.newInstance(birthdate, description, displayPhoto, email,
                firstName, middleName, gender, groups, id
                ?: throw Util.missingProperty("id", "id", reader),
                isEmailVerified, lastName, location, mobile, options, role,
                roles, status, types, userrole, userStats, username, isTester,
                createdAt, countryId, provinceId, cityId, isMobileNumberVerified,
                interests, isPt, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: User?) {
        // This adapter cannot write a null User itself; callers with nullable values go through
        // the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones; whether a null value appears in the
        // output is left to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("birthdate")
        stringAdapter.toJson(writer, value_.birthdate)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("middleName")
        stringAdapter.toJson(writer, value_.middleName)
        writer.name("gender")
        stringAdapter.toJson(writer, value_.gender)
        writer.name("groups")
        groupsAdapter.toJson(writer, value_.groups)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("isEmailVerified")
        booleanAdapter.toJson(writer, value_.isEmailVerified)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("mobile")
        stringAdapter.toJson(writer, value_.mobile)
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.name("roles")
        stringListAdapter.toJson(writer, value_.roles)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("types")
        stringListAdapter.toJson(writer, value_.types)
        // Written under "userRole", the key that fromJson maps to its userrole local, just as
        // country, province and city below use the same keys the read side expects.
        writer.name("userRole")
        stringListAdapter.toJson(writer, value_.userRole)
        writer.name("userStats")
        userStatsAdapter.toJson(writer, value_.userStats)
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("isTester")
        booleanAdapter.toJson(writer, value_.isTester)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("province")
        stringAdapter.toJson(writer, value_.province)
        writer.name("city")
        stringAdapter.toJson(writer, value_.city)
        writer.name("isMobileNumberVerified")
        booleanAdapter.toJson(writer, value_.isMobileNumberVerified)
        writer.name("interests")
        interestListAdapter.toJson(writer, value_.interests)
        writer.name("is_pt")
        // isPt is boxed so that it can be handed to the Boolean adapter, and it is written under
        // "is_pt", the key fromJson reads.
        isPtAdapter.toJson(writer, java.lang.Boolean.valueOf(value_.isPt))
        writer.endObject()
    }
}
