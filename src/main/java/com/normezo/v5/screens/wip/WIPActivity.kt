/*
 * Shows the activity_wip layout and has no behaviour of its own.
 */
package com.normezo.v5.screens.wip

import androidx.appcompat.app.AppCompatActivity
import com.normezo.R

public class WIPActivity : AppCompatActivity(R.layout.activity_wip)
