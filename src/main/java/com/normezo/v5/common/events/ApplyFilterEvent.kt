/*
 * Carries the chosen newsfeed values as an event that applies a filter.
 */
package com.normezo.v5.common.events

import app.newsfeed.NewsfeedValues

data class ApplyFilterEvent(val newsfeedValues: NewsfeedValues)
