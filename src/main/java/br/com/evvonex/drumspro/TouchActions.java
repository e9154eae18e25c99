package br.com.evvonex.drumspro;

import android.view.MotionEvent;
import android.view.View;

/** Finds whether a touch on the pads' container falls on one pad. */
public class TouchActions
{
	/**
	 * True when the finger that has just gone down in this event (the first or an added one) lies
	 * inside pad. The event's coordinates are those of container, which holds the pad.
	 */
	public boolean isOver(View pad, View container, MotionEvent event) {
		int action = event.getActionMasked();
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN) {
			return false;
		}
		int index = event.getActionIndex();
		float left = 0, top = 0;
		for (View view = pad; view != container; view = (View) view.getParent()) {
			left += view.getLeft();
			top += view.getTop();
		}
		float x = event.getX(index) - left;
		float y = event.getY(index) - top;
		return x >= 0 && y >= 0 && x < pad.getWidth() && y < pad.getHeight();
	}
}
