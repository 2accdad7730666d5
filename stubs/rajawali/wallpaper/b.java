package rajawali.wallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import unnamed.ec;

/**
 * Stand-in for the Rajawali 3D engine's wallpaper engine: it hands the surface, visibility and
 * touches to the renderer, and while visible runs a frame every 16 ms on the main looper.
 */
public class b extends WallpaperService.Engine {
	private final ec renderer;
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Frames run here on the main looper, not on the separate GL thread Rajawali's wallpaper uses.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderer.onDrawFrame(null);
			handler.postDelayed(this, 16);
		}
	};

	/**
	 * prefs and context are ignored here, while Rajawali's wallpaper engine keeps both.
	 */
	public b(Wallpaper wallpaper, SharedPreferences prefs, Context context, ec renderer) {
		wallpaper.super();
		this.renderer = renderer;
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated(null, null);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		renderer.onSurfaceChanged(null, width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		renderer.a(visible);
		handler.removeCallbacks(frame);
		if (visible)
			handler.post(frame);
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		renderer.a(event);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		handler.removeCallbacks(frame);
		super.onSurfaceDestroyed(holder);
	}
}
