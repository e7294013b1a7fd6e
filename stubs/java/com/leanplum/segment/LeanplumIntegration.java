/*
 * Stand-in for com.leanplum.segment.LeanplumIntegration, the Segment device-mode destination for
 * Leanplum. Its factory makes no integration: the settings that enable it come from Segment's
 * server, which can't be reached here.
 */
package com.leanplum.segment;

import com.segment.analytics.Analytics;
import com.segment.analytics.ValueMap;
import com.segment.analytics.integrations.Integration;

public class LeanplumIntegration {

    public static final Integration.Factory FACTORY = new Integration.Factory() {
        @Override
        public Integration<?> create(ValueMap settings, Analytics analytics) {
            return null;
        }

        @Override
        public String key() {
            return "Leanplum";
        }
    };
}
