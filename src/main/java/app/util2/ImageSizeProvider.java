/*
 * Supplies Glide preload sizes measured from a real view. Building with a view, or calling
 * startSizing, wraps the view in a ViewTarget and asks Glide for its size with this object as the
 * callback. onSizeReady stores the width and height and drops the target. Until then
 * getPreloadSize returns null, and afterwards it returns a copy of the stored pair.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;

import java.util.Arrays;

public class ImageSizeProvider<T> implements ListPreloader.PreloadSizeProvider<T>, SizeReadyCallback {
    public int[] dimensions;
    public ViewTarget target;

    public   ImageSizeProvider() {
    }

    public   ImageSizeProvider(@NonNull View view) {
        target = new ViewTarget(view);
        target.getSize(this);
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull T item, int adapterPosition, int perItemPosition) {
        if (dimensions == null) {
            return null;
        }

        // The stored array is copied so callers cannot change it for later items.
        return Arrays.copyOf(dimensions, dimensions.length);
    }

    public void startSizing(@NonNull View view) {
        // Sizing starts only when no size is known and no measurement is pending, so repeated
        // calls register a single callback.
        if (dimensions == null && target == null) {
            target = new ViewTarget(view);
            target.getSize(this);
        }
    }

    @Override
    public void onSizeReady(int width, int height) {
        dimensions = new int[]{ width, height };
        target = null;
    }

    /**
     * The resource callbacks are empty because the target is used only to obtain the view's size.
     */
    public static final class ViewTarget extends CustomViewTarget<View, Object> {
        public   ViewTarget(@NonNull View view) {
            super(view);
        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
            // The target is only used to measure the view.
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
        }

        @Override
        public void onResourceCleared(@Nullable Drawable placeholder) {
        }
    }
}
