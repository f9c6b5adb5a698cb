/*
 * Stand-in for Google Play services' MapView (com.google.android.gms is not available on this
 * machine and its maps need the Google Play services app). It is a plain FrameLayout that can be
 * put in layouts; getMapAsync hands its one GoogleMap to the callback on the main thread, and the
 * view sketches the map's polylines and markers on a plain background, without tiles.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

public class MapView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xE8, 0xE4, 0xD8));
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (map == null) {
            map = new GoogleMap(this);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /** The map's width in pixels; the screen's while the view has not been laid out yet. */
    int mapWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int mapHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (map == null) {
            return;
        }
        CameraPosition camera = map.getCameraPosition();
        double world = Projection.worldSizePx(camera.zoom, density());
        double cx = Projection.x(camera.target.longitude) * world;
        double cy = Projection.y(camera.target.latitude) * world;
        paint.setStrokeWidth(4 * density());
        for (Polyline polyline : map.getPolylines()) {
            paint.setColor(polyline.getColor());
            float[] last = null;
            for (LatLng point : polyline.getPoints()) {
                float[] p = screen(point, world, cx, cy);
                if (last != null) {
                    canvas.drawLine(last[0], last[1], p[0], p[1], paint);
                }
                last = p;
            }
        }
        for (Marker marker : map.getMarkers()) {
            float[] p = screen(marker.getPosition(), world, cx, cy);
            paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(p[0], p[1], 8 * density(), paint);
        }
    }

    private float[] screen(LatLng point, double world, double cx, double cy) {
        return new float[]{
                (float) (Projection.x(point.longitude) * world - cx + getWidth() / 2.0),
                (float) (Projection.y(point.latitude) * world - cy + getHeight() / 2.0)};
    }
}
