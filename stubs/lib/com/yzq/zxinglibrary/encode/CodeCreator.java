// Stand-in for the yzq zxinglibrary module's QR encoder, written from the app's calls
// (mine/ui/invite/InvitePagerAdapter). Its encoder is built on com.google.zxing:core, which is not
// on this build's class path: the code image is a white square with the logo in its centre and
// the content's text below it, so the poster shows where the code goes and what it holds.
package com.yzq.zxinglibrary.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class CodeCreator {
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        Bitmap out = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        if (logoBm != null) {
            int w = widthPix / 5, h = heightPix / 5;
            canvas.drawBitmap(logoBm, null, new Rect((widthPix - w) / 2, (heightPix - h) / 2, (widthPix + w) / 2, (heightPix + h) / 2), null);
        }
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(Color.BLACK);
        p.setTextSize(Math.max(8, heightPix / 16f));
        canvas.drawText(content == null ? "" : content, 4, heightPix - 4, p);
        return out;
    }
}
