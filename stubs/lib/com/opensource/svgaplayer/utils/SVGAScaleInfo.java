// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer), written from the app's calls.
// Works out how a movie of the video size is translated and scaled onto a canvas for an ImageView
// scale type. The app calls it with the canvas size in whole pixels.
package com.opensource.svgaplayer.utils;

import android.widget.ImageView;

public class SVGAScaleInfo {

    public float tranFx = 0.0f;
    public float tranFy = 0.0f;
    public float scaleFx = 1.0f;
    public float scaleFy = 1.0f;
    /** The uniform scale, or the larger of the two scales for FIT_XY. */
    public float ratio = 1.0f;
    /** True when ratio was taken from the horizontal scale. */
    public boolean ratioX = false;

    private void reset() {
        tranFx = 0.0f;
        tranFy = 0.0f;
        scaleFx = 1.0f;
        scaleFy = 1.0f;
        ratio = 1.0f;
        ratioX = false;
    }

    public void performScaleType(int canvasWidth, int canvasHeight, float videoWidth, float videoHeight,
                                 ImageView.ScaleType scaleType) {
        reset();
        if (canvasWidth <= 0 || canvasHeight <= 0 || videoWidth <= 0.0f || videoHeight <= 0.0f) {
            return;
        }
        float cw = canvasWidth;
        float ch = canvasHeight;
        float sx = cw / videoWidth;
        float sy = ch / videoHeight;
        ImageView.ScaleType type = scaleType != null ? scaleType : ImageView.ScaleType.FIT_XY;
        if (type == ImageView.ScaleType.CENTER_INSIDE) {
            type = (videoWidth <= cw && videoHeight <= ch) ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER;
        }
        switch (type) {
            case CENTER:
                tranFx = (cw - videoWidth) / 2.0f;
                tranFy = (ch - videoHeight) / 2.0f;
                break;
            case CENTER_CROP:
                uniform(Math.max(sx, sy), sx >= sy);
                tranFx = (cw - videoWidth * ratio) / 2.0f;
                tranFy = (ch - videoHeight * ratio) / 2.0f;
                break;
            case FIT_CENTER:
                uniform(Math.min(sx, sy), sx <= sy);
                tranFx = (cw - videoWidth * ratio) / 2.0f;
                tranFy = (ch - videoHeight * ratio) / 2.0f;
                break;
            case FIT_START:
                uniform(Math.min(sx, sy), sx <= sy);
                break;
            case FIT_END:
                uniform(Math.min(sx, sy), sx <= sy);
                tranFx = cw - videoWidth * ratio;
                tranFy = ch - videoHeight * ratio;
                break;
            default: // FIT_XY, MATRIX
                scaleFx = sx;
                scaleFy = sy;
                ratioX = sx >= sy;
                ratio = ratioX ? sx : sy;
                break;
        }
    }

    private void uniform(float scale, boolean fromX) {
        scaleFx = scale;
        scaleFy = scale;
        ratio = scale;
        ratioX = fromX;
    }
}
