/*
 * Stand-in for com.segment.analytics.android.integrations.clevertap.CleverTapIntegration, the
 * Segment device-mode destination for CleverTap. Its factory makes no integration: the settings
 * that enable it come from Segment's server, which can't be reached here.
 */
package com.segment.analytics.android.integrations.clevertap;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class CleverTapIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "CleverTap";
        }
    };
}
