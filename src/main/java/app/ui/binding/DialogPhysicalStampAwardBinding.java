/*
 * Holds direct references to the 39 views of the dialog_physical_stamp_award layout that bind
 * looks up by ID, plus the FrameLayout root, which is kept in two fields. inflate builds the
 * layout unattached, optionally adds it to the given parent and passes it to bind. bind checks the
 * views one by one in field declaration order, nesting each check inside the previous one, and
 * builds the holder only when every view is found. The first missing ID ends bind with a
 * NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.StampDetectorView;
import com.robinhood.ticker.TickerView;

/**
 * Callers read the views straight from the public final fields, so a holder stays tied to the
 * single view tree that bind was given.
 */
public final class DialogPhysicalStampAwardBinding implements ViewBinding {
    /**
     * Holds the view bind was given, cast to FrameLayout. It and rootFrame are the only fields not
     * filled by an ID lookup.
     */
    public final FrameLayout rootLayout;
    /**
     * Found under bottomSpacer, the first ID bind checks. If it is absent, none of the other 38
     * views is searched.
     */
    public final Space bottomSpacer;
    /**
     * Found under burnSuccessBodyTv. This field, burnSuccessTitle, dialogTitle and the three
     * cardsCounter part fields drop the Tv suffix their IDs carry, so search the layout by the ID,
     * not the field name.
     */
    public final CustomFontTextView burnSuccessBody;
    public final FloatingActionButton burnSuccessFab;
    /**
     * A FrameLayout found by its own ID and separate from the root. screenChangeOverlay,
     * stampPlaceContainer and switchModeContainer are likewise FrameLayouts found by their own
     * IDs.
     */
    public final FrameLayout burnSuccessLayout;
    public final CustomFontTextView burnSuccessTitle;
    public final LinearLayout cardsContainer;
    /**
     * Expected as RoundedFrameLayout, the same class as contentContainer and switchModeButton.
     * Each of the three lookups throws ClassCastException if the layout uses another class under
     * its ID.
     */
    public final RoundedFrameLayout cardsCounterContainer;
    /**
     * Typed as TickerView, like cardsCounterTv, while the left and right part fields are
     * DefaultFontTextView, so the four counter lookups expect two different classes.
     */
    public final TickerView cardsCounterCounterPart;
    public final DefaultFontTextView cardsCounterLeftPart;
    public final DefaultFontTextView cardsCounterRightPart;
    public final TickerView cardsCounterTv;
    public final Barrier contentBottomBarrier;
    public final RoundedFrameLayout contentContainer;
    public final CustomFontTextView dialogTitle;
    public final ImageView helpBtn;
    public final LinearLayout helpContainer;
    public final ImageView helpIv1;
    public final ImageView helpIv2;
    public final ImageView helpIv3;
    public final PepperButton helpOkBtn;
    public final CustomFontTextView helpTitle;
    public final DefaultFontTextView helpTv1;
    public final DefaultFontTextView helpTv2;
    public final DefaultFontTextView helpTv3;
    /**
     * findViewById finds views regardless of visibility, so a hidden progress bar still satisfies
     * bind; only its absence from the tree fails the lookup.
     */
    public final ProgressBar progressBar;
    public final FrameLayout rootFrame;
    public final ImageView screenChangeModeIv;
    public final FrameLayout screenChangeOverlay;
    public final ImageView stampImageView;
    public final CustomFontTextView stampOverlayText;
    public final FrameLayout stampPlaceContainer;
    public final Space stampSpacing;
    /**
     * stampView and stampImageView are separate IDs with separate expected classes:
     * StampDetectorView for stampView, ImageView for stampImageView.
     */
    public final StampDetectorView stampView;
    public final LinearLayout stampsContainer;
    public final LinearLayout stampsContentView;
    /**
     * stampsLine1 and stampsLine2 share one type, as do helpIv1 to helpIv3 and helpTv1 to helpTv3,
     * so the compiler would accept any two of them swapped in the constructor call. bind passes
     * them in declaration order.
     */
    public final FlexboxLayout stampsLine1;
    public final FlexboxLayout stampsLine2;
    public final RoundedFrameLayout switchModeButton;
    public final ImageView switchModeButtonIv;
    /**
     * The last field and the last ID bind checks; once it is found, bind returns.
     */
    public final FrameLayout switchModeContainer;

