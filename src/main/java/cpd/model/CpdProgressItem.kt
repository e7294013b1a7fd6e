package cpd.model

import com.peldalix.normezo.entity.http.response.cpd.CpdProgressV2Response
import org.joda.time.DateTime

/**
 * A CPD module's requirements together with the user's progress, exam and certificate state.
 */
data class CpdProgressItem(
    val cpdId: Int,
    val cpdTitle: String,
    val cpdCountry: String,
    val cpdStatus: Int,                   // status code
    val cpdSegmentId: Int,

    val cpdSegmentPointsUnit: String,
    val cpdSegmentPointsValue: Double,

    val cpdSegmentCertificateType: Int,   // certificate type code
    val cpdSegmentAttemptInterval: Int,
    val cpdSegmentAttemptSetInterval: Int,
    val cpdSegmentMaximumAttempts: Int,

    val itemId: Int,
    val mobile: String,
    val examStatus: Int,                  // exam status code
    val moduleStatus: String,

    val userId: Int,
    val totalAttempts: Int,

    val certificateDetails: CpdProgressV2Response.Data.CertificateDetails,
    val certificateDeliveryStatus: Int,   // delivery status code, 0 when absent
    val certificateUrl: String,
    val createdAt: DateTime,

    val canRetake: Boolean,
) {
    /**
     * The empty companion object gives CpdProgressItem a place for extension functions, such as builders from
     * response types, to be called as CpdProgressItem.name without creating an instance.
     */
    companion object
}
