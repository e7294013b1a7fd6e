/*
 * Shows a module that was saved on the device. onCreate reads it by id from the local DAO and
 * fills the header, hiding each text or image that is blank. It turns the stored point entries
 * into the response Points type the adapter takes, and takes the file name from the first package
 * URL. All of this runs once in onCreate. Button clicks go to router objects that read back
 * through getPdfFileName and findCachedViewById.
 */
package com.normezo.v5.screens.main.cpd

import app.groups3.ActivityClickListener
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.post.ui.ToolbarActivity
import com.bumptech.glide.Glide
import com.peldalix.normezo.entity.http.response.cpd.CpdModuleResponse
import com.normezo.R
import com.normezo.NormeZo
import app.di2.AppComponent
import cpd.CpdEntity
import app.di3.ActivityHolder
import app.login.ClickDispatcher
import app.media.MediaFileCleaner as CpdLocalPersistence
import app.cpd.db.getByIds

class DownloadedCpdActivity : ToolbarActivity() {

    lateinit var cpdLocalPersistence: CpdLocalPersistence
    private lateinit var adapter: CpdPointsAdapter
    lateinit var cpd: CpdEntity
    private lateinit var pdfFileName: String

    /** The downloaded file's name, null before the module is loaded (the click routers read it). */
    fun getPdfFileName(): String? = if (::pdfFileName.isInitialized) pdfFileName else null

    companion object{
        const val DEFAULT_ID = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Falls back to the generic module title when the launcher passes none.
        val title = intent.getStringExtra("title") ?: getString(R.string.cpd_title_cpdmodule)

        setupToolbar(R.layout.activity_downloaded_cpd, title)

        // Dependencies
        val appComponent = AppComponent.AppComponentBuilder()
            .also {
                val activity = this@DownloadedCpdActivity
                it.appModule = ActivityHolder(activity)
                it.componentModule = NormeZo.fromActivity(activity).component
            }
            .build()

        cpdLocalPersistence = appComponent.localPersistence

        adapter = CpdPointsAdapter(this)
        findViewById<RecyclerView>(R.id.rvMain).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvMain).adapter = adapter

        findViewById<ProgressBar>(R.id.pbLoading)?.visibility = View.VISIBLE

        // A missing extra or a null intent gives id 0.
        val cpdId = intent?.getIntExtra("cpd_id", DEFAULT_ID) ?: DEFAULT_ID
        // Takes the first row for the id, so the id is expected to match a stored module.
        cpd = cpdLocalPersistence.cpdDao.getByIds(intArrayOf(cpdId))[0]

        val cpdTitle = cpd.title ?: ""
        val imageUrl = cpd.imageUrl ?: ""
        val authorName = cpd.authorName ?: ""
        val description = cpd.description ?: ""

        // Glide is called even with an empty URL; the header image is then hidden by the blank
        // check below.
        Glide.with(this)
            .load(imageUrl)
            .centerCrop()
            .into(findViewById<ImageView>(R.id.ivHeader))

        toolbar?.setTitle(cpdTitle)
        findViewById<TextView>(R.id.tvTitle).text = cpdTitle
        findViewById<TextView>(R.id.tvAuthor).text = authorName
        findViewById<TextView>(R.id.tvDescription).text = description

        findViewById<ImageView>(R.id.ivHeader)?.visibility = if(imageUrl.isBlank()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvTitle)?.visibility = if(cpdTitle.isBlank()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvAuthor)?.visibility = if(authorName.isBlank()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tvDescription)?.visibility = if(description.isBlank()) View.GONE else View.VISIBLE

        findViewById<Button>(R.id.btnOpen).visibility = View.VISIBLE

        // A null or empty list skips this block, so rvMain keeps its layout visibility and the
        // adapter gets no items.
        if(!cpd.points.isNullOrEmpty()) {
            val points = ArrayList<CpdModuleResponse.CpdModuleData.Points>()
            // Null entries are dropped. Each remaining one keeps only its label and its
            // pointsEarned widened to Double, for example 3 becomes 3.0; the other fields are
            // null.
            cpd.points?.filterNotNull()?.forEach {
                points.add(
                    CpdModuleResponse.CpdModuleData.Points(
                        CpdModuleResponse.CpdModuleData.Points.Items(
                            null, null, null, null, null,
                            it.label,
                            it.pointsEarned.toDouble(),
                            null
                        )
                    )
                )
            }

            findViewById<RecyclerView>(R.id.rvMain).visibility = View.VISIBLE
            adapter.replaceItems(points)
        }

        // Keeps the text after the last slash, so a URL ending in /files/a.pdf gives a.pdf. A URL
        // with no slash is kept whole, and having no package gives an empty name.
        pdfFileName = (cpd.packages?.getOrNull(0)?.url ?: "").substringAfterLast("/")

        findViewById<ImageView>(R.id.ivDownloaded).visibility = View.VISIBLE
        findViewById<ImageButton>(R.id.btnOptions).visibility = View.VISIBLE
        // The spinner shown earlier is hidden once the views are filled, still inside onCreate.
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE

        (findViewById<Button>(R.id.btnOpen).layoutParams as ConstraintLayout.LayoutParams).apply {
            // Layout param margins are in pixels, so this is 24 px, not 24 dp.
            bottomMargin = 24
        }.apply {
            // The params are set back onto the button so the new margin is applied to the layout.
            findViewById<Button>(R.id.btnOpen).layoutParams = this
        }

        // Listeners
        findViewById<ImageButton>(R.id.btnOptions)
            .setOnClickListener(ClickDispatcher(2, this))

        findViewById<Button>(R.id.btnOpen)?.setOnClickListener(ActivityClickListener(2, this))
    }

    /**
     * The toolbar home arrow acts as back; every other item goes to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }

    override fun onResume() {
        super.onResume()
        // Each time the screen returns, the point rows are rebound and the options menu is
        // rebuilt.
        adapter.notifyDataSetChanged()
        invalidateOptionsMenu()
    }

    /** A view of this screen for the Java click dispatcher (app.login.ClickDispatcher kind 2, the options button). */
    fun findCachedViewById(id: Int): android.view.View? = findViewById(id)
}
