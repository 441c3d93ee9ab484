// Stand-in for Transferee 1.6.x (com.hitomi.tilibrary), written from the app's calls.
// What the viewer shows: the image addresses, which one first, and the loader that fetches them.
package com.hitomi.tilibrary.transfer;

import com.hitomi.tilibrary.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TransferConfig {

    private final List<String> sourceUrlList;
    private final int nowThumbnailIndex;
    private final ImageLoader imageLoader;

    private TransferConfig(Builder builder) {
        // Copies the list read-only, with null giving an empty one, where Transferee stores the
        // given list as is.
        sourceUrlList = builder.sourceUrlList == null ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(builder.sourceUrlList));
        nowThumbnailIndex = builder.nowThumbnailIndex;
        imageLoader = builder.imageLoader;
    }

    public static Builder build() {
        return new Builder();
    }

    List<String> sourceUrls() {
        return sourceUrlList;
    }

    int nowIndex() {
        return nowThumbnailIndex;
    }

    ImageLoader loader() {
        return imageLoader;
    }

    public static final class Builder {

        private List<String> sourceUrlList;
        private int nowThumbnailIndex;
        private ImageLoader imageLoader;

        public Builder setImageLoader(ImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public Builder setSourceUrlList(List<String> sourceUrlList) {
            this.sourceUrlList = sourceUrlList;
            return this;
        }

        public Builder setNowThumbnailIndex(int nowThumbnailIndex) {
            this.nowThumbnailIndex = nowThumbnailIndex;
            return this;
        }

        public TransferConfig create() {
            return new TransferConfig(this);
        }
    }
}
