/*
 * Groups unrelated static helpers with instances that implement three callback interfaces. One
 * pair of helpers builds a coroutine scope that is sure to carry a Job, and cancels a scope
 * through that Job. Others map numeric codes and string arguments to a message in a q4.b_2 result,
 * convert dp to pixels, and map a nullable self-assessment response to a SelfAssessment with
 * empty-string and zero defaults. The class has no instance fields, so its interface methods
 * depend only on their arguments: one calls D on an sp0, another creates an mi2.
 */
package app.selfassessment;

import android.content.Context;

import com.peldalix.normezo.entity.http.response.cpd.selfassessment.SelfAssessmentItemResponse;
import com.normezo.R;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobImpl;
import kotlinx.coroutines.internal.ContextScope;

import ads.ar0;
import ads.eo1;
import ads.mi2;
import ads.nw1;
import ads.sp0;

import app.content.SelfAssessment;

import oa.t_2;

public final class CoroutineScopeFactory implements ar0, nw1, t_2 {
    public static final CoroutineScopeFactory INSTANCE = new CoroutineScopeFactory();

    public static final eo1 PRIMARY_HELPER = new eo1();

    /**
     * With no instance fields, ALT_INSTANCE and SECONDARY_HELPER behave the same as INSTANCE.
     */
    public static final CoroutineScopeFactory ALT_INSTANCE = new CoroutineScopeFactory();

    public static final CoroutineScopeFactory SECONDARY_HELPER = new CoroutineScopeFactory();

    /**
     * Positions in this array are the indices a caller must use, with layout_gravity at 0 and
     * layout_keyline at 6, so reordering the entries shifts those indices.
     */
    public static final int[] COORDINATOR_ATTRS = new int[]{
            android.R.attr.layout_gravity,
            R.attr.layout_anchor,
            R.attr.layout_anchorGravity,
            R.attr.layout_behavior,
            R.attr.layout_dodgeInsetEdges,
            R.attr.layout_insetEdge,
            R.attr.layout_keyline
    };

    /**
     * keylines sits at index 0 and statusBarBackground at index 1.
     */
    public static final int[] DRAWER_ATTRS = new int[]{
            R.attr.keylines,
            R.attr.statusBarBackground
    };
    /**
     * Adds a new parentless JobImpl only when the context has no Job, so every scope returned here
     * can later be cancelled by cancelScope.
     */
    public static final ContextScope withJobContext(CoroutineContext context) {
        if (context.get(Job.Key) == null) {
            context = context.plus(new JobImpl(null));
        }
        return new ContextScope(context);
    }

