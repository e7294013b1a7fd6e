/*
 * Wraps the CPD network calls of two Retrofit services and turns each response into the screens'
 * models or an AppResult error. Each public method passes a request lambda, an error code and a
 * mapping lambda to the top-level call function. That function runs the request through
 * safeApiCall, maps a 2xx body and turns HTTP, network and mapping failures into AppError values.
 * Country and user id are read from AppCache on every request, so each call uses whatever the
 * cache holds at that moment. The private mappers fill missing fields with defaults such as 0, an
 * empty string or DateTime(0), so most model fields carry no nulls.
 */
package app.repository

import app.api.CpdModuleService
import app.api.CpdService
import app.content.SelfAssessment
import app.model.AppError
import app.model.AppResult
import app.model.enums.CreatedAtSort
import app.model.enums.CreatedAtSortOrder
import app.model.enums.ListingSortOption
import app.model.enums.LookupCpdFilter
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.cpd.CpdCertificateBody
import com.peldalix.normezo.entity.http.response.cpd.CpdDetailResponse
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse
import com.peldalix.normezo.entity.http.response.cpd.CpdProgressV2Response
import com.peldalix.normezo.entity.http.response.cpd.CpdResponse
import com.peldalix.normezo.entity.http.response.cpd.selfassessment.SelfAssessmentItemResponse
import cpd.model.CpdItem
import cpd.model.CpdPoint
import cpd.model.CpdProgressItem
import cpd.model.Package
import cpd.model.Sponsor
import http.result.ApiResult
import http.result.safeApiCall
import org.joda.time.DateTime
import javax.inject.Inject

/**
 * The CPD calls of the screens (modules, their details and points, bookmarks, progress,
 * certificates, exam attempts and self-assessment exams) over CpdService and CpdModuleService.
 * Every call comes back as an AppResult: a payload or an error, never a thrown exception.
 */
