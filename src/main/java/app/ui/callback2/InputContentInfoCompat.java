/*
 * Carries a content URI, its MIME description and an optional link URI for content committed
 * through an input method, and picks a backing implementation by platform level. On API 25 and
 * above the values live in a platform InputContentInfo, so the getters, permission requests and
 * unwrap all go to that object. Below that level a plain holder keeps the three values as given,
 * requestPermission does nothing and unwrap yields null. Callers reach either variant only through
 * the impl field and the InputContentInfoImpl interface.
 */
package app.ui.callback2;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl impl;

    /**
     * Constructs an {@link app.ui.callback2.InputContentInfoCompat} object.
     *
     * @param contentUri Content URI to be exposed.
     * @param description {@link android.content.ClipDescription} object that contains the MIME type of
     *                    {@code contentUri}.
     * @param linkUri URI that is associated with the {@code contentUri}.
     */
    public InputContentInfoCompat(Uri contentUri, ClipDescription description, Uri linkUri) {
        // API 25 is the first level where the platform InputContentInfo class exists, so older
        // devices get the plain holder instead.
        if (Build.VERSION.SDK_INT >= 25)
            this.impl = new InputContentInfoCompat.InputContentInfoApi25(contentUri, description, linkUri);
        else this.impl = new InputContentInfoCompat.InputContentInfoBase(contentUri, description, linkUri);
    }

    /**
     * Wraps an already-built platform-backed implementation with no level check;
     * ContentCommitConnection uses this to wrap an InputContentInfo it has received.
     */
    public InputContentInfoCompat(InputContentInfoCompat.InputContentInfoApi25 impl) {
        this.impl = impl;
    }

    public interface InputContentInfoImpl {
        ClipDescription getDescription();
        Uri getContentUri();
        void requestPermission();
        Uri getLinkUri();
        Object unwrap();
    }

    /**
     * Fallback for levels below 25: the three values are stored exactly as passed, and URI
     * permissions are not handled.
     */
    public static final class InputContentInfoBase implements InputContentInfoImpl {

        public InputContentInfoBase(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        @Override
        public Uri getContentUri() {
            return contentUri;
        }

        @Override
        public ClipDescription getDescription() {
            return description;
        }

        @Override
        public Uri getLinkUri() {
            return linkUri;
        }

        @Override
        public void requestPermission() { }

        /**
         * At these levels no platform object exists, so unwrap has nothing to hand back and
         * returns null.
         */
        @Override
        public Object unwrap() {
            return null;
        }
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {
        public InputContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
            this.info = new android.view.inputmethod.InputContentInfo(contentUri, description, linkUri);
        }

        public final InputContentInfo info;

        /**
         * Accepts an untyped platform object; anything that is not an InputContentInfo throws
         * ClassCastException here.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            info = (InputContentInfo) inputContentInfo;
        }

        @Override
        public Uri getContentUri() {
            return info.getContentUri();
        }

        @Override
        public ClipDescription getDescription() {
            return info.getDescription();
        }

        @Override
        public Uri getLinkUri() {
            return info.getLinkUri();
        }

        @Override
        public void requestPermission() {
            // Permission handling is left entirely to the platform object.
            info.requestPermission();
        }

        @Override
        public Object unwrap() {
            return info;
        }
    }
}
