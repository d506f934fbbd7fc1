/*
 * Renders "abc" as a gray, screen-wide bitmap shown as a template, then on a button press scores
 * the user's PaintView strokes against it. width (screen pixels) and height (260dp) are set first
 * because textAsBitmap and the click handler both size their bitmaps from them. The click
 * stretches PaintView's drawing cache to that size and logs BitmapCompare.similarity against the
 * reference bitmap.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BitmapCompare;
import com.tt.education.utils.PaintView;

public class WriteActivity extends BaseActivity {
    private PaintView painview;
    private ImageView img;
    int width;
    int height;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        // For example, at density 3.0 dip2px gives 260 * 3 + 0.5 = 780.5, truncated to 780 pixels.
        height=dip2px(this,260);
        painview = (PaintView) findViewById(R.id.painview);
        img = (ImageView) findViewById(R.id.img);
        // Reference bitmap for scoring; the call also sets painview.lineWidth, and the image shown
        // on screen comes from a second identical call.
        Bitmap baseBm = textAsBitmap(painview,"abc", Color.GRAY);

        // Enabled before any click so getDrawingCache can capture the current strokes.
        painview.setDrawingCacheEnabled(true);
        painview.buildDrawingCache();
        img.setImageBitmap(textAsBitmap(painview,"abc",Color.GRAY));
    findViewById(R.id.btn).setOnClickListener(v -> {
        Bitmap bitmap = Bitmap.createBitmap(painview.getDrawingCache());
        Matrix matrix = new Matrix();
        // Scale factors map the cached bitmap onto width by height so it matches baseBm's size;
        // e.g. a 1080-wide cache with width 1080 gives 1.0.
        float singleW = (width * 1.0f) / bitmap.getWidth() * 1.0f;
        float singleH = (height * 1.0f) / bitmap.getHeight() * 1.0f;
        matrix.postScale(singleW, singleH);

        Log.i("得分",BitmapCompare.similarity(baseBm,    Bitmap.createBitmap(bitmap, 0, 0  , bitmap.getWidth(),  bitmap.getHeight(), matrix, true))+"");
        painview.destroyDrawingCache();
    });

    }

    public Bitmap textAsBitmap(PaintView pv, String text, int textColor) {
        TextView tv = new TextView(this);

        tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setTextSize(400);
        adjustTvTextSize(tv, width, text);
        TextPaint paint=tv.getPaint(); // 获得画笔
        paint.setAntiAlias(true);
        paint.setColor(textColor);
        if (pv != null) {
            // Stroke width follows text size over screen width, e.g. 540 on 1080 gives 25; text
            // above 80 percent of width is clamped there and the stroke width is set to 38.
            pv.lineWidth = (int) (50 * paint.getTextSize() / width);
            if (paint.getTextSize() > width * 0.8f){
                paint.setTextSize(width * 0.8f);
                pv.lineWidth = 38;
            }
        }
        StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1.f, 0.0f, true);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Shifts the layout down to center it vertically; a layout taller than height gives a
        // negative offset and is clipped.
        canvas.translate(0, (height - layout.getHeight()) / 2);
        canvas.drawColor(Color.TRANSPARENT);
        layout.draw(canvas);
        return bitmap;
    }

    /**
     * 估算文字大小
     */
    private void adjustTvTextSize(TextView tv, int maxWidth, String text){

        // Leaves 20 pixels of margin beside the padding; a width of zero or less leaves the size
        // unchanged.
        int textViewWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight()-20;
        if (textViewWidth <= 0) {
            return;
        }

        TextPaint paint = new TextPaint(tv.getPaint());
        // Store the original text size
        float originalTextSize = paint.getTextSize();
        float currentTextSize = originalTextSize;

        // Shrinks one pixel at a time from the 400sp start set in textAsBitmap until the text
        // fits; empty text measures zero, so the loop is skipped.
        while (paint.measureText(text) > textViewWidth) {
            currentTextSize = currentTextSize - 1;
            paint.setTextSize(currentTextSize);
        }
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize>dip2px(this,300)?dip2px(this,300):currentTextSize);

    }
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
