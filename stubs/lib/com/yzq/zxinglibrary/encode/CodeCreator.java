// Stand-in for the yzq zxinglibrary module's QR encoder, written from the app's calls
// (mine/ui/invite/InvitePagerAdapter): the QR code comes from com.google.zxing:core, with the logo
// (when given) drawn in its centre.
package com.yzq.zxinglibrary.encode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class CodeCreator {
    public static Bitmap createQRCode(String content, int widthPix, int heightPix, Bitmap logoBm) {
        BitMatrix m;
        try {
            m = new QRCodeWriter().encode(content == null ? "" : content, BarcodeFormat.QR_CODE, widthPix, heightPix);
        } catch (WriterException e) {
            return null;
        }
        int[] pixels = new int[widthPix * heightPix];
        for (int y = 0; y < heightPix; y++)
            for (int x = 0; x < widthPix; x++) pixels[y * widthPix + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
        Bitmap out = Bitmap.createBitmap(pixels, widthPix, heightPix, Bitmap.Config.ARGB_8888);
        if (logoBm != null) {
            out = out.copy(Bitmap.Config.ARGB_8888, true);
            int w = widthPix / 5, h = heightPix / 5;
            new Canvas(out).drawBitmap(logoBm, null, new Rect((widthPix - w) / 2, (heightPix - h) / 2, (widthPix + w) / 2, (heightPix + h) / 2), null);
        }
        return out;
    }
}
