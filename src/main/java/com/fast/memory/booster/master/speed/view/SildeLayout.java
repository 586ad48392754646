/*
 * Lets the user drag this layout to the right by swiping on a chosen child view; past a threshold
 * the layout slides fully out and notifies a listener. setTouchView makes this layout that child's
 * touch listener. onTouch scrolls the content with the finger and, on release, starts a Scroller
 * animation that computeScroll steps frame by frame. The threshold width comes from onLayout, and
 * the listener runs only when a closing slide finishes.
 */
package com.fast.memory.booster.master.speed.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

public class SildeLayout extends RelativeLayout implements View.OnTouchListener {

	private boolean closing;
	private boolean dragging;
	private int downX;
	private int downY;
	private int lastX;
	private Scroller scroller;
	private int touchSlop;
	private int viewWidth;
	private Action listener;

	private View touchView;

	public SildeLayout(Context context) {
		super(context);
		init(context);
	}

	public SildeLayout(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		init(context);
	}

	public SildeLayout(Context context, AttributeSet attributeset, int defStyleAttr) {
		super(context, attributeset, defStyleAttr);
		init(context);
	}

	@TargetApi(21)
	public SildeLayout(Context context, AttributeSet attributeset, int defStyleAttr, int defStyleRes) {
		super(context, attributeset, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		scroller = new Scroller(context);
	}

	public void setTouchView(View view) {
		touchView = view;
		touchView.setOnTouchListener(this);
	}
	
	public View getTouchView()
	{
		return touchView;
	}

	/**
	 * Called on each redraw. postInvalidate keeps frames coming until the Scroller ends, and that
	 * is when a closing slide reports to the listener.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
			if (scroller.isFinished()) {
				if (listener != null && closing)
				{
					listener.perform();
				}
			}
		}
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (changed) {
			viewWidth = getWidth();
		}
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		switch (motionevent.getAction()) {
		default:
			break;
		case MotionEvent.ACTION_DOWN:
			lastX = downX = (int) motionevent.getRawX();
			downY = (int) motionevent.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			dragging = false;
			// Negative scrollX means the content has moved right. Width 900 gives a threshold of
			// -60 (integer division), so releasing at -60 or beyond closes. Anything less snaps
			// back over |scrollX| ms.
			if (getScrollX() <= -viewWidth / 15) {
				closing = true;
				// distance is what is left to slide out, and the duration is that many milliseconds.
				// Width 900 and scrollX -300 give distance 600: a 599 px scroll over 600 ms.
				int distance = viewWidth + getScrollX();
				scroller.startScroll(getScrollX(), 0, -distance + 1, 0, Math.abs(distance));
				postInvalidate();
			} else {
				int scrollX = getScrollX();
				scroller.startScroll(getScrollX(), 0, -scrollX, 0, Math.abs(scrollX));
				postInvalidate();
				closing = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int rawX = (int) motionevent.getRawX();
			// Finger movement since the last event. A rightward move gives a negative offset,
			// which scrollBy turns into content moving right.
			int offsetX = lastX - rawX;
			lastX = rawX;
			int rawY = (int) motionevent.getRawY();
			
			// A drag starts once horizontal travel from the down point exceeds the touch slop
			// while vertical travel stays within it. A list then gets a cancel event so it drops
			// its own press or scroll handling.
			if (Math.abs(rawX - downX) > touchSlop
					&& Math.abs(rawY - downY) < touchSlop) {
				dragging = true;
				if (touchView instanceof AbsListView) {
					MotionEvent event = MotionEvent.obtain(motionevent);
					int action = event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT | MotionEvent.ACTION_CANCEL;
					event.setAction(action);
					view.onTouchEvent(event);
					event.recycle();
				}
			}
			
			
			// Content follows the finger only while the finger is right of where it went down. A
			// ScrollView's move is consumed here so it does not scroll as well.
			if (rawX - downX >= 0 && dragging) {
				scrollBy(offsetX, 0);
				if (touchView instanceof ScrollView)
				{
					return true;
				}
			}
			break;
		}
		// Scroll and list views still get every event for their own handling; any other touch view
		// has all its events consumed.
		if ((touchView instanceof ScrollView) ||
		    (touchView instanceof AbsListView)) {
			return view.onTouchEvent(motionevent);
		} else {
			return true;
		}
	}

	public void setListener(Action action) {
		listener = action;
	}

}
