/*
 * Background job that asks the Graph API whether automatic event setup is enabled for the app and
 * stores the answer. It does the work only when the feature flag is on, the fetched settings allow
 * auto events, and an advertiser ID is available. It then requests the "app" path with that ID,
 * records the returned flag and the timestamp given at construction, and saves the state. At the
 * end it clears the shared running flag so another check can start.
 */
package app.tasks;

import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import org.json.JSONObject;

import sdkinternal.AdIdInfo;
import sdkinternal.ClickTracker;
import sdkinternal.Settings;

public final class AutoEventSetupTask implements Runnable {
    /**
     * Time recorded on the saved state as the moment of the last check; it is supplied by the
     * caller, not read when run executes.
     */
    public final long timestamp;

    @Override // java.lang.Runnable
    public final void run() {
        String advertiserId;
        long j = this.timestamp;
        if (AutoEventSettings.feature.isEnabled()) {
            ClickTracker clickTracker = ClickTracker.instance;
            Settings settings = ClickTracker.fetchSettings(FacebookSdk.getApplicationId(), false);
            if (settings != null && settings.autoEventsEnabled) {
                Context applicationContext = FacebookSdk.getApplicationContext();
                AdIdInfo adIdInfo = AdIdInfo.CACHED;
                AdIdInfo info = AdIdInfo.Fetcher.fetch(applicationContext);
                if (info != null && info.getAdvertiserId() != null) {
                    advertiserId = info.getAdvertiserId();
                } else {
                    advertiserId = null;
                }
                if (advertiserId != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("advertiser_id", advertiserId);
                    bundle.putString("fields", "auto_event_setup_enabled");
                    String str = ApiRequest.TAG;
                    ApiRequest request = ApiRequest.RequestBuilder.newPathRequest(null, "app", null);
                    request.parameters = bundle;
                    JSONObject jSONObject = request.execute().json;
                    // A missing JSON body leaves the saved state untouched, so the previous answer
                    // and check time stay in force.
                    if (jSONObject != null) {
                        AutoEventSettings.State state = AutoEventSettings.state;
                        // A response without the field counts as disabled.
                        state.enabled = jSONObject.optBoolean("auto_event_setup_enabled", false);
                        state.lastCheck = j;
                        AutoEventSettings.save(state);
                    }
                }
            }
        }
        // Reached after every branch, so the running flag is released whether or not a request was
        // made.
        AutoEventSettings.running.set(false);
    }

    public AutoEventSetupTask(long j) {
        this.timestamp = j;
    }
}