class CpdModuleRepository @Inject constructor(
    internal val cpdApi: CpdService,
    private val moduleApi: CpdModuleService,
    private val appCache: AppCache,
) {

    /**
     * The code of the cached country from getCountry(true), or an empty string when none is
     * cached. Being a getter, it is read again on each request rather than once at construction.
     */
    private val country get() = appCache.getCountry(true)?.info?.code ?: ""
    /**
     * The cached user's id, or 0 when no user is cached; the progress and attempt requests send it
     * as it comes.
     */
    private val userId get() = appCache.getUser(true)?.id ?: 0

    /** One page of CPD modules with the total count the server reports. */
    suspend fun getCpds(
        page: Int,
        sort: ListingSortOption?,
        groupId: Int?,
        filter: LookupCpdFilter,
        query: String = "",
        refresh: Boolean = false,
        saved: Boolean = false,
    ): AppResult<Pair<List<CpdItem>, Int>> =
        call(ErrorCode.GetCpdModuleError, {
            // The page is zero-based and becomes an offset: page 2 with PAGE_SIZE 15 asks for 15
            // items from offset 30. A null sort falls back to ExpiringSoon, and saved is sent as
            // the string "true" or as an empty string.
            cpdApi.getCpds(page * PAGE_SIZE, PAGE_SIZE, (sort ?: ListingSortOption.ExpiringSoon).value, filter.value,
                query, country, "", groupId, if (saved) "true" else "")
        }) { body -> Pair(body.data.orEmpty().map { toCpdItem(it) }, body.meta?.count ?: 0) }

    /** One module with its packages and points. */
    suspend fun getCpd(cpdId: Int): AppResult<CpdItem> =
        call(ErrorCode.GetCpdModuleItemError, { cpdApi.getCpdDetail(cpdId, appCache.getLocale()) }) { body ->
            val data = body.data ?: throw IllegalStateException("no module")
            // A missing data or cpd throws IllegalStateException, which call catches and reports
            // as GetCpdModuleItemError with the message "no module". The detail is passed as well,
            // so this path alone fills packages and points.
            toCpdItem(data.cpd ?: throw IllegalStateException("no module"), data)
        }

    /** The points the user has earned over all passed modules. */
    suspend fun getPointsEarned(): AppResult<Double> =
        call(ErrorCode.GetCpdPointsEarnedError, {
            // Only the meta of this request is used: a single item from offset 0 is asked for, and
            // meta's pointsEarned is returned, or 0.0 when absent.
            cpdApi.getProgresses(0, 1, CreatedAtSortOrder.Newest.description, emptyList(), country, null, null, userId)
        }) { body -> body.meta?.pointsEarned ?: 0.0 }

    /** The user's progress through modules (the DradeRia list). */
    suspend fun getUserCpdProgress(sort: CreatedAtSortOrder, offset: Int = 0, limit: Int = 50): AppResult<List<CpdProgressItem>> =
        call(ErrorCode.GetCpdProgressError, {
            // Offset and limit are passed through unchanged; with the defaults, the first 50
            // progress entries come back, mapped one by one through toProgressItem.
            cpdApi.getProgresses(offset, limit, sort.description, emptyList(), country, null, null, userId)
        }) { body -> body.data.map { toProgressItem(it) } }

    /** Sends (again) the certificate of a passed module to the given address. */
    suspend fun postCpdCertificate(progressId: Int, body: CpdCertificateBody): AppResult<Unit> =
        call(ErrorCode.GetDradeRiaError, { cpdApi.requestCertificate(progressId, body) }, true) { }

    /**
     * A limit of 0 or below falls back to PAGE_SIZE, and a progressId of 0 or below sends an empty
     * id list instead of a one-element list.
     */
    suspend fun getExamAttempts(offset: Int, limit: Int, sort: CreatedAtSort, progressId: Int): AppResult<List<CpdItem.CpdAttempt>> =
        call(ErrorCode.GetCpdExamAttemptError, {
            cpdApi.getExamAttempts(offset, if (limit > 0) limit else PAGE_SIZE, if (progressId > 0) listOf(progressId) else emptyList(), sort.description, userId)
        }) { body ->
            body.data.orEmpty().map {
                // Each attempt's status string goes through attemptStatus. A missing or
                // unparseable start falls back to DateTime(0), and missing ids become 0.
                CpdItem.CpdAttempt(it.id ?: 0, it.progress?.id ?: 0, attemptStatus(it.status), date(it.beginAt) ?: DateTime(0))
            }
        }

    /** One page of the bookmarked pages of a module, with the total count. */
    suspend fun getBookmarkedPages(page: Int, cpdId: Int): AppResult<Pair<List<CpdItem.CpdBookmark>, Int>> =
        call(ErrorCode.GetCpdBookmarkError, { cpdApi.getBookmarks(page * PAGE_SIZE, PAGE_SIZE, "desc", cpdId) }) { body ->
            Pair(body.data.orEmpty().map {
                // Each missing bookmark field becomes 0 or an empty string. Paging works as in
                // getCpds, and the sort direction is always "desc".
                CpdItem.CpdBookmark(it.id ?: 0, it.title ?: "", it.subtitle ?: "", it.userId ?: 0, it.cpdId ?: 0,
                    it.url ?: "", it.page ?: "")
            }, body.meta?.count ?: 0)
        }

    /**
     * With noBody set, a 2xx reply without a body still succeeds, and the payload is the Unit of
     * the empty mapping.
     */
    suspend fun deleteBookmark(bookmarkId: Int): AppResult<Unit> =
        call(ErrorCode.DeleteCpdBookmarkError, { cpdApi.deleteBookmark(bookmarkId) }, true) { }

    /** Education modules of a group (the group's CPD tab). */
    suspend fun getCpdModules(offset: Int, limit: Int, groupId: Int, sponsor: String): AppResult<CpdModuleResponse> =
        call(ErrorCode.GetCpdModuleError, { moduleApi.getEducationModules(offset, limit, groupId, sponsor) }) { it }

    /** One page of self-assessment exams; the session token is the caller's and is not sent. */
    suspend fun getSelfAssessmentQuestionnaires(offset: Int, limit: Int, sessionToken: String? = null): AppResult<List<SelfAssessment>> =
        call(ErrorCode.GetExamsError, { cpdApi.getExams(offset, limit, SELF_ASSESSMENT, country) }) { body ->
            body.items.orEmpty().map { toSelfAssessment(it) }
        }

    /**
     * A reply without an item throws IllegalStateException inside the mapping, which comes back as
     * an ExamNotFound error with the message "no exam".
     */
    suspend fun getSelfAssessmentQuestionnaire(id: Int): AppResult<SelfAssessment> =
        call(ErrorCode.ExamNotFound, { cpdApi.getExamDetail(id) }) { body ->
            toSelfAssessment(body.item ?: throw IllegalStateException("no exam"))
        }

    /**
     * Only getCpd passes detail, so the items of the list calls carry empty packages and points.
     * bookmarks is always Pair(0, emptyList()) here. type is 1 only for "module" and status is 1
     * only for "published"; every other value, null included, gives 2.
     */
    private fun toCpdItem(data: CpdResponse.Data, detail: CpdDetailResponse.Data? = null): CpdItem = CpdItem(
        itemId = data.id ?: 0,
        ownerId = data.ownerId ?: 0,
        groupDetailsId = data.groupDetailsId ?: 0,
        parentModuleId = data.parentModuleId ?: 0,
        // 1: the pages are open to everyone; 2: an access code is asked first
        accessLevel = if (data.accessControl?.pages == null || data.accessControl.pages == "open") 1 else 2,
        type = if (data.type == "module") 1 else 2,
        title = data.title ?: "",
        excerpt = data.excerpt ?: "",
        description = data.description ?: "",
        authorName = data.authorName ?: "",
        authorDescription = data.authorDescription ?: "",
        shareUrl = data.viewUrl ?: "",
        displayPhoto = data.displayPhoto ?: "",
        displayPriority = data.displayPriority ?: 0,
        country = data.country ?: "",
        status = if (data.status == "published") 1 else 2,
        sponsorVideoUrl = data.sponsorVideoUrl ?: "",
        beginAt = date(data.beginAt) ?: DateTime(0),
        endAt = date(data.endAt),
        createdAt = date(data.createdAt) ?: DateTime(0),
        sponsor = Sponsor(data.sponsor?.id ?: 0, data.sponsor?.name ?: "", data.sponsor?.slug ?: ""),
        packages = detail?.packages?.data.orEmpty().map { Package(it.id ?: 0, it.url ?: "", it.size ?: "") },
        points = detail?.points?.data.orEmpty().map {
            // Each point without a role or label gets an empty string, without points 0.0, and
            // without a module entry the id 0.
            CpdPoint(it.role ?: "", it.label ?: "", it.pointsEarned ?: 0.0, it.moduleEntry?.id ?: 0)
        },
        bookmarks = Pair(0, emptyList()),
    )

    /**
     * certificateType gives 1 only for "email" and 2 otherwise. certificateDeliveryStatus gives 0
     * for null or empty, 4 for "sent" and 5 for any other string.
     */
    private fun toProgressItem(it: CpdProgressV2Response.Data) = CpdProgressItem(
        cpdId = it.cpd?.id ?: 0,
        cpdTitle = it.cpd?.title ?: "",
        cpdCountry = it.cpd?.country ?: "",
        cpdStatus = if (it.cpd?.status == "published") 1 else 2,
        cpdSegmentId = it.cpdSegment?.id ?: 0,
        cpdSegmentPointsUnit = it.cpdSegment?.pointsUnit ?: "",
        cpdSegmentPointsValue = it.cpdSegment?.pointsValue ?: 0.0,
        cpdSegmentCertificateType = if (it.cpdSegment?.certificateType == "email") 1 else 2,
        cpdSegmentAttemptInterval = it.cpdSegment?.attemptInterval ?: 0,
        cpdSegmentAttemptSetInterval = it.cpdSegment?.attemptSetInterval ?: 0,
        cpdSegmentMaximumAttempts = it.cpdSegment?.maximumAttempts ?: 0,
        itemId = it.id ?: 0,
        mobile = it.mobile ?: "",
        // 1: failed, 2: not taken yet (in progress), 3: passed (the codes DradeRiaAdapter reads)
        examStatus = when (it.examStatus) { "passed" -> 3; "failed" -> 1; else -> 2 },
        moduleStatus = it.moduleStatus ?: "",
        userId = it.userId ?: 0,
        totalAttempts = it.totalAttempts ?: 0,
        certificateDetails = it.certificateDetails ?: CpdProgressV2Response.Data.CertificateDetails(),
        // 0 when absent, 4: sent
        certificateDeliveryStatus = when (it.certificateDeliveryStatus) { null, "" -> 0; "sent" -> 4; else -> 5 },
        certificateUrl = it.certificateUrl ?: "",
        createdAt = date(it.createdAt) ?: DateTime(0),
        canRetake = it.canRetake ?: false,
    )

    /**
     * Missing text fields become empty strings and a missing id becomes 0.
     */
    private fun toSelfAssessment(it: SelfAssessmentItemResponse) =
        SelfAssessment(it.title ?: "", it.description ?: "", it.displayPhoto ?: "", it.viewUrl ?: "", it.id ?: 0)

    /**
     * This attempt code differs from examStatus in toProgressItem: "failed" gives 2 here but 1
     * there, and an unknown status gives 1 here but 2 there.
     */
    private fun attemptStatus(status: String?) = when (status) { "passed" -> 3; "failed" -> 2; else -> 1 }

    /**
     * Null or empty input gives null, and so does a string DateTime.parse rejects with
     * IllegalArgumentException. Callers then substitute DateTime(0), except for endAt, which stays
     * null.
     */
    private fun date(value: String?): DateTime? = value?.takeIf { it.isNotEmpty() }?.let {
        try { DateTime.parse(it) } catch (e: IllegalArgumentException) { null }
    }

    companion object {
        /**
         * PAGE_SIZE serves both as the page's limit and as the multiplier that turns a page number
         * into an offset.
         */
        const val PAGE_SIZE = 15
        /**
         * The exam type sent to getExams, so only self-assessment exams are listed.
         */
        const val SELF_ASSESSMENT = "self_assessment"
    }
}

