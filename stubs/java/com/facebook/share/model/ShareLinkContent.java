/*
 * Stand-in for com.facebook.share.model.ShareLinkContent of the Facebook SDK: a link to share,
 * with an optional quote shown beside it.
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK's class, this stub does not extend ShareContent and is not Parcelable, so it
 * carries no hashtag, place or people ids.
 */
public final class ShareLinkContent {

    private final Uri contentUrl;
    private final String quote;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.quote = builder.quote;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public String getQuote() {
        return quote;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
