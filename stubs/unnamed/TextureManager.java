package unnamed;

import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Stand-in for the Rajawali 3D engine's texture manager (the renderer's field v): it decodes the
 * bitmap of each texture.
 */
public class TextureManager {
	private final Context context;

	TextureManager(Context context) {
		this.context = context;
	}

	public dk a(InputStream stream, do_ type) {
		return new dk(BitmapFactory.decodeStream(stream), type);
	}

	/**
	 * Only decodes the bitmap; Rajawali's manager also creates a GL texture.
	 */
	public dk a(int resId) {
		return new dk(BitmapFactory.decodeResource(context.getResources(), resId), do_.DIFFUSE);
	}
}
