/*
 * Stand-in for io.branch.referral.Branch, the Branch deep-linking SDK. The real SDK opens a session
 * with Branch's servers and gets back the parameters of the link that opened the app; none can be
 * reached here. This one does no network work: a session's parameters are those of the link that
 * the app hands in (its query parameters, and the link itself under "~referring_link"), and a
 * session opened with no link has no parameters.
 */
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    private static final String TAG = "BranchSDK";
    private static Branch instance;

    /**
     * Only logs a line, where the SDK switches to its test key.
     */
    public static void enableTestMode() {
        Log.d(TAG, "test mode");
    }

    /**
     * Does nothing, where the SDK turns on its debug log.
     */
    public static void enableLogging() {
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) {
            instance = new Branch();
        }
        return instance;
    }

    /** The instance getAutoInstance made (made here if none was). */
    public static synchronized Branch getInstance() {
        return getAutoInstance(null);
    }

    private JSONObject latestReferringParams = new JSONObject();

    /** The parameters of the last session opened (none before the first). */
    public JSONObject getLatestReferringParams() {
        return latestReferringParams;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            // With no callback nothing happens and the stored parameters stay as they were, where
            // the SDK still opens the session.
            if (callback == null) {
                return;
            }
            JSONObject params = new JSONObject();
            if (data != null) {
                try {
                    if (data.isHierarchical()) {
                        for (String name : data.getQueryParameterNames()) {
                            params.put(name, data.getQueryParameter(name));
                        }
                    }
                    params.put("~referring_link", data.toString());
                } catch (JSONException e) {
                    callback.onInitFinished(null, new BranchError(e.getMessage()));
                    return;
                }
            }
            getInstance().latestReferringParams = params;
            callback.onInitFinished(params, null);
        }

        public void reInit() {
            init();
        }
    }
}
