package unnamed;

/**
 * Stand-in for a Rajawali 3D engine material (the ball's); its shading is the engine's drawing,
 * which is not rebuilt.
 */
public class di {
}
