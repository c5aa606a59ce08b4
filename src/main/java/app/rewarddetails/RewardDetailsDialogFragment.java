/*
 * Shows one award in a dialog and switches its content between a main page, a terms page and a
 * donation confirmation, as chosen by the presenter. onCreate reads the award from the arguments
 * and hands it to the presenter; initViews then subscribes to the presenter's award, page and
 * loading subjects, so each change of award or page re-renders the views through showPage, and
 * loading flags toggle the spinner. Collaborators are plain fields filled through
 * RewardDetailsInjector and must be set before views are initialised. Every page method, once past
 * its checks, sets the visibility of the title, description, both buttons, terms link and QR
 * image, so a page does not inherit what the previous one showed.
 */
package app.rewarddetails;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.transition.Fade;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.base.BaseMvpDialogFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.binding.RewardDetailsFragmentBinding;
import app.checkout.support.BarcodeRepository;
import app.checkout.support.LegalDocumentRepository;
import app.checkout.support.TenantSettingsManager;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.awards.Visualisation;
import com.ssmctech.peppersdk.model.causes.Cause;

import app.ui.decorator.UiSettings2;
import app.util.format.AppNameFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.Unit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RewardDetailsDialogFragment extends BaseMvpDialogFragment<RewardDetailsView, RewardDetailsPresenter, RewardDetailsFragmentBinding>
    implements RewardDetailsView {

    public static final Companion Companion = new Companion(null);

    /**
     * Injected through RewardDetailsInjector; read by isOfflineCheckinEnabled, which throws the
     * uninitialised-property exception while it is still null.
     */
    public TenantSettingsManager configDataManager;

    /**
     * Renders the award terms into the description on the terms page; showTermsPage throws if it
     * was not injected.
     */
    public LegalDocumentRepository markdownFormatter;

    /**
     * Source of the QR bitmap on the main page; only read when offline check-in is enabled.
     */
    public OfflineCheckinHelper offlineCheckinHelper;

    /**
     * Only used in initViews when offline check-in is enabled; its stream is subscribed once and
     * tied to the fragment's disposables.
     */
    public BarcodeRepository brightnessManager;

    public final String fragmentTag = "RewardDetailsDialogFragment";

    /**
     * True until showPage renders its first page; consumeFirstLaunch clears it so later pages
     * animate.
     */
    public boolean firstLaunch = true;

    /**
     * Returned by getMvpView, since the fragment is its own view.
     */
    public final RewardDetailsDialogFragment self = this;

    public RewardDetailsDialogFragment() {
        super();
    }

    /**
     * Hands the base class a function that inflates RewardDetailsFragmentBinding.
     */
    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, RewardDetailsFragmentBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    /**
     * Arguments take precedence over saved state as the source of the award; without an award
     * under the key "award" the dialog dismisses itself, using the state-loss variant so the call
     * does not fail after state has been saved.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            args = savedInstanceState;
        }

        // The cast assumes whatever is stored under "award" is an Award; newInstance is the shown
        // writer of that key.
        Award award = (Award) (args != null ? args.getSerializable("award") : null);
        if (award != null) {
            // Loading starts here; results reach the view later through the presenter's subjects,
            // which initViews subscribes to.
            getPresenter().loadAward(award);
        } else {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Styles the static views once, then wires the presenter streams and, when offline check-in is
     * on, one extra subscription; every subscription goes into addDisposable so it is released
     * with the fragment's other disposables.
     */
    @Override
    public void initViews() {
        RewardDetailsFragmentBinding binding = getBinding();
        // Title and description styling come from the base class's UI decorator; both buttons
        // receive the same button style further down.
        getUiDecorator().applyTitleStyle(binding.titleTv);
        getUiDecorator().applyDescriptionStyle(binding.descriptionTv);
        TextView descriptionTv = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
        // The fixed 16sp size is applied after the decorator's description style, so it overrides
        // any size that style set.
        descriptionTv.setTextSize(16f);
        TextView termsBtn = binding.termsBtn;
        UiSettings2 uiSettings = getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        // The terms link takes the theme text colour rather than a button style.
        termsBtn.setTextColor(uiSettings.getTextColor());
        getUiDecorator().applyButtonStyle(binding.firstBtn);
        getUiDecorator().applyButtonStyle(binding.secondBtn);

        TextView descriptionTv2 = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv2, "descriptionTv");
        // Lets links in the description respond to taps, which matters for the markdown terms
        // rendered on the terms page.
        descriptionTv2.setMovementMethod(LinkMovementMethod.getInstance());

        // combineLatest emits nothing until both the award and the page subject have emitted once;
        // after that, a new value on either side re-emits with the latest value of the other, so
        // changing only the page re-renders with the same award.
        Observable awardAndPage = Observable.combineLatest(getPresenter().getAwardSubject(), getPresenter().getPageSubject(), PageCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(awardAndPage, "Observable.combineLatest…, { t1, t2 -> t1 to t2 })");

        // Unpacks each award/page pair and hands it to showPage.
        final class PageObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void accept(Pair<? extends Award, ? extends RewardDetailsPage> pair) {
                RewardDetailsDialogFragment dialog = RewardDetailsDialogFragment.this;
                Award award = pair.getFirst();
                Intrinsics.checkNotNullExpressionValue(award, "it.first");
                RewardDetailsPage rewardDetailsPage = pair.getSecond();
                Intrinsics.checkNotNullExpressionValue(rewardDetailsPage, "it.second");
                dialog.showPage(award, rewardDetailsPage);
            }

            @Override
            public Object invoke(Object o) {
                accept((Pair) o);
                return Unit.INSTANCE;
            }

            public PageObserver() {
                super(1);
            }
        }
        addDisposable(ViewUtils.subscribeSafely(awardAndPage, new PageObserver(), ErrorLogger.INSTANCE));
        // delay with a per-item selector: LoadingDelayMapper lets true through at once and holds
        // false for 200 ms. For example, loading on at 0 ms and off at 50 ms shows the spinner at
        // 0 ms and hides it at 250 ms. The timer does not run on the main thread, hence observeOn
        // before setLoading touches the views.
        Observable loadingState = getPresenter().getLoadingSubject().delay(LoadingDelayMapper.INSTANCE).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(loadingState, "presenter.loadingState\n …state }\n                }");

        // Forwards each delayed loading flag to setLoading.
        final class LoadingObserver extends Lambda implements kotlin.jvm.functions.Function1 {
            public final void accept(Boolean it) {
                RewardDetailsDialogFragment dialog = RewardDetailsDialogFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                dialog.setLoading(it.booleanValue());
            }

            @Override
            public Object invoke(Object o) {
                accept((Boolean) o);
                return Unit.INSTANCE;
            }

            public LoadingObserver() {
                super(1);
            }
        }
        addDisposable(ViewUtils.subscribeSafely(loadingState, new LoadingObserver(), LoadingErrorLogger.INSTANCE));
        // Needs configDataManager to have been injected, or this call throws.
        if (isOfflineCheckinEnabled()) {
            BarcodeRepository barcodeRepository = brightnessManager;
            if (barcodeRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("brightnessManager");
            }
            // create$default with mask 1 is the Kotlin default-argument form, so the 0.0F passed
            // here is replaced by the parameter's declared default; both completion and errors are
            // ignored.
            io.reactivex.disposables.Disposable subscribe = BarcodeRepository.create$default(barcodeRepository, 0.0F, 1, null)
                    .subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());
            Intrinsics.checkNotNullExpressionValue(subscribe, "brightnessManager.create…unctions.emptyConsumer())");
            addDisposable(subscribe);
        }
    }

    /**
     * Content and spinner are always in opposite states: true hides the content and shows the
     * progress bar, false does the reverse.
     */
    public final void setLoading(boolean isLoading) {
        LinearLayout linearLayout = getBinding().contentRoot;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.contentRoot");
        ViewUtils.setVisible(linearLayout, !isLoading);
        ProgressBar progressBar = getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        ViewUtils.setVisible(progressBar, isLoading);
    }

    public final void showPage(Award award, RewardDetailsPage pageId) {
        // The first page is shown without an animation
        if (!consumeFirstLaunch()) {
            LinearLayout contentRoot = getBinding().contentRoot;
            TransitionSet transitionAnimationSet = new TransitionSet();
            transitionAnimationSet.setDuration(300L);
            // Fade mode 1 is Fade.IN and mode 2 is Fade.OUT, so views that appear and views that
            // disappear both fade.
            transitionAnimationSet.addTransition(new Fade(1));
            transitionAnimationSet.addTransition(new Fade(2));
            // Must run before the page method changes the views, because the transition captures
            // the current state of contentRoot and animates the differences made afterwards.
            TransitionManager.beginDelayedTransition(contentRoot, transitionAnimationSet);
        }

        // Each page method sets the texts, visibility and listeners of the shared views itself;
        // all three enum values are routed.
        switch (pageId) {
            case MAIN:
                showMainPage(award);
                break;
            case TERMS:
                showTermsPage(award);
                break;
            case DONATE_CONFIRMATION:
                showDonateConfirmation();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true exactly once, on the first call, and false on every later call. For example,
     * the first award/page emission gets true and is drawn without a transition; the second and
     * later ones get false.
     */
    public final boolean consumeFirstLaunch() {
        boolean first = firstLaunch;
        if (first) {
            firstLaunch = false;
        }

        return first;
    }

    /**
     * Uses the cause held by the presenter rather than one passed in; when that cause is null
     * nothing is changed, so the views keep showing the previous page.
     */
    public final void showDonateConfirmation() {
        Cause cause = getPresenter().getCause();
        if (cause != null) {
            RewardDetailsFragmentBinding binding = getBinding();
            DefaultFontTextView titleTv = binding.titleTv;
            Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
            ViewUtils.setVisible(titleTv, true);
            TextView titleTv2 = binding.titleTv;
            Intrinsics.checkNotNullExpressionValue(titleTv2, "titleTv");
            titleTv2.setText(cause.getTitle());
            DefaultFontTextView descriptionTv = binding.descriptionTv;
            Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
            ViewUtils.setVisible(descriptionTv, true);
            TextView descriptionTv2 = binding.descriptionTv;
            Intrinsics.checkNotNullExpressionValue(descriptionTv2, "descriptionTv");
            descriptionTv2.setText(cause.getDescription());
            PepperButton firstBtn = binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(firstBtn, "firstBtn");
            ViewUtils.setVisible(firstBtn, true);
            Button firstBtn2 = binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(firstBtn2, "firstBtn");
            firstBtn2.setText(getString(R.string.dialog_reward_details_donate_ok_btn));
            PepperButton secondBtn = binding.secondBtn;
            Intrinsics.checkNotNullExpressionValue(secondBtn, "secondBtn");
            ViewUtils.setVisible(secondBtn, true);
            Button secondBtn2 = binding.secondBtn;
            Intrinsics.checkNotNullExpressionValue(secondBtn2, "secondBtn");
            secondBtn2.setText(getString(R.string.dialog_reward_details_donate_cancel_btn));
            DefaultFontTextView termsBtn = binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(termsBtn, "termsBtn");
            ViewUtils.setVisible(termsBtn, false);
            ImageView qrCodeIv = binding.qrCodeIv;
            Intrinsics.checkNotNullExpressionValue(qrCodeIv, "qrCodeIv");
            ViewUtils.setVisible(qrCodeIv, false);
            // The cause captured here is the one displayed, so confirming reports that same cause
            // to the presenter.
            binding.firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().onDonationConfirmed(cause);
                }
            });
            binding.secondBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().onDonationCancelled();
                }
            });
        }
    }

    /**
     * Main page: the award title and description, the terms link only when the award has terms,
     * the QR image only with offline check-in, and the first button only when donation is enabled;
     * the second button is always hidden here.
     */
    public final void showMainPage(Award award) {
        RewardDetailsFragmentBinding binding = getBinding();
        TextView titleTv = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
        titleTv.setText(award.getTitle());
        DefaultFontTextView titleTv2 = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv2, "titleTv");
        AppCompatTextView titleTv3 = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv3, "titleTv");
        CharSequence text = titleTv3.getText();
        // Visibility is decided from the text now in the view, so a null, empty or whitespace-only
        // title hides it.
        ViewUtils.setVisible(titleTv2, true ^ (text == null || StringsKt.isBlank(text)));
        DefaultFontTextView descriptionTv = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
        Visualisation visualisation = award.getVisualisation();
        String description = visualisation != null ? visualisation.getDescription() : null;
        // A missing visualisation counts as a blank description and hides the description view.
        ViewUtils.setVisible(descriptionTv, true ^ (description == null || StringsKt.isBlank(description)));
        TextView descriptionTv2 = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv2, "descriptionTv");
        visualisation = award.getVisualisation();
        // The visualisation is read again for the text; a missing one gives null, which clears the
        // text.
        descriptionTv2.setText(visualisation != null ? visualisation.getDescription() : null);
        if (award.hasTerms()) {
            DefaultFontTextView termsBtn = binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(termsBtn, "termsBtn");
            ViewUtils.setVisible(termsBtn, true);
            TextView termsBtn2 = binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(termsBtn2, "termsBtn");
            termsBtn2.setText(getString(R.string.dialog_reward_details_tc_btn));
            binding.termsBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().onTermsClicked();
                }
            });
        } else {
            DefaultFontTextView termsBtn3 = binding.termsBtn;
            Intrinsics.checkNotNullExpressionValue(termsBtn3, "termsBtn");
            ViewUtils.setVisible(termsBtn3, false);
            // Clears a handler left by an earlier render of this page, when the award had terms.
            binding.termsBtn.setOnClickListener(null);
        }

        if (isOfflineCheckinEnabled()) {
            ImageView qrCodeIv = binding.qrCodeIv;
            Intrinsics.checkNotNullExpressionValue(qrCodeIv, "qrCodeIv");
            ViewUtils.setVisible(qrCodeIv, true);
            ImageView qrCodeIv2 = binding.qrCodeIv;
            OfflineCheckinHelper offlineCheckinHelper = this.offlineCheckinHelper;
            if (offlineCheckinHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("offlineCheckinHelper");
            }
            // Throws if offlineCheckinHelper was not injected; the bitmap is regenerated on every
            // render of the main page.
            qrCodeIv2.setImageBitmap(offlineCheckinHelper.createQrBitmap(2));
        } else {
            ImageView qrCodeIv = binding.qrCodeIv;
            Intrinsics.checkNotNullExpressionValue(qrCodeIv, "qrCodeIv");
            ViewUtils.setVisible(qrCodeIv, false);
            // Drops the bitmap so the hidden view no longer holds it.
            binding.qrCodeIv.setImageBitmap(null);
        }

        PepperButton secondBtn = binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(secondBtn, "secondBtn");
        ViewUtils.setVisible(secondBtn, false);
        // With donation enabled, the first button starts the donation flow through the presenter;
        // otherwise it is hidden and its listener is cleared.
        if (award.isDonationEnabled()) {
            PepperButton firstBtn = binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(firstBtn, "firstBtn");
            ViewUtils.setVisible(firstBtn, true);
            Button firstBtn2 = binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(firstBtn2, "firstBtn");
            firstBtn2.setText(getString(R.string.dialog_reward_details_donate_btn));
            binding.firstBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    getPresenter().onDonateClicked();
                }
            });
        } else {
            PepperButton firstBtn3 = binding.firstBtn;
            Intrinsics.checkNotNullExpressionValue(firstBtn3, "firstBtn");
            ViewUtils.setVisible(firstBtn3, false);
            binding.firstBtn.setOnClickListener(null);
        }
    }

    /**
     * Terms page: a fixed title, the markdown-rendered terms as the description, and a single OK
     * button that reports back to the presenter; the terms link is hidden but its listener is left
     * as it was.
     */
    public final void showTermsPage(Award award) {
        RewardDetailsFragmentBinding binding = getBinding();
        DefaultFontTextView titleTv = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
        ViewUtils.setVisible(titleTv, true);
        TextView titleTv2 = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv2, "titleTv");
        titleTv2.setText(getString(R.string.dialog_reward_details_tc_title));
        DefaultFontTextView descriptionTv = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
        ViewUtils.setVisible(descriptionTv, true);
        TextView descriptionTv2 = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv2, "descriptionTv");
        LegalDocumentRepository markdownFormatter = this.markdownFormatter;
        if (markdownFormatter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("markdownFormatter");
        }

        // Throws if markdownFormatter was not injected; the result lands in descriptionTv, whose
        // LinkMovementMethod from initViews makes its links tappable.
        descriptionTv2.setText(markdownFormatter.renderMarkdown(award.getTerms()));
        Button firstBtn = binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(firstBtn, "firstBtn");
        firstBtn.setText(getString(R.string.dialog_reward_details_tc_ok_btn));
        PepperButton firstBtn2 = binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(firstBtn2, "firstBtn");
        ViewUtils.setVisible(firstBtn2, true);
        PepperButton secondBtn = binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(secondBtn, "secondBtn");
        ViewUtils.setVisible(secondBtn, false);
        DefaultFontTextView termsBtn = binding.termsBtn;
        Intrinsics.checkNotNullExpressionValue(termsBtn, "termsBtn");
        ViewUtils.setVisible(termsBtn, false);
        ImageView qrCodeIv = binding.qrCodeIv;
        Intrinsics.checkNotNullExpressionValue(qrCodeIv, "qrCodeIv");
        ViewUtils.setVisible(qrCodeIv, false);
        binding.firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                getPresenter().onTermsOkClicked();
            }
        });
    }

    /**
     * Posting to the root view shows the dialog on the main thread after the current message, so
     * this can be called from any thread; when the fragment has no view, the message is dropped.
     */
    @Override
    public void showError(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        View rootView = getView();
        if (rootView != null) {
            rootView.post(new Runnable() {
                @Override
                public final void run() {
                    RewardDetailsDialogFragment.this.showMessageDialog(message);
                }
            });
        }
    }

    /**
     * Called by the presenter outside the page stream, so it overwrites whatever page is shown; a
     * later award or page emission would redraw through showPage. The title embeds the cause title
     * after AppNameFormatter.format, and OK closes the dialog.
     */
    @Override
    public void showDonationThanks(Cause cause) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        RewardDetailsFragmentBinding binding = getBinding();
        DefaultFontTextView titleTv = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
        ViewUtils.setVisible(titleTv, true);
        TextView titleTv2 = binding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv2, "titleTv");
        Object[] formatArgs = new Object[1];
        AppNameFormatter valueFormatter = AppNameFormatter.INSTANCE;
        String title = cause.getTitle();
        // A null cause title makes this check throw.
        Intrinsics.checkNotNullExpressionValue(title, "cause.title");
        formatArgs[0] = valueFormatter.format(title);
        titleTv2.setText(getString(R.string.dialog_donate_thanks_title, formatArgs));
        DefaultFontTextView descriptionTv = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv, "descriptionTv");
        ViewUtils.setVisible(descriptionTv, true);
        TextView descriptionTv2 = binding.descriptionTv;
        Intrinsics.checkNotNullExpressionValue(descriptionTv2, "descriptionTv");
        descriptionTv2.setText(getString(R.string.dialog_donate_thanks_text));
        PepperButton firstBtn = binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(firstBtn, "firstBtn");
        ViewUtils.setVisible(firstBtn, true);
        Button firstBtn2 = binding.firstBtn;
        Intrinsics.checkNotNullExpressionValue(firstBtn2, "firstBtn");
        firstBtn2.setText(getString(com.elnono.secretdj.R.string.ok));
        PepperButton secondBtn = binding.secondBtn;
        Intrinsics.checkNotNullExpressionValue(secondBtn, "secondBtn");
        ViewUtils.setVisible(secondBtn, false);
        DefaultFontTextView termsBtn = binding.termsBtn;
        Intrinsics.checkNotNullExpressionValue(termsBtn, "termsBtn");
        ViewUtils.setVisible(termsBtn, false);
        ImageView qrCodeIv = binding.qrCodeIv;
        Intrinsics.checkNotNullExpressionValue(qrCodeIv, "qrCodeIv");
        ViewUtils.setVisible(qrCodeIv, false);
        binding.firstBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The state-loss variant, so the click still dismisses if state was already saved.
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Throws the uninitialised-property exception when configDataManager was never injected; both
     * initViews and showMainPage call it.
     */
    public final boolean isOfflineCheckinEnabled() {
        TenantSettingsManager configDataManager2 = configDataManager;
        if (configDataManager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }

        return configDataManager2.isOfflineCheckinEnabled();
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public RewardDetailsDialogFragment getMvpView() {
        return this.self;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Stores the award under "award", the key onCreate reads back; a fragment created without
         * this factory has no arguments and dismisses itself unless saved state holds the award.
         */
        public final RewardDetailsDialogFragment newInstance(Award award) {
            Intrinsics.checkNotNullParameter(award, "award");
            Bundle args = new Bundle(1);
            args.putSerializable("award", award);
            RewardDetailsDialogFragment fragment = new RewardDetailsDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Synthetic Kotlin constructor used by the static Companion field; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
