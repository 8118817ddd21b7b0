/*
 * Draws a semi-transparent black layer over the whole view with a rounded clear hole the size of
 * the crop square, using the same 90%-of-shorter-side rule as the gesture view. An offscreen
 * bitmap the size of the canvas is made on the first draw. Each later draw clears it, fills it
 * with black, cuts the hole and then copies it to the screen.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public class CropSquareMaskView extends View {
    private Paint paint = null;
    private Paint transparentPaint = null;
    private Bitmap bitmap = null;
    private Canvas tmpCanvas = null;
    private Xfermode xfermode = null;
    private int borderRadius = 0;

    public CropSquareMaskView(Context context) {
        super(context);
    }

    public CropSquareMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropSquareMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layer keeps the size of the first canvas it is drawn on. The CLEAR mode makes
     * transparentPaint erase pixels instead of painting them.
     */
    private void initialize(Canvas c) {
        bitmap = Bitmap.createBitmap(c.getWidth(), c.getHeight(), Bitmap.Config.ARGB_8888);
        tmpCanvas = new Canvas(bitmap);

        paint = new Paint();
        paint.setColor(0xBB000000);
        paint.setAntiAlias(true);

        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        transparentPaint = new Paint();
        transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        transparentPaint.setXfermode(xfermode);
        transparentPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bitmap == null) {
            initialize(canvas);
        }

        RectF r =new RectF();
        int squareLength = (((Math.min(canvas.getHeight(), canvas.getWidth()) * 90) / 100));
        // The layer is cleared before each fill, so the hole from an earlier draw does not stay
        // behind.
        tmpCanvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
        tmpCanvas.drawRect(0, 0, tmpCanvas.getWidth(), tmpCanvas.getHeight(), paint);
        // For a 1080×1920 canvas the square is 972, so the hole is (54, 474) to (1026, 1446).
        r.set(
                (canvas.getWidth() - squareLength) / 2,
                (canvas.getHeight() - squareLength) / 2,
                (canvas.getWidth() + squareLength) / 2,
                (canvas.getHeight() + squareLength) / 2
        );
        // The same borderRadius is used for both corner radii. A new value set through
        // setBorderRadius shows on the next draw.
        tmpCanvas.drawRoundRect(r, borderRadius, borderRadius, transparentPaint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }
}
