package unnamed;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * Stand-in for the Rajawali 3D engine's renderer: it keeps the context, the surface size, the
 * textures, the camera and the scene, and builds the scene with a() when the surface is created.
 */
public abstract class ec implements GLSurfaceView.Renderer {
	protected final Context f;
	protected int l, m;
	protected final TextureManager v;
	protected final db y = new db();
	protected final rajawali.b scene = new rajawali.b();

	public ec(Context context) {
		f = context;
		v = new TextureManager(context);
	}

	// シーンを作る
	public abstract void a();

	public abstract void a(MotionEvent event);

	// The engine starts and stops its drawing here; the stand-in draws nothing.
	public void a(boolean visible) {
	}

	public void a(rajawali.b child) {
		scene.a(child);
	}

	// The engine draws through this view; the stand-in draws nothing.
	public void a(GLSurfaceView view) {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// A new surface gets a new scene.
		scene.children.clear();
		a();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		l = width;
		m = height;
	}

	// The engine draws the scene here; the stand-in draws nothing.
	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
