/*
 * Stand-in for com.leocardz.link.preview.library.LinkPreviewCallback of the Android Link Preview
 * library (not served by the registry): told when the preview of a link starts and when its
 * content (title, description, images of the page) is there.
 */
package com.leocardz.link.preview.library;

public interface LinkPreviewCallback {

    void onPre();

    /** The page's content; isNull is true when nothing could be read from the page. */
    void onPos(SourceContent sourceContent, boolean isNull);
}
