package unnamed;

/**
 * Stand-in for the Rajawali 3D engine's plane (width, height, segments); the stand-in builds no
 * mesh, as it draws nothing.
 */
public class dy extends rajawali.b {
	public dy(float width, float height, int segmentsW, int segmentsH) {
	}
}
