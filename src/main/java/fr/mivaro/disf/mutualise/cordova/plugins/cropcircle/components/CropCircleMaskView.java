/*
 * Covers the view with a dark, semi-transparent overlay that has a fully transparent circle in its
 * centre. The circle's radius is 90% of half the shorter side, which for a view the same size
 * matches the gesture view's crop circle. The overlay is built in an offscreen ARGB bitmap that is
 * made on the first draw and repainted every frame.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

/**
 * Crop Circle mask.
 */
public class CropCircleMaskView extends View {

    private Paint paint = null;
    private Paint transparentPaint = null;

    private Bitmap bitmap = null;
    private Canvas tmpCanvas = null;

    private Xfermode xfermode = null;

    public CropCircleMaskView(Context context) {
        super(context);
    }

    public CropCircleMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropCircleMaskView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initialize(Canvas canvas) {
        //we need different bitmap for mask
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        tmpCanvas = new Canvas(bitmap);

        paint = new Paint();
        // Alpha 0xBB makes the overlay about 73% opaque black.
        paint.setColor(0xBB000000);
        paint.setAntiAlias(true);

        // With CLEAR, drawn shapes set pixels to fully transparent instead of painting colour.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        transparentPaint = new Paint();
        transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        transparentPaint.setXfermode(xfermode);
        transparentPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The buffer keeps the first canvas size; a later size change does not rebuild it.
        if (bitmap == null) {
            initialize(canvas);
        }
        //draw semi-transparent rectangle on canvas
        tmpCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        // The buffer is cleared first so the circle punched out in the previous frame starts over
        // from a full overlay.
        tmpCanvas.drawRect(0, 0, tmpCanvas.getWidth(), tmpCanvas.getHeight(), paint);
        //draw transparent circle on canvas
        tmpCanvas.drawCircle(canvas.getWidth()/2, canvas.getHeight()/2, 90 * (Math.min(canvas.getHeight(), canvas.getWidth()) / 2) / 100, transparentPaint);
        //display bitmap with circle in center of page with semi-transparent background
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
