package unnamed;

/**
 * Stand-in for the Rajawali 3D engine's texture types.
 */
public enum do_ {
	DIFFUSE
}
