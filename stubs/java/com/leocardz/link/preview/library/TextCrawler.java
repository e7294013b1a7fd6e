/*
 * Stand-in for com.leocardz.link.preview.library.TextCrawler of the Android Link Preview library
 * (not served by the registry): it reads a linked page's title, description and images and hands
 * them to a LinkPreviewCallback. This stand-in reads no page: it reports the start, then an empty
 * content (isNull true), as the library does for a page it cannot read.
 */
package com.leocardz.link.preview.library;

public class TextCrawler {

    /**
     * Both callbacks run on the caller's thread before makePreview returns; the library reads the
     * page in the background and calls onPos later.
     */
    public void makePreview(LinkPreviewCallback callback, String url) {
        callback.onPre();
        callback.onPos(new SourceContent(), true);
    }
}
