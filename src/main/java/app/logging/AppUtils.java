/*
 * Converts server topic payloads into app Topic objects, and wraps Android logging, an instant-app
 * check and a custom toast in static helpers. Both topic converters turn each entry's translations
 * into a LinkedHashMap keyed by the lower-cased Android language code, with missing codes and
 * names set to empty strings. All the logging methods share the static debugLogDisabled switch,
 * which starts true, so nothing is written until a caller sets it to false. The extra names near
 * the end only forward to debugLogFor, debugLog, logException and logErrorFor. isInstantApp2
 * caches its answer in static fields per application context.
 */
package app.logging;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding.MessageBinding;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation;
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic;
import com.peldalix.normezo.entity.http.response.newsfeed.Caption;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.topic.ProfileMeTopicResponse;
import com.peldalix.normezo.entity.http.response.translation.Translation;
import com.normezo.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;


import app.content.Topic;

import com.google.android.gms.common.util.PlatformVersion;

import app.post.ui.ToolbarActivity;

// The Kotlin reflection and coroutine internals that the shrinker had merged into this class
// (type-checker state, companion-object mapping, accessor property names, the coroutine exception
// fallback, and the two SDK interfaces they implemented) are not kept here: no caller of the app
// uses them.
public final class AppUtils {

    /**
     * Shared by every logging helper here: while true, each one returns before touching Log.
     */
    public static boolean debugLogDisabled = true;
    public static Boolean cachedValue;
    public static final AppUtils INSTANCE = new AppUtils();

    public AppUtils() {
    }

    /**
     * Returns an empty list when the response, its caption or the caption's annotation list is
     * null. Otherwise it returns one Topic per annotation whose type equals "topic", in annotation
     * order. It filters first and maps second, so the result list can be sized to the filtered
     * count.
     */
    public static final List topicsFromNewsFeed(NewsFeedItemResponse response) {
        List list;
        Iterable items;

        if (response != null) {
            Caption caption = response.getCaption();
            if (caption != null) {
                items = caption.getAnnotations();
                if (items != null) {


                    Iterable anotation = items;
                    Collection testTopic = new ArrayList();
                    Iterator iterator = anotation.iterator();

                    Annotation annotation;
                    while (iterator.hasNext()) {
                        Object value = iterator.next();
                        annotation = (Annotation) value;
                        // Intrinsics.areEqual is null-safe, so an annotation with no type is
                        // dropped instead of throwing.
                        if (Intrinsics.areEqual(annotation.getAnnotationType(), "topic")) {
                            testTopic.add(value);
                        }
                    }

                    anotation = (List) testTopic;
                    // The filtered list is an ArrayList, so its own size is used; the default of
                    // 10 applies only to iterables that are not Collections.
                    testTopic = new ArrayList(CollectionsKt.collectionSizeOrDefault(anotation, 10));
                    iterator = anotation.iterator();

                    while (iterator.hasNext()) {
                        annotation = (Annotation) iterator.next();
                        int capacity;
                        AnnotationTopic topic;

                        topic = annotation.getTopic();
                        // An annotation without a topic object still yields a Topic, with id 0, an
                        // empty name and an empty translation map.
                        int topicID = topic != null ? topic.getId() : 0;
                        topic = annotation.getTopic();
                        String topicName = topic != null ? topic.getName() : null;
                        if (topicName == null) {
                            topicName = "";
                        }

                        topic = annotation.getTopic();
                        Map newMap;
                        if (topic != null) {
                            items = topic.getTranslations();
                            if (items != null) {
                                capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(items, 10));
                                // Capacity never drops below 16: with 3 translations the
                                // size-derived value is below 16, so it is raised to 16.
                                if (capacity < 16) {
                                    capacity = 16;
                                }

                                newMap = new LinkedHashMap(capacity);
                                Iterator hashMap = items.iterator();

                                while (hashMap.hasNext()) {
                                    Translation translation = (Translation) hashMap.next();
                                    Translation.LanguageCode code = translation.getLanguageCode();
                                    String localeName = code != null ? code.getAndroid() : null;
                                    if (localeName != null) {
                                        // Locale.ROOT makes the lower-casing independent of the
                                        // device locale, so a code such as "EN" becomes "en"
                                        // everywhere.
                                        String languageCode = localeName.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(languageCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        localeName = languageCode;
                                    } else {
                                        // Translations without an Android code share the empty
                                        // key, so among several such entries only the last name
                                        // survives.
                                        localeName = "";
                                    }

                                    String transName = translation.getName();
                                    String value = transName != null ? transName : "";
                                    // A repeated language code overwrites the earlier name but
                                    // keeps its first insertion position, as LinkedHashMap does.
                                    newMap.put(localeName, value);
                                }


                            } else {
                                newMap = kotlin.collections.MapsKt.emptyMap();
                            }
                        } else {
                            newMap = kotlin.collections.MapsKt.emptyMap();
                        }

                        // The fourth argument is the count that topicsFromProfile fills from the
                        // response; news-feed topics always get 0 there.
                        testTopic.add(new Topic(topicID, newMap, topicName, 0, 0));
                    }
                    //created topic and returned here

                    list = (List) testTopic;

                    return list;
                }
            }
        }


        // The same shared empty list instance is returned for every missing-data case instead of a
        // new list.
        list = EmptyList.INSTANCE;
        return list;
    }

