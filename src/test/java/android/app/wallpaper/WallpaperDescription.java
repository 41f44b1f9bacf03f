/*
 * Stands in for the host's missing class: Robolectric's wallpaper shadow names this SDK 36 class,
 * which the SDK 35 jar lacks, so WallpaperManager could not load without it.
 */
package android.app.wallpaper;

/**
 * It is empty on purpose: only its name has to resolve.
 */
public class WallpaperDescription {
}