/**
 * Runs one call and maps it: a 2xx body goes through [map] (a missing body is an error unless
 * [noBody]), a 401 is SessionExpiredError, anything else the call's own [code].
 */
internal suspend inline fun <T, R> call(
    code: ErrorCode,
    crossinline block: suspend () -> retrofit2.Response<T>,
    noBody: Boolean = false,
    map: (T) -> R,
): AppResult<R> =
    when (val response = safeApiCall { block() }) {
        is ApiResult.Success -> {
            // A 2xx reply can still arrive without a body, for example a 204.
            val body = response.body
            // Without noBody, a missing body is reported as NoSuccessPayload, whatever the call's
            // own code. With noBody, the null goes on to map.
            if (body == null && !noBody) AppResult(error = AppError(ErrorCode.NoSuccessPayload, "Empty response"))
            else try {
                // The cast only lets a null reach map when noBody is set, and every noBody mapping
                // here ignores its argument.
                @Suppress("UNCHECKED_CAST")
                AppResult(successPayload = map(body as T))
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught. The mapping's own message, such as "no
                // module", becomes the error's message under the call's code.
                AppResult(error = AppError(code, e.message))
            }
        }
        is ApiResult.HttpError -> when (response.statusCode) {
            // A 401 reports SessionExpiredError whatever code the call passed. Any other status,
            // such as 500 with an empty message, becomes the call's code with "Uncaught response
            // code 500".
            401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
            else -> AppResult(error = AppError(code, response.message.ifEmpty { "Uncaught response code ${response.statusCode}" }))
        }
        is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}"))
        is ApiResult.UnhandledNetworkError ->
            AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
    }