    /**
     * Takes 41 positional arguments in field order. Many neighbouring parameters share a type, so
     * a call with two of them swapped still compiles and binds the wrong view to a field. bind
     * passes each lookup result to the parameter of the same name.
     */
    public DialogPhysicalStampAwardBinding(FrameLayout rootLayout, Space bottomSpacer, CustomFontTextView burnSuccessBody,
            FloatingActionButton burnSuccessFab, FrameLayout burnSuccessLayout, CustomFontTextView burnSuccessTitle,
            LinearLayout cardsContainer, RoundedFrameLayout cardsCounterContainer, TickerView cardsCounterCounterPart,
            DefaultFontTextView cardsCounterLeftPart, DefaultFontTextView cardsCounterRightPart, TickerView cardsCounterTv,
            Barrier contentBottomBarrier, RoundedFrameLayout contentContainer, CustomFontTextView dialogTitle, ImageView helpBtn,
            LinearLayout helpContainer, ImageView helpIv1, ImageView helpIv2, ImageView helpIv3,
            PepperButton helpOkBtn, CustomFontTextView helpTitle, DefaultFontTextView helpTv1, DefaultFontTextView helpTv2,
            DefaultFontTextView helpTv3, ProgressBar progressBar, FrameLayout rootFrame, ImageView screenChangeModeIv,
            FrameLayout screenChangeOverlay, ImageView stampImageView, CustomFontTextView stampOverlayText,
            FrameLayout stampPlaceContainer, Space stampSpacing, StampDetectorView stampView, LinearLayout stampsContainer,
            LinearLayout stampsContentView, FlexboxLayout stampsLine1, FlexboxLayout stampsLine2,
            RoundedFrameLayout switchModeButton, ImageView switchModeButtonIv, FrameLayout switchModeContainer) {
        // Each field keeps the exact object passed in, with no null check, so only bind ensures
        // the references are non-null.
        this.rootLayout = rootLayout;
        this.bottomSpacer = bottomSpacer;
        this.burnSuccessBody = burnSuccessBody;
        this.burnSuccessFab = burnSuccessFab;
        this.burnSuccessLayout = burnSuccessLayout;
        this.burnSuccessTitle = burnSuccessTitle;
        this.cardsContainer = cardsContainer;
        this.cardsCounterContainer = cardsCounterContainer;
        this.cardsCounterCounterPart = cardsCounterCounterPart;
        this.cardsCounterLeftPart = cardsCounterLeftPart;
        this.cardsCounterRightPart = cardsCounterRightPart;
        this.cardsCounterTv = cardsCounterTv;
        this.contentBottomBarrier = contentBottomBarrier;
        this.contentContainer = contentContainer;
        this.dialogTitle = dialogTitle;
        this.helpBtn = helpBtn;
        this.helpContainer = helpContainer;
        this.helpIv1 = helpIv1;
        this.helpIv2 = helpIv2;
        this.helpIv3 = helpIv3;
        this.helpOkBtn = helpOkBtn;
        this.helpTitle = helpTitle;
        this.helpTv1 = helpTv1;
        this.helpTv2 = helpTv2;
        this.helpTv3 = helpTv3;
        this.progressBar = progressBar;
        this.rootFrame = rootFrame;
        this.screenChangeModeIv = screenChangeModeIv;
        this.screenChangeOverlay = screenChangeOverlay;
        this.stampImageView = stampImageView;
        this.stampOverlayText = stampOverlayText;
        this.stampPlaceContainer = stampPlaceContainer;
        this.stampSpacing = stampSpacing;
        this.stampView = stampView;
        this.stampsContainer = stampsContainer;
        this.stampsContentView = stampsContentView;
        this.stampsLine1 = stampsLine1;
        this.stampsLine2 = stampsLine2;
        this.switchModeButton = switchModeButton;
        this.switchModeButtonIv = switchModeButtonIv;
        this.switchModeContainer = switchModeContainer;
    }

