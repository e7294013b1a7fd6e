/*
 * Declares GET endpoints that fetch JSON files: a few at the root, most under a country path
 * segment, and two under a group id within a country. These methods return parsed bodies directly,
 * so a non-2xx reply surfaces as a thrown exception rather than as a Response.
 */
package app.api

import com.peldalix.normezo.entity.http.response.benefit.Others
import com.peldalix.normezo.entity.http.response.country.CountryInfoResponse
import com.peldalix.normezo.entity.http.response.gettingstarted.Intro
import com.peldalix.normezo.entity.http.response.locales.CountryLocalesResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface ContentService {

    @GET("countries.json")
    suspend fun getCountries(): List<String>


    /**
     * Retrofit URL-encodes the country value into the {country} segment, and the same rule holds
     * for every country-scoped call below.
     */
    @GET("{country}/provinces.json")
    suspend fun getProvinces(
        @Path("country") country: String
    ): List<String>

    @GET("intro.json")
    suspend fun getIntro(): Intro

    @GET("{country}/locales.json")
    suspend fun getCountryLocales(
        @Path("country") country: String
    ): List<CountryLocalesResponse>

    @GET("{country}/info.json")
    suspend fun getCountryInfo(
        @Path("country") country: String
    ): CountryInfoResponse


    @GET("{country}/info/home.json")
    suspend fun getCountryHome(
        @Path("country") country: String
    ): List<String>

    @GET("{country}/benefits.json")
    suspend fun getCountryBenefits(
        @Path("country") country: String
    ): List<Others>

    @GET("{country}/education.json")
    suspend fun getCountryEducation(
        @Path("country") country: String
    ): List<Others>

    /**
     * Both the country and the integer group id go into the path, e.g. country x and id 7 give
     * x/groups/7/info/home.json.
     */
    @GET("{country}/groups/{id}/info/home.json")
    suspend fun getGroupHome(
        @Path("country") country: String,
        @Path("id") groupId: Int
    ): List<String>

    @GET("{country}/groups/{id}/education.json")
    suspend fun getGroupEducation(
        @Path("country") country: String,
        @Path("id") id: Int
    ): List<Others>
}
