package rajawali;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import unnamed.ec;

/**
 * Stand-in for the Rajawali 3D engine's activity: it shows the engine's GLSurfaceView and tells
 * the renderer when the screen is shown or left.
 */
public class RajawaliActivity extends Activity {
	protected GLSurfaceView d;
	private ec renderer;

	// 描画用のビューを作る
	protected void a() {
		d = new GLSurfaceView(this);
	}

	// レンダラーをセットして表示する
	protected void a(ec renderer) {
		this.renderer = renderer;
		d.setRenderer(renderer);
		setContentView(d);
	}

	@Override
	protected void onResume() {
		super.onResume();
		d.onResume();
		renderer.a(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		d.onPause();
		renderer.a(false);
	}
}