    /**
     * Cancels through the Job in the scope's context; a scope without one throws
     * IllegalStateException, which a scope built by withJobContext cannot trigger.
     */
    public static void cancelScope(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job == null) {
            throw new IllegalStateException("Scope cannot be cancelled because it does not have a job: " + scope);
        }
        job.cancel(null);
    }

    /**
     * Stores mainCode in a and a message chosen first by mainCode, then by subCode, in b; for
     * example, mainCode 521, subCode 12 and values {"tags", "100"} give "Multi value property for
     * key tags exceeds the limit of 100 items. Trimmed".
     */
    public static q4.b_2 buildLogMessage(String[] values, int mainCode, int subCode) {
        q4.b_2 result = new q4.b_2();
        result.a = mainCode;
        String message = "";
        // The catch also covers a null values array whenever the chosen message reads from it;
        // codes 531 and 522 never read values.
        try {
            // Checked before the switch, and uses neither subCode nor values.
            if (mainCode == 531) {
                message = "Profile Identifiers mismatch with the previously saved ones";
            } else {
                switch (mainCode) {
                    // 510 and 520 share one branch, where subCode 11 expects the text in values[0]
                    // and the limit in values[1].
                    case 510:
                    case 520:
                        if (subCode == 11) {
                            message = values[0] + "... exceeds the limit of " + values[1] + " characters. Trimmed";
                        } else if (subCode == 14) {
                            message = "Event Name is null";
                        }
                        break;
                    case 511:
                        if (subCode == 15) {
                            message = "An item's object value for key " + values[0] + " wasn't a primitive (" + values[1] + ")";
                        } else if (subCode == 7) {
                            message = "For event " + values[0] + ": Property value for property " + values[1] + " wasn't a primitive (" + values[2] + ")";
                        }
                        break;
                    case 512:
                        // Only the listed subcodes set a message; any other, such as 11, leaves it
                        // empty.
                        switch (subCode) {
                            case 1:
                                message = "Invalid multi value for key " + values[0] + ", profile multi value operation aborted.";
                                break;
                            case 2:
                                message = "Profile push key is empty";
                                break;
                            case 3:
                                message = "Object value wasn't a primitive (" + values[0] + ") for profile field " + values[1];
                                break;
                            case 4:
                                message = "Device country code not available and profile phone: " + values[0] + " does not appear to start with country code";
                                break;
                            case 5:
                                message = "Invalid phone number";
                                break;
                            case 6:
                                message = "Key is empty, profile removeValueForKey aborted.";
                                break;
                            case 7:
                                message = "For event \"" + values[0] + "\": Property value for property " + values[1] + " wasn't a primitive (" + values[2] + ")";
                                break;
                            case 8:
                                message = "Unable to render notification, channelId is required but not provided in the notification payload: " + values[0];
                                break;
                            case 9:
                                message = "Unable to render notification, channelId: " + values[0] + " not registered by the app.";
                                break;
                            case 10:
                                message = "Recording of Notification Viewed is disabled in the CleverTap Dashboard for notification payload: " + values[0];
                                break;
                            case 25:
                                message = "Increment/Decrement value for profile key " + values[0] + ", cannot be zero or negative";
                                break;
                        }
                        break;
                    case 513:
                        if (subCode == 16) {
                            message = values[0] + " is a restricted event name. Last event aborted.";
                        } else if (subCode == 17) {
                            message = values[0] + " is a discarded event name. Last event aborted.";
                        }
                        break;
                    case 514:
                        switch (subCode) {
                            case 18:
                                message = "CLEVERTAP_USE_CUSTOM_ID has been specified in the AndroidManifest.xml/Instance Configuration. CleverTap SDK will create a fallback device ID";
                                break;
                            case 19:
                                message = "CLEVERTAP_USE_CUSTOM_ID has not been specified in the AndroidManifest.xml. Custom CleverTap ID passed will not be used.";
                                break;
                            case 20:
                                message = "CleverTap ID - " + values[0] + " already exists. Unable to set custom CleverTap ID - " + values[1];
                                break;
                            case 21:
                                message = "Attempted to set invalid custom CleverTap ID - " + values[0] + ", falling back to default error CleverTap ID - " + values[1];
                                break;
                        }
                        break;
                    case 521:
                        if (subCode == 11) {
                            message = values[0] + "... exceeds the limit of " + values[1] + " characters. Trimmed";
                        } else if (subCode == 12) {
                            message = "Multi value property for key " + values[0] + " exceeds the limit of " + values[1] + " items. Trimmed";
                        } else if (subCode == 13) {
                            message = "Invalid user profile property array count - " + values[0] + " max is - " + values[1];
                        }
                        break;
                    case 522:
                        // Fixed text regardless of subCode.
                        message = "Charged event contained more than 50 items.";
                        break;
                    case 523:
                        if (subCode == 24) {
                            message = values[0] + "... is a restricted key for multi-value properties. Operation aborted.";
                        } else if (subCode == 23) {
                            message = "Invalid multi-value property key " + values[0];
                        }
                        break;
                    default:
                        message = "";
                        break;
                }
            }
        } catch (Exception ignored) {
            // Too few values leave the message empty
        }
        // Assigned after the try, so a caught failure still yields a result with the code in a and
        // an empty message in b.
        result.b = message;
        return result;
    }
    /**
     * Scales by densityDpi over the 160 dpi baseline, so at 480 dpi, 2 dp gives 480 / 160 * 2 =
     * 6.0 pixels.
     */
    public static float dpToPixels(float f, Context context) {
        return ((float) context.getResources().getDisplayMetrics().densityDpi) / 160.0f * f;
    }

    /**
     * Replaces a null id with 0 and each null string with an empty one, so a response with only a
     * title set yields id 0 and an empty description, photo and view URL; SelfAssessment receives
     * title, description, photo, view URL, then id.
     */
    public static final SelfAssessment toSelfAssessmentItem(SelfAssessmentItemResponse response) {
        // Throws for a null response before any getter runs.
        Intrinsics.checkNotNullParameter(response, "response");
        Integer id = response.getId();
        int intValue = id != null ? id.intValue() : 0;
        String title = response.getTitle();
        String str = title == null ? "" : title;
        String description = response.getDescription();
        String str2 = description == null ? "" : description;
        String displayPhoto = response.getDisplayPhoto();
        String str3 = displayPhoto == null ? "" : displayPhoto;
        String viewUrl = response.getViewUrl();
        return new SelfAssessment(str, str2, str3, viewUrl == null ? "" : viewUrl, intValue);
    }

    /**
     * Returns the table entry equal to i + 1, so inputs 0, 1 and 2 map to 1, 2 and 3, and any
     * other input falls back to 1; for i = 1, entry 1 gives 0 and is skipped, and entry 2 gives 1
     * and is returned.
     */
    public static int lookupFromOneToThree(int i) {
        int[] iArr = {1, 2, 3};
        for (int i2 = 0; i2 < 3; i2++) {
            int i3 = iArr[i2];
            if (i3 == 0) {
                throw null;
            } else if (i3 - 1 == i) {
                return i3;
            }
        }
        return 1;
    }

    @Override
    public void d_5(Object target) {
        sp0 disposable = (sp0) target;
        disposable.D();
    }

    @Override
    public Object zza_2() {
        return new mi2();
    }
}
