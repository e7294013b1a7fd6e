package app.anr

import app.ui.click.UploadPolicy
import org.json.JSONArray
import reporting.Diagnostics
import reports.AnrReport
import reports.AnrReportFilter
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.min

/**
 * Loads saved ANR report files, keeps those that can be uploaded, sorts them with
 * ReportTimeComparator and sends at most the first five in one upload.
 */
object AnrReportUploader {
    val running = AtomicBoolean(false)

    fun uploadReports() {
        if (UploadPolicy.shouldSkipUpload()) {
            return
        }

        // A null report directory is treated as an empty list of files.
        val reports = Diagnostics.reportDirectory()?.listFiles(AnrReportFilter()) ?: arrayOf()
        val crashReports = ArrayList<AnrReport>(reports.size)
        reports.forEach { file ->
            crashReports.add(AnrReport(file))
        }
        val uploadableReports = crashReports.filter { it.isUploadable() }
                .sortedWith(ReportTimeComparator())
        val batchSize = 5
        val batchArray = JSONArray()
        // With 8 uploadable reports, min(8, 5) sends 5. With 2, both are sent.
        for (i in 0 until min(uploadableReports.size, batchSize)) {
            batchArray.put(uploadableReports[i])
        }
        // The callback is given the full sorted list, not just the batch that was sent.
        Diagnostics.upload(
                endpoint = "anr_reports",
                payload = batchArray,
                callback = ReportUploadCallback(uploadableReports)
        )
    }
}
