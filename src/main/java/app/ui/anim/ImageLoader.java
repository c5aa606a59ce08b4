/*
 * Wraps Picasso so that screens can load URLs into image views with optional fitting, cropping,
 * placeholders, transformations and fading. init builds the shared Picasso instance and also
 * installs it as Picasso's global singleton; every call goes through picasso(), which uses
 * Picasso's default instance if init has not run. invalidate and load share the refetchUrls set:
 * invalidate marks a URL, and the next load of that URL removes the mark and skips the HTTP cache,
 * so the forced refetch happens once. All overloads end in the ten-argument load, with defaults
 * filled in.
 */
package app.ui.anim;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.ssmctech.peppersdk.model.view.BannerSize;

import java.util.HashSet;
import java.util.Set;

/**
 * Loads remote images into image views through one Picasso instance, made by init when the
 * application starts.
 */
public final class ImageLoader {
    /**
     * Null until init runs.
     */
    private static Picasso picasso;

    /** URLs whose next load skips the HTTP cache too, after invalidate(url, true). */
    private static final Set<String> refetchUrls = new HashSet<>();

    private ImageLoader() {
    }

    public static void init(final Context context) {
        // Using the application context keeps the Picasso instance from holding on to an activity.
        picasso = new Picasso.Builder(context.getApplicationContext()).build();
        // Picasso.get() then hands out the same instance to code that calls Picasso directly.
        try {
            Picasso.setSingletonInstance(picasso);
        } catch (IllegalStateException alreadySet) {
            // An earlier init already installed one.
        }
    }

    private static Picasso picasso() {
        // Before init runs, Picasso's default singleton is used, so loads still work.
        return picasso != null ? picasso : Picasso.get();
    }

    /** Cancels a pending load into the view and empties it, so a recycled view shows nothing old. */
    public static void clear(final ImageView imageView) {
        // Cancelling first stops a slow earlier request from filling the view after it was
        // cleared.
        picasso().cancelRequest(imageView);
        imageView.setImageDrawable(null);
    }

    /**
     * Drops the memory-cached image for the URL; with refetch the next load of it also bypasses the
     * HTTP cache, so it comes from the server.
     */
    public static void invalidate(@Nullable final String url, final boolean refetch) {
        // A null or empty URL has no cache entry, so there is nothing to drop.
        if (url == null || url.isEmpty()) return;
        // This removes only the memory-cache entry; the HTTP cache is bypassed only through the
        // refetch mark.
        picasso().invalidate(url);
        if (refetch) {
            // The set is a HashSet and may be reached from both invalidate and load, so every
            // access holds its lock.
            synchronized (refetchUrls) {
                refetchUrls.add(url);
            }
        }
    }

    public static void load(final ImageView imageView, @Nullable final String url) {
        // Each short form passes a new empty transformations array, so the loop in the full form
        // runs zero times.
        load(imageView, url, false, false, null, null, new Transformation[0], null, false, null);
    }

    public static void load(final ImageView imageView, @Nullable final String url,
                            final boolean fit, final boolean centerCrop) {
        load(imageView, url, fit, centerCrop, null, null, new Transformation[0], null, false, null);
    }

    public static void load(final ImageView imageView, @Nullable final String url,
                            final boolean fit, final boolean centerCrop,
                            @Nullable final BannerSize bannerSize) {
        load(imageView, url, fit, centerCrop, bannerSize, null, new Transformation[0], null, false, null);
    }

    public static void load(final ImageView imageView, @Nullable final String url,
                            final boolean fit, final boolean centerCrop,
                            @Nullable final BannerSize bannerSize, @Nullable final Drawable placeholder,
                            final Transformation... transformations) {
        load(imageView, url, fit, centerCrop, bannerSize, placeholder, transformations, null, false, null);
    }

    /**
     * The form with a mask: each set bit i (0 is the image view) leaves parameter i at its default
     * (false, null, or no transformations), whatever was passed there. The marker is unused.
     */
    public static void load(final ImageView imageView, @Nullable final String url,
                            final boolean fit, final boolean centerCrop,
                            @Nullable final BannerSize bannerSize, @Nullable final Drawable placeholder,
                            final Transformation[] transformations, @Nullable final Callback callback,
                            final boolean noFade, @Nullable final Drawable error,
                            final int mask, @Nullable final Object marker) {
        // Worked example: mask 0x24 sets bits 2 and 5, so fit becomes false and placeholder
        // becomes null whatever was passed. Bit 0x1, for the image view, is not read.
        load(imageView,
                (mask & 0x2) != 0 ? null : url,
                (mask & 0x4) == 0 && fit,
                (mask & 0x8) == 0 && centerCrop,
                (mask & 0x10) != 0 ? null : bannerSize,
                (mask & 0x20) != 0 ? null : placeholder,
                (mask & 0x40) != 0 ? new Transformation[0] : transformations,
                (mask & 0x80) != 0 ? null : callback,
                (mask & 0x100) == 0 && noFade,
                (mask & 0x200) != 0 ? null : error);
    }

    /**
     * Loads url into the view: fit resizes to the view's size, centerCrop crops to fill it; a
     * banner size sets the shape of a BannerImageView; the placeholder shows while loading, the
     * error drawable on failure; the transformations run in order on the loaded bitmap; the
     * callback hears success or failure. A null or empty URL shows the placeholder.
     */
    public static void load(final ImageView imageView, @Nullable final String url,
                            final boolean fit, final boolean centerCrop,
                            @Nullable final BannerSize bannerSize, @Nullable final Drawable placeholder,
                            final Transformation[] transformations, @Nullable final Callback callback,
                            final boolean noFade, @Nullable final Drawable error) {
        // Only a BannerImageView takes a banner size; for other views the size is ignored.
        if (bannerSize != null && imageView instanceof BannerImageView) {
            ((BannerImageView) imageView).setSize(bannerSize);
        }

        // Picasso rejects an empty path but accepts null. With null, into shows the placeholder
        // and fetches nothing.
        final RequestCreator request = picasso().load(url == null || url.isEmpty() ? null : url);
        if (url != null) {
            final boolean refetch;
            synchronized (refetchUrls) {
                // remove both reads and clears the mark, so only the first load after
                // invalidate(url, true) skips the HTTP cache. An empty URL is not found here,
                // because invalidate does not store empty URLs.
                refetch = refetchUrls.remove(url);
            }
            if (refetch) {
                // The memory cache was already dropped by invalidate; NO_CACHE also skips the HTTP
                // cache, so the image comes from the network.
                request.networkPolicy(NetworkPolicy.NO_CACHE);
            }
        }
        // Picasso's centerCrop needs a target size, so asking for centerCrop alone also turns on
        // fit.
        if (fit || centerCrop) {
            request.fit();
        }
        if (centerCrop) {
            request.centerCrop();
        }
        if (placeholder != null) {
            request.placeholder(placeholder);
        }
        if (error != null) {
            request.error(error);
        }
        // Transformations run in array order, each one working on the output of the one before.
        for (final Transformation transformation : transformations) {
            request.transform(transformation);
        }
        if (noFade) {
            request.noFade();
        }
        // The request is tied to the view, so a later load into the same view replaces this one. A
        // null callback is allowed.
        request.into(imageView, callback);
    }
}
