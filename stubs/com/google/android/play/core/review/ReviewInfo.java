// Stand-in for Play Core's ReviewInfo (com.google.android.play:core, review): the ticket from
// requestReviewFlow that launchReviewFlow needs.
package com.google.android.play.core.review;

public final class ReviewInfo {
    final String packageName;

    ReviewInfo(String packageName) {
        this.packageName = packageName;
    }
}
