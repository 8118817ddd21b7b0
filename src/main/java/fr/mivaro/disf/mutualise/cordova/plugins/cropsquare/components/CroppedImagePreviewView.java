/*
 * Draws an image bitmap in a view, dimmed by the 0xBB alpha of the paint used to copy it. On the
 * first draw the view makes an offscreen bitmap and canvas the size of the view. If an image was
 * already set, it is put back as the bitmap to draw, and the offscreen canvas keeps drawing on its
 * own new bitmap. Without an image, the blank offscreen bitmap is drawn.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.view.View;

public class CroppedImagePreviewView extends View {

    private Paint paint = null;
    private Paint transparentPaint = null;
    private Bitmap bitmap = null;
    private Canvas tmpCanvas = null;
    private Xfermode xfermode = null;

    public CroppedImagePreviewView(Context context) {
        super(context);
    }

    public CroppedImagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CroppedImagePreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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

        // Checks tmpCanvas rather than bitmap, because bitmap may already hold an image set before
        // the first draw.
        if (tmpCanvas == null) {
            Bitmap imageBitmap = bitmap;
            initialize(canvas);
            if (imageBitmap != null) bitmap = imageBitmap;
        }

        // This fill uses a CLEAR paint, so it erases the offscreen bitmap. It does not touch an
        // image that was put back.
        tmpCanvas.drawRect(0, 0, tmpCanvas.getWidth(), tmpCanvas.getHeight(), transparentPaint);
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * A bitmap set before the first draw is kept when onDraw initializes.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
        // Turns on software rendering for the view after a new image is set.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

}
