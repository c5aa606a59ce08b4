/*
 * Builds one bitmap from a base picture and the layers whose choice id is among the product's
 * selected options and products, loading each URL through Picasso and caching the result. redraw
 * lists the URLs needed, starts loads for any that are missing, and composes only when every URL
 * has a result. Each finished load calls redraw again, so the last one to finish triggers the
 * draw. Failed loads are cached as null and skipped, and the canvas size comes from the first
 * loaded picture.
 */
package com.elnono.tenants.tenantname.ui.customViews.v4;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ssmctech.peppersdk.model.menu.ProductModifier;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.model.CustomVisualisation;
import app.api.model.Product;

/**
 * The picture of a product drawn from its custom visualisation, in place of its photo on the
 * product details screen: the visualisation's base picture with the layer of every selected
 * modifier choice drawn over it, in the visualisation's order, each stretched to the base's size.
 * Pictures are loaded once and kept; a picture that fails to load is left out.
 */
public class CustomProductVisualiserImageView extends AspectRatioImageView {

    /**
     * Null until setUpWithProduct; until then redraw shows nothing.
     */
    private Product product;
    /** Loaded pictures by URL; null for one that failed to load. */
    private final Map<String, Bitmap> pictures = new HashMap<>();
    /** Loads in flight by URL. Picasso holds targets weakly, so they are kept here. */
    private final Map<String, Target> loading = new HashMap<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public CustomProductVisualiserImageView(final Context context) {
        this(context, null);
    }

    public CustomProductVisualiserImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /** Shows the product's visualisation for its current choices. */
    public void setUpWithProduct(final Product product) {
        this.product = product;
        redraw();
    }

    /**
     * Draws the picture again from the product's current choices; the modifier lists change in
     * place, so this is called after every change. It is drawn once all its pictures are loaded.
     */
    public void redraw() {
        final CustomVisualisation visualisation = product != null ? product.getCustomVisualisation() : null;
        if (visualisation == null) {
            setImageDrawable(null);
            return;
        }
        final List<String> urls = picturesFor(visualisation);
        // The check uses containsKey rather than a null check, so a failed URL counts as done and
        // does not block the picture.
        boolean complete = true;
        for (final String url : urls) {
            if (!pictures.containsKey(url)) {
                complete = false;
                load(url);
            }
        }
        // While any URL is still loading, the picture shown before stays in place.
        if (complete) {
            compose(urls);
        }
    }

    /** The base picture's URL, then the URLs of the layers whose choice is selected. */
    private List<String> picturesFor(final CustomVisualisation visualisation) {
        // Option ids and product ids share one set, so a layer matches either kind of choice by
        // id.
        final Set<String> selected = new HashSet<>();
        for (final ProductModifier modifier : product.getModifiers()) {
            for (final ProductModifier.ModifierOption option : modifier.getSelectedOptions()) {
                selected.add(option.getId());
            }
            for (final ProductModifier.ModifierProduct choice : modifier.getSelectedProducts()) {
                selected.add(choice.getId());
            }
        }
        final List<String> urls = new ArrayList<>();
        // A null or blank base URL is left out, and the first selected layer then sets the size.
        if (isSet(visualisation.getBaseImageUrl())) {
            urls.add(visualisation.getBaseImageUrl());
        }
        // Layers keep the visualisation's order, which is also the drawing order: later layers are
        // drawn over earlier ones.
        for (final CustomVisualisation.Layer layer : visualisation.getLayers()) {
            if (selected.contains(layer.getChoiceId()) && isSet(layer.getImageUrl())) {
                urls.add(layer.getImageUrl());
            }
        }
        return urls;
    }

    private static boolean isSet(final String value) {
        return value != null && !value.trim().isEmpty();
    }

    private void load(final String url) {
        // One load per URL: a second redraw while a load is in flight does not start another.
        if (loading.containsKey(url)) {
            return;
        }
        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom from) {
                // The result is cached before redraw, so that redraw counts this URL as complete.
                loading.remove(url);
                pictures.put(url, bitmap);
                redraw();
            }

            @Override
            public void onBitmapFailed(final Exception e, final Drawable errorDrawable) {
                loading.remove(url);
                // A null entry marks the failure, so redraw stops asking for this URL. It is not
                // retried while the view lives.
                pictures.put(url, null);
                redraw();
            }

            @Override
            public void onPrepareLoad(final Drawable placeHolderDrawable) {
            }
        };
        loading.put(url, target);
        Picasso.get().load(url).into(target);
    }

    /** Draws the loaded pictures over one another at the size of the first. */
    private void compose(final List<String> urls) {
        Bitmap first = null;
        for (final String url : urls) {
            if (pictures.get(url) != null) {
                first = pictures.get(url);
                break;
            }
        }
        // Every needed picture failed, or none was needed, so the image is cleared.
        if (first == null) {
            setImageDrawable(null);
            return;
        }
        // Example: a base of 800x600 and a layer of 400x300 give an 800x600 picture, with the
        // layer stretched to fill it.
        final Bitmap picture = Bitmap.createBitmap(first.getWidth(), first.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(picture);
        final Rect bounds = new Rect(0, 0, picture.getWidth(), picture.getHeight());
        for (final String url : urls) {
            final Bitmap layer = pictures.get(url);
            if (layer != null) {
                // A null source rect draws the whole bitmap, scaled into bounds.
                canvas.drawBitmap(layer, null, bounds, paint);
            }
        }
        setImageBitmap(picture);
    }
}
