// Stand-in for the luozm captcha library (com.luozm.captcha), written from the app's calls.
// A slide puzzle: a piece is cut from the picture at a random place, and the user slides it along
// the bar until it covers the gap. A release within a few pixels of the gap passes (onAccess with
// the time taken since the drag began); otherwise it fails (onFailed with the count) and a new
// gap is cut, until maxFailedCount failures end it (onMaxFailed). The text each listener method
// returns is shown under the bar.
package com.luozm.captcha;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Random;

public class Captcha extends LinearLayout {

    public interface CaptchaListener {

        /** Passed; time is how long the drag took, in milliseconds. */
        String onAccess(long time);

        /** Missed; failCount is the number of misses so far. */
        String onFailed(int failCount);

        /** Missed maxFailedCount times; no more tries. */
        String onMaxFailed();
    }

    private static final int PROGRESS_MAX = 1000;

    private final PuzzleView puzzleView;
    private final SeekBar seekBar;
    private final TextView statusView;
    private final Random random = new Random();
    private CaptchaListener captchaListener;
    private int maxFailedCount = 3;
    private int failedCount;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes reach only LinearLayout here; the library's own Captcha attributes, such as
     * its picture, mode and failure limit, have no effect in this stub, so a caller must set them
     * with setBitmap and setMaxFailedCount.
     */
    public Captcha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        puzzleView = new PuzzleView(context);
        addView(puzzleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar = new SeekBar(context);
        seekBar.setMax(PROGRESS_MAX);
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                puzzleView.setPiecePosition(progress / (float) PROGRESS_MAX);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = SystemClock.uptimeMillis();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check();
            }
        });
        newPuzzle();
    }

    public void setBitmap(int bitmapId) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), bitmapId);
        puzzleView.setBitmap(bitmap);
        newPuzzle();
    }

    public void setMaxFailedCount(int count) {
        maxFailedCount = count;
    }

    public void setCaptchaListener(CaptchaListener listener) {
        captchaListener = listener;
    }

    private void newPuzzle() {
        puzzleView.cut(0.3f + random.nextFloat() * 0.6f, 0.15f + random.nextFloat() * 0.5f);
        seekBar.setProgress(0);
        puzzleView.setPiecePosition(0f);
    }

    private void check() {
        long time = SystemClock.uptimeMillis() - startTime;
        if (puzzleView.pieceFits()) {
            seekBar.setEnabled(false);
            show(captchaListener != null ? captchaListener.onAccess(time) : null);
            return;
        }
        failedCount++;
        if (failedCount >= maxFailedCount) {
            seekBar.setEnabled(false);
            show(captchaListener != null ? captchaListener.onMaxFailed() : null);
        } else {
            show(captchaListener != null ? captchaListener.onFailed(failedCount) : null);
            newPuzzle();
        }
    }

    private void show(String text) {
        statusView.setText(text == null ? "" : text);
    }

    /** Draws the picture with the gap, and the piece at the bar's position. */
    private static final class PuzzleView extends View {

        private Bitmap bitmap;
        private float gapX;
        private float gapY;
        private float piecePosition;
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        private final Paint gapPaint = new Paint();
        private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        PuzzleView(Context context) {
            super(context);
            gapPaint.setColor(0x99000000);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setColor(Color.WHITE);
            borderPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            requestLayout();
            invalidate();
        }

        /** Places the gap; x is its share of the slide range, y its share of the height. */
        void cut(float x, float y) {
            gapX = x;
            gapY = y;
            invalidate();
        }

        void setPiecePosition(float position) {
            piecePosition = position;
            invalidate();
        }

        private float side() {
            return Math.min(getWidth(), getHeight()) * 0.25f;
        }

        boolean pieceFits() {
            float range = getWidth() - side();
            float tolerance = Math.max(4 * getResources().getDisplayMetrics().density, getWidth() * 0.02f);
            return Math.abs(piecePosition * range - gapX * range) <= tolerance;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            float ratio = bitmap != null && bitmap.getWidth() > 0 ? bitmap.getHeight() / (float) bitmap.getWidth() : 0.5f;
            setMeasuredDimension(width, resolveSize((int) (width * ratio), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            if (w == 0 || h == 0) {
                return;
            }
            RectF whole = new RectF(0, 0, w, h);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, whole, paint);
            } else {
                Paint fill = new Paint();
                fill.setShader(new LinearGradient(0, 0, w, h, 0xFF6EC6FF, 0xFF2E7D32, Shader.TileMode.CLAMP));
                canvas.drawRect(whole, fill);
            }
            float s = side();
            float range = w - s;
            float top = gapY * (h - s);
            RectF gap = new RectF(gapX * range, top, gapX * range + s, top + s);
            canvas.drawRect(gap, gapPaint);
            RectF piece = new RectF(piecePosition * range, top, piecePosition * range + s, top + s);
            if (bitmap != null) {
                Rect src = new Rect((int) (gap.left / w * bitmap.getWidth()), (int) (gap.top / h * bitmap.getHeight()),
                        (int) (gap.right / w * bitmap.getWidth()), (int) (gap.bottom / h * bitmap.getHeight()));
                canvas.drawBitmap(bitmap, src, piece, paint);
            } else {
                Paint fill = new Paint();
                fill.setColor(0xFF81C784);
                canvas.drawRect(piece, fill);
            }
            canvas.drawRect(piece, borderPaint);
        }
    }
}
