package com.facebook.share.model;

import java.util.List;

/** Stand-in for the Facebook SDK's SharePhotoContent. */
public class SharePhotoContent extends ShareContent {
    public static class Builder {
        /**
         * Ignores the photos; the SDK's builder keeps them.
         */
        public Builder setPhotos(List<SharePhoto> photos) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
