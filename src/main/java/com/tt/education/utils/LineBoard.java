/*
 * A transparent touch view on which the user draws straight segments from one rectangle in
 * btnsFrame to another. A press that lands strictly inside a rectangle sets firstPoint, each move
 * updates lastPoint and redraws the rubber-band line, and a release inside a rectangle that passes
 * the distance checks adds the pair to line. New segments are accepted only while line holds fewer
 * than btnsFrame.size() / 2 entries. onDraw paints the live segment and the accepted ones in gray,
 * then any errorLine segments in red.
 */
package com.tt.education.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import com.xy.basics.annex.CGRect;

import java.util.ArrayList;
import java.util.List;

public class LineBoard extends View implements View.OnTouchListener {
	/**
	 * (-1, -1) marks "no point"; onDraw and touch_up test against -1 before using either point.
	 */
	Point firstPoint = new Point(-1, -1);
	Point lastPoint = new Point(-1, -1);
	private Paint paint;

	/**
	 * Rectangles in this view's coordinates; half their count caps how many segments can be drawn.
	 */
	List<CGRect> btnsFrame = new ArrayList<>();
	// 线条信息
	List<Point[]> line = new ArrayList<Point[]>();

	/**
	 * Drawn in red after the gray lines, so an error segment covers a gray one at the same place.
	 */
	List<Point[]> errorLine = new ArrayList<Point[]>();

	public void clear(){
		firstPoint = new Point(-1, -1);
		lastPoint = new Point(-1, -1);
		line.clear();
		errorLine.clear();
		invalidate();
	}
	public void setBtnsFrame(List<CGRect> btnsFrame) {
		this.btnsFrame = btnsFrame;
	}

	public List<CGRect> getBtnsFrame() {
		return this.btnsFrame;
	}

	public LineBoard(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);

		this.setBackgroundColor(Color.TRANSPARENT);
		this.setOnTouchListener(this);
		onCanvasInitialization();
	}

	// 移动设置----------------------------------------------------------------------
	private void touch_start(float x, float y) {
		firstPoint = new Point(-1, -1);
		// With 6 rectangles the cap is 3; once line holds 3 pairs a press no longer starts a
		// segment.
		if (line.size() < btnsFrame.size() / 2) {
			for (CGRect btn : btnsFrame) {
				// 点击在方框内
				if (x > btn.x && x < (btn.x + btn.width) && y > btn.y && y < (btn.y + btn.height)) {
					firstPoint = new Point((int) x, (int) y);
					break;
				}
			}
		}
	}

	private void touch_move(float x, float y) {
		if (line.size() < btnsFrame.size() / 2) {
			lastPoint = new Point((int) x, (int) y);
			invalidate();
		}
	}

	private void touch_up(float x, float y) {
		if (firstPoint.x == -1) {
			return;
		}
		if (line.size() < btnsFrame.size() / 2) {
			boolean isLine = false;
			for (CGRect btn : btnsFrame) {
				// 点击在方框内
				if (x > btn.x && x < (btn.x + btn.width) && y > btn.y && y < (btn.y + btn.height)) {
					// 斜划线不算
					if (firstPoint.x > x && firstPoint.y > y) {
						if (firstPoint.x - x < btn.width) {
							break;
						}
					} else if (firstPoint.x > x && firstPoint.y < y) {
						if (firstPoint.x - x < btn.width) {
							break;
						}
					} else if (firstPoint.x < x && firstPoint.y > y) {
						if (x - firstPoint.x < btn.width) {
							break;
						}
					} else if (firstPoint.x < x && firstPoint.y < y) {
						if (x - firstPoint.x < btn.width) {
							break;
						}
					}
					// A release on the exact start pixel would give a zero-length segment, so it
					// is dropped.
					if (firstPoint.x == x && firstPoint.y == y) {
						break;
					}
					lastPoint = new Point((int) x, (int) y);
					isLine = true;
					break;
				}
			}
			if (isLine) {
				line.add(new Point[]{firstPoint, lastPoint});
			}
			// Both points are reset whether or not a segment was stored, so the rubber-band line
			// disappears after every release.
			firstPoint = new Point(-1, -1);
			lastPoint = new Point(-1, -1);
			invalidate();
		}
	}
	// 移动设置----------------------------------------------------------------------
	// 画错误的线
	public void drawWrrorLine(ArrayList<Point[]> errorLine) {
		// Replaces the list reference instead of copying entries, then requests a redraw.
		this.errorLine = errorLine;
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_CANCEL:
			firstPoint = new Point(-1, -1);
			lastPoint = new Point(-1, -1);
			invalidate();
			break;
		}
		// Returning true consumes ACTION_DOWN, which keeps the following move and up events coming
		// to this listener.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setColor(Color.GRAY);
		// 背景透明
		canvas.drawColor(Color.TRANSPARENT);
		// 设置笔的宽度
		paint.setStrokeWidth(10);
		// 滑动时候画线
		if (firstPoint.x != -1 && firstPoint.y != -1 && lastPoint.x != -1 && lastPoint.y != -1) {
			canvas.drawLine(firstPoint.x, firstPoint.y, lastPoint.x, lastPoint.y, paint);
		}

		// 结束点，画线
		for (Point[] points : line) {
			canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, paint);
		}

		paint.setColor(Color.RED);

		//错误线
		for (Point[] points : errorLine) {
			canvas.drawLine(points[0].x, points[0].y, points[1].x, points[1].y, paint);
		}
	}
	public void onCanvasInitialization() {
		// Called from the constructor, so paint exists before the first onDraw uses it.
		paint = new Paint();
		paint.setAntiAlias(true);
		// 防抖动
		paint.setDither(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public List<Point[]> getLine() {
		return line;
	}

	/**
	 * Unlike drawWrrorLine, these setters do not call invalidate, so the screen changes only on
	 * the next redraw.
	 */
	public void setLine(List<Point[]> line) {
		this.line = line;
	}

	public List<Point[]> getErrorLine() {
		return errorLine;
	}

	public void setErrorLine(List<Point[]> errorLine) {
		this.errorLine = errorLine;
	}
}
