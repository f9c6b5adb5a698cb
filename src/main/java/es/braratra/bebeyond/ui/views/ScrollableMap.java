package es.braratra.bebeyond.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView for a map inside a ScrollView: while a finger is on the map, the parents are told not
 * to take the touch events, so dragging moves the map instead of scrolling the screen.
 */
public class ScrollableMap extends MapView {

    public ScrollableMap(Context context) {
        super(context);
    }

    public ScrollableMap(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollableMap(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        super.onTouchEvent(event);
        return true;
    }
}
