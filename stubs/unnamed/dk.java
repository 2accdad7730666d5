package unnamed;

import android.graphics.Bitmap;

/**
 * Stand-in for the Rajawali 3D engine's texture: the decoded bitmap and its type.
 */
public class dk {
	public final Bitmap bitmap;
	public final do_ type;

	dk(Bitmap bitmap, do_ type) {
		this.bitmap = bitmap;
		this.type = type;
	}
}
