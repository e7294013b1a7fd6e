package app.logging;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ui.binding.MessageBinding;

import builtins.KnownTypes;

import chars.CharUtils;

import checker.TypePreparator;
import checker.TypeRefiner;
import checker.TypeSystem;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.EmptyMap;
import collections.ListUtils;
import collections.ObjectIterator;

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation;
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationTopic;
import com.peldalix.normezo.entity.http.response.newsfeed.Caption;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.topic.ProfileMeTopicResponse;
import com.peldalix.normezo.entity.http.response.translation.Translation;
import com.normezo.R;

import context.CoroutineContextHolder;

import coroutines.CoroutineExceptions;
import coroutines.ExceptionHandler;

import defaults.DefaultContext;

import descriptors.ClassDescriptor;

import errors.ExceptionUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lookup.ClassIdUtils;

import app.di3.Utils;

import app.content.Topic;

import names.ClassId;
import names.Name;

import platform.ApiLevel;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;

import resolve.TypeUtils;

import app.post.ui.ToolbarActivity;

import services.ServiceLocator;

import text.StringUtils;
import text.StringUtils2;

import topics.TopicProvider;

import translation.ConstantsHolder;
import translation.Translator;

import typecheck.TypeContext;

public final class AppUtils implements TopicProvider, Translator {

    public static boolean debugLogDisabled = true;
    public static Boolean cachedValue;
    public static final AppUtils INSTANCE = new AppUtils();

    public AppUtils() {
    }

    @Override
    public Object createEmptySet() {
        return new LinkedHashSet();
    }

