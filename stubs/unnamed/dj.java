package unnamed;

/**
 * Stand-in for a Rajawali 3D engine material (the background sprite's); its shading is the
 * engine's drawing, which is not rebuilt.
 */
public class dj {
}
