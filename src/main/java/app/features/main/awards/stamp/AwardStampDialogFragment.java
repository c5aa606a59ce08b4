/*
 * onCreate hands the award from the arguments to StampAwardPresenter; after that the fragment only
 * forwards input: stamp points, taps on the card, and page changes given as StampAction ordinals.
 * The presenter answers through showAction, which shows the help overlay or sets the card's
 * enabled state and prompt. It also answers through streams for the award's title and points and
 * for whether help and burn are available. cardAction is the only state kept here, and it lets the
 * help page's OK button and a rebuilt view go back to the earn or burn page last shown.
 */
package app.features.main.awards.stamp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.awards.Award;

import app.award.stamp.StampAction;
import app.award.stamp.StampAwardBindingInflater;
import app.award.stamp.StampAwardPresenter;
import app.award.stamp.StampAwardView;
import app.ui.base.BaseMvpDialogFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.DialogPhysicalStampAwardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The physical stamp card of an award: its title and stamp count, and the area a member of staff
 * presses the venue's stamp on to add a stamp (earn) or redeem a full card (burn). The switch
 * button moves between earn and burn, the help button shows how it works.
 */
public final class AwardStampDialogFragment
        extends BaseMvpDialogFragment<StampAwardView, StampAwardPresenter, DialogPhysicalStampAwardBinding>
        implements StampAwardView {

    /**
     * Java callers reach newInstance through this static instance, as
     * AwardStampDialogFragment.Companion.newInstance(award).
     */
    public static final Companion Companion = new Companion();

    /**
     * The key under which newInstance stores the award and onCreate reads it back.
     */
    private static final String ARG_AWARD = "award";

    private final String fragmentTag = "AwardStampDialogFragment";

    /** The earn or burn page last shown; the switch button moves to the other one. */
    private StampAction cardAction = StampAction.EARN;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // A missing bundle or award closes the dialog at once instead of running the presenter
        // without an award. dismissAllowingStateLoss also works after the fragment's state has
        // been saved.
        Award award = (Award) (args != null ? args.getSerializable(ARG_AWARD) : null);
        if (award != null) {
            getPresenter().setAward(award);
        } else {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void initViews() {
        DialogPhysicalStampAwardBinding binding = getBinding();
        getUiDecorator().applyTitleStyle(binding.dialogTitle);
        getUiDecorator().applyTitleStyle(binding.helpTitle);
        getUiDecorator().applyDescriptionStyle(binding.stampOverlayText);
        getUiDecorator().applyDescriptionStyle(binding.helpTv1);
        getUiDecorator().applyDescriptionStyle(binding.helpTv2);
        getUiDecorator().applyDescriptionStyle(binding.helpTv3);
        getUiDecorator().applyButtonStyle(binding.helpOkBtn);
        binding.helpTitle.setText(R.string.stamp_award_help_title);
        binding.helpTv1.setText(R.string.stamp_award_help_1);
        binding.helpTv2.setText(R.string.stamp_award_help_2);
        binding.helpTv3.setText(R.string.stamp_award_help_3);
        binding.helpOkBtn.setText(R.string.ok);
        // The progress bar starts hidden.
        ViewUtils.setVisible(binding.progressBar, false);

        binding.stampView.setOnStampListener(points -> {
            // The stamp being lifted reports no points; the points it was pressed with are kept
            // for the submit that follows.
            if (!points.isEmpty()) {
                // The points are stored before onStampTapped, so that call sees this press's
                // points.
                getPresenter().setPoints(points);
                getPresenter().onStampTapped();
            }
        });
        // A click on the stamp area submits the points last stored by the stamp listener.
        binding.stampView.setOnClickListener(view -> getPresenter().onSubmitClicked());
        // From burn the switch goes to earn, and from any other page it goes to burn. For example,
        // with cardAction at EARN it calls setPosition(BURN.ordinal()).
        binding.switchModeButton.setOnClickListener(view -> getPresenter().setPosition(
                cardAction == StampAction.BURN ? StampAction.EARN.ordinal() : StampAction.BURN.ordinal()));
        binding.helpBtn.setOnClickListener(view -> getPresenter().setPosition(StampAction.HELP.ordinal()));
        // cardAction is never HELP, because showAction returns before setting it for help, so OK
        // always lands on earn or burn.
        binding.helpOkBtn.setOnClickListener(view -> getPresenter().setPosition(cardAction.ordinal()));
        binding.burnSuccessFab.setOnClickListener(view -> dismissAllowingStateLoss());

        addDisposable(ViewUtils.subscribe(getPresenter().observeAward(), award -> {
            binding.dialogTitle.setText(award.getTitle());
            // The counter shows the award's points as a plain number.
            binding.cardsCounterTv.setText(String.valueOf(award.getPoints()));
            return Unit.INSTANCE;
        }));
        addDisposable(ViewUtils.subscribe(getPresenter().observeHelpEnabled(), enabled -> {
            ViewUtils.setVisible(binding.helpBtn, enabled);
            return Unit.INSTANCE;
        }));
        addDisposable(ViewUtils.subscribe(getPresenter().observeBurnEnabled(), enabled -> {
            // The switch button can only be used while the presenter reports burn as enabled.
            binding.switchModeButton.setEnabled(enabled);
            return Unit.INSTANCE;
        }));
        // The page shown before the view existed is shown again on the new view.
        getPresenter().setPosition(cardAction.ordinal());
    }

    /**
     * The help page covers the card; the earn and burn pages show the card with the page's prompt,
     * or that the action isn't available.
     */
    @Override
    public void showAction(StampAction action, boolean enabled) {
        // Nothing is changed while the fragment has no view.
        if (getView() == null) {
            return;
        }
        DialogPhysicalStampAwardBinding binding = getBinding();
        boolean help = action == StampAction.HELP;
        ViewUtils.setVisible(binding.helpContainer, help);
        if (help) {
            return;
        }
        // Only earn and burn reach this line, which keeps HELP out of cardAction.
        cardAction = action;
        binding.stampView.setEnabled(enabled);
        // A disabled page shows the unavailable text whatever its action, and its stamp area
        // ignores input.
        if (!enabled) {
            binding.stampOverlayText.setText(R.string.stamp_award_unavailable);
        } else if (action == StampAction.BURN) {
            binding.stampOverlayText.setText(R.string.stamp_award_burn);
        } else {
            binding.stampOverlayText.setText(R.string.stamp_award_earn);
        }
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    @Override
    public StampAwardView getMvpView() {
        return this;
    }

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, DialogPhysicalStampAwardBinding> getBindingInflater() {
        return StampAwardBindingInflater.INSTANCE;
    }

    public static final class Companion {

        public Companion() {
        }

        public final AwardStampDialogFragment newInstance(Award award) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_AWARD, award);
            AwardStampDialogFragment fragment = new AwardStampDialogFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
