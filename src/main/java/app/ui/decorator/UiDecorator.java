/*
 * Paints views at runtime with colours read from the settings object. decorate(Activity) colours
 * the window and status bar; each style method then checks the view's class and sets only what
 * that class supports, so a view of another type is left alone or just gets a background.
 * Backgrounds come from surface, a new drawable each time, with the radius from cornerRadius when
 * the settings flag is on. Nothing is undone: restyling a view overwrites only what the new call
 * sets, so a property set by an earlier style can remain.
 */
package app.ui.decorator;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.robinhood.ticker.TickerView;

import javax.inject.Inject;

/**
 * Paints screens and views in the tenant's colours from {@link UiSettings2}. Each kind of view has
 * one method that does the work (style*); the other names callers use for the same kind delegate
 * to it. Corners are rounded only when the tenant's properties ask for rounded corners.
 */
public class UiDecorator {
    /**
     * Used here only for resources: the corner radius dimension and the display density behind dp.
     */
    private final Context context;
    /**
     * Source of every colour and of the rounded-corners flag, read afresh on each call, so a view
     * styled later gets whatever the settings return at that time.
     */
    private final UiSettings2 uiSettings;

    /**
     * Built by the injector; there is no state beyond these two fields, so one instance can style
     * any number of views.
     */
    @Inject
    public UiDecorator(Context context, UiSettings2 uiSettings) {
        this.context = context;
        this.uiSettings = uiSettings;
    }

    public UiSettings2 getUiSettings() {
        return uiSettings;
    }

    public int getPrimaryColor() {
        return uiSettings.getPrimaryColor();
    }

    public int getAccentColor() {
        return uiSettings.getAccentColor();
    }

    public int getBackgroundColor() {
        return uiSettings.getBackgroundColor();
    }

    public int getHighlightColor() {
        return uiSettings.getHighlightColor();
    }

    /**
     * The toolbar's background colour.
     */
    public int getToolbarStyle() {
        // A colour int: the same header colour that decorate(Activity) gives the status bar and
        // styleHeader gives headers.
        return uiSettings.getHeaderColor();
    }

    /**
     * A new background in the screen colour, rounded when the tenant uses rounded corners.
     */
    public Drawable getCardBackground() {
        // A new GradientDrawable on each call, so views never share one drawable's state.
        return surface(uiSettings.getBackgroundColor(), true);
    }

    /**
     * A tinted copy; the drawable passed in is left as it is.
     */
    public Drawable tintDrawable(Drawable drawable) {
        // mutate returns this same drawable with its state split from others loaded from the same
        // resource, so the tint lands on this instance and not on every user of that resource.
        Drawable tinted = drawable.mutate();
        tinted.setTint(uiSettings.getTintColor());
        return tinted;
    }

    // -- Screens

