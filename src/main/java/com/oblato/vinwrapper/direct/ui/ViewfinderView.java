/*
 * Overlays a camera preview with a dimmed mask that leaves a central square and a horizontal band
 * open, outlines that window, and draws a crosshair, four arrows and the latest scan result.
 * onMeasure computes the window geometry into metrics, and onLayout builds the framing rectangle
 * in frame and reports it to the listener; onDraw reads both, so it relies on a measure and layout
 * pass having run first. setResult stores the result, counts the call and triggers a redraw. When
 * debugging is on, drawDebugInfo turns that count into a results-per-second figure.
 */
package com.oblato.vinwrapper.direct.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.oblato.vinscanner.scanner.Result;
import com.oblato.vinscanner.scanner.VSPoint;
import com.oblato.vinwrapper.R;
import com.oblato.vinwrapper.internal.scanner.StatsCollector;
import com.oblato.vinwrapper.internal.scanner.camera.CameraManager;

import java.util.List;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the result lines
 * and optional debugging information.
 * 
 */
public final class ViewfinderView extends ViewGroup {

	/** Class TAG for logging. */
	private static final String CLASS = ViewfinderView.class.getSimpleName();

	/** Used for collecting the stats of the view. */
	private StatsCollector statsCollector = new StatsCollector();

	/** Paint object used for drawing. */
	private Paint paint;

	/** Frame of the view. */
	private Rect frame;

	/** Used for drawing the path of the framing box. */
	private Path path;

	/** Drawable for the top-left arrow. */
	private Drawable topLeftArrow;
	/** Drawable for the top-right arrow. */
	private Drawable topRightArrow;
	/** Drawable for the bottom-left arrow. */
	private Drawable bottomLeftArrow;
	/** Drawable for the bottom-right arrow. */
	private Drawable bottomRightArrow;
	/** Drawable for the crosshair. */
	private Drawable crosshairs;

	/**
	 * Window geometry rebuilt on every onMeasure; drawMargins and drawDecorations read it, so it
	 * stays null until the first measure.
	 */
	private ViewFinderMetrics metrics;

	/** String builder for efficiently building the status text. */
	private StringBuilder statusBuilder = new StringBuilder();

	/**
	 * Flag indicating if the viewfinder view should do additional drawing for
	 * debugging purposes.
	 */
	private boolean showDebugging = false;

	/**
	 * Flag indicating if focus issues were detected; if set, the framing box
	 * is inset.
	 */
	private boolean hasFocusIssues = false;

	/**
	 * Incremented by setResult and reset to zero by drawDebugInfo each time a rate window closes.
	 */
	private int resultCount;

	/**
	 * Start time of the current rate window in milliseconds; zero means no window has started yet.
	 */
	private long resultLastTimer;

	/**
	 * Number of results counted in the last closed window, shown as "rps".
	 */
	private int resultSpeed;

	/**
	 * Latest scan result; onDraw uses it to choose between corner markers and row lines, and the
	 * debug text reads it.
	 */
	private Result result;

	/**
	 * Called from onLayout with each newly built framing rectangle; may be null.
	 */
	private OnCroppingBoxChangeListener croppingBoxChangeListener;

