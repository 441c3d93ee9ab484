// Stand-in for Transferee 1.6.x (com.hitomi.tilibrary), written from the app's calls.
// A full-screen image viewer: a dialog with a ViewPager of the configured images, opened at the
// configured one. Each page fetches its image through the config's loader and shows it scaled to
// the screen; a tap closes the viewer.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;
import java.util.List;

public class Transferee {

    private final Context context;
    private TransferConfig transferConfig;
    private Dialog transDialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        transferConfig = config;
        return this;
    }

    public void show() {
        if (transferConfig == null || (transDialog != null && transDialog.isShowing())) {
            return;
        }
        final List<String> urls = transferConfig.sourceUrls();
        if (urls.isEmpty()) {
            return;
        }
        final ImageLoader loader = transferConfig.loader();
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                final ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dismiss());
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                if (loader != null) {
                    loader.loadSource(urls.get(position), new ImageLoader.SourceCallback() {
                        // onStart is empty here, so a page shows nothing while it loads, unlike
                        // Transferee, which shows a progress indicator.
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onDelivered(int status, File source) {
                            if (status == ImageLoader.STATUS_DISPLAY_SUCCESS && source != null) {
                                Bitmap bitmap = decode(source);
                                if (bitmap != null) {
                                    imageView.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        int index = Math.max(0, Math.min(urls.size() - 1, transferConfig.nowIndex()));
        pager.setCurrentItem(index, false);

        // The dialog just appears, with no transition from a thumbnail, unlike Transferee, which
        // can animate from the tapped thumbnail.
        transDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        transDialog.setContentView(pager);
        transDialog.show();
    }

    public void destroy() {
        dismiss();
        transDialog = null;
        transferConfig = null;
    }

    private void dismiss() {
        if (transDialog != null && transDialog.isShowing()) {
            transDialog.dismiss();
        }
    }

    /** Decodes the file no larger than the screen needs. */
    private Bitmap decode(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int reqW = Math.max(1, dm.widthPixels);
        int reqH = Math.max(1, dm.heightPixels);
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= reqW || bounds.outHeight / (sample * 2) >= reqH) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }
}
