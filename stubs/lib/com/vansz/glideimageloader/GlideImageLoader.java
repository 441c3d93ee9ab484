// Stand-in for Transferee's Glide image loader (com.vansz.glideimageloader), written from the app's calls.
// A local file is handed over as it is; anything else is fetched into Glide's disk cache with asFile().
package com.vansz.glideimageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    private final Context context;

    private GlideImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadSource(final String imageUrl, final SourceCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onStart();
            if (imageUrl == null || imageUrl.isEmpty()) {
                callback.onDelivered(STATUS_DISPLAY_FAILED, null);
                return;
            }
            File local = new File(imageUrl);
            if (local.isFile()) {
                callback.onDelivered(STATUS_DISPLAY_SUCCESS, local);
                return;
            }
            Glide.with(context).asFile().load(imageUrl).into(new CustomTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    callback.onDelivered(STATUS_DISPLAY_SUCCESS, resource);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    callback.onDelivered(STATUS_DISPLAY_FAILED, null);
                }

                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        });
    }
}
