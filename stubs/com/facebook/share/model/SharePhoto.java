// Stand-in for the Facebook SDK's shared photo (a sign-in service's share, not rebuilt).
package com.facebook.share.model;

import android.graphics.Bitmap;

public class SharePhoto {
    private final Bitmap bitmap;

    private SharePhoto(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        /** Builds the photo. */
        public SharePhoto c() {
            return new SharePhoto(bitmap);
        }
    }
}