	/**
	 * Construct the view.
	 * 
	 * @param context
	 *            the context of the application
	 * @param attrs
	 *            the attributes of the view
	 */
	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// A ViewGroup skips onDraw by default, so without this call none of the overlay would be
		// drawn.
		setWillNotDraw(false);

		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);

		path = new Path();

		Resources resources = context.getResources();

		crosshairs = resources.getDrawable(R.drawable.scanner_crosshairs);

		topLeftArrow = resources
				.getDrawable(R.drawable.scanner_arrows_top_left);
		topRightArrow = resources
				.getDrawable(R.drawable.scanner_arrows_top_right);
		bottomLeftArrow = resources
				.getDrawable(R.drawable.scanner_arrows_bottom_left);
		bottomRightArrow = resources
				.getDrawable(R.drawable.scanner_arrows_bottom_right);
	}

	/**
	 * Sets a flag indicating if the viewfinder view should do additional
	 * drawing for debugging purposes.
	 * 
	 * @param flag
	 *            <b>true</b> if additional drawing should occur, otherwise
	 *            <b>false</b>
	 */
	public void setShowDebugging(boolean flag) {
		showDebugging = flag;
	}

	/**
	 * The text argument is ignored; only the result is kept, and the call count feeds the debug
	 * rate.
	 */
	public void setResult(String text, Result result) {
		resultCount++;
		this.result = result;
		invalidate();
	}

	/**
	 * Set the flag indicating if there are focus issues detected when
	 * processing the image. If focus issues are detected, the framing box is
	 * inset.
	 * 
	 * @param issues
	 *            <b>true</b> if focus issues were detected
	 */
	public void setHasFocusIssues(boolean issues) {
		hasFocusIssues = issues;
	}

	/**
	 * Return the stats collector of the view.
	 * 
	 * @return the stats collector for the view
	 */
	public StatsCollector getStatsCollector() {
		return statsCollector;
	}

	/**
	 * Build the framing rectangle.
	 * 
	 * @return the framing rectangle
	 */
	private Rect buildFramingRect() {
		// Only the band is built here, not the square. For example, with a 720x1200 view topOffset
		// is 400, giving (0,400,720,800); with focus issues it becomes (52,400,668,800), matching
		// rectLeft/rectRight in ViewFinderMetrics.
		int width = getMeasuredWidth();
		int height = getMeasuredHeight();
		int thickness = 0;
		int topOffset = height / 3;
		int leftOffset = thickness;
		Rect framingRect = new Rect(leftOffset, topOffset, width - leftOffset,
				topOffset * 2);
		if (hasFocusIssues) {
			framingRect.inset(52, 0);
		}
		return framingRect;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Each child is measured with this view's own specs, so a child may take the full size of
		// the overlay.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(widthMeasureSpec, heightMeasureSpec);
		}

		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(),
				widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		// The focus flag is read here, and setHasFocusIssues neither invalidates nor requests
		// layout, so a change only shows after the next measure and layout.
		metrics = ViewFinderMetrics.getMetrics(this, hasFocusIssues);
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// Rebuilt on each layout pass, before the listener is notified, so the listener always
		// sees the current band.
		frame = buildFramingRect();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(l, t, r, b);
		}

		// Notify the listener of the new framing rectangle.
		if (croppingBoxChangeListener != null) {
			croppingBoxChangeListener.onCroppingBoxChange(frame);
		}

	}

	/**
	 * Traces the outline of the union of the band and the taller central square, pushed outward by
	 * half the stroke width so the border falls just outside the clear window. For example, at
	 * density 2 borderWidth is 8 and offset is (int)8 / 2 = 4.
	 */
	private void drawMargins(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float borderWidth = 4f * density;
		int offset = (int) borderWidth / 2;

		ViewFinderMetrics m = metrics;

		path.reset();
		path.moveTo(m.rectLeft - offset, m.rectTop - offset);
		path.lineTo(m.boxLeft - offset, m.rectTop - offset);
		path.lineTo(m.boxLeft - offset, m.boxTop - offset);
		path.lineTo(m.boxRight + offset, m.boxTop - offset);
		path.lineTo(m.boxRight + offset, m.rectTop - offset);
		path.lineTo(m.rectRight + offset, m.rectTop - offset);
		path.lineTo(m.rectRight + offset, m.rectBottom + offset);
		path.lineTo(m.boxRight + offset, m.rectBottom + offset);
		path.lineTo(m.boxRight + offset, m.boxBottom + offset);
		path.lineTo(m.boxLeft - offset, m.boxBottom + offset);
		path.lineTo(m.boxLeft - offset, m.rectBottom + offset);
		path.lineTo(m.rectLeft - offset, m.rectBottom + offset);
		path.close();

		canvas.save();

		// Vertical gradient: darkest (alpha 0xBA) at the top and bottom edges, and lighter (0x8C)
		// between 17% and 83% of the height. The opaque paint colour lets the gradient's own alpha
		// set the darkness.
		paint.setShader(new LinearGradient(0, 0, 0, m.height, new int[] {
				0xBA000000, 0x8C000000, 0x8C000000, 0xBA000000 }, new float[] {
				0.0f, 0.17f, 0.83f, 1.0f }, Shader.TileMode.CLAMP));
		paint.setColor(0xFF000000);
		paint.setStyle(Paint.Style.FILL);
		// These eight rectangles tile everything outside the union: a strip above the square, the
		// two gaps beside the square above the band, the two sides of the band, and the same three
		// pieces below.
		canvas.drawRect(0, 0, m.width, m.boxTop, paint);
		canvas.drawRect(0, m.boxTop, m.boxLeft, m.rectTop, paint);
		canvas.drawRect(m.boxRight, m.boxTop, m.width, m.rectTop, paint);
		canvas.drawRect(0, m.rectTop, m.rectLeft, m.rectBottom, paint);
		canvas.drawRect(m.rectRight, m.rectTop, m.width, m.rectBottom, paint);
		canvas.drawRect(0, m.rectBottom, m.boxLeft, m.height, paint);
		canvas.drawRect(m.boxLeft, m.boxBottom, m.boxRight, m.height, paint);
		canvas.drawRect(m.boxRight, m.rectBottom, m.width, m.height, paint);
		// The paint is shared with the other draw methods, so the shader is cleared before the
		// plain stroked outline.
		paint.setShader(null);
		paint.setColor(0xB2000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(borderWidth);
		canvas.save();
		canvas.clipRect(0, 0, m.width, m.height);
		canvas.drawPath(path, paint);
		canvas.restore();

		// Restores fill style and zero width so later draws with the shared paint are not stroked.
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
	}

	/**
	 * Row values are offsets from frame.top, so frame must already be set by onLayout. Checked
	 * rows are translucent red, and success rows are drawn afterwards in opaque green so they
	 * cover any row that is in both lists.
	 */
	private void drawResultLines(Canvas canvas) {
		paint.setARGB(100, 255, 0, 0);
		if (result != null) {
			List<Integer> checkedRows = result.getCheckedRows();
			if (checkedRows != null) {
				for (Integer i : checkedRows) {
					canvas.drawLine(frame.left, frame.top + i, frame.right,
							frame.top + i, paint);
				}
			}

			List<Integer> successRows = result.getSuccessRows();
			if (successRows != null) {
				paint.setARGB(255, 0, 255, 0);
				for (Integer i : successRows) {
					canvas.drawLine(frame.left, frame.top + i, frame.right,
							frame.top + i, paint);
				}
			}
		}
	}

	/**
	 * The crosshair sits 10dp inside the square, and each arrow spans the band between its outer
	 * edge and the square, 10dp above or below the band, at its intrinsic height. At density 2,
	 * pad is 20, so the crosshair bounds are the square inset by 20px.
	 */
	private void drawDecorations(Canvas canvas) {
		float density = getResources().getDisplayMetrics().density;
		float pad = 10.0f * density;

		ViewFinderMetrics m = metrics;

		crosshairs.setBounds((int) (m.boxLeft + pad),
				(int) (m.boxTop + pad), (int) (m.boxRight - pad),
				(int) (m.boxBottom - pad));
		crosshairs.draw(canvas);

		topLeftArrow.setBounds((int) (m.rectLeft + pad), (int) (m.rectTop - pad
				- topLeftArrow.getIntrinsicHeight()), (int) (m.boxLeft - pad),
				(int) (m.rectTop - pad));
		topLeftArrow.draw(canvas);

		topRightArrow.setBounds((int) (m.boxRight + pad),
				(int) (m.rectTop - pad - topRightArrow.getIntrinsicHeight()),
				(int) (m.rectRight - pad), (int) (m.rectTop - pad));
		topRightArrow.draw(canvas);

		bottomLeftArrow.setBounds((int) (m.rectLeft + pad),
				(int) (m.rectBottom + pad), (int) (m.boxLeft - pad),
				(int) (m.rectBottom + pad + bottomLeftArrow.getIntrinsicHeight()));
		bottomLeftArrow.draw(canvas);

		bottomRightArrow.setBounds((int) (m.boxRight + pad),
				(int) (m.rectBottom + pad), (int) (m.rectRight - pad),
				(int) (m.rectBottom + pad + bottomRightArrow.getIntrinsicHeight()));
		bottomRightArrow.draw(canvas);
	}

	/**
	 * The text is built before the window check, so the frame that closes a window still shows the
	 * previous rate. For example, after 7 setResult calls, the first draw more than 1000 ms after
	 * the window began sets resultSpeed to 7 and restarts the count.
	 */
	private void drawDebugInfo(Canvas canvas) {
		int width = canvas.getWidth();
		int height = canvas.getHeight();

		statusBuilder.setLength(0);
		statusBuilder.append("rps:").append(resultSpeed).append(" ");
		long nowTimer = System.currentTimeMillis();
		if (resultLastTimer == 0) {
			resultLastTimer = nowTimer;
		} else if (nowTimer - resultLastTimer > 1000) {
			resultLastTimer = nowTimer;
			resultSpeed = resultCount;
			resultCount = 0;
		}

		if (result != null) {
			if (result.isSavingImages()) {
				paint.setARGB(255, 255, 0, 0);
				// A red dot near the bottom-left corner marks that the result reports saving
				// images.
				canvas.drawCircle(20, height - 20, 10, paint);
			}

			statusBuilder.append("reader:").append(result.getReader())
					.append(" ");

			List<Integer> checkedRows = result.getCheckedRows();
			if (checkedRows != null) {
				statusBuilder.append("rows:").append(checkedRows.size())
						.append(" ");
			}

			int[] rowsToCheck = result.getRowsToCheck();
			if (rowsToCheck != null) {
				paint.setARGB(100, 0, 255, 0);
				for (int i = 0; i < rowsToCheck.length; i++) {
					// Unlike drawResultLines, these rows are drawn at absolute canvas y values and
					// not offset by frame.top.
					canvas.drawLine(0, rowsToCheck[i], width, rowsToCheck[i],
							paint);
				}
			}

			int[] leadingWhiteSpace = result.getLeadingWhiteSpace();
			if (leadingWhiteSpace != null && rowsToCheck != null) {
				paint.setARGB(100, 0, 0, 255);
				// Pairs leading-whitespace x positions with rows only up to the shorter array,
				// drawing a 10px vertical tick at each.
				for (int i = 0; i < Math.min(leadingWhiteSpace.length,
						rowsToCheck.length); i++) {
					canvas.drawLine(leadingWhiteSpace[i], rowsToCheck[i] - 5,
							leadingWhiteSpace[i], rowsToCheck[i] + 5, paint);
				}
			}
		}

		paint.setARGB(255, 255, 255, 255);
		canvas.drawText(statusBuilder.toString(), 10, 30, paint);
	}

	/**
	 * Each corner is mapped from camera coordinates to screen coordinates through the
	 * CameraManager singleton and marked with a 32px square, translucent green when the result is
	 * valid and red otherwise.
	 */
	private void drawCorners(Canvas canvas) {
		if (result != null) {
			List<VSPoint> corners = result.getCorners();
			if (corners != null) {
				if (result.isValid()) {
					paint.setARGB(64, 0, 255, 0);
				} else {
					paint.setARGB(64, 255, 0, 0);
				}
				for (VSPoint p : corners) {
					Point sp = CameraManager.get().getScreenPoint(p.getX(),
							p.getY());
					canvas.drawRect(sp.x - 16, sp.y - 16, sp.x + 16, sp.y + 16,
							paint);
				}
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Corner markers take precedence over row lines. Both are drawn before the margins, so any
		// part outside the window is darkened by the mask.
		if (result != null) {
			if (result.getCorners() != null) {
				drawCorners(canvas);
			} else {
				drawResultLines(canvas);
			}
		}

		drawMargins(canvas);
		drawDecorations(canvas);
		if (showDebugging) {
			drawDebugInfo(canvas);
		}
	}

	/**
	 * Request that the view be redrawn.
	 */
	public void drawViewfinder() {
		invalidate();
	}

	/**
	 * Holds the window geometry: a square with a side of half the height, centred in the view, and
	 * a full-width band from one third to two thirds of the height, inset 52px on each side when
	 * focus issues are flagged. For example, at 720x1200 the square spans x 60..660 and y
	 * 300..900, and the band spans x 0..720 and y 400..800.
	 */
	private static class ViewFinderMetrics {
		public final int width;
		public final int height;
		public final int boxHeight;
		public final int boxWidth;
		public final int boxLeft;
		public final int boxRight;
		public final int boxTop;
		public final int boxBottom;
		public final int rectLeft;
		public final int rectRight;
		public final int rectTop;
		public final int rectBottom;

		private ViewFinderMetrics(View view, boolean hasIssues) {
			this.width = view.getMeasuredWidth();
			this.height = view.getMeasuredHeight();

			boxHeight = height / 2;
			boxWidth = boxHeight;
			boxLeft = width / 2 - boxWidth / 2;
			boxRight = boxLeft + boxWidth;
			boxTop = height / 2 - boxWidth / 2;
			boxBottom = boxTop + boxWidth;
			rectLeft = hasIssues ? 52 : 0;
			rectRight = width - rectLeft;
			rectTop = height / 3;
			rectBottom = (height / 3) * 2;
		}

		public static ViewFinderMetrics getMetrics(View view, boolean hasIssues) {
			return new ViewFinderMetrics(view, hasIssues);
		}
	}

	/**
	 * A newly set listener is first called at the next layout pass, not right away.
	 */
	public void setOnCroppingBoxChangeListener(
			OnCroppingBoxChangeListener croppingBoxChangeListener) {
		this.croppingBoxChangeListener = croppingBoxChangeListener;
	}

	/**
	 * Receives the framing band in this view's coordinates after every layout.
	 */
	public interface OnCroppingBoxChangeListener {
		public void onCroppingBoxChange(Rect frame);
	}

}
