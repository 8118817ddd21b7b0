/*
 * Draws a bitmap at the view's top-left corner. On the first draw, initialize builds an offscreen
 * buffer and a clearing paint, and any image set earlier is then put back. Each draw then clears
 * that buffer with CLEAR mode and draws the current bitmap with the 0xBB black paint.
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
 * Cropped Image preview.
 */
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

    public CroppedImagePreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The backing bitmap is sized from the first canvas and made only once.
     */
    private void initialize(Canvas canvas) {
        bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        tmpCanvas = new Canvas(bitmap);

        paint = new Paint();
        paint.setColor(0xBB000000);
        paint.setAntiAlias(true);

        // CLEAR makes drawRect with transparentPaint erase pixels to transparent rather than paint
        // over them.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);

        transparentPaint = new Paint();
        transparentPaint.setColor(getResources().getColor(android.R.color.transparent));
        transparentPaint.setXfermode(xfermode);
        transparentPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setup is keyed on tmpCanvas, not bitmap, because bitmap may already hold an image passed
        // to setImageBitmap.
        if (tmpCanvas == null) {
            Bitmap imageBitmap = bitmap;
            // initialize replaces bitmap with a blank buffer, so the image is held aside and
            // restored. tmpCanvas keeps drawing into that blank buffer, so each clear step wipes
            // the buffer and leaves any image passed in untouched.
            initialize(canvas);
            if (imageBitmap != null) bitmap = imageBitmap;
        }
        //draw transparent rectangle on canvas
        tmpCanvas.drawRect(0, 0, tmpCanvas.getWidth(), tmpCanvas.getHeight(), transparentPaint);
        //display bitmap
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }

    /**
     * Replaces the drawn bitmap. A bitmap set before the first draw is kept when onDraw
     * initializes.
     */
    public void setImageBitmap(Bitmap imageBitmap) {
        bitmap = imageBitmap;
        invalidate();
        // This view is rendered in software from now on.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }
}
