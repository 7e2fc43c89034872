package com.lib.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap fitted in the view with a crop window over it. Dragging a corner or a side of the
 * window resizes it, dragging inside moves it; the window always stays inside the image.
 */
public class CropImageView extends View {
    /**
     * The flags are bits, so a corner grab is two edges at once, such as LEFT | TOP = 3; MOVE is
     * never combined with an edge.
     */
    private static final int LEFT = 1;
    private static final int TOP = 2;
    private static final int RIGHT = 4;
    private static final int BOTTOM = 8;
    private static final int MOVE = 16;

    /** Where the bitmap is drawn, in view coordinates. */
    final RectF imageRect = new RectF();
    /** The crop window, in view coordinates. */
    final RectF window = new RectF();
    /**
     * This is the window at touch down. Each drag is applied to it from the total finger movement,
     * so clamping in one event doesn't add up over the gesture.
     */
    private final RectF startWindow = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint handlePaint = new Paint();
    /** How near an edge a touch grabs it; the window is kept at least twice this size. */
    private final float touchRadius;
    private final float handleSize;
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int grabbed;
    private float downX;
    private float downY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        handleSize = 6 * density;
        dimPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
    }

    /**
     * When fixed, resizing keeps the window's width-to-height ratio.
     */
    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    /**
     * Shows the bitmap and puts the crop window over the whole image.
     */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    /**
     * Returns the bitmap's own pixels under the crop window.
     */
    public Bitmap getCroppedImage() {
        // View pixels to bitmap pixels. One factor serves both axes because resetWindow keeps the
        // aspect ratio. For example, a 1000 px wide bitmap drawn 250 wide gives 4, so a window 10
        // px into the image starts at x = 40. This needs a bitmap and a laid-out view.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        // Rounding can reach a pixel past the bitmap, so the size is cut to what remains after x
        // and y.
        int w = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        // At least 1, since createBitmap refuses a zero width or height.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new view size puts the window back over the whole image, so the user's window is
        // dropped.
        resetWindow();
    }

    /**
     * Fits the bitmap in the view, leaving room for the handles, and sets the window over it.
     */
    private void resetWindow() {
        // Both a bitmap and a size are needed. Whichever of setImageBitmap and onSizeChanged comes
        // last does the fitting.
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        // Leaves handleSize on each side, because corner handles reach that far beyond the window.
        // For example, a 500x500 view with 12 px handles and a 1000x500 bitmap gives min(476/1000,
        // 476/500) = 0.476, drawn 476x238 and centred.
        float scale = Math.min((getWidth() - 2 * handleSize) / bitmap.getWidth(),
                (getHeight() - 2 * handleSize) / bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        window.set(imageRect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // Top and bottom strips span the image width; the side strips only span the window height,
        // so no area is dimmed twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, window.top, dimPaint);
        canvas.drawRect(imageRect.left, window.bottom, imageRect.right, imageRect.bottom, dimPaint);
        canvas.drawRect(imageRect.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, imageRect.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
        for (float x : new float[] { window.left, window.right }) {
            for (float y : new float[] { window.top, window.bottom }) {
                canvas.drawRect(x - handleSize, y - handleSize, x + handleSize, y + handleSize, handlePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                grabbed = grabAt(x, y);
                downX = x;
                downY = y;
                startWindow.set(window);
                // Returning false for a touch outside the window means the rest of that gesture is
                // not delivered here.
                return grabbed != 0;
            case MotionEvent.ACTION_MOVE:
                if (grabbed != 0) {
                    dragBy(x - downX, y - downY);
                    invalidate();
                }
                return true;
            // UP, CANCEL and any other action end the drag.
            default:
                grabbed = 0;
                return true;
        }
    }

    /**
     * Which edges of the window a touch takes hold of (a corner is two), or MOVE inside it.
     */
    private int grabAt(float x, float y) {
        int edges = 0;
        // Sides are only grabbed within touchRadius of the window's height. The window is at least
        // 2 * touchRadius wide, so a touch cannot be near both sides.
        if (y > window.top - touchRadius && y < window.bottom + touchRadius) {
            if (Math.abs(x - window.left) < touchRadius) {
                edges |= LEFT;
            } else if (Math.abs(x - window.right) < touchRadius) {
                edges |= RIGHT;
            }
        }
        if (x > window.left - touchRadius && x < window.right + touchRadius) {
            if (Math.abs(y - window.top) < touchRadius) {
                edges |= TOP;
            } else if (Math.abs(y - window.bottom) < touchRadius) {
                edges |= BOTTOM;
            }
        }
        // MOVE only when no edge is grabbed, so a touch just inside an edge resizes rather than
        // moves.
        if (edges == 0 && window.contains(x, y)) {
            edges = MOVE;
        }
        return edges;
    }

    /**
     * Moves or resizes the window from where it was at touch down, keeping it inside the image.
     */
    private void dragBy(float dx, float dy) {
        RectF s = startWindow;
        if (grabbed == MOVE) {
            // Limits the shift so the whole start window stays in the image; a move never changes
            // the size.
            dx = clamp(dx, imageRect.left - s.left, imageRect.right - s.right);
            dy = clamp(dy, imageRect.top - s.top, imageRect.bottom - s.bottom);
            window.set(s.left + dx, s.top + dy, s.right + dx, s.bottom + dy);
            return;
        }
        // At least twice the grab distance, so the grab zones of opposite edges do not overlap.
        float min = 2 * touchRadius;
        // The window of the previous event, put back when a fixed-ratio resize does not fit.
        RectF before = new RectF(window);
        window.set(s);
        if ((grabbed & LEFT) != 0) {
            // Each edge stays between the image edge and the opposite start edge less min.
            window.left = clamp(s.left + dx, imageRect.left, s.right - min);
        }
        if ((grabbed & RIGHT) != 0) {
            window.right = clamp(s.right + dx, s.left + min, imageRect.right);
        }
        if ((grabbed & TOP) != 0) {
            window.top = clamp(s.top + dy, imageRect.top, s.bottom - min);
        }
        if ((grabbed & BOTTOM) != 0) {
            window.bottom = clamp(s.bottom + dy, s.top + min, imageRect.bottom);
        }
        if (fixedAspectRatio) {
            // Taken from the start window, for example 200x100 gives 2.
            float ratio = s.width() / s.height();
            // Only top or bottom grabbed: the width follows the new height, with the left edge
            // fixed. Otherwise the height follows the width, moving the top if it was grabbed and
            // the bottom if not.
            if ((grabbed & (LEFT | RIGHT)) == 0) {
                window.right = window.left + window.height() * ratio;
            } else if ((grabbed & TOP) != 0) {
                window.top = window.bottom - window.width() / ratio;
            } else {
                window.bottom = window.top + window.width() / ratio;
            }
            // A size that does not fit in the image is refused.
            if (!imageRect.contains(window) || window.width() < min || window.height() < min) {
                // Reverts to the last fitting window, not the start window, so the window stops at
                // the largest size that fits.
                window.set(before);
            }
        }
    }

    private static float clamp(float value, float low, float high) {
        return Math.max(low, Math.min(high, value));
    }
}
