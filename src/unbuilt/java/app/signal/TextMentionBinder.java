/*
 * Collects unrelated static helpers and small interface adapters on one stateless class. The
 * helpers build reflective property accessors, check a permission together with its app op, map
 * job responses and mention annotations for the feed UI, reduce and filter script arrays, and
 * store offline signals and request counters in SQLite. createPropertyAccessor sends field-backed
 * properties to createFieldAccessor. Both use getBoundReceiver and needsBoxing to build bound or
 * boxed callables. queryStatistic is the single lookup behind readStatistic and
 * readLastSuccessfulRequestTime, while the insert, increment and reset helpers write the same
 * statistics table.
 */
package app.signal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.Build;

import ads.Disposable;
import ads.ObjectPool;
import ads.ProtoLogger;
import ads.ProtoParser;
import ads.ResultListener;
import ads.ValueProvider;

import reflection.Callable2;
import calls.EmptyCallable;
import calls.InlineCallables;
import calls.PropertyCallables;

import kotlin.jvm.internal.Intrinsics;

import collections.CollectionUtils;
import kotlin.collections.EmptyList;
import collections.ListUtils;

import com.google.android.gms.internal.ads.zzgrq;
import com.peldalix.normezo.entity.http.response.job.GetJobsResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation;
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser;
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse;
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats;
import com.normezo.R;
import com.normezo.appui.custom.socialview.SocialTextView;

import app.util.AppHelper;

import compat.AppOpsCompat;
import compat.PermissionCompat;

import config.ConstantsHolder;
import config.Translator;

import deserialization.DeserializedProperty;

import descriptors.DeclarationDescriptor;
import descriptors.InlineClassMarker;
import descriptors.PropertyDescriptor;

import engine.RequestHandler;

import app.model.enums.AccountStatus;
import app.model.enums.MentionType;

import handlers.Handler;

import helpers.ReflectionUtils;

import http.HttpRequest;
import http.HttpResponse;
import http.Interceptor;
import http.RequestChain;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import jvm.MemberSignatures;
import jvm.ProtoFlags;

import kotlin.NoWhenBranchMatchedException;

import load.LoadedResource;

import social.MentionsView;

import metadata.Proto;

import model.FeedPost;
import app.content.Job;
import app.content.Mention;
import app.content.NavUtils;
import app.content.User;

import names.ClassId;

import options.LoadOptions;

import reflection.FunctionSignature;
import reflection.PropertySource;
import reflection.ReflectedProperty;
import reflection.ReflectionError;
import reflection.SignatureMapper;
import reflection.StaticAnnotations;
import reflection.TypeSystem;

import resolve.DescriptorChecks;
import resolve.InlineUtils;

import results.ResultHolder;

import script.ArgumentValidator;
import script.ArrayValue;
import script.CallbackInvoker;
import script.ErrorValue;
import script.FunctionValue;
import script.NumberValue;
import script.ScriptValue;
import script.SerializableValue;
import script.ServiceLocator;
import script.Value;
import script.WrappedValue;

import tasks.Listener;
import tasks.PendingTask;

import text.RegexWrapper;

import time.Timestamp;

import transcoding.ResourceTransformer;

import types.Expression;
import types.LiteralExpression;
import types.TypeUtils;

import utils.ObjectsCompat;

/**
 * Declares no instance fields, so the static instances below differ only in identity, never in
 * behaviour; the interface methods either pass values through or act only on their arguments.
 */
