/*
 * Shows a bitmap behind a circular crop area, lets the user drag it with one finger and pinch-zoom
 * it, then cuts the square around the circle out of the bitmap. measure derives the crop square
 * from the view size once. checkBounds keeps the translation (moveX, moveY) and scale so the image
 * covers that square. Every touch event goes to the scale detector first; a pinch sets
 * lockForScale, which blocks single-finger moves until the next first-finger down. getCropedBitmap
 * inverts the transform that onDraw applies.
 */
package fr.mivaro.disf.mutualise.cordova.plugins.cropcircle.components;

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

public class CropCircleGestureView extends View {

    private Bitmap bitmap = null;

    /**
     * Finger position minus the committed offset at drag start, so finger minus start gives the
     * new offset.
     */
    private int startX = 0;
    private int startY = 0;

    /**
     * Live translation of the bitmap in view pixels, read by onDraw and getCropedBitmap.
     */
    private int moveX = 0;
    private int moveY = 0;

    /**
     * Offset committed when the last gesture ended; a new drag starts from here.
     */
    private int currentX = 0;
    private int currentY = 0;

    /**
     * Smallest allowed scale and also the starting scale; 0 until measure can compute it.
     */
    private float min_scale = 0;
    private float scale = 1.f;

    private int pointerId;
    private int radius;

    /**
     * Square enclosing the crop circle, in view pixels.
     */
    private int leftBound;
    private int topBound;
    private int rightBound;
    private int bottomBound;

    private int cropCircleCentreX;

    private boolean isMoving = false;
    private boolean isCentred = false;
    private boolean lockForScale = false;

    private Matrix matrix = new Matrix();

    private ScaleGestureDetector mScaleDetector;

    public CropCircleGestureView(Context context) {
        super(context);
    }

    public CropCircleGestureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropCircleGestureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Bitmap getCropedBitmap() {
        Bitmap cropedBitmap = null;
        if (bitmap != null) {
            measure();
            // View x = bitmap x * scale + moveX, so the square's left edge in bitmap pixels is
            // (leftBound - moveX) / scale; leftBound 54, moveX -100 and scale 0.5 give 308.
            int widthPx = (int) ((leftBound - moveX) / scale);
            int heightPx = (int) ((topBound - moveY) / scale);
            // The diameter less 4 view pixels, converted to bitmap pixels.
            int sizePx = (int) ((radius - 2) * 2 / scale);

            // Bitmap.createBitmap rejects a negative origin, so it is clamped to the bitmap edge.
            if (widthPx < 0) {
                widthPx = 0;
            }
            if (heightPx < 0) {
                heightPx = 0;
            }

            cropedBitmap = Bitmap.createBitmap(bitmap, widthPx, heightPx, sizePx, sizePx);
        }
        return cropedBitmap;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(bitmap != null) {
            // setScale resets the matrix, so pixel (x, y) lands at (x*scale+moveX, y*scale+moveY).
            matrix.setScale(scale, scale);
            matrix.postTranslate(moveX, moveY);
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        // Until an image is set there is no detector, so touches never scale.
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        bitmap = imageBitmap;
        invalidate();
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // scale starts at 1, so this mostly retries while the radius is still 0 because the view
        // had no size.
        if (scale == 0 || radius == 0) {
            measure();
        }
    }

    private void measure() {
        if (radius == 0) {
            // 90% of the shorter side is the diameter: a 1080x1920 view gives radius 486 and
            // bounds 54..1026 by 474..1446. A view with no size gives 0, so this block runs again
            // on the next call.
            radius = Math.min(getWidth(), getHeight()) * 90 / 100 / 2;
            Log.d("CropCircle", "getWidth()=" + getWidth() + "  getHeight()=" + getHeight() + "  radius=" + radius);
            leftBound = getWidth() / 2 - radius;
            topBound = getHeight() / 2 - radius;
            rightBound = leftBound + radius * 2;
            bottomBound = topBound + radius * 2;
            cropCircleCentreX = leftBound + radius;
        }

        if(min_scale == 0 && bitmap != null) {
            // Fits the bitmap's shorter side to the diameter: a 3000x4000 bitmap in a 1080-wide
            // view gets 972/3000 = 0.324. Computed only while min_scale is 0, so a later image
            // keeps this value.
            min_scale = (Math.min(getHeight(), getWidth()) * 90 / 100) / (float) Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = min_scale;
            checkBounds();
            invalidate();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (bitmap != null) {
            measure();
        }
    }

    /**
     * Keeps the image covering leftBound..rightBound and topBound..bottomBound. Until the circle
     * is laid out, the image is centred on it.
     */
    private void checkBounds() {
        // initially centre the image horizontally on the crop circle
        if (!isCentred && bitmap != null) {
            // Also sets currentX so the first drag starts centred; centring counts as done only
            // once a radius exists.
            moveX = (int) (cropCircleCentreX - bitmap.getWidth() * scale / 2.0f);
            currentX = moveX;
            isCentred = radius > 0;
        }
        if (moveX > leftBound) {
            moveX = leftBound;
        }
        if (moveY > topBound) {
            moveY = topBound;
        }
        if (bitmap != null) {
            // The far-edge checks run after the near-edge ones, so if the scaled image were
            // smaller than the square, alignment to the right and bottom bounds wins.
            if (moveX + bitmap.getWidth() * scale < rightBound) {
                moveX = rightBound - (int) (bitmap.getWidth() * scale);
            }
            if (moveY + bitmap.getHeight() * scale < bottomBound) {
                moveY = (int) (bottomBound - bitmap.getHeight() * scale);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scale == 0 || radius == 0) {
            measure();
        }

        if (mScaleDetector != null) {
            // The detector sees the event first, so onScaleBegin can set lockForScale before the
            // move case reads it.
            mScaleDetector.onTouchEvent(event);
        }

        boolean res = true;
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                if (!isMoving && event.getPointerCount() == 1) {
                    pointerId = event.getPointerId(0);
                    isMoving = true;
                    startX = (int) event.getX() - currentX;
                    startY = (int) event.getY() - currentY;
                    moveX = currentX;
                    moveY = currentY;
                    // A new first finger clears the pinch lock.
                    lockForScale = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Commits the live offset so the next drag continues from it.
                currentX = moveX;
                currentY = moveY;
                isMoving = false;
                checkBounds();
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !lockForScale) {
                    // If the remaining finger is another pointer, the start is rebased on it so
                    // the image does not jump to that finger.
                    if (event.getPointerId(0) == pointerId) {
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
            case MotionEvent.ACTION_OUTSIDE:
                break;
            default:
                // Pointer down/up and other actions get View's default handling.
                res = super.onTouchEvent(event);
                break;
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
            if (scale == 0 || radius == 0) {
                measure();
            }
            // The factor is relative to the previous scale event, so factors multiply; the result
            // is clamped to min_scale..5.
            scale *= detector.getScaleFactor();
            scale = Math.max(min_scale, Math.min(scale, 5.0f));
            if (scale > min_scale && scale < 5.0f) {
                // Keeps the point under the view centre c fixed: new moveX = c - (c - moveX) * f;
                // with c 540, moveX -100 and f 1.1 it becomes -164. Skipped when the scale sits at
                // a limit.
                moveX += getWidth() / 2 - moveX - ((getWidth() / 2 - moveX) * detector.getScaleFactor());
                moveY += getHeight() / 2 - moveY - ((getHeight() / 2 - moveY) * detector.getScaleFactor());
            }
            checkBounds();
            invalidate();
            return true;
        }
    }
}
