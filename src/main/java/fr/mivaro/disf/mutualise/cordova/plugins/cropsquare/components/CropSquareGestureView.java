/*
 * Shows a bitmap that the user pans with one finger and pinch-zooms, and cuts out the part that
 * lies under a centred square whose side is 90% of the view's shorter side. measure() works out
 * the square's bounds and the smallest zoom from the view and bitmap sizes. checkBounds() then
 * limits the offset so the image edges never move inside the square. onDraw draws the bitmap at
 * bitmap pixel × scale + offset, and getCropedBitmap reverses that mapping. Pinch zoom only works
 * after setImageBitmap, because the scale detector is created there.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropsquare.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.core.view.MotionEventCompat;

public class CropSquareGestureView extends View {

    private Bitmap bitmap = null;
    /**
     * Holds the finger position minus the saved offset, so that during a drag the finger position
     * minus this value gives the new offset.
     */
    private int startX = 0;
    private int startY = 0;
    /**
     * Holds the bitmap's current top-left offset in view pixels, added after scaling.
     */
    private int moveX = 0;
    private int moveY = 0;
    /**
     * Holds the offset saved when the last drag ended; the next ACTION_DOWN starts from it.
     */
    private int currentX = 0;
    private int currentY = 0;
    /**
     * A value of 0 means the smallest zoom is not worked out yet; measure() sets it once, when a
     * bitmap is present.
     */
    private float min_scale = 0;
    private float scale = 1;
    private boolean isMoving = false;
    private boolean isCentred = false;
    /**
     * Set when a pinch begins, it blocks panning until the next ACTION_DOWN so the pinch does not
     * make the image jump.
     */
    private boolean lockForScale = false;
    private Matrix matrix = new Matrix();

    private int squareLength;
    private int borderRadius;
    private int bottomBound;
    private int rightBound;
    private int topBound;
    private int leftBound;
    private int cropSquareCentreX;
    private int pointerId;

    private ScaleGestureDetector mScaleDetector;

    public CropSquareGestureView(Context context) {
        super(context);
    }

    public CropSquareGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropSquareGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reverses the drawing mapping. With offset 54, leftBound 54, scale 0.324 and square 972, x is
     * 0 and the side is (970 / 0.324) = 2993 bitmap pixels.
     */
    public Bitmap getCropedBitmap() {
        Bitmap b = null;
        if (bitmap != null) {
            measure();

            int cropWindowX = (int) (((leftBound - moveX) / scale));
            int cropWindowY = (int) (((topBound - moveY) / scale));
            int cropWindowWidth = (int) ((squareLength - 2) / scale);
            int cropWindowHeight = cropWindowWidth;

            // An offset that has passed the bound gives a negative start, which is clamped to the
            // bitmap's edge.
            if(cropWindowX < 0)
                cropWindowX = 0;
            if(cropWindowY < 0)
                cropWindowY = 0;

            b = Bitmap.createBitmap(bitmap, cropWindowX, cropWindowY, cropWindowWidth, cropWindowHeight);
        }
        return b;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // The translation comes after the scale, so the offset is in screen pixels and does
            // not grow with the zoom.
            matrix.setScale(scale, scale);
            matrix.postTranslate(moveX, moveY);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        // Each call replaces the detector, so pinch zoom is unavailable until an image is set.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        this.bitmap = bitmap;
        invalidate();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        if (scale == 0 || squareLength == 0) {
            measure();
        }
    }

    private void measure() {
        // Computed only while 0. A view that is not laid out yet gives 0 here, so the next call
        // tries again.
        if (squareLength == 0) {
            squareLength = (((Math.min(getWidth(), getHeight()) * 90) / 100));
            Log.d("CropSquare", "getWidth()=" + getWidth()+"  getHeight()=" + getHeight() + "  squareLength=" + squareLength + "  borderRadius=" + borderRadius);
            leftBound = (getWidth() - squareLength) / 2;
            topBound = (getHeight() - squareLength) / 2;
            rightBound = leftBound + squareLength;
            bottomBound = topBound + squareLength;
            cropSquareCentreX = leftBound + squareLength / 2;
        }


        if (min_scale == 0 && bitmap != null) {
            // Sets the zoom at which the bitmap's shorter side matches the square. For a 1080×1920
            // view and a 3000×4000 bitmap, 972 / 3000 = 0.324.
            scale = min_scale = (float) ((Math.min(getHeight(), getWidth()) * 90) / 100) / (float)Math.min(bitmap.getWidth(), bitmap.getHeight());
            checkBounds();
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bitmap != null) {
            measure();
        }
    }

    private void checkBounds() {


        if (!isCentred && bitmap != null) {
            // Until the square is laid out, the bitmap is centred on it. Example:
            // width 3000 * 0.324 = 972, centre 540, gives moveX 54.
            moveX = (int) (-(bitmap.getWidth() * scale / 2) + cropSquareCentreX);
            currentX = moveX;
            // Centring repeats until the square has a size, because the square's centre is 0
            // before layout.
            isCentred = squareLength > 0;
        }

        // Keeps the image's left and top edges from moving inside the square.
        if(moveX>leftBound)
            moveX = leftBound;

        if(moveY>topBound)
            moveY = topBound;

        if (bitmap != null) {
            // Keeps the image's right and bottom edges from moving inside the square. These checks
            // run after the left and top checks, so they win if both apply.
            if (moveX + bitmap.getWidth() * scale < rightBound)
                moveX = rightBound - (int) (bitmap.getWidth() * scale);

            if (moveY + bitmap.getHeight() * scale < bottomBound)
                moveY = (int) (-bitmap.getHeight() * scale + bottomBound);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean res = true;
        int action = MotionEventCompat.getActionMasked(event);

        // Touch can arrive before onMeasure has run with a bitmap, so the bounds are computed here
        // first.
        if (scale == 0 || squareLength == 0) {
            measure();
        }

        // scale gesture managment
        if (mScaleDetector != null) {
            // The detector sees every event before the drag logic, so onScaleBegin can set the pan
            // lock first.
            mScaleDetector.onTouchEvent(event);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (!isMoving) {
                    if (event.getPointerCount() == 1) {
                        pointerId = event.getPointerId(0);
                        isMoving = true;
                        startX = (int) event.getX() - currentX;
                        startY = (int) event.getY() - currentY;
                        moveX = currentX;
                        moveY = currentY;

                        lockForScale = false;
                    }
                }
                break;
            case MotionEvent.ACTION_OUTSIDE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Saves the offset so that the next drag continues from where this one ended.
                currentX = moveX;
                currentY = moveY;
                isMoving = false;
                checkBounds();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !lockForScale) {
                    // If another finger is now at index 0, the drag re-anchors to it instead of
                    // jumping to its position.
                    if(event.getPointerId(0) == pointerId) {
                        moveX = (int) event.getX() - startX;
                        moveY = (int) event.getY() - startY;
                    } else {
                        pointerId = event.getPointerId(0);
                        currentX = moveX;
                        currentY = moveY;
                        startX = (int) event.getX() - currentX;
                        startY = (int) event.getY() - currentY;
                    }

                    checkBounds();
                    invalidate();
                }
                break;
            default:
                res = super.onTouchEvent(event);
        }
        return res;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            lockForScale = true;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {

            if (scale == 0 || squareLength == 0) {
                measure();
            }

            // Zoom is limited to the range from min_scale to 5.
            scale *= detector.getScaleFactor();
            // Don't let the object get too small or too large.
            scale = Math.max(min_scale, Math.min(scale, 5.0f));

            // center of the screen
            if (scale > min_scale && scale < 5.0f) {
                // Moves the image so that the point under the view centre stays fixed: offset +=
                // (c − offset)(1 − f). For c 540, offset 54 and f 1.1, this adds −48.6 and the int
                // offset becomes 5.
                moveX += ((getWidth() / 2 - moveX) - (getWidth() / 2 - moveX) * detector.getScaleFactor());
                moveY += ((getHeight() / 2 - moveY) - (getHeight() / 2 - moveY) * detector.getScaleFactor());
            }

            checkBounds();
            invalidate();
            return true;
        }
    }

    /**
     * The value is only stored here; measure() logs it.
     */
    public void setBorderRadius(int borderRadius) {
        this.borderRadius = borderRadius;
    }

}
