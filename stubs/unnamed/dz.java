package unnamed;

/**
 * Stand-in for the Rajawali 3D engine's sphere (radius, segments); the stand-in builds no mesh, as
 * it draws nothing.
 */
public class dz extends rajawali.b {
	public dz(float radius, int segmentsW, int segmentsH) {
	}
}
