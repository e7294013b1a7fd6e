/*
 * Stand-in for com.facebook.share.Sharer of the Facebook SDK: what a share dialog reports back.
 */
package com.facebook.share;

public interface Sharer {

    /** The result of a finished share: the id of the post it made, when Facebook gives one. */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
