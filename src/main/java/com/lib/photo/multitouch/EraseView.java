package com.lib.photo.multitouch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The erase screen's editing view. Modes: 1 erases under the brush, 2 erases the area connected
 * to the touched pixel whose colour is within threshold of it, 3 draws a lasso path that
 * setCutOutside cuts, 4 paints the original pixels back under the brush; 0 and 5 do not edit.
 * The brush sits offset pixels above the finger. Each finished stroke, fill or cut is one undo
 * step.
 */
public class EraseView extends ImageView {
	private int mode;
	private boolean touchEnabled;
	private int offset = 200;
	private int radius = 28;
	private int threshold = 30;
	private float scale = 1.0f;
	private Bitmap original;
	private Bitmap bitmap;
	private Canvas canvas;
	private final ArrayList<Bitmap> undoSteps = new ArrayList<Bitmap>();
	private final ArrayList<Bitmap> redoSteps = new ArrayList<Bitmap>();
	private final Path lassoPath = new Path();
	private boolean pathClosed;
	private boolean touching;
	// The brush position at the last touch event, in bitmap pixels.
	private float lastX;
	private float lastY;
	private final Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private UndoRedoListener undoRedoListener;
	private StateListener actionListener;

	public EraseView(Context context) {
		super(context);
		// The bitmap is drawn unscaled at the top left, so touch points are bitmap pixels.
		setScaleType(ScaleType.MATRIX);
		brushPaint.setStyle(Paint.Style.STROKE);
		brushPaint.setStrokeCap(Paint.Cap.ROUND);
		brushPaint.setStrokeJoin(Paint.Join.ROUND);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(3);
		linePaint.setColor(Color.YELLOW);
	}

	/**
	 * Starts editing a copy of the bitmap; the bitmap itself is kept as the original that restore
	 * paints back. The undo history is cleared.
	 */
	@Override
	public void setImageBitmap(Bitmap bm) {
		original = bm;
		undoSteps.clear();
		redoSteps.clear();
		Bitmap copy = bm.copy(Bitmap.Config.ARGB_8888, true);
		// A decoded JPEG is opaque, and so is its copy: erased pixels would draw black.
		copy.setHasAlpha(true);
		setEditBitmap(copy);
	}

	private void setEditBitmap(Bitmap bm) {
		bitmap = bm;
		canvas = new Canvas(bm);
		super.setImageBitmap(bm);
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * The listener hears the current state at once, so buttons left from an earlier view are
	 * brought in line with this one.
	 */
	public void setUndoRedoListener(UndoRedoListener listener) {
		undoRedoListener = listener;
		notifyUndoRedo();
	}

	public void setActionListener(StateListener listener) {
		actionListener = listener;
	}

	/**
	 * Clears outside (true) or inside (false) the closed lasso path. Does nothing until a path has
	 * closed; the path is used up by the cut.
	 */
	public void setCutOutside(boolean outside) {
		if (!pathClosed) {
			return;
		}
		saveStep();
		lassoPath.setFillType(outside ? Path.FillType.INVERSE_WINDING : Path.FillType.WINDING);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		canvas.drawPath(lassoPath, paint);
		lassoPath.reset();
		pathClosed = false;
		invalidate();
		report(3);
	}

	public int getOffset() {
		return offset;
	}

	public void setOffset(int offset) {
		this.offset = offset;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}

	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * Takes the zoom of the frame, so the brush and offset, which are divided by it, keep their
	 * size on screen.
	 */
	public void updateScale(float scale) {
		this.scale = scale;
	}

	public void undo() {
		step(undoSteps, redoSteps);
	}

	public void redo() {
		step(redoSteps, undoSteps);
	}

	private void step(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
		if (from.isEmpty()) {
			return;
		}
		to.add(bitmap);
		setEditBitmap(from.remove(from.size() - 1));
		notifyUndoRedo();
	}

	public Bitmap getFinalBitmap() {
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Refused touches go on to the frame, where the zoom listener may take them.
		if (!touchEnabled || bitmap == null || mode == 0 || mode == 5) {
			return false;
		}
		int action = event.getActionMasked();
		float x = event.getX();
		float y = event.getY() - offset / scale;
		touching = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
		if (action == MotionEvent.ACTION_DOWN) {
			if (mode == 1 || mode == 4) {
				saveStep();
				paintBrush(x, y, x, y);
			} else if (mode == 3) {
				lassoPath.reset();
				pathClosed = false;
				lassoPath.moveTo(x, y);
			}
		} else if (action == MotionEvent.ACTION_MOVE) {
			if (mode == 1 || mode == 4) {
				paintBrush(lastX, lastY, x, y);
			} else if (mode == 3) {
				lassoPath.lineTo(x, y);
			}
		} else if (action == MotionEvent.ACTION_UP) {
			if (mode == 3) {
				lassoPath.close();
				pathClosed = true;
				report(5);
			} else if (mode != 2 || fill((int) x, (int) y)) {
				report(mode);
			}
		}
		lastX = x;
		lastY = y;
		invalidate();
		return true;
	}

	/** Erases (mode 1) or paints the original back (mode 4) along a line. */
	private void paintBrush(float x0, float y0, float x1, float y1) {
		brushPaint.setStrokeWidth(2 * radius / scale);
		if (mode == 1) {
			brushPaint.setShader(null);
			brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		} else {
			brushPaint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
			brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		}
		canvas.drawLine(x0, y0, x1, y1, brushPaint);
	}

	/**
	 * Clears the pixels connected (in four directions) to (x, y) whose channels each differ from
	 * its colour by at most threshold. Returns false, leaving no undo step, off the bitmap.
	 */
	private boolean fill(int x, int y) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		if (x < 0 || y < 0 || x >= w || y >= h) {
			return false;
		}
		saveStep();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int seed = pixels[y * w + x];
		boolean[] seen = new boolean[w * h];
		int[] stack = new int[w * h];
		int count = 0;
		stack[count++] = y * w + x;
		seen[y * w + x] = true;
		while (count > 0) {
			int p = stack[--count];
			pixels[p] = Color.TRANSPARENT;
			int[] next = {p % w > 0 ? p - 1 : -1, p % w < w - 1 ? p + 1 : -1, p - w, p + w};
			for (int q : next) {
				if (q >= 0 && q < w * h && !seen[q] && isClose(pixels[q], seed)) {
					seen[q] = true;
					stack[count++] = q;
				}
			}
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return true;
	}

	private boolean isClose(int a, int b) {
		for (int shift = 0; shift < 32; shift += 8) {
			if (Math.abs(((a >>> shift) & 255) - ((b >>> shift) & 255)) > threshold) {
				return false;
			}
		}
		return true;
	}

	private void saveStep() {
		undoSteps.add(bitmap.copy(Bitmap.Config.ARGB_8888, true));
		redoSteps.clear();
	}

	private void report(int state) {
		notifyUndoRedo();
		if (actionListener != null) {
			actionListener.onStateChanged(state);
		}
	}

	private void notifyUndoRedo() {
		if (undoRedoListener != null) {
			undoRedoListener.onUndoStateChanged(!undoSteps.isEmpty());
			undoRedoListener.onRedoStateChanged(!redoSteps.isEmpty());
		}
	}

	@Override
	protected void onDraw(Canvas c) {
		super.onDraw(c);
		if (mode == 3 && !lassoPath.isEmpty()) {
			c.drawPath(lassoPath, linePaint);
		}
		if (touching) {
			c.drawCircle(lastX, lastY, (mode == 2 || mode == 3 ? 8 : radius) / scale, linePaint);
		}
	}
}
