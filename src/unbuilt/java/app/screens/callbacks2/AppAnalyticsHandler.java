/*
 * Serves as several callback types at once: function, feature-check callback, extractor, supplier,
 * LiveData observer and activity callback. Its main paths classify the device form factor from
 * system features and load the event names EventFilter should accept from app settings. It also
 * logs an analytics event when the groups tab changes. The kind field is stored, but the only
 * switch on it has just a default case.
 */
package app.screens.callbacks2;

import android.content.Context;
import android.os.Build;
import android.text.style.StyleSpan;

import androidx.lifecycle.Observer;

import com.facebook.FacebookSdk;
import com.normezo.v5.screens.main.group.GroupFragment;

import java.util.HashSet;

import org.json.JSONArray;

import checks.NullChecks;
import core.AppContext;
import androidx.sqlite.db.SupportSQLiteDatabase;
import features.AppSettings;
import features.AppSettingsData;
import filters.EventFilter;
import app.main.MainViewModel;

public final class AppAnalyticsHandler implements functions.Function, features.FeatureCheck.Callback, versions.VersionComponent.Extractor, providers.ValueSupplier, Observer, reactive.ActivityCallback {
    public final int kind;

    public AppAnalyticsHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object o) {
        // Every kind reaches the default branch, so any value passed here is treated as a
        // Throwable and its stack trace printed.
        switch (kind) {
            default:
                ((Throwable) o).printStackTrace();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
                return ((SupportSQLiteDatabase)o).evaluate();
    }

    @Override
    public String extract(Context context) {
        // Starts empty, so a device below API 23 that is neither a TV nor a watch, or one matching
        // no checked feature, returns an empty string.
        String manifest = "";
        int sdkInt = Build.VERSION.SDK_INT;
        // Order sets priority: TV over watch, watch over automotive, automotive over embedded. The
        // automotive check needs API 23 and the embedded check API 26.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television"))
            manifest = "tv";
        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch"))
            manifest = "watch";
        else if (sdkInt >= 23) {
            if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive"))
                manifest = "auto";
            else if (sdkInt >= 26) {
                if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded"))
                    manifest = "embedded";
                else
                    manifest = "";
            } else {
                manifest = "";
            }
        }
        return manifest;
    }

    @Override
    public void onResult(boolean enabled) {
        try {
            // A false result, or a null settings lookup, leaves EventFilter.events unchanged.
            if (enabled) {
                EventFilter.active = true;
                AppSettings settings = AppSettings.INSTANCE;
                String applicationId = FacebookSdk.getApplicationId();
                AppSettingsData data = AppSettings.query(applicationId, false);
                if (data != null) {
                    JSONArray names = data.names;
                    HashSet set;
                    // A null or empty names array yields null, which falls back to the default
                    // event set; for example ["a","b"] gives {a, b} while [] gives the defaults.
                    if (names != null && names.length() != 0) {
                        set = new HashSet<>();
                        int i = 0;
                        int length = names.length();
                        if (length > 0) {
                            // Copies each entry in order; duplicate names collapse into one set
                            // entry.
                            while (true) {
                                String string = names.getString(i);
                                NullChecks.checkValue(string, "jsonArray.getString(i)");
                                set.add(string);
                                int next = i + 1;
                                if (next >= length) {
                                    break;
                                }
                                i = next;
                            }
                        }
                    } else {
                        set = null;
                    }
                    if (set == null) {
                        set = (HashSet) EventFilter.defaultEvents.getValue();
                    }
                    EventFilter.events = (HashSet) set;
                }
            }
        } catch (Throwable th) {
            // Any failure, including checked JSON exceptions, propagates unchanged through rethrow
            // instead of being wrapped.
            throw rethrow(th);
        }
    }

    @Override
    public void onChanged(Object p) {
        int DEFAULT_ID_GROUP_FRAGMENT = GroupFragment.DEFAULT_ID;
        // A null tab maps to -1 and logs nothing; otherwise the ordinal goes through the mapping
        // table, and only mapped values 1 and 2 log an event.
        switch (p == null ? -1 : GroupFragment.TabTypeMapping.$SwitchMap$main$MainViewModel$GroupsTab[((MainViewModel.GroupsTab) p).ordinal()]) {
            case 1: {
                Context context = AppContext.context;
                if (context == null) {
                    NullChecks.throwUninitialized("context");
                    throw null;
                }
                analytics.Analytics.logEvent(context, "groups_recent_posts", null, "Analytics\n Tracked event: " + "groups_recent_posts");
                break;
            }
            case 2: {
                Context context = AppContext.context;
                if (context == null) {
                    NullChecks.throwUninitialized("context");
                    throw null;
                }
                analytics.Analytics.logEvent(context, "groups_your_groups", null, "Analytics\n Tracked event: " + "groups_your_groups");
                break;
            }
        }
    }

    @Override
    public Object get() {
        // Style 1 is Typeface.BOLD, so each call supplies a new bold span.
        return new StyleSpan(1);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the generic throws clause carry a checked exception past the
        // compiler. The method never returns normally, so callers write throw rethrow(...) to end
        // the path.
        throw (T) thrown;
    }

}
