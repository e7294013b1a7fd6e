package com.normezo.v5.screens.main.jobs

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.lifecycleScope
import app.di2.AppComponent
import app.di3.ActivityHolder
import com.normezo.NormeZo
import com.normezo.R
import com.normezo.view.activity.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Picks the location of the job filter: the provinces of the cached country; a tap hands the
 * province back to the caller (result code 100, extra "location"), as JobFilterActivity reads it.
 */
class JobLocationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = AppComponent.AppComponentBuilder().apply {
            appModule = ActivityHolder(this@JobLocationActivity)
            componentModule = NormeZo.fromActivity(this@JobLocationActivity).component
        }.build()
        val list = ListView(this)
        setContentView(list)

        val country = component.appModule.getLogger().getCountry(true)?.info?.name ?: ""
        lifecycleScope.launch(Dispatchers.Main) {
            val provinces = withContext(Dispatchers.IO) { component.provideFgDataSource().getProvinces(country) }
            list.adapter = ArrayAdapter(this@JobLocationActivity, R.layout.item_single_text, provinces)
            list.setOnItemClickListener { _, _, position, _ ->
                setResult(100, Intent().putExtra("location", provinces[position]))
                finish()
            }
        }
    }
}
