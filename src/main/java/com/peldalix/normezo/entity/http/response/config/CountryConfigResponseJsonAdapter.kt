/*
 * Reads and writes CountryConfigResponse as a JSON object keyed by its six section names, passing
 * each section to the adapter Moshi supplies for its type. While reading, it records in a bit mask
 * which keys appeared. It then calls the primary constructor when all six were present. Otherwise
 * it uses a cached reflective constructor and lets Kotlin fill the missing sections with their
 * defaults. Unknown keys are skipped, and a key repeated in the input keeps its last value.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse>() {
    /**
     * The option order fixes the indices selectName returns, and so which mask bit each section
     * owns: home is bit 0 and registration is bit 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("home", "jobs", "login", "menu",
        "notification", "registration")

    private val homeAdapter: JsonAdapter<CountryConfigResponse.Home> =
        moshi.adapter(CountryConfigResponse.Home::class.java, emptySet(), "home")

    private val jobsAdapter: JsonAdapter<CountryConfigResponse.Jobs> =
        moshi.adapter(CountryConfigResponse.Jobs::class.java, emptySet(), "jobs")

    private val loginAdapter: JsonAdapter<CountryConfigResponse.Login> =
        moshi.adapter(CountryConfigResponse.Login::class.java, emptySet(), "login")

    private val menuAdapter: JsonAdapter<CountryConfigResponse.Menu> =
        moshi.adapter(CountryConfigResponse.Menu::class.java, emptySet(), "menu")

    private val notificationAdapter: JsonAdapter<CountryConfigResponse.Notification> =
        moshi.adapter(CountryConfigResponse.Notification::class.java, emptySet(), "notification")

    private val registrationAdapter: JsonAdapter<CountryConfigResponse.Registration> =
        moshi.adapter(CountryConfigResponse.Registration::class.java, emptySet(), "registration")

    /**
     * Cached so reflection runs once per adapter. Concurrent first calls may each look it up, and
     * whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<CountryConfigResponse>? = null

    override fun fromJson(reader: JsonReader): CountryConfigResponse {
        var home: CountryConfigResponse.Home? = null
        var jobs: CountryConfigResponse.Jobs? = null
        var login: CountryConfigResponse.Login? = null
        var menu: CountryConfigResponse.Menu? = null
        var notification: CountryConfigResponse.Notification? = null
        var registration: CountryConfigResponse.Registration? = null
        // Starts with every bit set. Each section read clears its bit, and any bit still set marks
        // a section that takes its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    home = homeAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null is
                    // passed through instead of the default.
                    mask = mask and 1.inv()
                }

                1 -> {
                    jobs = jobsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    login = loginAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    menu = menuAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    notification = notificationAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    registration = registrationAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }

                -1 -> {
                    // selectName leaves an unknown name unread, so the name and then its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, which means all six keys appeared and no
        // default is needed.
        if (mask == -64) {
            return CountryConfigResponse(home, jobs, login, menu, notification, registration)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Looks up Kotlin's default-argument constructor. It takes the six sections, an
                // int mask whose set bits pick defaults, and a marker parameter.
                localConstructor = CountryConfigResponse::class.java.getDeclaredConstructor(CountryConfigResponse.Home::class.java, CountryConfigResponse.Jobs::class.java, CountryConfigResponse.Login::class.java, CountryConfigResponse.Menu::class.java, CountryConfigResponse.Notification::class.java, CountryConfigResponse.Registration::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Example: input with only "home" and "menu" leaves mask -1 & ~1 & ~8 = -10, so jobs,
            // login, notification and registration get their null defaults.
            return localConstructor!!.newInstance(home, jobs, login, menu, notification, registration, mask, null)
        }
    }

    /**
     * Writes the six keys in declaration order and passes null sections to their adapters as well.
     */
    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("home")
        homeAdapter.toJson(writer, value_.home)
        writer.name("jobs")
        jobsAdapter.toJson(writer, value_.jobs)
        writer.name("login")
        loginAdapter.toJson(writer, value_.login)
        writer.name("menu")
        menuAdapter.toJson(writer, value_.menu)
        writer.name("notification")
        notificationAdapter.toJson(writer, value_.notification)
        writer.name("registration")
        registrationAdapter.toJson(writer, value_.registration)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse)"
}
