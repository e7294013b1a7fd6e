/*
 * Declares the Retrofit endpoints for the account and profile. They cover registration with its
 * validation and verification, password and email changes, and verification codes. They also read,
 * update and delete the own profile, handle activity notifications, suggest mentions and look up
 * single users. Paths under profile/me act on the account the request is made for, while
 * user/{userId} reads others. Some pairs share one path and verb but differ in body or result
 * type, so choosing between them means choosing the payload and whether a response is parsed.
 * Calls typed Void return no parsed body.
 */
package app.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

import com.peldalix.normezo.entity.http.request.notification.PutReadAllNotificationBody
import com.peldalix.normezo.entity.http.request.notification.UpdateReadOpenedBody
import com.peldalix.normezo.entity.http.request.password.ChangePasswordBody
import com.peldalix.normezo.entity.http.request.password.RequestPasswordResetBody
import com.peldalix.normezo.entity.http.request.password.ResetPasswordBody
import com.peldalix.normezo.entity.http.request.profile.emailverification.VerifyCodeBody
import com.peldalix.normezo.entity.http.request.profile.update.ChangeEmailAddressBody
import com.peldalix.normezo.entity.http.request.profile.update.UpdateUserProfileBody
import com.peldalix.normezo.entity.http.request.registration.RegistrationBody
import com.peldalix.normezo.entity.http.request.registration.ValidateEmailBody
import com.peldalix.normezo.entity.http.request.registration.ValidateMobileNumberBody
import com.peldalix.normezo.entity.http.request.registration.VerificationBody
import com.peldalix.normezo.entity.http.response.notification.NotificationResponseV2
import com.peldalix.normezo.entity.http.response.password.ChangePasswordResponse
import com.peldalix.normezo.entity.http.response.password.RequestPasswordResetResponse
import com.peldalix.normezo.entity.http.response.password.ResetPasswordResponse
import com.peldalix.normezo.entity.http.response.profile.UpdateProfileResponse
import com.peldalix.normezo.entity.http.response.profile.update.ChangeEmailAddressResponse
import com.peldalix.normezo.entity.http.response.profile.update.EmailVerificationResponse
import com.peldalix.normezo.entity.http.response.register.RegisterV6Response
import com.peldalix.normezo.entity.http.response.register.ValidateResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.peldalix.normezo.entity.http.response.user.UserMentionSuggestionResponse

interface UserApi {
    /**
     * Pages by a String cursor, unlike the Int cursor of NewsFeedApi.searchNewsFeed; lastCursor,
     * to and from are each left out of the URL when null.
     */
    @GET("profile/me/activity")
    suspend fun getNotifications(
        @Header("Accept") header: String,
        @Query("limit") limit: Int,
        @Query("lastCursor") lastCursor: String?,
        @Query("to") toDateTime: String?,
        @Query("from") fromDateTime: String?
    ): Response<NotificationResponseV2>

    /**
     * Each include element becomes its own include pair, e.g. a two-item list gives
     * include=…&include=…, and an empty list sends none.
     */
    @GET("profile/me")
    suspend fun getMyProfile(
        @Header("Accept") header: String,
        @Query("include") include: List<String>
    ): Response<User>

    /**
     * Takes the same type path segment as sendVerificationCode, which pairs a code request with
     * the verify-code call for the same type.
     */
    @POST("user/{type}/request-code")
    suspend fun requestVerificationCode(@Path("type") type: String): Response<EmailVerificationResponse>

    @POST("user/{type}/verify-code")
    suspend fun sendVerificationCode(
        @Path("type") type: String, @Body verifyCodeBody: VerifyCodeBody
    ): Response<EmailVerificationResponse>

    @POST("registration/register")
    suspend fun register(@Body body: RegistrationBody): Response<RegisterV6Response>

    /**
     * Typed Response<Unit>, so a success yields Unit without mapping the body to a model.
     */
    @POST("registration/verification")
    suspend fun verifyRegistration(@Body body: VerificationBody): Response<Unit>

    /**
     * Shares POST registration/validate with validateMobileNumber; only the body type differs, and
     * partial is always sent as true or false.
     */
    @POST("registration/validate")
    suspend fun validateEmail(

        @Body validateEmailBody: ValidateEmailBody, @Query("partial") partial: Boolean
    ): Response<ValidateResponse>

    @POST("user/reset-password")
    suspend fun resetPassword(@Body body: ResetPasswordBody): Response<ResetPasswordResponse>

    @POST("user/change-password")
    suspend fun changePassword(@Body body: ChangePasswordBody): Response<ChangePasswordResponse>

    @POST("user/request-password-reset")
    suspend fun requestPasswordReset(@Body body: RequestPasswordResetBody): Response<RequestPasswordResetResponse>

    @POST("registration/validate")
    suspend fun validateMobileNumber(

        @Body validateMobileNumberBody: ValidateMobileNumberBody, @Query("partial") partial: Boolean
    ): Response<ValidateResponse>

    /**
     * Same PUT profile/me and body as updateMyProfile; this one parses an UpdateProfileResponse,
     * while the other discards the body.
     */
    @PUT("profile/me")
    suspend fun updateProfile(
        @Body updateProfileBody: UpdateUserProfileBody
    ): Response<UpdateProfileResponse>

    @PUT("profile/me")
    suspend fun updateMyProfile(@Body updateProfileBody: UpdateUserProfileBody): Response<Void>

    /**
     * Targets one activity by id in the path, whereas markAllNotificationsRead PUTs to the
     * activity collection with no id.
     */
    @PUT("activity/{activityId}")
    suspend fun updateNotificationRead(
        @Path(value = "activityId") activityId: Int,
        @Body updateReadOpenedBody: UpdateReadOpenedBody
    ): Response<Void>

    @PUT("activity")
    suspend fun markAllNotificationsRead(
        @Body putReadAllNotificationBody: PutReadAllNotificationBody
    ): Response<Void>

    /**
     * Deletes through profile/me/activity/{id}, a different path prefix from the activity/{id}
     * used to mark it read.
     */
    @DELETE(value = "profile/me/activity/{activityId}")
    suspend fun deleteActivity(@Path("activityId") activityId: Int): Response<Void>

    @PUT("user/change-email")
    suspend fun changeEmail(
        @Body changeEmailAddressBody: ChangeEmailAddressBody
    ): Response<ChangeEmailAddressResponse>

    /**
     * Deletes profile/me with locale as the only input; the response body is discarded.
     */
    @DELETE("profile/me")
    suspend fun deleteMyProfile(@Query(value = "locale") locale: String): Response<Void>

    /**
     * A null groupId is omitted; the parameter named connectionIds is sent as repeated
     * excludedUserIds pairs, and an empty list adds no pairs.
     */
    @GET("user/mention")
    suspend fun getMentionSuggestions(@Query("search") search: String, @Query("limit") limit: Int,
                                      @Query("skip") skip: Int, @Query("country") country: String,
                                      @Query("groupId") groupId: Int?,
                                      @Query("excludedUserIds") connectionIds: List<Int>): Response<UserMentionSuggestionResponse>

    /**
     * Parses the same User type as getMyProfile but sends no Accept header or include list.
     */
    @GET("user/{userId}")
    suspend fun getUser(@Path("userId") userId: Int): Response<User>


    /** A user's network of one type (the chat screen reads the signed-in user's blockers). */
    @GET("user/{userId}/network/{connectionType}")
    suspend fun getNetwork(
        @Path("connectionType") connectionType: String, @Path("userId") userId: Int,
        @Query("skip") skip: Int, @Query("limit") limit: Int
    ): Response<GetConnectionResponse>
}
