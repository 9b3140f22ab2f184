// Stand-in for the Facebook SDK's photo share content (a sign-in service's share, not rebuilt).
package com.facebook.share.b;

import com.facebook.share.model.SharePhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * The photos to share.
 */
public class u {
    private final List<SharePhoto> photos;

    private u(List<SharePhoto> photos) {
        this.photos = photos;
    }

    public static class a_2 {
        private final List<SharePhoto> photos = new ArrayList<>();

        /** Adds a photo. */
        public a_2 a(SharePhoto photo) {
            photos.add(photo);
            return this;
        }

        /** Builds the content. */
        public u a() {
            return new u(photos);
        }
    }
}
