/*
 * Turns horizontal flings on a view into swipe callbacks. An instance is set as a view's touch
 * listener, and onTouch passes every event to a GestureDetector. The detector's inner listener
 * decides whether a fling counts as a swipe by checking its direction, distance and speed. It then
 * calls onSwipeRight or onSwipeLeft, which are empty here, so any behaviour comes from an
 * overriding subclass.
 */
package elrovik.com.elrovik.support;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeLinearLayout implements View.OnTouchListener {

    /**
     * Distance is compared in pixels, and velocity in pixels per second as GestureDetector reports
     * it.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public SwipeLinearLayout(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // If this returned false, onTouch would refuse the ACTION_DOWN, the view would get no
            // later MOVE or UP events, and no fling could be detected.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // The starting event can be null when the detector never saw the down event.
            if (e1 == null || e2 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // For example, a drag from x=400 to x=50 gives dx=-350 and dy=0, which passes both 100
            // limits when fast enough and calls onSwipeLeft.
            if (Math.abs(dx) > Math.abs(dy)
                    && Math.abs(dx) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (dx > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }
    }
}
