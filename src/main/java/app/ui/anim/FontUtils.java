/*
 * Resolves optional font resources by name at runtime and caches each resulting typeface in a
 * static field. Only the first call for each font does the resource lookup; later calls return the
 * same object.
 */
package app.ui.anim;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/**
 * The tenant's typefaces: the body font, the title font and the icon font. Each is a font resource
 * the tenant may ship (res/font/font_default, font_title, font_icons); without one the body falls
 * back to the system default, the title to its bold form and the icons to the default too. Looked
 * up once and kept.
 */
public final class FontUtils {
    private static Typeface typeface;
    private static Typeface titleTypeface;
    private static Typeface iconTypeface;

    private FontUtils() {
    }

    /** The body font. */
    public static synchronized Typeface getTypeface(final Context context) {
        // These methods are synchronized on the class, so concurrent first calls load a font only
        // once. A fallback typeface is cached too, so a missing font is not looked up again.
        if (typeface == null) {
            typeface = load(context, "font_default", Typeface.DEFAULT);
        }
        return typeface;
    }

    /** The title font. */
    public static synchronized Typeface getTitleTypeface(final Context context) {
        if (titleTypeface == null) {
            titleTypeface = load(context, "font_title", Typeface.DEFAULT_BOLD);
        }
        return titleTypeface;
    }

    /** The icon font, whose glyphs the icon string resources hold. */
    public static synchronized Typeface getIconTypeface(final Context context) {
        if (iconTypeface == null) {
            iconTypeface = load(context, "font_icons", Typeface.DEFAULT);
        }
        return iconTypeface;
    }

    private static Typeface load(final Context context, final String name, final Typeface fallback) {
        // getIdentifier returns 0 when the package has no font resource with that name, so a
        // missing font is not treated as an error.
        final int id = context.getResources().getIdentifier(name, "font", context.getPackageName());
        if (id == 0) {
            return fallback;
        }
        final Typeface font = ResourcesCompat.getFont(context, id);
        // A font resource that exists but fails to load also falls back.
        return font != null ? font : fallback;
    }
}
