package unnamed;

/**
 * Stand-in for the Rajawali 3D engine's light, which also serves as the renderer's camera: it
 * keeps its position and the point it looks at.
 */
public class db {
	public float x, y, z;
	public final float[] lookAt = new float[3];

	// 位置をリセット
	public void l() {
		a(0f, 0f, 0f);
	}

	public void a(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void c(float x, float y, float z) {
		lookAt[0] = x;
		lookAt[1] = y;
		lookAt[2] = z;
	}
}
