package cn.briretix.prtcw.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

/**
 * Draws the text avatar shown for a member without a picture.
 */
public class ImageUtil {
    private static final ImageUtil sInstance = new ImageUtil();
    private static final int SIZE = 100;
    private static final int[] COLORS = {0xFF4A90E2, 0xFF50B86C, 0xFFE58E3A, 0xFF9B6BD3, 0xFFD9534F, 0xFF2BA3A3};

    public static ImageUtil getInsatnce() {
        return sInstance;
    }

    /**
     * The last two characters of name (of id when name is empty) on a colour picked by id, so
     * the same member always gets the same colour.
     */
    public Bitmap createTextImage1609(String name, String id) {
        String text = TextUtils.isEmpty(name) ? (id == null ? "" : id) : name;
        if (text.length() > 2) {
            text = text.substring(text.length() - 2);
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(COLORS[Math.abs(id == null ? 0 : id.hashCode() % COLORS.length)]);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(SIZE * 0.36f);
        paint.setTextAlign(Paint.Align.CENTER);
        float baseline = SIZE / 2f - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, SIZE / 2f, baseline, paint);
        return bitmap;
    }
}
