/*
 * Drives a ZoomableImageView with synthetic multi-touch events under Robolectric and checks its
 * image matrix after each gesture. A two-finger spread must raise the X scale above 1.3, and a
 * later one-finger drag must shift the translation by exactly the finger's travel while leaving
 * the scale unchanged.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomableImageViewTest {

	@Test
	public void pinchZoomsAndDragMovesTheImage() throws Exception {
		General g = fromMain(R.id.btngeneral, General.class);
		tap(g, "Fan Motor");
		tap(g, "Not Running");
		ZoomableImageView iv1 = (ZoomableImageView) g.findViewById(R.id.iv1);
		assertImage(g, "gtg_fan_not_running.png");

		touch(iv1, MotionEvent.ACTION_DOWN, 100, 100);
		// Pointer index 1 is packed into the action so this event marks the second finger landing,
		// 200 px from the first on each axis.
		touch(iv1, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 300, 300);
		// Each step moves both fingers 5 px outward per axis, so after ten steps the gap grows
		// from 200 to 300, a ratio of 1.5.
		for (int step = 1; step <= 10; step++)
			touch(iv1, MotionEvent.ACTION_MOVE, 100 - 5 * step, 100 - 5 * step, 300 + 5 * step, 300 + 5 * step);
		touch(iv1, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50, 50, 350, 350);
		touch(iv1, MotionEvent.ACTION_UP, 50, 50);
		float[] zoomed = values(iv1);
		assertTrue("scale " + zoomed[Matrix.MSCALE_X], zoomed[Matrix.MSCALE_X] > 1.3f);

		touch(iv1, MotionEvent.ACTION_DOWN, 100, 100);
		touch(iv1, MotionEvent.ACTION_MOVE, 130, 150);
		touch(iv1, MotionEvent.ACTION_UP, 130, 150);
		float[] moved = values(iv1);
		// The drag runs from (100,100) to (130,150), so the translation should grow by 30 and 50.
		assertEquals(zoomed[Matrix.MTRANS_X] + 30, moved[Matrix.MTRANS_X], 0.01f);
		assertEquals(zoomed[Matrix.MTRANS_Y] + 50, moved[Matrix.MTRANS_Y], 0.01f);
		assertEquals(zoomed[Matrix.MSCALE_X], moved[Matrix.MSCALE_X], 0.001f);
	}

	private static float[] values(ZoomableImageView v) {
		float[] values = new float[9];
		v.getImageMatrix().getValues(values);
		return values;
	}

	/** Sends one touch event with a pointer at each (x, y) pair. */
	private static void touch(ZoomableImageView v, int action, float... xy) {
		// Pointer ids follow pair order, 0 to n-1; an odd trailing value is dropped.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		for (int i = 0; i < n; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		v.dispatchTouchEvent(e);
		// The event is recycled only after dispatch has finished with it.
		e.recycle();
	}
}