    /**
     * Unlike topicsFromNewsFeed, this rejects a null response through checkNotNullParameter, keeps
     * the item's name as it is (possibly null), and carries the item's count into each Topic. A
     * null data list gives the empty list, and each item's translations go through the same
     * lower-cased-code map building.
     */
    public static final List topicsFromProfile(ProfileMeTopicResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Iterable data = response.getData();
        List list;
        if (data != null) {
            ArrayList topics = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
            list = topics;
            for (ProfileMeTopicResponse.Data item : (Iterable<ProfileMeTopicResponse.Data>) data) {
                int id = item.getId();
                String name = item.getName();
                Iterable translations = item.getTranslations();
                int capacity = kotlin.collections.MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(translations, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap(capacity);
                for (Translation translation : (Iterable<Translation>) translations) {
                    Translation.LanguageCode languageCode = translation.getLanguageCode();
                    String value = "";
                    String android;
                    String key;
                    // Either a null code object or a null Android code string maps to the empty
                    // key.
                    if (languageCode != null && (android = languageCode.getAndroid()) != null) {
                        key = android.toLowerCase(Locale.ROOT);
                        Intrinsics.checkNotNullExpressionValue(key, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                    } else {
                        key = "";
                    }
                    String translationName = translation.getName();
                    if (translationName != null) {
                        value = translationName;
                    }
                    map.put(key, value);
                }
                int count = item.getCount();
                topics.add(new Topic(id, map, name, count, 0));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    /**
     * Cache for isInstantApp2: the application context the answer was computed for, and that
     * answer.
     */
    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    /**
     * Synchronized because it reads and writes the shared static cache. A cached answer is reused
     * only if it was computed for the same application context object, compared by reference;
     * otherwise the check runs again and replaces the cache.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return cachedInstantApp.booleanValue();
        } else {
            // Clearing first means that if the check below throws, the null answer forces a fresh
            // check on the next call.
            cachedInstantApp = (Boolean) null;
            // From Android O the package manager answers directly; before that, the answer is
            // whether the instant-apps runtime class can be loaded.
            if (PlatformVersion.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
                    // Uses the given context's class loader, not the application context's.
                    context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    cachedInstantApp = true;
                } catch (ClassNotFoundException notFound) {
                    cachedInstantApp = false;
                }
            }

            cachedContext = applicationContext;
            return cachedInstantApp;
        }
    }

    public static final void debugLog(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (!debugLogDisabled) {
            // Uses a fixed tag, unlike debugLogFor, which names the caller's class.
            Log.e(":: DebugLog.class ::", msg);
        }
    }

    public static final void logException(Exception ex) {
        if (!debugLogDisabled) {
            Log.e(":: Exception ::", ex.getMessage(), (Throwable) ex);
        }
    }

    /**
     * Tags the message with the context's class simple name, for example ":: MainActivity.class
     * ::"; a null context gets the Unknown class tag.
     */
    public static final void debugLogFor(Context context, String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (!debugLogDisabled) {
            try {
                if (context != null) {
                    Log.e(":: " + context.getClass().getSimpleName() + ".class ::", msg);
                } else {
                    Log.e(":: Unknown class ::", msg);
                }
            } catch (Exception logError) {
                // Any failure while logging is itself logged under the DebugLog tag instead of
                // reaching the caller.
                Log.e(":: DebugLog.class ::", "\n", (Throwable) logError);
            }

        }
    }

    /**
     * Picks the tag from the context's class if there is a context, else from clz; the message is
     * just a newline, and ex carries the stack trace.
     */
    public static final void logErrorFor(Context context, Class clz, Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        if (!debugLogDisabled) {
            try {
                if (context != null) {
                    Log.e(":: " + context.getClass().getSimpleName() + ".class ::", "\n", ex);
                } else {
                    // If clz is also null, the NullPointerException from getSimpleName is caught
                    // below and logged under the DebugLog tag.
                    Log.e(":: " + clz.getSimpleName() + ".class ::", "\n", ex);
                }
            } catch (Exception logError) {
                Log.e(":: DebugLog.class ::", "\n", (Throwable) logError);
            }

        }
    }

    // The screens call the logging above as Logger and ErrorLogger too, under these names.

    public static final void log(String msg) {
        // Forwards to debugLog, so it stays silent while debugLogDisabled is true.
        debugLog(msg);
    }

    public static final void logError(Exception ex) {
        logException(ex);
    }

    public static final void logException(Context context, Class clz, Throwable ex) {
        logErrorFor(context, clz, ex);
    }

    public static final void log(Context context, Class clz, Throwable ex) {
        logErrorFor(context, clz, ex);
    }

    /**
     * Builds the toast's content from the widget_toast layout through data binding and puts msg in
     * its message text view. It then shows the caller's Toast with that view for the long
     * duration. activity serves only as the inflater's context.
     */
    public static final void showToast(Toast toast, String msg, android.app.Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater inflate = LayoutInflater.from(activity);
        int marker = MessageBinding.DEFAULT_VALUE;
        // Inflated with no parent and not attached, because the root becomes the toast's own view.
        MessageBinding messageBinding = (MessageBinding) DataBindingUtil.inflate(inflate, R.layout.widget_toast, null, false);
        Intrinsics.checkNotNullExpressionValue(messageBinding, "inflate(LayoutInflater.from(activity))");
        RelativeLayout binding = messageBinding.root;
        Intrinsics.checkNotNullExpressionValue(binding, "binding.rlContainer");
        messageBinding.messageText.setText(msg);
        // The toast sits at the top with a 20-pixel vertical offset.
        toast.setGravity(Gravity.TOP, 0, 20);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(binding);
        toast.show();
    }

    /** The error observers' name for logErrorFor (errors that are only logged, not shown). */
    public static final void report(Context context, Class clz, Throwable ex) {
        logErrorFor(context, clz, ex);
    }

    /** debugLogFor under the name the chat screen calls it (as LogUtil). */
    public static final void logDebug(Context context, String msg) {
        debugLogFor(context, msg);
    }
}
