/*
 * Shows a content module: a subtitle, body text, an optional banner image and an optional button
 * that opens a URL. Factory.newInstance stores ModuleItemProperties in the arguments bundle under
 * a fixed key, and both the lazy title and setupViews read it back from there, treating a missing
 * bundle or a value of another type as no content. The button URL passes through the
 * PlaceholderResolver field, which NativeFragmentInjector sets, before it reaches the navigator.
 */
package app.module.nativecontent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;
import com.ssmctech.peppersdk.model.view.Content;
import com.ssmctech.peppersdk.model.view.ModuleItemProperties;

import app.checkout.support.PlaceholderResolver;
import app.navigation.Navigator;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.NativeFragmentBinding;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class NativeFragment extends BaseBindingFragment<MvpView, BaseNativeFragment, NativeFragmentBinding> implements MvpView {
    public static final Factory FACTORY = new Factory();
    /**
     * Set from outside by NativeFragmentInjector and read only when the button is tapped, so it
     * must be injected before then.
     */
    public PlaceholderResolver urlWrapManager;
    private final String moduleType;
    /**
     * Computed on the first getTitle2 call and cached, so later changes to the arguments do not
     * alter the title.
     */
    private final Lazy titleLazy;
    /**
     * Returned by getViewContract as the view the presenter works with.
     */
    private final NativeFragment self;

    final class TitleSupplier extends Lambda<String> implements Function0<String> {

        @Override
        public final String invoke() {
            // Each missing link (no bundle, wrong type, no content, no title) falls through to the
            // fallback below.
            Bundle arguments = NativeFragment.this.getArguments();
            Serializable serializable;
            if (arguments != null) {
                serializable = arguments.getSerializable("ModuleItemProperties");
            } else {
                serializable = null;
            }
            Serializable candidate = serializable;
            if (!(candidate instanceof ModuleItemProperties)) {
                candidate = null;
            }
            ModuleItemProperties properties = (ModuleItemProperties) candidate;
            Content content;
            final String title;
            if (properties != null) {
                content = properties.getContent();
                if (content != null) {
                    title = content.getTitle();
                    if (title != null) {
                        return title;
                    }
                }
            }

            // Used whenever a step above yields nothing, so the title is never null.
            return " ";
        }

        TitleSupplier() {
            super(0);
        }
    }

    public NativeFragment() {
        this.self = this;
        this.titleLazy = LazyKt.lazy(new TitleSupplier());
        this.moduleType = "native";
    }

    @Override
    public void setupViews() {
        Serializable serializable;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            serializable = arguments.getSerializable("ModuleItemProperties");
        } else {
            serializable = null;
        }

        Serializable candidate = serializable;
        if (!(candidate instanceof ModuleItemProperties)) {
            candidate = null;
        }

        ModuleItemProperties props = (ModuleItemProperties) candidate;
        // Without properties or content the method returns before any view is touched, which also
        // skips the styling at the end.
        if (props == null) {
            return;
        }

        final Content content = props.getContent();
        if (content == null) {
            return;
        }
        NativeFragmentBinding b = (NativeFragmentBinding) (this.getBinding());
        final DefaultFontTextView subtitle = b.subtitle;
        // The text is set whatever its value, and the view is then hidden when the subtitle is
        // null or blank.
        subtitle.setText(content.getSubtitle());
        final String subtitleText = content.getSubtitle();
        boolean shouldHide = (subtitleText == null || StringsKt.isBlank(subtitleText));
        ViewUtils.setVisible(subtitle, !shouldHide);
        final TextView body = b.body;
        // Body text is shown whatever its value; only the subtitle, image and button are
        // conditional.
        body.setText(content.getBody());
        final String imageUrl = content.getImageUrl();
        boolean shouldRemove;
        // An image loads only for a non-blank URL; otherwise the view is hidden and no load
        // starts.
        if (imageUrl != null && !StringsKt.isBlank(imageUrl)) {
            shouldRemove = false;
        } else {
            shouldRemove = true;
        }
        if (shouldRemove) {
            final BannerImageView image = b.image;
            ViewUtils.setVisible(image, false);
        } else {
            BannerImageView image = b.image;
            ViewUtils.setVisible(image, true);
            b.image.loadImage(content.getImageUrl());
        }

        final String buttonTitle = content.getButtonTitle();
        boolean shouldHideButton;
        // A null or blank button title hides the button and attaches no listener.
        if (buttonTitle != null && !StringsKt.isBlank(buttonTitle)) {
            shouldHideButton = false;
        } else {
            shouldHideButton = true;
        }

        if (shouldHideButton) {
            final PepperButton button = b.button;
            ViewUtils.setVisible(button, false);
        } else {
            final PepperButton button = b.button;
            ViewUtils.setVisible(button, true);
            button.setText(content.getButtonTitle());
            final String buttonUrl = content.getButtonUrl();
            // With a title but a null or blank URL, the button is visible but gets no click
            // listener here.
            if (buttonUrl != null && !StringsKt.isBlank(buttonUrl)) {
                b.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        Navigator navigator = NativeFragment.this.getNavigationCallback();
                        PlaceholderResolver resolver = NativeFragment.this.getUrlWrapManager();
                        // the remaining parameters use their default values
                        String url = (String) PlaceholderResolver.replaceOrNull$default(resolver, content.getButtonUrl(), null, 2, null);
                        // A null result from the resolver becomes an empty string before it
                        // reaches the navigator.
                        navigator.openUrlPair(null, url == null ? "" : url);
                    }
                });
            }
        }
        // Styling runs after the content is bound, and only when content exists.
        this.getUiDecorator().styleText(b.subtitle);
        this.getUiDecorator().styleText(b.body);
        this.getUiDecorator().styleButton(b.button);
        this.getUiDecorator().styleImageContainer(b.imageViewContainer);
    }

    @Override
    public String getScreenName() {
        // Always "native", as set in the constructor.
        return this.moduleType;
    }

    @Override
    public NativeFragment getViewContract() {
        return this.self;
    }

    public final PlaceholderResolver getUrlWrapManager() {
        return this.urlWrapManager;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, NativeFragmentBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public String getTitle2() {
        return (String) this.titleLazy.getValue();
    }

    public static final class Factory {
        public final NativeFragment newInstance(ModuleItemProperties props) {
            NativeFragment fragment = new NativeFragment();
            // This key must match the one read in TitleSupplier and setupViews.
            Bundle arguments = BundleKt.bundleOf(TuplesKt.to("ModuleItemProperties", props));
            fragment.setArguments(arguments);
            return fragment;
        }

        public Factory() {
        }
    }
}
