// Stand-in for the donkingliang ImageSelector library (a gallery picker), written from the app's
// calls. The picker screen answers at once with the phone's pictures (its shared Pictures folder,
// newest first, up to the count asked for) under SELECT_RESULT, or cancels when there are none.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageSelector {

    public static final String SELECT_RESULT = "select_result";
    static final String MAX_COUNT = "max_count";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int maxCount = Integer.MAX_VALUE;
        private boolean single;

        /**
         * useCamera, canPreview and setCrop ignore their flags in this stub; the library's picker
         * uses them to offer a camera entry, a preview and cropping.
         */
        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        public Builder setMaxSelectCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setCrop(boolean crop) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(intent(activity), requestCode);
        }

        public void start(Fragment fragment, int requestCode) {
            fragment.startActivityForResult(intent(fragment.requireContext()), requestCode);
        }

        private Intent intent(android.content.Context context) {
            return new Intent(context, PickerActivity.class).putExtra(MAX_COUNT, single ? 1 : maxCount);
        }
    }

    /** The picker screen: returns the phone's pictures. */
    public static class PickerActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // Nothing is shown here: the result is chosen and the screen finishes inside onCreate,
            // unlike the library, whose picker waits for the user to choose.
            super.onCreate(savedInstanceState);
            int max = getIntent().getIntExtra(MAX_COUNT, 1);
            ArrayList<String> paths = new ArrayList<>();
            File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
            if (files != null) {
                Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
                for (File f : files) {
                    String n = f.getName().toLowerCase();
                    if (paths.size() < max && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png"))) {
                        paths.add(f.getAbsolutePath());
                    }
                }
            }
            if (paths.isEmpty()) {
                setResult(RESULT_CANCELED);
            } else {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, paths));
            }
            finish();
        }
    }
}