    /**
     * findViewById searches view and all its descendants, so how the views nest inside containers
     * such as helpContainer or stampsContainer does not affect the lookup. If two views share an
     * ID, whichever match findViewById returns first is bound. The 39 checks run in field
     * declaration order, and each one runs only after all earlier ones succeeded, so the cost of a
     * failure grows with how late the missing ID sits in that order.
     */
    public static DialogPhysicalStampAwardBinding bind(View view) {
                // id holds the view being looked up, so the error names the missing one
                int id = R.id.bottomSpacer;
                // findViewById is generic, so its result is cast to Space on assignment. A view
                // under this ID of another class throws ClassCastException here instead of
                // reaching the missing-view message. Every lookup below works the same way.
                final Space bottomSpacer = view.findViewById(R.id.bottomSpacer);
                if (bottomSpacer != null) {
                    id = R.id.burnSuccessBodyTv;
                    final CustomFontTextView burnSuccessBody = view.findViewById(R.id.burnSuccessBodyTv);
                    if (burnSuccessBody != null) {
                        id = R.id.burnSuccessFAB;
                        // The error message uses ID names, so a missing burnSuccessFab is reported
                        // as burnSuccessFAB.
                        final FloatingActionButton burnSuccessFab = view.findViewById(R.id.burnSuccessFAB);
                        if (burnSuccessFab != null) {
                            id = R.id.burnSuccessLayout;
                            // Its ID matches the field name exactly, unlike the body and title
                            // lookups on either side.
                            final FrameLayout burnSuccessLayout = view.findViewById(R.id.burnSuccessLayout);
                            if (burnSuccessLayout != null) {
                                id = R.id.burnSuccessTitleTv;
                                final CustomFontTextView burnSuccessTitle = view.findViewById(R.id.burnSuccessTitleTv);
                                if (burnSuccessTitle != null) {
                                    id = R.id.cardsContainer;
                                    // cardsContainer, helpContainer, stampsContainer and
                                    // stampsContentView are all expected as LinearLayout. Changing
                                    // any of them to another layout class in the layout resource
                                    // makes its lookup throw ClassCastException.
                                    final LinearLayout cardsContainer = view.findViewById(R.id.cardsContainer);
                                    if (cardsContainer != null) {
                                        id = R.id.cardsCounterContainer;
                                        final RoundedFrameLayout cardsCounterContainer = view.findViewById(R.id.cardsCounterContainer);
                                        if (cardsCounterContainer != null) {
                                            id = R.id.cardsCounterCounterPartTv;
                                            // The ID carries the Tv suffix, yet the expected class
                                            // is TickerView rather than a text view class, so the
                                            // element under cardsCounterCounterPartTv must be a
                                            // TickerView or a subclass.
                                            final TickerView cardsCounterCounterPart = view.findViewById(R.id.cardsCounterCounterPartTv);
                                            if (cardsCounterCounterPart != null) {
                                                id = R.id.cardsCounterLeftPartTv;
                                                final DefaultFontTextView cardsCounterLeftPart = view.findViewById(R.id.cardsCounterLeftPartTv);
                                                if (cardsCounterLeftPart != null) {
                                                    id = R.id.cardsCounterRightPartTv;
                                                    final DefaultFontTextView cardsCounterRightPart = view.findViewById(R.id.cardsCounterRightPartTv);
                                                    if (cardsCounterRightPart != null) {
                                                        id = R.id.cardsCounterTv;
                                                        final TickerView cardsCounterTv = view.findViewById(R.id.cardsCounterTv);
                                                        if (cardsCounterTv != null) {
                                                            id = R.id.contentBottomBarrier;
                                                            // A ConstraintLayout Barrier is a View, so it is
                                                            // found and null-checked like the visible views, and
                                                            // its absence fails bind just as a missing button
                                                            // would.
                                                            final Barrier contentBottomBarrier = view.findViewById(R.id.contentBottomBarrier);
                                                            if (contentBottomBarrier != null) {
                                                                id = R.id.contentContainer;
                                                                // contentContainer is the 13th lookup, so failing
                                                                // here means the first 12 IDs were all found.
                                                                final RoundedFrameLayout contentContainer = view.findViewById(R.id.contentContainer);
                                                                if (contentContainer != null) {
                                                                    id = R.id.dialogTitleTv;
                                                                    final CustomFontTextView dialogTitle = view.findViewById(R.id.dialogTitleTv);
                                                                    if (dialogTitle != null) {
                                                                        id = R.id.helpBtn;
                                                                        // helpBtn is expected as ImageView, while helpOkBtn
                                                                        // further down must be a PepperButton; the Btn
                                                                        // suffix does not decide the class.
                                                                        final ImageView helpBtn = view.findViewById(R.id.helpBtn);
                                                                        if (helpBtn != null) {
                                                                            id = R.id.helpContainer;
                                                                            final LinearLayout helpContainer = view.findViewById(R.id.helpContainer);
                                                                            if (helpContainer != null) {
                                                                                id = R.id.helpIv1;
                                                                                // helpIv1, helpIv2 and helpIv3 are checked in turn,
                                                                                // so if two are missing only the lower-numbered one
                                                                                // is reported.
                                                                                final ImageView helpIv1 = view.findViewById(R.id.helpIv1);
                                                                                if (helpIv1 != null) {
                                                                                    id = R.id.helpIv2;
                                                                                    final ImageView helpIv2 = view.findViewById(R.id.helpIv2);
                                                                                    if (helpIv2 != null) {
                                                                                        id = R.id.helpIv3;
                                                                                        final ImageView helpIv3 = view.findViewById(R.id.helpIv3);
                                                                                        if (helpIv3 != null) {
                                                                                            id = R.id.helpOkBtn;
                                                                                            final PepperButton helpOkBtn = view.findViewById(R.id.helpOkBtn);
                                                                                            if (helpOkBtn != null) {
                                                                                                id = R.id.helpTitle;
                                                                                                // Field and ID are both helpTitle here, unlike
                                                                                                // dialogTitle, which is looked up as dialogTitleTv.
                                                                                                final CustomFontTextView helpTitle = view.findViewById(R.id.helpTitle);
                                                                                                if (helpTitle != null) {
                                                                                                    id = R.id.helpTv1;
                                                                                                    // helpTv1 to helpTv3 follow the same pattern as the
                                                                                                    // help images: each is required, and the
                                                                                                    // lowest-numbered missing one is the one named.
                                                                                                    final DefaultFontTextView helpTv1 = view.findViewById(R.id.helpTv1);
                                                                                                    if (helpTv1 != null) {
                                                                                                        id = R.id.helpTv2;
                                                                                                        final DefaultFontTextView helpTv2 = view.findViewById(R.id.helpTv2);
                                                                                                        if (helpTv2 != null) {
                                                                                                            id = R.id.helpTv3;
                                                                                                            final DefaultFontTextView helpTv3 = view.findViewById(R.id.helpTv3);
                                                                                                            if (helpTv3 != null) {
                                                                                                                id = R.id.progressBar;
                                                                                                                final ProgressBar progressBar = view.findViewById(R.id.progressBar);
                                                                                                                // progressBar is the 25th lookup. Once it is found,
                                                                                                                // the root is cast to FrameLayout, so a root of
                                                                                                                // another class passes 25 checks and then throws
                                                                                                                // ClassCastException instead of the missing-view
                                                                                                                // error.
                                                                                                                if (progressBar != null) {
                                                                                                                    // the root view is bound both as rootLayout and as rootFrame
                                                                                                                    final FrameLayout rootFrame = (FrameLayout) view;
                                                                                                                    // id is not set for the root cast, so it goes
                                                                                                                    // straight from progressBar to screenChangeModeIv,
                                                                                                                    // and the root can never be the ID named in the
                                                                                                                    // message.
                                                                                                                    id = R.id.screenChangeModeIv;
                                                                                                                    final ImageView screenChangeModeIv = view.findViewById(R.id.screenChangeModeIv);
                                                                                                                    if (screenChangeModeIv != null) {
                                                                                                                        id = R.id.screenChangeOverlay;
                                                                                                                        // screenChangeModeIv and screenChangeOverlay are the
                                                                                                                        // first two lookups after the root cast, the 26th
                                                                                                                        // and 27th of 39.
                                                                                                                        final FrameLayout screenChangeOverlay = view.findViewById(R.id.screenChangeOverlay);
                                                                                                                        if (screenChangeOverlay != null) {
                                                                                                                            id = R.id.stampImageView;
                                                                                                                            final ImageView stampImageView = view.findViewById(R.id.stampImageView);
                                                                                                                            if (stampImageView != null) {
                                                                                                                                id = R.id.stampOverlayText;
                                                                                                                                // stampOverlayText is a CustomFontTextView, the same
                                                                                                                                // class as dialogTitle, helpTitle and the burn
                                                                                                                                // success title and body. The other text fields, the
                                                                                                                                // cardsCounter side parts and helpTv1 to helpTv3,
                                                                                                                                // use DefaultFontTextView.
                                                                                                                                final CustomFontTextView stampOverlayText = view.findViewById(R.id.stampOverlayText);
                                                                                                                                if (stampOverlayText != null) {
                                                                                                                                    id = R.id.stampPlaceContainer;
                                                                                                                                    final FrameLayout stampPlaceContainer = view.findViewById(R.id.stampPlaceContainer);
                                                                                                                                    if (stampPlaceContainer != null) {
                                                                                                                                        id = R.id.stampSpacing;
                                                                                                                                        // A Space like bottomSpacer. It draws nothing, yet
                                                                                                                                        // bind still requires it and fails if the ID is
                                                                                                                                        // absent.
                                                                                                                                        final Space stampSpacing = view.findViewById(R.id.stampSpacing);
                                                                                                                                        if (stampSpacing != null) {
                                                                                                                                            id = R.id.stampView;
                                                                                                                                            // The view under stampView must be a
                                                                                                                                            // StampDetectorView or a subclass, otherwise this
                                                                                                                                            // assignment throws ClassCastException.
                                                                                                                                            final StampDetectorView stampView = view.findViewById(R.id.stampView);
                                                                                                                                            if (stampView != null) {
                                                                                                                                                id = R.id.stampsContainer;
                                                                                                                                                // stampsContainer and stampsContentView are two
                                                                                                                                                // distinct LinearLayout IDs checked back to back,
                                                                                                                                                // and both must be present.
                                                                                                                                                final LinearLayout stampsContainer = view.findViewById(R.id.stampsContainer);
                                                                                                                                                if (stampsContainer != null) {
                                                                                                                                                    id = R.id.stampsContentView;
                                                                                                                                                    final LinearLayout stampsContentView = view.findViewById(R.id.stampsContentView);
                                                                                                                                                    if (stampsContentView != null) {
                                                                                                                                                        id = R.id.stampsLine1;
                                                                                                                                                        // stampsLine1 and stampsLine2 must be FlexboxLayout,
                                                                                                                                                        // the class imported from the flexbox library. Any
                                                                                                                                                        // other layout class under these IDs throws
                                                                                                                                                        // ClassCastException.
                                                                                                                                                        final FlexboxLayout stampsLine1 = view.findViewById(R.id.stampsLine1);
                                                                                                                                                        if (stampsLine1 != null) {
                                                                                                                                                            id = R.id.stampsLine2;
                                                                                                                                                            // A layout with stampsLine1 but no stampsLine2 fails
                                                                                                                                                            // here, and the message names stampsLine2.
                                                                                                                                                            final FlexboxLayout stampsLine2 = view.findViewById(R.id.stampsLine2);
                                                                                                                                                            if (stampsLine2 != null) {
                                                                                                                                                                id = R.id.switchModeButton;
                                                                                                                                                                // switchModeButton is expected as RoundedFrameLayout
                                                                                                                                                                // despite its Button suffix.
                                                                                                                                                                final RoundedFrameLayout switchModeButton = view.findViewById(R.id.switchModeButton);
                                                                                                                                                                if (switchModeButton != null) {
                                                                                                                                                                    id = R.id.switchModeButtonIv;
                                                                                                                                                                    // switchModeButtonIv has its own ID and its own
                                                                                                                                                                    // check, so it must exist alongside
                                                                                                                                                                    // switchModeButton.
                                                                                                                                                                    final ImageView switchModeButtonIv = view.findViewById(R.id.switchModeButtonIv);
                                                                                                                                                                    if (switchModeButtonIv != null) {
                                                                                                                                                                        id = R.id.switchModeContainer;
                                                                                                                                                                        // The 39th and final lookup. If only this view is
                                                                                                                                                                        // missing, the message names it after all 38 others
                                                                                                                                                                        // were found.
                                                                                                                                                                        final FrameLayout switchModeContainer = view.findViewById(R.id.switchModeContainer);
                                                                                                                                                                        if (switchModeContainer != null) {
                                                                                                                                                                            // Reached only when all 39 lookups succeed.
                                                                                                                                                                            // rootFrame goes in as the first argument and again
                                                                                                                                                                            // as the 27th, the positions of the rootLayout and
                                                                                                                                                                            // rootFrame parameters.
                                                                                                                                                                            return new DialogPhysicalStampAwardBinding(rootFrame, bottomSpacer, burnSuccessBody, burnSuccessFab, burnSuccessLayout, burnSuccessTitle, cardsContainer, cardsCounterContainer, cardsCounterCounterPart, cardsCounterLeftPart, cardsCounterRightPart, cardsCounterTv, contentBottomBarrier, contentContainer, dialogTitle, helpBtn, helpContainer, helpIv1, helpIv2, helpIv3, helpOkBtn, helpTitle, helpTv1, helpTv2, helpTv3, progressBar, rootFrame, screenChangeModeIv, screenChangeOverlay, stampImageView, stampOverlayText, stampPlaceContainer, stampSpacing, stampView, stampsContainer, stampsContentView, stampsLine1, stampsLine2, switchModeButton, switchModeButtonIv, switchModeContainer);
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when a lookup returned null, with id holding that lookup's ID. For
                // example, if helpIv2 is missing, the 17 lookups before it succeed, id is
                // R.id.helpIv2, the message ends with its resource name, and the 21 lookups after
                // it never run.
                final String resourceName = view.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind or inflate get either a holder
        // with every field filled or no holder at all.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DialogPhysicalStampAwardBinding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                // Passing rootParent with attachToRoot false lets the inflater give the root
                // layout params suited to that parent, while leaving the adding to the next step.
                final View view = layoutInflater.inflate(R.layout.dialog_physical_stamp_award, rootParent, false);
                if (attachToRoot) {
                    // rootParent must be non-null when attachToRoot is true. The view is added
                    // before bind runs, so if bind throws, the view stays in the parent without a
                    // holder.
                    rootParent.addView(view);
                }
                return bind(view);
    }

    /**
     * Narrows the View return type of the ViewBinding method to FrameLayout, so callers need no
     * cast to reach the root that bind cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
