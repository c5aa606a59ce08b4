package app.checkout.support;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/**
 * Resource manager for getting and parsing resources defined in a given context.
 */
public class AppResources extends Resources {
    public final Context context;

    /**
     * The superclass is built from the tenant context's assets, metrics and configuration. The
     * overrides below still resolve through the context itself.
     */
    public AppResources(Context tenantContext) {
        super(tenantContext.getResources().getAssets(),
                tenantContext.getResources().getDisplayMetrics(),
                tenantContext.getResources().getConfiguration());
        this.context = tenantContext;

    }

    /**
     * Return a given {@code resourceId} as a float.
     */
    public float getDimension2(final int resourceId) {
        return this.context.getResources().getDimension(resourceId);
    }

    /**
     * Return a Drawable Object associated with a particular resource ID.
     * @param drawableResId The desired resource identifier.
     * @return The Drawable Object with the given {@code resourceID}.
     */
    public Drawable getTintedDrawable(int drawableResId) {
        // The lookup goes through AppCompatResources, so vector and compat drawables resolve on
        // all API levels.
        Drawable wrapDrawable = getDrawable(drawableResId);
        if (wrapDrawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so later changes by the caller don't leak
        // into other drawables loaded from the same resource.
        Drawable drawable = wrapDrawable.mutate();
        return drawable;
    }

    /**
     * Return a hex-based colour as a string.
     */
    public String getHexColor(final int resourceId) {
        // The mask drops the alpha byte, so translucency is lost. For example, 0x80FF0000 gives
        // "#FF0000".
        int color = getColor(resourceId) & 0xffffff;
        return String.format("#%06X", color);
    }

    /**
     * Get a boolean resource value given its name.
     * @param name Resource name for a boolean.
     * @return Boolean value, or false if the given {@code name} doesn't match any boolean resource in the R.bool formatted resources
     */
    public boolean getBooleanByName(String name) {
        return getBooleanByNameOrDefault(name, false);
    }

    /**
     * Get a boolean resource value given its name.
     * @param name Resource name for a boolean.
     * @param defaultValue The default value to return when there is no resource by the given {@code name}
     * @return Boolean value, or default value if the given {@code name} doesn't match any boolean resource in the R.bool formatted resources
     */
    public boolean getBooleanByNameOrDefault(String name, boolean defaultValue) {
        // getIdentifier returns 0 when no resource has this name and type in the context's
        // package. That 0 selects the default.
        int booleanResourceId = this.context.getResources().getIdentifier(name, "bool",
                this.context.getPackageName());
        if (booleanResourceId != 0) {
            return getBoolean(booleanResourceId);
        } else {
            return defaultValue;
        }
    }

    /**
     * Get an mipmap drawable resource value given its name.
     * @param name resource name
     * @return mipmap value, or null if the given {@code name} doesn't match any mipmap resource in the R.mipmap formatted resources
     */
    public Drawable getMipmapDrawableByName(String name) {
        // Like the boolean lookup, 0 from getIdentifier means no match and yields null.
        int resourceId = this.context.getResources().getIdentifier(name, "mipmap",
                this.context.getPackageName());
        if (resourceId != 0) {
            return getDrawable(resourceId);
        } else {
            return null;
        }
    }

    /**
     * Get an string resource value given its name.
     * @param name resource name
     * @return string value, or null if the given {@code name} doesn't match any string resource in the R.string formatted resources
     */
    public String getStringByName(String name) {
        int resourceId = this.context.getResources().getIdentifier(name, "string",
                this.context.getPackageName());
        if (resourceId != 0) {
            return getString(resourceId);
        } else {
            return null;
        }
    }

    /**
     * Uses the same lookup as getMipmapDrawableByName, so true here means that method returns a
     * non-null lookup result.
     */
    public boolean hasMipmapByName(String name) {
        return this.context.getResources().getIdentifier(name, "mipmap",
                this.context.getPackageName()) != 0;
    }

    @Override
    public boolean getBoolean(int id) {
        return context.getResources().getBoolean(id);
    }

    @Override
    public int getColor(int id) {
        // ContextCompat applies the context's theme where supported and falls back on older API
        // levels.
        return ContextCompat.getColor(context, id);
    }

    @Override
    public Drawable getDrawable(int id) {
        return AppCompatResources.getDrawable(context, id);
    }

    @Override
    public int getInteger(int id) {
        return context.getResources().getInteger(id);
    }

    @Override
    public String getQuantityString(int id, int quantity, Object... formatArgs) {
        return context.getResources().getQuantityString(id, quantity, formatArgs);
    }

    @Override
    public CharSequence getQuantityText(int id, int quantity) {
        return context.getResources().getQuantityString(id, quantity);
    }

    @Override
    public String getString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }

    @Override
    public String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    @Override
    public CharSequence getText(int id) {
        return context.getResources().getText(id);
    }
}
