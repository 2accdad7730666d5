package rajawali.wallpaper;

import android.service.wallpaper.WallpaperService;

/**
 * Stand-in for the Rajawali 3D engine's live wallpaper service; its engine is
 * {@link rajawali.wallpaper.b}.
 */
public abstract class Wallpaper extends WallpaperService {
}