    /**
     * Window background and status bar in the screen colour.
     */
    public void decorate(Activity activity) {
        // The ColorDrawable shows wherever the layout is transparent; the status bar colour takes
        // effect only while the window draws its system bar backgrounds.
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(uiSettings.getBackgroundColor()));
        activity.getWindow().setStatusBarColor(uiSettings.getHeaderColor());
    }

    /**
     * Same as decorate(Activity), as are decorateWindow and decorateStartOrderScreen.
     */
    public void setup(Activity activity) {
        decorate(activity);
    }

    public void decorateWindow(Activity activity) {
        decorate(activity);
    }

    public void decorateStartOrderScreen(Activity activity) {
        decorate(activity);
    }

    // -- Body text

    public void styleText(View view) {
        // Non-TextViews are ignored, so passing a layout does nothing; the link colour is the
        // colour that ClickableSpans such as LinkClickSpan draw their text in.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextColor(uiSettings.getTextColor());
            textView.setLinkTextColor(uiSettings.getLinkColor());
        }
    }

    public void applyTextStyle(View view) {
        styleText(view);
    }

    public void applyText(View view) {
        styleText(view);
    }

    public void applyStyle(View view) {
        styleText(view);
    }

    public void applyDescriptionStyle(View view) {
        styleText(view);
    }

    public void styleTextView(View view) {
        styleText(view);
    }

    public void styleBody(View view) {
        styleText(view);
    }

    public void styleBodyText(View view) {
        styleText(view);
    }

    public void styleDescription(View view) {
        styleText(view);
    }

    public void stylePromptText(View view) {
        styleText(view);
    }

    public void decorateText(View view) {
        styleText(view);
    }

    public void decorateTextView(View view) {
        styleText(view);
    }

    public void decorateBody(View view) {
        styleText(view);
    }

    public void decorateBodyText(View view) {
        styleText(view);
    }

    /**
     * Styles only a TextView's text, despite the wider name; other views are left alone.
     */
    public void decorateView(View view) {
        styleText(view);
    }

    public void decorateDefault(View view) {
        styleText(view);
    }

    // -- Titles

    public void styleTitle(View view) {
        // Only the text colour changes; typeface and size stay as laid out.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(uiSettings.getTitleColor());
        }
    }

    public void applyTitleStyle(View view) {
        styleTitle(view);
    }

    public void applyTitle(View view) {
        styleTitle(view);
    }

    /**
     * Colours only the text of a TextView; unlike styleToolbar it paints no background and leaves
     * a Toolbar's title untouched, since a Toolbar is not a TextView.
     */
    public void applyToolbarStyle(View view) {
        styleTitle(view);
    }

    public void styleHeadline(View view) {
        styleTitle(view);
    }

    public void styleScreenTitle(View view) {
        styleTitle(view);
    }

    public void styleSectionTitle(View view) {
        styleTitle(view);
    }

    public void decorateTitle(View view) {
        styleTitle(view);
    }

    public void decorateToolbarTitle(View view) {
        styleTitle(view);
    }

    // -- Links and text buttons: tint-coloured text, no fill

    public void styleLinkButton(View view) {
        // MaterialButton paints its fill through its background tint, so a transparent tint plus a
        // zero stroke leaves only text and icon; any corner radius set earlier stays.
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button.setStrokeWidth(0);
            button.setIconTint(ColorStateList.valueOf(uiSettings.getLinkColor()));
        }
        // Also runs for a MaterialButton, which is a TextView, so its text takes the link colour
        // too.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(uiSettings.getLinkColor());
        }
    }

    public void applyLinkStyle(View view) {
        styleLinkButton(view);
    }

    public void styleMoreInfoButton(View view) {
        styleLinkButton(view);
    }

    public void decorateTextButton(View view) {
        styleLinkButton(view);
    }

    public void decorateClickable(View view) {
        styleLinkButton(view);
    }

    public void decorateAccentText(View view) {
        styleLinkButton(view);
    }

    // -- Primary buttons: primary action colours

    public void styleButton(View view) {
        int background = uiSettings.getPrimaryColor();
        int foreground = uiSettings.getOnPrimaryColor();
        // FloatingActionButton is an ImageView, so it must be matched before the generic branch,
        // which would swap its background for a flat shape.
        if (view instanceof FloatingActionButton) {
            FloatingActionButton fab = (FloatingActionButton) view;
            fab.setBackgroundTintList(ColorStateList.valueOf(background));
            fab.setImageTintList(ColorStateList.valueOf(foreground));
        } else if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            button.setBackgroundTintList(ColorStateList.valueOf(background));
            button.setTextColor(foreground);
            button.setIconTint(ColorStateList.valueOf(foreground));
            button.setStrokeWidth(0);
            // setCornerRadius takes whole pixels, so the dimension is truncated: 12.75 px becomes
            // 12, and 0 gives square corners.
            button.setCornerRadius(uiSettings.isUseRoundedCorners() ? (int) cornerRadius() : 0);
        } else {
            // Any other view gets a new filled shape; a TextView then takes the on-primary text
            // colour and an ImageView the on-primary tint.
            view.setBackground(surface(background, true));
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(foreground);
            } else if (view instanceof ImageView) {
                ((ImageView) view).setImageTintList(ColorStateList.valueOf(foreground));
            }
        }
    }

    /**
     * Same primary style; it does not change the enabled flag.
     */
    public void styleEnabledButton(View view) {
        styleButton(view);
    }

    public void stylePrimaryButton(View view) {
        styleButton(view);
    }

    public void styleBasketButton(View view) {
        styleButton(view);
    }

    public void styleActionButton(View view) {
        styleButton(view);
    }

    public void styleFloatingButton(View view) {
        styleButton(view);
    }

    public void applyButtonStyle(View view) {
        styleButton(view);
    }

    public void applyButton(View view) {
        styleButton(view);
    }

    public void applyEnabledStyle(View view) {
        styleButton(view);
    }

    /**
     * Overload of decorate(Activity) with different behaviour: a View argument is styled as a
     * primary button, not as a screen, so the argument's static type picks which one runs.
     */
    public void decorate(View view) {
        styleButton(view);
    }

    public void decorateButton(View view) {
        styleButton(view);
    }

    public void decoratePrimaryButton(View view) {
        styleButton(view);
    }

    public void decorateActionButton(View view) {
        styleButton(view);
    }

    // -- Secondary buttons: outlined in the tint

    public void styleSecondaryButton(View view) {
        int tint = uiSettings.getTintColor();
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            button.setBackgroundTintList(ColorStateList.valueOf(Color.TRANSPARENT));
            button.setStrokeColor(ColorStateList.valueOf(tint));
            // 1 dp in whole pixels, truncated: 2.625 px on a density-2.625 screen becomes 2, and
            // below density 1 it becomes 0, leaving no stroke.
            button.setStrokeWidth((int) dp(1));
            button.setIconTint(ColorStateList.valueOf(tint));
            button.setCornerRadius(uiSettings.isUseRoundedCorners() ? (int) cornerRadius() : 0);
        } else {
            // surface always builds a GradientDrawable, so the cast holds; the transparent fill
            // leaves only the stroke showing.
            GradientDrawable outline = (GradientDrawable) surface(Color.TRANSPARENT, true);
            outline.setStroke((int) dp(1), tint);
            view.setBackground(outline);
        }
        // MaterialButton is a TextView, so its text takes the tint here too.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(tint);
        }
    }

    public void applySecondaryButton(View view) {
        styleSecondaryButton(view);
    }

    public void decorateSecondaryButton(View view) {
        styleSecondaryButton(view);
    }

    public void decorateOutlineButton(View view) {
        styleSecondaryButton(view);
    }

    // -- Disabled buttons: divider-grey fill, faded text. Callers set the enabled flag themselves.

    public void styleDisabledButton(View view) {
        int background = uiSettings.getDividerColor();
        // Alpha 128 of 255 is about half opacity, and it replaces the colour's own alpha: opaque
        // black 0xFF000000 becomes 0x80000000.
        int foreground = ColorUtils.setAlphaComponent(uiSettings.getTextColor(), 128);
        if (view instanceof MaterialButton) {
            MaterialButton button = (MaterialButton) view;
            button.setBackgroundTintList(ColorStateList.valueOf(background));
            // A zero stroke clears an outline left by styleSecondaryButton, and the background
            // tint replaces the fill of either earlier style.
            button.setStrokeWidth(0);
            button.setIconTint(ColorStateList.valueOf(foreground));
        } else {
            view.setBackground(surface(background, true));
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(foreground);
        }
    }

    public void applyDisabledStyle(View view) {
        styleDisabledButton(view);
    }

    // -- Text input

    /**
     * Text and hint colours; with {@code underline} the field's line is tinted, without it the
     * field draws no background (for fields that sit in a search bar with a divider of its own).
     */
    public void decorateEditText(View view, boolean underline) {
        if (view instanceof TextView) {
            TextView editText = (TextView) view;
            editText.setTextColor(uiSettings.getTextColor());
            // The hint is the text colour at alpha 153 (60%), and the selection highlight is the
            // tint at alpha 102 (40%).
            editText.setHintTextColor(ColorUtils.setAlphaComponent(uiSettings.getTextColor(), 153));
            editText.setHighlightColor(ColorUtils.setAlphaComponent(uiSettings.getTintColor(), 102));
        }
        if (underline) {
            // Tints the existing background, the underline of a standard EditText, without
            // replacing the drawable.
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(uiSettings.getTintColor()));
        } else if (view instanceof EditText) {
            // Only an EditText loses its background; a plain TextView keeps it when underline is
            // false.
            view.setBackground(null);
        }
    }

    /**
     * Every one-argument form below uses underline true.
     */
    public void decorateEditText(View view) {
        decorateEditText(view, true);
    }

    public void decorateInput(View view) {
        decorateEditText(view, true);
    }

    public void styleEditText(View view) {
        decorateEditText(view, true);
    }

    public void styleInput(View view) {
        decorateEditText(view, true);
    }

    public void applyInput(View view) {
        decorateEditText(view, true);
    }

    public void applyInputStyle(View view) {
        decorateEditText(view, true);
    }

    public void styleInputLayout(View view) {
        if (view instanceof TextInputLayout) {
            TextInputLayout layout = (TextInputLayout) view;
            // setBoxStrokeColor sets the outline colour while focused; the hint is the tint when
            // focused, through setHintTextColor, and the text colour at 60% otherwise, through
            // setDefaultHintTextColor.
            layout.setBoxStrokeColor(uiSettings.getTintColor());
            layout.setHintTextColor(ColorStateList.valueOf(uiSettings.getTintColor()));
            layout.setDefaultHintTextColor(ColorStateList.valueOf(ColorUtils.setAlphaComponent(uiSettings.getTextColor(), 153)));
            layout.setEndIconTintList(ColorStateList.valueOf(uiSettings.getTintColor()));
        }
    }

    public void applyInputLayout(View view) {
        styleInputLayout(view);
    }

    public void applyInputLayoutStyle(View view) {
        styleInputLayout(view);
    }

    public void decorateInputLayout(View view) {
        styleInputLayout(view);
    }

    public void decorateTextInputLayout(View view) {
        styleInputLayout(view);
    }

    public void decorateLayout(View view) {
        styleInputLayout(view);
    }

    // -- Backgrounds and containers

    /**
     * Fills the view with the screen colour; {@code rounded} rounds its corners when the tenant uses
     * rounded corners.
     */
    public void styleBackground(View view, boolean rounded) {
        // Replaces the whole background, so a ripple or selector from the layout is lost; a
        // foreground ripple such as ViewUtils.addRipple's is kept.
        view.setBackground(surface(uiSettings.getBackgroundColor(), rounded));
    }

    public void styleBackground(View view) {
        styleBackground(view, true);
    }

    public void styleContainer(View view, boolean rounded) {
        styleBackground(view, rounded);
    }

    public void styleContainer(View view) {
        styleBackground(view, true);
    }

    public void styleRoot(View view) {
        // Always square corners, whatever the settings say.
        styleBackground(view, false);
    }

    public void styleHeader(View view) {
        // The header colour, square, matching the status bar colour that decorate(Activity) sets.
        view.setBackground(surface(uiSettings.getHeaderColor(), false));
    }

    public void styleAppBar(View view) {
        styleHeader(view);
    }

    public void styleControlsPanel(View view) {
        styleBackground(view, true);
    }

    public void styleBasketContainer(View view) {
        styleBackground(view, true);
    }

    public void applyBackground(View view, boolean rounded) {
        styleBackground(view, rounded);
    }

    public void applyContainerStyle(View view) {
        styleBackground(view, true);
    }

    public void applyLayoutStyle(View view) {
        styleBackground(view, true);
    }

    public void decorateBackground(View view, boolean rounded) {
        styleBackground(view, rounded);
    }

    public void decorateBackground(View view) {
        styleBackground(view, true);
    }

    public void decorateContainer(View view) {
        styleBackground(view, true);
    }

    public void decorateButtonContainer(View view) {
        styleBackground(view, true);
    }

    public void decorateDialogContent(View view) {
        styleBackground(view, true);
    }

    public void decorateAppBar(View view) {
        styleHeader(view);
    }

    /**
     * Bottom sheets: the screen colour with only the top corners rounded.
     */
    public void decorateBottomSheet(View view) {
        GradientDrawable sheet = new GradientDrawable();
        sheet.setColor(uiSettings.getBackgroundColor());
        // Radius 0 when the tenant does not use rounded corners, giving a square sheet.
        float radius = uiSettings.isUseRoundedCorners() ? cornerRadius() : 0f;
        // Eight values, an x and a y radius per corner, clockwise from top-left: top-left and
        // top-right get the radius, while bottom-right and bottom-left stay square.
        sheet.setCornerRadii(new float[]{radius, radius, radius, radius, 0f, 0f, 0f, 0f});
        view.setBackground(sheet);
    }

    public void styleBottomSheet(View view) {
        decorateBottomSheet(view);
    }

    // -- Cards

    public void styleCard(View view) {
        // Only the CardView branch uses radius; other views go through styleBackground, which
        // applies the same corner rule itself.
        float radius = uiSettings.isUseRoundedCorners() ? cornerRadius() : 0f;
        if (view instanceof CardView) {
            // MaterialCardView is a CardView too.
            CardView card = (CardView) view;
            // Colour and radius go through CardView's own setters instead of replacing the
            // background drawable that CardView draws its card with.
            card.setCardBackgroundColor(uiSettings.getBackgroundColor());
            card.setRadius(radius);
        } else {
            styleBackground(view, true);
        }
    }

    public void decorateCard(View view) {
        styleCard(view);
    }

    public void decorateCardView(View view) {
        styleCard(view);
    }

    // -- Rounded corners: content (images, tiles) clipped to the rounded outline

    public void decorateRounded(View view) {
        // Without rounded corners the view is left unchanged; an outline provider or clipping set
        // by an earlier call stays in place.
        if (!uiSettings.isUseRoundedCorners()) {
            return;
        }
        final float radius = cornerRadius();
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Reads the view's size each time the outline is asked for, so it follows later
                // resizes instead of keeping the size at this call.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Clipping to the outline cuts the view's drawing and its children, such as an image, to
        // the rounded rectangle.
        view.setClipToOutline(true);
    }

    public void applyToView(View view) {
        decorateRounded(view);
    }

    public void styleImage(View view) {
        decorateRounded(view);
    }

    public void styleCustomVisualiser(View view) {
        decorateRounded(view);
    }

    public void styleImageContainer(View view) {
        decorateRounded(view);
    }

    public void decorateBannerContainer(View view) {
        decorateRounded(view);
    }

    public void decorateDialogContainer(View view) {
        decorateRounded(view);
    }

    public void decorateAwardView(View view) {
        decorateRounded(view);
    }

    public void decorateItem(View view) {
        decorateRounded(view);
    }

    public void decorateCta(View view) {
        decorateRounded(view);
    }

    public void decorateFavourite(View view) {
        decorateRounded(view);
    }

    public void decorateSimpleLocation(View view) {
        decorateRounded(view);
    }

    // -- Dividers

    public void styleDivider(View view) {
        // A plain colour replaces any background; a divider needs no shape or corners.
        view.setBackgroundColor(uiSettings.getDividerColor());
    }

    public void applyDividerStyle(View view) {
        styleDivider(view);
    }

    public void decorateDivider(View view) {
        styleDivider(view);
    }

    // -- Icons: tint-coloured; an icon-font TextView takes the tint as its text colour

    public void styleIcon(View view) {
        int tint = uiSettings.getTintColor();
        // MaterialButton must come before the TextView branch because it is a TextView; a
        // FloatingActionButton is an ImageView and gets the image tint.
        if (view instanceof ImageView) {
            ((ImageView) view).setImageTintList(ColorStateList.valueOf(tint));
        } else if (view instanceof MaterialButton) {
            ((MaterialButton) view).setIconTint(ColorStateList.valueOf(tint));
            ((MaterialButton) view).setTextColor(tint);
        } else if (view instanceof TextView) {
            ((TextView) view).setTextColor(tint);
        }
    }

    public void styleIconButton(View view) {
        styleIcon(view);
    }

    public void applyIconStyle(View view) {
        styleIcon(view);
    }

    public void applyIconButtonStyle(View view) {
        styleIcon(view);
    }

    public void decorateIcon(View view) {
        styleIcon(view);
    }

    public void decorateClose(View view) {
        styleIcon(view);
    }

    // -- Toolbars and menus

    public void styleToolbar(View view) {
        // The background comes first, then title and subtitle colours for a Toolbar; other views
        // only get the header fill.
        view.setBackgroundColor(uiSettings.getHeaderColor());
        if (view instanceof Toolbar) {
            ((Toolbar) view).setTitleTextColor(uiSettings.getTitleColor());
            ((Toolbar) view).setSubtitleTextColor(uiSettings.getTextColor());
        }
        // Icons are tinted only if already set; a navigation or overflow icon set after this call
        // keeps its own colour.
        decorateToolbarIcons(view);
    }

    public void decorateToolbar(View view) {
        styleToolbar(view);
    }

    /**
     * Navigation and overflow icons in the title colour.
     */
    public void decorateToolbarIcons(View view) {
        if (view instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) view;
            if (toolbar.getNavigationIcon() != null) {
                // mutate splits the icon's state from others made from the same resource, so
                // tinting it does not recolour icons elsewhere.
                toolbar.getNavigationIcon().mutate().setTint(uiSettings.getTitleColor());
            }
            if (toolbar.getOverflowIcon() != null) {
                toolbar.getOverflowIcon().mutate().setTint(uiSettings.getTitleColor());
            }
        }
    }

    public void styleMenuItem(MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            icon = icon.mutate();
            icon.setTint(uiSettings.getTitleColor());
            // The mutated drawable is set back on the item; items without an icon are skipped.
            item.setIcon(icon);
        }
    }

    public void decorateMenuItem(MenuItem item) {
        styleMenuItem(item);
    }

    // -- Switches and check boxes

    public void decorateSwitch(View view) {
        int tint = uiSettings.getTintColor();
        int off = ColorUtils.setAlphaComponent(uiSettings.getTextColor(), 153);
        // A ColorStateList uses the first state set that matches, and the empty set matches every
        // state, so it must stay last as the unchecked fallback.
        int[][] states = {new int[]{android.R.attr.state_checked}, new int[]{}};
        if (view instanceof SwitchCompat) {
            SwitchCompat switchView = (SwitchCompat) view;
            switchView.setThumbTintList(new ColorStateList(states, new int[]{tint, off}));
            // setAlphaComponent replaces alpha rather than scaling it: the checked track is the
            // tint at alpha 128, and the unchecked track is the text colour at alpha 77, not 77 of
            // the thumb's 153.
            switchView.setTrackTintList(new ColorStateList(states, new int[]{ColorUtils.setAlphaComponent(tint, 128), ColorUtils.setAlphaComponent(off, 77)}));
        } else if (view instanceof CompoundButton) {
            CompoundButtonCompat.setButtonTintList((CompoundButton) view, new ColorStateList(states, new int[]{tint, off}));
        }
        // A CompoundButton is a TextView, so its label takes the text colour.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(uiSettings.getTextColor());
        }
    }

    public void applySwitchStyle(View view) {
        decorateSwitch(view);
    }

    public void decorateCheckBox(View view) {
        decorateSwitch(view);
    }

    public void applyCheckboxStyle(View view) {
        decorateSwitch(view);
    }

    public void applyCheckBoxStyle(View view) {
        decorateSwitch(view);
    }

    // -- Progress

    public void styleProgressBar(View view) {
        if (view instanceof ProgressBar) {
            ProgressBar progressBar = (ProgressBar) view;
            // The indeterminate tint colours spinners; the progress tint and its background colour
            // determinate bars.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(uiSettings.getTintColor()));
            progressBar.setProgressTintList(ColorStateList.valueOf(uiSettings.getTintColor()));
            progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(uiSettings.getDividerColor()));
        }
    }

    public void styleProgress(View view) {
        styleProgressBar(view);
    }

    public void decorateProgressBar(View view) {
        styleProgressBar(view);
    }

    public void decorateLoading(View view) {
        styleProgressBar(view);
    }

    public void styleRefreshLayout(View view) {
        if (view instanceof SwipeRefreshLayout) {
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
            // With a single colour, the refresh arrow keeps one colour through its animation; the
            // spinner's disc takes the screen colour.
            refreshLayout.setColorSchemeColors(uiSettings.getTintColor());
            refreshLayout.setProgressBackgroundColorSchemeColor(uiSettings.getBackgroundColor());
        }
    }

    public void decorateRefreshLayout(View view) {
        styleRefreshLayout(view);
    }

    /**
     * The page indicator's stand-in has no colour setters, so it gets the screen colour behind it.
     */
    public void decorateIndicator(View view) {
        view.setBackgroundColor(uiSettings.getBackgroundColor());
    }

    // -- Counters, numbers and chips

    public void styleCounter(View view) {
        // Other views are ignored; corners follow the same rounded-corners rule as buttons.
        if (view instanceof PlusMinusCounter) {
            PlusMinusCounter counter = (PlusMinusCounter) view;
            counter.setMainColor(uiSettings.getTintColor());
            counter.setCardBackgroundColor(uiSettings.getBackgroundColor());
            counter.setCardCornerRadius(uiSettings.isUseRoundedCorners() ? cornerRadius() : 0f);
        }
    }

    public void applyCounterStyle(View view) {
        styleCounter(view);
    }

    public void decorateCounter(View view) {
        styleCounter(view);
    }

    public void styleTicker(View view) {
        if (view instanceof TickerView) {
            ((TickerView) view).setTextColor(uiSettings.getTextColor());
        }
    }

    public void styleNumberPicker(View view) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setTextColor(uiSettings.getTextColor());
        }
    }

    public void styleChip(View view) {
        if (view instanceof Chip) {
            Chip chip = (Chip) view;
            // Same primary and on-primary pair as styleButton, so chips match primary buttons.
            chip.setChipBackgroundColor(ColorStateList.valueOf(uiSettings.getPrimaryColor()));
            chip.setTextColor(uiSettings.getOnPrimaryColor());
        }
    }

    public void styleTagChip(View view) {
        styleChip(view);
    }

    public void styleAllergenChip(View view) {
        styleChip(view);
    }

    // --

    private Drawable surface(int color, boolean rounded) {
        // Every caller gets a new GradientDrawable; rounded only asks for corners and the settings
        // flag still decides, so rounded true with the flag off gives square corners.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(rounded && uiSettings.isUseRoundedCorners() ? cornerRadius() : 0f);
        return drawable;
    }

    private float cornerRadius() {
        // getDimension gives pixels for the current density with any fraction kept; callers that
        // need ints cast and so truncate.
        return context.getResources().getDimension(R.dimen.ui_corner_radius);
    }

    private float dp(float value) {
        // Multiplies by the display density: 1 dp at density 3.0 is 3.0 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