public final class TextMentionBinder implements ValueProvider, ResultListener, ResourceTransformer, Handler,
        Listener, Translator, Interceptor {

    /**
     * Single-attribute style array; the resize_mode value sits at index 0 of any TypedArray
     * obtained with it.
     */
    public static final int[] ATTRS_RES_MODE = {R.attr.resize_mode};

    /**
     * Separate instances of the stateless class; with no instance state, any of them answers each
     * interface call the same way.
     */
    public static final TextMentionBinder DEFAULT_INSTANCE = new TextMentionBinder();
    public static final TextMentionBinder SECONDARY_INSTANCE = new TextMentionBinder();
    public static final ObjectPool OBJECT_POOL = new ObjectPool(3);
    /**
     * Shared zero-length array, usable wherever an empty byte payload is needed without allocating
     * a new one.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final TextMentionBinder PARSER_INSTANCE = new TextMentionBinder();
    public static final TextMentionBinder RECEIVER_INSTANCE = new TextMentionBinder();

    /**
     * Attribute order fixes each value's index in a TypedArray obtained with this array, so
     * inserting an entry shifts every later index.
     */
    public static final int[] PLAYER_BAR_ATTRS = new int[]{
            R.attr.ad_marker_color,
            R.attr.ad_marker_width,
            R.attr.bar_height,
            R.attr.buffered_color,
            R.attr.played_ad_marker_color,
            R.attr.played_color,
            R.attr.scrubber_color,
            R.attr.scrubber_disabled_size,
            R.attr.scrubber_dragged_size,
            R.attr.scrubber_drawable,
            R.attr.scrubber_enabled_size,
            R.attr.touch_target_height,
            R.attr.unplayed_color};

    /**
     * Attribute values for the player control view
     */
    public static final int[] TIME_BAR_ATTRS =
            new int[]{
                    R.attr.ad_marker_color,
                    R.attr.ad_marker_width,
                    R.attr.bar_height,
                    R.attr.buffered_color,
                    R.attr.controller_layout_id,
                    R.attr.fastforward_increment,
                    R.attr.played_ad_marker_color,
                    R.attr.played_color,
                    R.attr.repeat_toggle_modes,
                    R.attr.rewind_increment,
                    R.attr.scrubber_color,
                    R.attr.scrubber_disabled_size,
                    R.attr.scrubber_dragged_size,
                    R.attr.scrubber_drawable,
                    R.attr.scrubber_enabled_size,
                    R.attr.show_shuffle_button,
                    R.attr.show_timeout,
                    R.attr.time_bar_min_update_interval,
                    R.attr.touch_target_height,
                    R.attr.unplayed_color};

    /**
     * Other attribute values for player view
     */
    public static final int[] PLAYER_VIEW_ATTRS =
            new int[]{
                    R.attr.ad_marker_color,
                    R.attr.ad_marker_width,
                    R.attr.auto_show,
                    R.attr.bar_height,
                    R.attr.buffered_color,
                    R.attr.controller_layout_id,
                    R.attr.default_artwork,
                    R.attr.fastforward_increment,
                    R.attr.hide_during_ads,
                    R.attr.hide_on_touch,
                    R.attr.keep_content_on_player_reset,
                    R.attr.played_ad_marker_color,
                    R.attr.played_color,
                    R.attr.player_layout_id,
                    R.attr.repeat_toggle_modes,
                    R.attr.resize_mode,
                    R.attr.rewind_increment,
                    R.attr.scrubber_color,
                    R.attr.scrubber_disabled_size,
                    R.attr.scrubber_dragged_size,
                    R.attr.scrubber_drawable,
                    R.attr.scrubber_enabled_size,
                    R.attr.show_buffering,
                    R.attr.show_shuffle_button,
                    R.attr.show_timeout,
                    R.attr.shutter_background_color,
                    R.attr.surface_type,
                    R.attr.time_bar_min_update_interval,
                    R.attr.touch_target_height,
                    R.attr.unplayed_color,
                    R.attr.use_artwork,
                    R.attr.use_controller};

    public static final TextMentionBinder MENTION_INSTANCE = new TextMentionBinder();
    public static final TextMentionBinder JOB_INSTANCE = new TextMentionBinder();

    /**
     * Builds the callable that reads (isGetter true) or writes a reflected property, choosing by
     * where the value lives: a Kotlin accessor method, an inline-class getter, a backing or Java
     * field, a Java getter/setter pair, or a mapped signature. Bound variants are built with the
     * receiver from getBoundReceiver when the accessor has one. A missing setter, accessor or
     * field raises ReflectionError instead of producing a callable.
     */
    public static final Callable2 createPropertyAccessor(ReflectedProperty.Accessor accessor, boolean isGetter) {
        RegexWrapper namePattern = TypeSystem.NAME_PATTERN;
        String propertySignature = accessor.getProperty().signature;
        Callable2 result;
        // A matching signature short-circuits to EmptyCallable and skips the ReflectionUtils.wrap
        // step at the end.
        if (namePattern.pattern.matcher(propertySignature).matches()) {
            result = EmptyCallable.INSTANCE;
        } else {
            ClassId classId = SignatureMapper.DEFAULT_CLASS_ID;
            // mapSignature classifies the descriptor; the branches below cover its four
            // PropertySource kinds, and any other kind throws NoWhenBranchMatchedException.
            PropertySource source = SignatureMapper.mapSignature(accessor.getProperty().descriptor());
            Callable2 callable;
            if (source instanceof PropertySource.KotlinProperty) {
                PropertySource.KotlinProperty kotlinProperty = (PropertySource.KotlinProperty) source;
                Proto.Property proto = kotlinProperty.proto;
                Method method = null;
                // Flag bit 4 tells that getter info is present, bit 8 that setter info is present
                Proto.MethodInfo methodInfo;
                // Only the accessor info for the requested direction is looked up; a setter
                // request never falls back to getter info.
                if (isGetter) {
                    if ((proto.flags & 4) == 4) {
                        methodInfo = proto.getterInfo;
                    } else {
                        methodInfo = null;
                    }
                } else if ((proto.flags & 8) == 8) {
                    methodInfo = proto.setterInfo;
                } else {
                    methodInfo = null;
                }

                // Name and descriptor are stored as indices into the property's string table and
                // are resolved here before the container is searched for that exact method.
                if (methodInfo != null) {
                    method = accessor.getProperty().container
                            .findMethod(kotlinProperty.names.getString(methodInfo.nameIndex),
                                    kotlinProperty.names.getString(methodInfo.descIndex));
                }

                // With no accessor method, the property is either an inline class's underlying
                // value, read through that class's getter, or it must have a backing field.
                if (method == null) {
                    if (InlineUtils.isInlineClass(accessor.getProperty().descriptor())
                            && Intrinsics.areEqual(accessor.getProperty().descriptor().getName(), InlineClassMarker.VALUE)) {
                        Class inlineClass = ReflectionUtils.getJavaClass(
                                accessor.getProperty().descriptor().getContainingDeclaration());
                        // The containing declaration must map to a Java class; if it does not, no
                        // getter can be searched for and ReflectionError is thrown.
                        if (inlineClass == null) {
                            throw new ReflectionError(new StringBuilder("Underlying property of inline class ")
                                    .append(accessor.getProperty()).append(" should have a field").toString());
                        }

                        Method getter = ReflectionUtils.findGetter(inlineClass, accessor.getProperty().descriptor());
                        // A bound accessor captures the receiver when the callable is built; an
                        // unbound one is built without it.
                        callable = accessor.hasReceiver()
                                ? new InlineCallables.Bound(getter, getBoundReceiver(accessor))
                                : new InlineCallables.Unbound(getter);
                    } else {
                        // javaField.invoke() yields the backing field or null; null means the
                        // property has neither an accessor method nor a field.
                        Field field = (Field) accessor.getProperty().javaField.invoke();
                        if (field == null) {
                            throw new ReflectionError(kotlin.jvm.internal.Intrinsics.stringPlus("No accessors or field is found for property ", accessor.getProperty()));
                        }
                        callable = createFieldAccessor(accessor, isGetter, field);
                    }
                } else if (!Modifier.isStatic(method.getModifiers())) {
                    callable = accessor.hasReceiver()
                            ? new PropertyCallables.MethodCall.Bound(method, getBoundReceiver(accessor))
                            : new PropertyCallables.MethodCall.Unbound(method);
                } else if (accessor.getProperty().descriptor().getAnnotations().hasAnnotation(StaticAnnotations.MARKER)) {
                    callable = accessor.hasReceiver()
                            ? new PropertyCallables.MethodCall.BoundAnnotatedStatic(method)
                            : new PropertyCallables.MethodCall.AnnotatedStatic(method);
                } else {
                    // Any other static method still captures the receiver when the accessor is
                    // bound.
                    callable = accessor.hasReceiver()
                            ? new PropertyCallables.MethodCall.BoundStatic(method, getBoundReceiver(accessor))
                            : new PropertyCallables.MethodCall.Static(method);
                }
            } else if (source instanceof PropertySource.JavaField) {
                // Plain Java fields go through the same field-accessor selection used for Kotlin
                // backing fields.
                callable = createFieldAccessor(accessor, isGetter, ((PropertySource.JavaField) source).field);
            } else if (source instanceof PropertySource.JavaMethod) {
                // The getter is taken as given; a write request on a property whose setter is null
                // is rejected with ReflectionError.
                Method javaMethod;
                if (isGetter) {
                    javaMethod = ((PropertySource.JavaMethod) source).getter;
                } else {
                    PropertySource.JavaMethod methodSource = (PropertySource.JavaMethod) source;
                    javaMethod = methodSource.setter;
                    if (javaMethod == null) {
                        throw new ReflectionError(kotlin.jvm.internal.Intrinsics.stringPlus("No source found for setter of Java method property: ", methodSource.getter));
                    }
                }

                callable = accessor.hasReceiver()
                        ? new PropertyCallables.MethodCall.Bound(javaMethod, getBoundReceiver(accessor))
                        : new PropertyCallables.MethodCall.Unbound(javaMethod);
            } else if (source instanceof PropertySource.MappedProperty) {
                // Mapped properties carry declared signatures; a setter may be absent, and a write
                // request then throws.
                FunctionSignature.Declared accessorSignature;
                if (isGetter) {
                    accessorSignature = ((PropertySource.MappedProperty) source).getter;
                } else {
                    accessorSignature = ((PropertySource.MappedProperty) source).setter;
                    if (accessorSignature == null) {
                        throw new ReflectionError(kotlin.jvm.internal.Intrinsics.stringPlus("No setter found for property ", accessor.getProperty()));
                    }
                }

                TypeSystem typeSystem = accessor.getProperty().container;
                MemberSignatures.MethodSignature methodSignature = accessorSignature.signature;
                // The signature's name and descriptor are resolved in the property's container; a
                // miss throws rather than falling back to an empty callable.
                Method method = typeSystem.findMethod(methodSignature.name, methodSignature.desc);
                if (method == null) {
                    throw new ReflectionError(kotlin.jvm.internal.Intrinsics.stringPlus("No accessor found for property ", accessor.getProperty()));
                }

                Modifier.isStatic(method.getModifiers());
                // This branch returns directly, so its callable is not passed through
                // ReflectionUtils.wrap like those of the other branches.
                return accessor.hasReceiver()
                        ? new PropertyCallables.MethodCall.Bound(method, getBoundReceiver(accessor))
                        : new PropertyCallables.MethodCall.Unbound(method);
            } else {
                throw new NoWhenBranchMatchedException();
            }

            // Every remaining branch ends here, wrapping the chosen callable with the accessor's
            // descriptor before returning.
            result = ReflectionUtils.wrap(callable, accessor.getDescriptor(), false);
        }
        return result;
    }

    /**
     * Returns 0 when the permission and its app op are granted, -1 when the permission is denied
     * and -2 when the app op is not allowed.
     */
    public static int checkSelfPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // checkPermission returns -1 (PERMISSION_DENIED) when the grant is missing, which ends the
        // check before any app op is consulted.
        int permissionResult = context.checkPermission(permission, pid, uid);
        if (permissionResult == -1) {
            return -1;
        }

        int sdkInt = Build.VERSION.SDK_INT;
        String op;
        // App ops are only mapped from API 23; a permission with no op, or any older platform,
        // counts as granted once checkPermission has passed.
        if (sdkInt >= 23) {
            op = AppOpsCompat.permissionToOp(permission);
        } else {
            op = null;
        }
        if (op == null) {
            return 0;
        }

        // When the context gives no package name, the first package registered for this uid is
        // used; a uid with no packages is reported as denied (-1).
        if (packageName == null) {
            String[] packages = context.getPackageManager().getPackagesForUid(uid);
            if (packages == null || packages.length <= 0) {
                return -1;
            }
            packageName = packages[0];
        }

        int currentUid = android.os.Process.myUid();
        String currentPackageName = context.getPackageName();
        int opResult = 1;
        // When checking itself on API 29+, the op is checked for the calling uid and, only if that
        // is allowed, again for this uid and the op package name, so both must be allowed; API 23
        // to 28 notes the op as a proxy for the package.
        if (currentUid == uid && ObjectsCompat.equals(currentPackageName, packageName)) {
            if (sdkInt >= 29) {
                AppOpsManager manager = PermissionCompat.getAppOpsManager(context);
                opResult = PermissionCompat.checkOpNoThrow(manager, op, Binder.getCallingUid(), packageName);
                if (opResult == 0) {
                    opResult = PermissionCompat.checkOpNoThrow(manager, op, uid, PermissionCompat.getOpPackageName(context));
                }
            } else if (sdkInt >= 23) {
                opResult = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
            }
        } else if (sdkInt >= 23) {
            opResult = AppOpsCompat.noteProxyOpNoThrow(AppOpsCompat.getSystemService(context, AppOpsManager.class), op, packageName);
        }

        // AppOpsManager mode 0 is MODE_ALLOWED; every other mode, such as ignored or errored, maps
        // to -2.
        if (opResult == 0) {
            return 0;
        }
        return -2;
    }

    /**
     * Unwraps a completed task: its result must be a ResultHolder, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public Object then(PendingTask task) {
        return ((ResultHolder) task.getResult()).get();
    }

    /**
     * Chooses a field getter or setter callable. Static access is used only when the field is
     * static and the descriptor does not force instance access. Setters also receive needsBoxing,
     * which is true for non-primitive property types. For example, a static, unannotated field
     * gives FieldGetter.Static or FieldSetter.Static whether or not the accessor has a receiver,
     * while an instance field with a receiver gives Bound variants carrying getBoundReceiver's
     * value.
     */
    public static final PropertyCallables createFieldAccessor(ReflectedProperty.Accessor accessor, boolean isGetter, Field field) {
        PropertyDescriptor descriptor = accessor.getProperty().descriptor();
        DeclarationDescriptor container = descriptor.getContainingDeclaration();
        boolean forceInstanceAccess;
        // Instance access is forced only when the container passes isLocalOrTop and then either
        // its outer declaration has neither kind checked below, or the descriptor is a
        // deserialized property whose proto flag is set.
        if (DescriptorChecks.isLocalOrTop(container)) {
            DeclarationDescriptor outer = container.getContainingDeclaration();
            if (!DescriptorChecks.hasKind(outer, 2) && !DescriptorChecks.hasKind(outer, 5)
                    || descriptor instanceof DeserializedProperty && ProtoFlags.isSet(((DeserializedProperty) descriptor).proto)) {
                forceInstanceAccess = true;
            } else {
                forceInstanceAccess = false;
            }
        } else {
            forceInstanceAccess = false;
        }

        // A static field whose access is forced to instance access falls through to the
        // bound/unbound branch below.
        if (!forceInstanceAccess && Modifier.isStatic(field.getModifiers())) {
            if (accessor.getProperty().descriptor().getAnnotations().hasAnnotation(StaticAnnotations.MARKER)) {
                if (isGetter) {
                    if (accessor.hasReceiver()) {
                        return new PropertyCallables.FieldGetter.BoundAnnotatedStatic(field);
                    } else {
                        return new PropertyCallables.FieldGetter.AnnotatedStatic(field);
                    }
                } else if (accessor.hasReceiver()) {
                    return new PropertyCallables.FieldSetter.BoundAnnotatedStatic(field, needsBoxing(accessor));
                } else {
                    return new PropertyCallables.FieldSetter.AnnotatedStatic(field, needsBoxing(accessor));
                }
            } else {
                // Unannotated static fields ignore hasReceiver: the same Static callable serves
                // both cases.
                if (isGetter) {
                    return new PropertyCallables.FieldGetter.Static(field);
                }
                return new PropertyCallables.FieldSetter.Static(field, needsBoxing(accessor));
            }
        } else {
            // Instance fields: bound forms capture the receiver from getBoundReceiver, and unbound
            // forms are built without one.
            if (isGetter) {
                if (accessor.hasReceiver()) {
                    return new PropertyCallables.FieldGetter.Bound(field, getBoundReceiver(accessor));
                }
                return new PropertyCallables.FieldGetter.Unbound(field);
            } else if (accessor.hasReceiver()) {
                return new PropertyCallables.FieldSetter.Bound(field, needsBoxing(accessor), getBoundReceiver(accessor));
            }
            return new PropertyCallables.FieldSetter.Unbound(field, needsBoxing(accessor));
        }
    }

    /**
     * Reads the current value from ServiceLocator.INSTANCE and returns it narrowed to int and
     * boxed.
     */
    @Override
    public Object getFeatureFlag() {
        List values = ConstantsHolder.VALUES;
        return (int) ServiceLocator.INSTANCE.get().readValue();
    }

    /**
     * Resolves the receiver stored on the reflected property against its descriptor through
     * ReflectionUtils.getReceiver.
     */
    public static final Object getBoundReceiver(ReflectedProperty.Accessor accessor) {
        ReflectedProperty property = accessor.getProperty();
        return ReflectionUtils.getReceiver(property.receiver, property.descriptor());
    }

    /**
     * True for any property type that TypeUtils does not report as primitive; setter callables
     * receive it as a flag.
     */
    public static final boolean needsBoxing(ReflectedProperty.Accessor accessor) {
        return !TypeUtils.isPrimitiveType(accessor.getProperty().descriptor().getType());
    }

    /**
     * True only when the expression's type node is a LiteralExpression.
     */
    public static final boolean isBuiltInType(Expression expression) {
        return expression.getTypeNode() instanceof LiteralExpression;
    }

    /**
     * Converts a jobs response into Job models one for one, replacing each missing value with a
     * default: ids and counts become 0 and text becomes the empty string. A null job list returns
     * EmptyList.INSTANCE. Missing meta leaves the followed-id collection empty, so every job is
     * marked not followed.
     */
    public static final List mapJobs(GetJobsResponse response) {
        GetJobsResponse.Meta meta = response.getMeta();
        List likedIds;
        // Missing meta and a missing list both fall back to EmptyList, so the lookups below never
        // see null.
        if (meta == null || (likedIds = meta.getLikedPostIds()) == null) {
            likedIds = EmptyList.INSTANCE;
        }

        GetJobsResponse.Meta followedMeta = response.getMeta();
        Collection followedIds;
        if (followedMeta == null || (followedIds = followedMeta.getFollowedPostIds()) == null) {
            followedIds = EmptyList.INSTANCE;
        }

        Iterable<GetJobsResponse.Job> jobs = response.getJobs();
        if (jobs == null) return EmptyList.INSTANCE;

        List<Job> result = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(jobs, 10));

        for (GetJobsResponse.Job job : jobs) {
            ListUtils.contains(likedIds, job.getId());
            // Follow state comes from whether the job's id is in the meta collection; a null id is
            // looked up as null, not as the 0 it becomes below.
            boolean isFollowed = followedIds.contains(job.getId());
            Iterable userTypes = job.getUserTypes();
            if (userTypes == null) userTypes = EmptyList.INSTANCE;

            Integer id = job.getId();
            int jobId = id != null ? id : 0;
            String code = job.getCode();
            String externalId = code != null ? code : "";
            String jobTitle = job.getTitle();
            String title = jobTitle != null ? jobTitle : "";
            String employer = job.getEmployer();
            String company = employer != null ? employer : "";
            // String.valueOf turns a null location into the text "null" rather than an empty
            // string.
            String location = String.valueOf(job.getLocation());
            String jobDescription = job.getDescription();
            String description = jobDescription != null ? jobDescription : "";

            ArrayList roleList = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(userTypes, 10));
            // Each raw user-type string is mapped through User.Role.Companion.fromValue, keeping
            // the original order.
            for (String type : (Iterable<String>) userTypes) {
                roleList.add(User.Role.Companion.fromValue(type));
            }

            String publishedAt = job.getPublishedAt();
            // A missing publish date yields a new Timestamp rather than null.
            Timestamp datePosted = publishedAt != null
                    ? AppHelper.parseDateTime(publishedAt)
                    : new Timestamp();

            PostStats commentStats = job.getPostStats();
            Integer comments;
            int commentCount = (commentStats != null && (comments = commentStats.getComments()) != null)
                    ? comments
                    : 0;

            PostStats likeStats = job.getPostStats();
            Integer likes;
            int likeCount = (likeStats != null && (likes = likeStats.getLikes()) != null)
                    ? likes
                    : 0;

            PostStats shareStats = job.getPostStats();
            Integer shares;
            int shareCount = (shareStats != null && (shares = shareStats.getShares()) != null)
                    ? shares
                    : 0;

            // Stats takes likes, shares and comments in that order, which differs from the order
            // they are read above; for example, 5 likes, 2 shares and 9 comments build Stats(5, 2,
            // 9).
            FeedPost.Stats stats = new FeedPost.Stats(likeCount, shareCount, commentCount);

            String jobHeadline = job.getHeadline();
            String headline = jobHeadline != null ? jobHeadline : "";
            GetJobsResponse.Job.DisplayPhoto displayPhoto = job.getDisplayPhoto();
            String photoUrl;
            if (displayPhoto == null || (photoUrl = displayPhoto.getUrl()) == null) {
                photoUrl = "";
            }
            GetJobsResponse.Job.DisplayPhoto thumbnail = job.getThumbnail();
            String thumbnailUrl;
            if (thumbnail == null || (thumbnailUrl = thumbnail.getUrl()) == null) {
                thumbnailUrl = "";
            }

            GetJobsResponse.Job.Recruiter idRecruiter = job.getRecruiter();
            Integer recruiterIdValue;
            int recruiterId = (idRecruiter != null && (recruiterIdValue = idRecruiter.getId()) != null)
                    ? recruiterIdValue
                    : 0;
            GetJobsResponse.Job.Recruiter firstNameRecruiter = job.getRecruiter();
            String recruiterFirst;
            if (firstNameRecruiter == null || (recruiterFirst = firstNameRecruiter.getFirstName()) == null) {
                recruiterFirst = "";
            }
            GetJobsResponse.Job.Recruiter lastNameRecruiter = job.getRecruiter();
            String recruiterLast;
            if (lastNameRecruiter == null || (recruiterLast = lastNameRecruiter.getLastName()) == null) {
                recruiterLast = "";
            }
            GetJobsResponse.Job.Recruiter roleRecruiter = job.getRecruiter();
            String role;
            if (roleRecruiter == null || (role = roleRecruiter.getRole()) == null) {
                role = "";
            }

            int recruiterRole = androidx.databinding.a_2.j(role);

            // The recruiter becomes a User built from id, role code and names, each defaulted when
            // the recruiter or the field is missing; the remaining arguments are fixed.
            User recruiter = new User(
                    recruiterId,
                    recruiterRole,
                    recruiterFirst,
                    recruiterLast,
                    null,
                    "",
                    EmptyList.INSTANCE,
                    null,
                    false,
                    null,
                    3984);

            String businessNature = job.getBusinessNature();
            if (businessNature == null) {
                businessNature = "";
            }
            int companyType = NavUtils.toCompanyType(businessNature);

            GetJobsResponse.Job.Organization organization = job.getOrganization();
            Integer organizationIdValue;
            int organizationId = (organization != null && (organizationIdValue = organization.getId()) != null)
                    ? organizationIdValue
                    : 0;

            String status = job.getStatus();
            String statusStr = status != null ? status : "";
            // The status string, empty when missing, is turned into a numeric code by
            // AppHelper.purchaseStatusCode.
            int statusCode = AppHelper.purchaseStatusCode(statusStr);

            HashMap noti = new HashMap<>();
            // Each job gets its own new empty map, so no map is shared between Job objects.
            result.add(new Job(
                    jobId,
                    externalId,
                    title,
                    company,
                    location,
                    companyType,
                    roleList,
                    description,
                    recruiter,
                    organizationId,
                    photoUrl,
                    datePosted,
                    thumbnailUrl,
                    headline,
                    stats,
                    statusCode,
                    null,
                    noti,
                    isFollowed));
        }

        return result;
    }

    /**
     * Plays all animators together after prepending a spacer whose duration is the latest end time
     * among them, measured as start delay plus duration. For example, delay/duration pairs of
     * 100/200 and 0/250 give a 300 ms spacer. An empty list gives a 0 ms spacer.
     */
    public static void playAnimatorsWithDuration(AnimatorSet animatorSet, ArrayList animators) {
        int index = 0;
        int count = animators.size();
        long totalDuration = 0L;

        while (index < count) {
            Animator animator = (Animator) animators.get(index);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, startDelay + animator.getDuration());
            ++index;
        }

        // A no-op animator that spans the longest child keeps the set running for the full duration
        ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(totalDuration);
        // Inserting at index 0 changes the caller's list in place, so it grows by one; calling
        // again on the same list adds a second spacer.
        animators.add(0, spacer);
        animatorSet.playTogether(animators);
    }

    public static final void applyMentionsToView(SocialTextView view, String caption, List annotations) {
        ArrayList visibleMentions = new ArrayList<>();
        Iterator iterator = annotations.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (((Mention) item).user.status != AccountStatus.Deleted) {
                visibleMentions.add(item);
            }
        }

        ArrayList<MentionsView.MentionUser> mentionedUsers =
                new ArrayList<>(CollectionUtils.collectionSizeOrDefault(visibleMentions, 10));
        for (Mention mention : (ArrayList<Mention>) visibleMentions) {
            int fromIndex = mention.fromIndex;
            int toIndex = mention.toIndex;
            String displayName = mention.user.displayName;
            String mentionText;
            if (fromIndex >= 0) {
                int endIndex = toIndex + 1;
                // endIndex may equal caption.length(), the last valid substring end; fromIndex
                // must not exceed endIndex, since substring throws StringIndexOutOfBoundsException
                // otherwise.
                if (endIndex <= caption.length()) {
                    mentionText = caption.substring(fromIndex, endIndex);
                    // A substring equal to the display name is replaced by that same name, leaving
                    // the text unchanged; any other substring is kept exactly as the caption shows
                    // it.
                    if (Intrinsics.areEqual(mentionText, mention.user.displayName)) {
                        mentionText = displayName;
                    }
                } else {
                    mentionText = displayName;
                }
            } else {
                mentionText = displayName;
            }

            User user = mention.user;
            int userId = user.id;
            String role = androidx.recyclerview.widget.m_2.a(user.role);
            // The stored range keeps the original fromIndex and toIndex, not the extended end used
            // for the substring.
            mentionedUsers.add(new MentionsView.MentionUser(userId, mention.fromIndex, mention.toIndex, mentionText, role));
        }

        view.setMentionedUsers(mentionedUsers);
    }

    /**
     * Applies the same labelling rule as applyMentionsToView to raw feed Annotation objects.
     * First, only annotations whose type equals USER_MENTION's value are kept. Then those whose
     * user status string equals AccountStatus.Deleted's description are dropped. A null user is
     * compared as a null status and later yields id 0 and empty name and role.
     */
    public static final void applyUserMentions(MentionsView view, String caption, List annotations) {
        ArrayList userMentions = new ArrayList<>();
        Iterator iterator = annotations.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (Intrinsics.areEqual(((Annotation) item).getAnnotationType(), MentionType.USER_MENTION.getValue())) {
                userMentions.add(item);
            }
        }

        ArrayList activeMentions = new ArrayList<>();
        Iterator mentionIterator = userMentions.iterator();
        while (mentionIterator.hasNext()) {
            Object item = mentionIterator.next();
            AnnotationUser user = ((Annotation) item).getUser();
            if (!Intrinsics.areEqual(user != null ? user.getStatus() : null, AccountStatus.Deleted.getDescription())) {
                activeMentions.add(item);
            }
        }

        ArrayList<MentionsView.MentionUser> mentionedUsers =
                new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeMentions, 10));
        for (Annotation annotation : (ArrayList<Annotation>) activeMentions) {
            Integer fromIndex = annotation.getFromIndex();
            // Missing indices default to 0, so a mention with no fromIndex starts at the caption's
            // first character.
            int start = fromIndex != null ? fromIndex : 0;
            Integer toIndex = annotation.getToIndex();
            int end = toIndex != null ? toIndex : 0;
            AnnotationUser user = annotation.getUser();
            String name;
            if (user == null || (name = user.getName()) == null) {
                name = "";
            }

            String mentionText;
            if (start >= 0) {
                // end becomes exclusive here; for example, start 0 and end 3 on caption "@Bob
                // said" give substring(0, 4) = "@Bob".
                end++;
                if (end <= caption.length()) {
                    mentionText = caption.substring(start, end);
                    AnnotationUser currentUser = annotation.getUser();
                    String currentName;
                    if (currentUser == null || (currentName = currentUser.getName()) == null) {
                        currentName = "";
                    }
                    // Matching the user's name leaves the label unchanged; otherwise the caption's
                    // own text is used.
                    if (Intrinsics.areEqual(mentionText, currentName)) {
                        mentionText = name;
                    }
                } else {
                    mentionText = name;
                }
            } else {
                mentionText = name;
            }

            AnnotationUser idUser = annotation.getUser();
            Integer id;
            int userId = (idUser != null && (id = idUser.getId()) != null) ? id : 0;
            AnnotationUser roleUser = annotation.getUser();
            String role;
            if (roleUser == null || (role = roleUser.getRole()) == null) {
                role = "";
            }
            // The range stored on MentionUser is read again with the same 0 defaults, so it holds
            // the inclusive end, not the incremented one.
            Integer mentionFrom = annotation.getFromIndex();
            int mentionStart = mentionFrom != null ? mentionFrom : 0;
            Integer mentionTo = annotation.getToIndex();
            int mentionEnd = mentionTo != null ? mentionTo : 0;
            mentionedUsers.add(
                    new MentionsView.MentionUser(userId, mentionStart, mentionEnd, mentionText, role));
        }

        view.setMentionedUsers(mentionedUsers);
    }

    /**
     * Repeats applyUserMentions for comment annotations and comment users, with the same type
     * filter, deleted-user filter, 0 and empty-string defaults, and caption-substring labels.
     */
    public static final void applyCommentMentions(MentionsView view, String caption, List annotations) {
        ArrayList userMentions = new ArrayList<>();
        Iterator iterator = annotations.iterator();

        while (iterator.hasNext()) {
            Object item = iterator.next();
            if (Intrinsics.areEqual(((NewsFeedItemResponse.Comment.Annotation) item).getAnnotationType(),
                    MentionType.USER_MENTION.getValue())) {
                userMentions.add(item);
            }
        }

        ArrayList activeMentions = new ArrayList<>();
        for (Object item : userMentions) {
            NewsFeedItemResponse.Comment.User user = ((NewsFeedItemResponse.Comment.Annotation) item).getUser();
            // Deleted users are matched by status string against AccountStatus.Deleted's
            // description; a null user is compared as a null status.
            if (!Intrinsics.areEqual(user != null ? user.getStatus() : null, AccountStatus.Deleted.getDescription())) {
                activeMentions.add(item);
            }
        }

        ArrayList<MentionsView.MentionUser> mentionedUsers =
                new ArrayList<>(CollectionUtils.collectionSizeOrDefault(activeMentions, 10));
        for (NewsFeedItemResponse.Comment.Annotation annotation
                : (ArrayList<NewsFeedItemResponse.Comment.Annotation>) activeMentions) {
            Integer fromIndex = annotation.getFromIndex();
            int start = fromIndex != null ? fromIndex : 0;
            Integer toIndex = annotation.getToIndex();
            int end = toIndex != null ? toIndex : 0;
            NewsFeedItemResponse.Comment.User user = annotation.getUser();
            String name;
            if (user == null || (name = user.getName()) == null) {
                name = "";
            }

            String mentionText;
            if (start >= 0) {
                // Same inclusive-to-exclusive step as in applyUserMentions; an end past the
                // caption length falls back to the user's name.
                end++;
                if (end <= caption.length()) {
                    mentionText = caption.substring(start, end);
                    NewsFeedItemResponse.Comment.User currentUser = annotation.getUser();
                    String currentName;
                    if (currentUser == null || (currentName = currentUser.getName()) == null) {
                        currentName = "";
                    }
                    if (Intrinsics.areEqual(mentionText, currentName)) {
                        mentionText = name;
                    }
                } else {
                    mentionText = name;
                }
            } else {
                mentionText = name;
            }

            NewsFeedItemResponse.Comment.User idUser = annotation.getUser();
            Integer id;
            int userId = (idUser != null && (id = idUser.getId()) != null) ? id : 0;
            NewsFeedItemResponse.Comment.User roleUser = annotation.getUser();
            String role;
            if (roleUser == null || (role = roleUser.getRole()) == null) {
                role = "";
            }
            Integer mentionFrom = annotation.getFromIndex();
            int mentionStart = mentionFrom != null ? mentionFrom : 0;
            Integer mentionTo = annotation.getToIndex();
            int mentionEnd = mentionTo != null ? mentionTo : 0;
            mentionedUsers.add(
                    new MentionsView.MentionUser(userId, mentionStart, mentionEnd, mentionText, role));
        }

        view.setMentionedUsers(mentionedUsers);
    }

    /**
     * Identity transform: the resource is returned unchanged and the options are ignored.
     */
    @Override
    public LoadedResource transform(LoadedResource resource, LoadOptions options) {
        return resource;
    }

    /**
     * Returns null regardless of the chain or response it is given.
     */
    @Override
    public HttpRequest intercept(RequestChain chain, HttpResponse response) {
        return null;
    }

    /**
     * Holds no resources, so release does nothing.
     */
    @Override
    public void release() {
    }

    /**
     * The delivered value must be a Disposable; it is disposed as soon as it arrives.
     */
    @Override
    public void onResult(Object value) {
        Disposable disposable = (Disposable) value;
        disposable.dispose();
    }

    /**
     * Returns the integer value of the named counter from the first matching row, or 0 when no row
     * matches. Statistic 2 is the last successful request time, which
     * readLastSuccessfulRequestTime reads as a long, so here it returns 0 without querying.
     */
    public static int readStatistic(SQLiteDatabase database, int statistic) {
        int value = 0;
        if (statistic == 2) {
            return 0;
        } else {
            Cursor cursor = queryStatistic(database, statistic);
            // Only the first row is read, even if several rows share the name.
            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
            }

            cursor.close();
            return value;
        }
    }

    /**
     * Reads statistic 2 (last_successful_request_time) as a long, defaulting to 0 when the row is
     * absent.
     */
    public static long readLastSuccessfulRequestTime(SQLiteDatabase database) {
        long time = 0L;
        Cursor cursor = queryStatistic(database, 2);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            time = cursor.getLong(cursor.getColumnIndexOrThrow("value"));
        }

        cursor.close();
        return time;
    }

    /**
     * Folds a script array with a callback that receives (accumulator, element, index, array). The
     * walk goes up from 0 when forward is true and down from the last index otherwise. With no
     * initial value, the first visited element seeds the accumulator; an empty array without one
     * throws IllegalStateException. For [a, b, c] walked backward with no initial value, c seeds
     * it and the callback runs for indices 1 and 0. Indices where array.has is false are skipped.
     */
    public static Value reduceArray(ArrayValue array, RequestHandler handler, ArrayList arguments, boolean forward) {
        // The argument list must hold one or two entries: the callback and an optional initial
        // value.
        ArgumentValidator.requireAtLeast(1, "reduce", arguments);
        ArgumentValidator.requireAtMost(2, "reduce", arguments);
        Value callback = handler.evaluate((Value) arguments.get(0));
        if (!(callback instanceof FunctionValue)) {
            throw new IllegalArgumentException("Callback should be a method");
        }

        Value accumulator;
        if (arguments.size() == 2) {
            accumulator = handler.evaluate((Value) arguments.get(1));
            if (accumulator instanceof ErrorValue) {
                throw new IllegalArgumentException("Failed to parse initial value");
            }
        } else {
            if (array.length() == 0) {
                throw new IllegalStateException("Empty array with no initial value error");
            }
            accumulator = null;
        }

        FunctionValue function = (FunctionValue) callback;
        int length = array.length();
        int index;
        if (forward) {
            index = 0;
        } else {
            index = length - 1;
        }

        int last;
        if (forward) {
            last = length - 1;
        } else {
            last = 0;
        }

        int step;
        if (forward) {
            step = 1;
        } else {
            step = -1;
        }

        // Seeding takes the element at the start index directly, then moves one step so that
        // element is not passed to the callback again.
        if (accumulator == null) {
            accumulator = array.get(index);
            index += step;
        }

        // (last - index) * step stays non-negative until index passes last in the walking
        // direction; for example, backward with last 0 and index -1 gives (0 + 1) * -1 = -1, which
        // stops the loop.
        for (; (last - index) * step >= 0; index += step) {
            if (array.has(index)) {
                accumulator = function.call(handler,
                        Arrays.asList(new Value[]{accumulator, array.get(index), new NumberValue((double) index), array}));
                // Any ErrorValue returned by the callback aborts the whole reduction.
                if (accumulator instanceof ErrorValue) {
                    throw new IllegalStateException("Reduce operation failed");
                }
            }
        }

        return accumulator;
    }

    /**
     * Calls the invoker with (element, index, array) for each present index, in iteration order.
     * An outcome whose boolean equals stopValue ends the walk and returns what has been gathered
     * so far. Otherwise the outcome, not the element, is stored at the same index when keepValue
     * is null or matches. The result therefore keeps original positions: keeping indices 0 and 2
     * stores at 0 and 2, not at 0 and 1.
     */
    public static ArrayValue filterArrayWith(ArrayValue array, RequestHandler handler, CallbackInvoker invoker,
                                             Boolean stopValue, Boolean keepValue) {
        ArrayValue filtered = new ArrayValue();
        for (Iterator indices = array.indices(); indices.hasNext(); ) {
            int index = (Integer) indices.next();
            if (array.has(index)) {
                Value outcome = invoker.invoke(handler,
                        Arrays.asList(new Value[]{array.get(index), new NumberValue((double) index), array}));
                // The stop check runs before the keep check, so a stopping outcome is never
                // stored.
                if (outcome.asBoolean().equals(stopValue)) {
                    return filtered;
                }

                if (keepValue == null || outcome.asBoolean().equals(keepValue)) {
                    filtered.set(index, outcome);
                }
            }
        }

        return filtered;
    }

    /**
     * Values already wrapped come back unchanged, so repeating the call adds no extra layer; other
     * values become SerializableValue when they implement Serializable and WrappedValue otherwise.
     */
    public static ScriptValue ensureSerializable(ScriptValue value) {
        if (!(value instanceof WrappedValue) && !(value instanceof SerializableValue)) {
            return value instanceof Serializable ? new SerializableValue(value) : new WrappedValue(value);
        } else {
            return value;
        }
    }

    /**
     * Maps the statistic code to its row name in offline_signal_statistics and queries that row's
     * value column: 0 is failed_requests, 1 is total_requests, 2 is last_successful_request_time,
     * and any other code is completed_requests. The caller owns the returned cursor and must close
     * it.
     */
    public static Cursor queryStatistic(SQLiteDatabase database, int statistic) {
        String[] columns = new String[]{"value"};
        String[] selectionArgs = new String[]{""};
        byte statisticIndex;
        if (statistic != 0) {
            if (statistic != 1) {
                if (statistic != 2) {
                    statisticIndex = 3;
                } else {
                    statisticIndex = 2;
                }
            } else {
                statisticIndex = 1;
            }
        } else {
            statisticIndex = 0;
        }

        String statisticName;
        switch (statisticIndex) {
            case 0:
                statisticName = "failed_requests";
                break;
            case 1:
                statisticName = "total_requests";
                break;
            case 2:
                statisticName = "last_successful_request_time";
                break;
            default:
                statisticName = "completed_requests";
        }

        selectionArgs[0] = statisticName;
        return database.query("offline_signal_statistics", columns, "statistic_name = ?", selectionArgs, null, null, null);
    }

    /**
     * Reads every stored payload and parses each into a proto; rows that fail to parse are logged
     * and skipped, so the list can be shorter than the table.
     */
    public static ArrayList readOfflineSignals(SQLiteDatabase database) {
        ArrayList signals = new ArrayList();
        String[] columns = new String[]{"serialized_proto_data"};
        Cursor cursor = database.query("offline_signal_contents", columns, null, null, null, null, null);

        while (cursor.moveToNext()) {
            int columnIndex = cursor.getColumnIndexOrThrow("serialized_proto_data");
            byte[] data = cursor.getBlob(columnIndex);

            try {
                signals.add(ProtoParser.parseFrom(data));
            } catch (zzgrq e) {
                ProtoLogger.log("Unable to deserialize proto from offline signals database:");
                ProtoLogger.log(e.getMessage());
            }
        }

        cursor.close();
        return signals;
    }

    /**
     * Update-or-insert keyed by timestamp: an existing row with the same timestamp is overwritten,
     * otherwise a new row is inserted, so two signals saved with the same timestamp keep only the
     * later payload.
     */
    public static void saveSignal(SQLiteDatabase database, long timestamp, byte[] data) {
        ContentValues values = new ContentValues();
        values.put("timestamp", timestamp);
        values.put("serialized_proto_data", data);
        if (database.update("offline_signal_contents", values, "timestamp = ?", new String[]{String.valueOf(timestamp)}) == 0) {
            database.insert("offline_signal_contents", null, values);
        }
    }

    /**
     * Adds a counter row with value 0; the increment and reset helpers only update existing rows,
     * so a counter must be inserted before it can count.
     */
    public static void insertStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("statistic_name", statisticName);
        values.put("value", 0);
        database.insert("offline_signal_statistics", null, values);
    }

    /**
     * An incomplete request adds one to total_requests; a completed one adds one to
     * completed_requests and, when successful is false, also to failed_requests. successful is
     * ignored unless completed is true; for example, (false, true) bumps completed_requests and
     * failed_requests, while (false, false) bumps only total_requests.
     */
    public static void incrementStatistics(
            SQLiteDatabase database,
            boolean successful,
            boolean completed
    ) {
        String sql;
        if (!completed) {
            sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "total_requests");
            database.execSQL(sql);
        } else {
            sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "completed_requests");
            database.execSQL(sql);
            if (!successful) {
                sql = String.format("UPDATE offline_signal_statistics SET value = value+1 WHERE statistic_name = '%s'", "failed_requests");
                database.execSQL(sql);
            }
        }
    }

    /**
     * Sets the named counter back to 0; an absent row stays absent, because update inserts
     * nothing.
     */
    public static void resetStatistic(SQLiteDatabase database, String statisticName) {
        ContentValues values = new ContentValues();
        values.put("value", 0);
        database.update("offline_signal_statistics", values, "statistic_name = ?", new String[]{statisticName});
    }

}