    @Override
    public Object resolveConfig() {
        List values = ConstantsHolder.VALUES;
        return ServiceLocator.instance.get().read();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default
    public static TypeContext createTypeContext(boolean errorTypesForbidden, boolean areBareTypesAllowed, TypeSystem typeSystemContext, TypePreparator kotlinTypePreparator, TypeRefiner kotlinTypeRefiner, int defaultsMask) {
        // Bit 1 is never tested, so errorTypesForbidden is always taken as passed; for example, a
        // mask of 6 replaces only areBareTypesAllowed and typeSystemContext.
        if ((defaultsMask & 2) != 0) {
            areBareTypesAllowed = true;
        }

        if ((defaultsMask & 4) != 0) {
            typeSystemContext = DefaultContext.INSTANCE;
        }

        if ((defaultsMask & 8) != 0) {
            kotlinTypePreparator = TypePreparator.Defaults.instance;
        }

        if ((defaultsMask & 16) != 0) {
            kotlinTypeRefiner = TypeRefiner.Defaults.instance;
        }

        // These checks run after the defaults are filled in, so a null is allowed only where its
        // bit is set.
        Intrinsics.checkNotNullParameter(typeSystemContext, "typeSystemContext");
        Intrinsics.checkNotNullParameter(kotlinTypePreparator, "kotlinTypePreparator");
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        return new TypeContext(errorTypesForbidden, areBareTypesAllowed, typeSystemContext, kotlinTypePreparator, kotlinTypeRefiner);
    }


    /**
     * Returns an empty list when the response, its caption or its annotations are null; only
     * annotations whose type is "topic" are turned into topics.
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
                        if (Intrinsics.areEqual(annotation.getAnnotationType(), "topic")) {
                            testTopic.add(value);
                        }
                    }

                    anotation = (List) testTopic;
                    testTopic = new ArrayList(CollectionUtils.collectionSizeOrDefault(anotation, 10));
                    iterator = anotation.iterator();

                    while (iterator.hasNext()) {
                        annotation = (Annotation) iterator.next();
                        int capacity;
                        AnnotationTopic topic;

                        topic = annotation.getTopic();
                        // A missing topic gives id 0 and an empty name, not a skipped entry.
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
                                // Capacity is at least 16, so small translation lists still get
                                // the default map size.
                                capacity = Utils.hashCapacity(CollectionUtils.collectionSizeOrDefault(items, 10));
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
                                        // Keys are lower-cased with Locale.ROOT so results do not
                                        // depend on the device locale; a missing code becomes the
                                        // key "", and a later duplicate key overwrites the earlier
                                        // one.
                                        String languageCode = localeName.toLowerCase(Locale.ROOT);
                                        Intrinsics.checkNotNullExpressionValue(languageCode, "this as java.lang.String).toLowerCase(Locale.ROOT)");
                                        localeName = languageCode;
                                    } else {
                                        localeName = "";
                                    }

                                    String transName = translation.getName();
                                    String value = transName != null ? transName : "";
                                    newMap.put(localeName, value);
                                }


                            } else {
                                newMap = EmptyMap.INSTANCE;
                            }
                        } else {
                            newMap = EmptyMap.INSTANCE;
                        }

                        // The count is always 0 here, unlike topicsFromProfile, which passes the
                        // item's count.
                        testTopic.add(new Topic(topicID, newMap, topicName, 0, 0, 24));
                    }
                    //created topic and returned here

                    list = (List) testTopic;

                    return list;
                }
            }
        }


        list = EmptyList.INSTANCE;
        return list;
    }

    /**
     * response must not be null, but null data gives an empty list; each item's translations are
     * used without a null check.
     */
    public static final List topicsFromProfile(ProfileMeTopicResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Iterable data = response.getData();
        List list;
        if (data != null) {
            ArrayList topics = new ArrayList(CollectionUtils.collectionSizeOrDefault(data, 10));
            list = topics;
            for (ProfileMeTopicResponse.Data item : (Iterable<ProfileMeTopicResponse.Data>) data) {
                int id = item.getId();
                String name = item.getName();
                Iterable translations = item.getTranslations();
                int capacity = Utils.hashCapacity(CollectionUtils.collectionSizeOrDefault(translations, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                Map map = new LinkedHashMap(capacity);
                for (Translation translation : (Iterable<Translation>) translations) {
                    Translation.LanguageCode languageCode = translation.getLanguageCode();
                    String value = "";
                    String android;
                    String key;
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
                topics.add(new Topic(id, map, name, count, 0, 16));
            }
        } else {
            list = EmptyList.INSTANCE;
        }
        return list;
    }

    public static final void handleCoroutineException(CoroutineContextHolder context, Throwable exception) {
        try {
            // A handler from the context takes the exception first; without one, or if it throws,
            // the uncaught path is used.
            ExceptionHandler handler = (ExceptionHandler) context.get(ExceptionHandler.Key.INSTANCE);
            if (handler != null) {
                handler.handleException(context, exception);
                return;
            }
        } catch (Throwable handlerError) {


            // When the handler throws something other than the original, the handler's error is
            // wrapped and the original is added as suppressed, so neither is lost.
            if (exception != handlerError) {
                RuntimeException wrapped = new RuntimeException("Exception while trying to handle coroutine exception", handlerError);
                ExceptionUtils.addSuppressed(wrapped, exception);
                exception = wrapped;
            }

            CoroutineExceptions.handleUncaught(context, exception);
            return;
        }

        CoroutineExceptions.handleUncaught(context, exception);
    }

    public static Context cachedContext;
    public static Boolean cachedInstantApp;

    /**
     * The result is cached per application context and reused only when that same context object
     * is passed again.
     */
    public static synchronized boolean isInstantApp2(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (cachedContext != null && cachedInstantApp != null && cachedContext == applicationContext) {
            return ((Boolean) cachedInstantApp).booleanValue();
        } else {
            cachedInstantApp = (Boolean) null;
            // From API 26 on, PackageManager answers directly; earlier, the check looks for the
            // instant-apps runtime class on the class loader.
            if (ApiLevel.isAtLeastO()) {
                cachedInstantApp = applicationContext.getPackageManager().isInstantApp();
            } else {
                try {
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

    public static final boolean isBuiltinType(ClassDescriptor courses) {
        LinkedHashSet ids = KnownTypes.ids;
        if (TypeUtils.isEligible(courses)) {
            LinkedHashSet knownIds = KnownTypes.ids;
            ClassId classId = ClassIdUtils.getClassId(courses);
            // A null class id is passed through to the contains check rather than returning false
            // early.
            if (ListUtils.contains(knownIds, classId == null ? null : classId.g())) {
                return true;
            }
        }
        return false;
    }

    public static final void debugLog(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (!debugLogDisabled) {
            Log.e(":: DebugLog.class ::", msg);
        }
    }

    public static final void logException(Exception ex) {
        if (!debugLogDisabled) {
            Log.e(":: Exception ::", ex.getMessage(), (Throwable) ex);
        }
    }

    /**
     * Bit 4 of the mask turns on stripping and bit 8 clears isGetter; returns null when the name
     * is special, lacks the prefix, equals the prefix, or the result is not a valid identifier.
     */
    public static Name getPropertyName(Name methodName, String prefix, String isGetter, int isBoolean) {
        boolean strip = (isBoolean & 4) != 0;
        if ((isBoolean & 8) != 0) {
            isGetter = null;
        }

        if (!methodName.A) {
            String identifier = methodName.getIdentifier();
            Intrinsics.checkNotNullExpressionValue(identifier, "methodName.identifier");
            if (StringUtils.startsWith(identifier, prefix, false) && identifier.length() != prefix.length()) {
                char it = identifier.charAt(prefix.length());
                // The character right after the prefix must not be a lowercase letter
                if (!('a' <= it && it < '{')) {
                    if (isGetter != null) {
                        // With a suffix given, the rest after the prefix is joined to it
                        // unchanged, with no case change.
                        return Name.h(kotlin.jvm.internal.Intrinsics.stringPlus(isGetter, StringUtils2.stripPrefix(prefix, identifier)));
                    }

                    if (!strip) {
                        return methodName;
                    }

                    String propName = StringUtils2.stripPrefix(prefix, identifier);
                    if (!(propName.length() == 0) && CharUtils.isUpperCaseAt(0, propName)) {
                        // For a run of capitals, all but the last capital before a lowercase
                        // letter are lowered, so "URLValue" becomes "urlValue".
                        if (propName.length() != 1 && CharUtils.isUpperCaseAt(1, propName)) {
                            // Find the first index that is not an uppercase character
                            Iterator iterator = new IntProgression(0, propName.length() - 1).iterator();
                            Object found;
                            do {
                                if (!((IntProgressionIterator) iterator).B) {
                                    found = null;
                                    break;
                                }
                                found = ((ObjectIterator) iterator).next();
                            } while (CharUtils.isUpperCaseAt(((Number) found).intValue(), propName));

                            Integer futurePropertyName = (Integer) found;
                            if (futurePropertyName == null) {
                                // When every character is uppercase, the whole name is lowered, so
                                // "URL" becomes "url".
                                propName = CharUtils.lowerCase(propName);
                            } else {
                                int numOfCharsToLower = futurePropertyName.intValue() - 1;
                                String head = propName.substring(0, numOfCharsToLower);
                                Intrinsics.checkNotNullExpressionValue(head, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                                String lowerHead = CharUtils.lowerCase(head);
                                String tail = propName.substring(numOfCharsToLower);
                                Intrinsics.checkNotNullExpressionValue(tail, "this as java.lang.String).substring(startIndex)");
                                propName = kotlin.jvm.internal.Intrinsics.stringPlus(lowerHead, tail);
                            }
                        } else if (!(propName.length() == 0)) {
                            char first = propName.charAt(0);
                            // A single leading capital from A to Z is lowered, so "Name" becomes
                            // "name".
                            if ('A' <= first && first < '[') {
                                char lowerFirst = Character.toLowerCase(first);
                                String rest = propName.substring(1);
                                Intrinsics.checkNotNullExpressionValue(rest, "this as java.lang.String).substring(startIndex)");
                                propName = lowerFirst + rest;
                            }
                        }
                    }

                    if (Name.i(propName)) {
                        return Name.h(propName);
                    }
                }
            }
        }

        return null;
    }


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
                // Errors raised while building the tag are logged instead of passed to the caller.
                Log.e(":: DebugLog.class ::", "\n", (Throwable) logError);
            }

        }
    }

    /**
     * The tag uses the context's class name when a context is given; otherwise it uses clz, which
     * must then not be null.
     */
    public static final void logErrorFor(Context context, Class clz, Throwable ex) {
        Intrinsics.checkNotNullParameter(ex, "ex");
        if (!debugLogDisabled) {
            try {
                if (context != null) {
                    Log.e(":: " + context.getClass().getSimpleName() + ".class ::", "\n", ex);
                } else {
                    Log.e(":: " + clz.getSimpleName() + ".class ::", "\n", ex);
                }
            } catch (Exception logError) {
                Log.e(":: DebugLog.class ::", "\n", (Throwable) logError);
            }

        }
    }

    // The screens call the logging above as Logger and ErrorLogger too, under these names.

    public static final void log(String msg) {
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

    public static final void showToast(Toast toast, String msg, ToolbarActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        LayoutInflater inflate = LayoutInflater.from(activity);
        int marker = MessageBinding.initMarker;
        MessageBinding messageBinding = (MessageBinding) DataBindingUtil.inflate(inflate, R.layout.widget_toast, null, false);
        Intrinsics.checkNotNullExpressionValue(messageBinding, "inflate(LayoutInflater.from(activity))");
        RelativeLayout binding = messageBinding.rlContainer;
        Intrinsics.checkNotNullExpressionValue(binding, "binding.rlContainer");
        messageBinding.messageText.setText(msg);
        // Gravity 48 is Gravity.TOP with a 20-pixel vertical offset; duration 1 is
        // Toast.LENGTH_LONG.
        toast.setGravity(48, 0, 20);
        toast.setDuration(1);
        // The toast shows the inflated container view, which holds the message text set above.
        toast.setView(binding);
        toast.show();
    }
}
