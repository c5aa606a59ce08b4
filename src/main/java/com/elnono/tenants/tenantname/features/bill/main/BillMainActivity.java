/*
 * Runs the bill screen for one order: it takes an order id from the saved state or the launch
 * intent, asks the presenter to load that bill, and then renders what the presenter's observable
 * streams emit. setupViews wires each stream to a view-updating method and keeps the subscriptions
 * in one CompositeDisposable, which onDestroy disposes. The presenter's bill state decides which
 * content the navigation callback shows. A BehaviorSubject holds whether the expandable panel with
 * the invite pin, passphrase and user list is open, and updateUsers, the toolbar button, the
 * overlay and back presses all write to it. Leaving the screen goes through prompts chosen by
 * whether the user is the primary user and whether the tab is empty.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.ui.base.BaseActivity;
import com.elnono.tenants.tenantname.base.extensions.BooleanDelegate;
import app.ui.base.optional.ViewUtils;
import app.util.format.AppNameFormatter;
import app.ui.binding.BillMainBinding;
import com.elnono.tenants.tenantname.features.bill.main.users.UsersAdapter;
import app.fenrotec.percent.SplitByPercentFragment;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.ProgressDialogHelper;
import com.elnono.tenants.tenantname.ui.SpacingItemDecoration;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;
import app.ui.anim.PriceFormatter;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderUser;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.functions.Function4;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

/**
 * Implements BillView so the presenter can call back into this activity; getViewContract hands
 * back this same instance.
 */
public final class BillMainActivity extends BaseActivity<BillView, BillListPresenter, BillMainBinding> implements BillView {

    /**
     * Single property descriptor passed as the property argument to the BooleanDelegate getValue
     * and setValue calls; index 0 is its only entry and describes showedAdditionalInfo.
     */
    public static final KProperty[] showedAdditionalInfoDelegates = new KProperty[]{
            kotlin.jvm.internal.Reflection.mutableProperty1(new kotlin.jvm.internal.MutablePropertyReference1Impl(BillMainActivity.class, "showedAdditionalInfo", "getShowedAdditionalInfo()Z", 0))
    };
    /**
     * Entry points createIntent and start put the order id under the "order_id" extra, which
     * onCreate and onNewIntent read back.
     */
    public static final Companion Companion = new Companion();
    public final BillMainActivity activity = this;
    /**
     * Passed to ProgressDialogHelper when setLoading has to build a new loading dialog.
     */
    public ProgressDialogHelper uiLoadingManager;

    /**
     * Returned from createBindingInflater so the base class can inflate BillMainBinding.
     */
    public final Function1<LayoutInflater, ViewBinding> bindingInflater = BillMainBinding::inflate;
    /**
     * Holds each subscription made in setupViews and is disposed once in onDestroy; anything added
     * to a disposed CompositeDisposable is disposed at once.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Whether the additional-info panel should be open. It starts false, so the observer added in
     * setupViews first receives false and the panel starts closed, and getValue in onBackPressed
     * and toggleAdditionalInfo is never null.
     */
    public final BehaviorSubject<Boolean> showedAdditionalInfoSubject = BehaviorSubject.createDefault(Boolean.FALSE);
    public final String tag = "BillMainActivity";
    /**
     * Set in the constructor and returned from getLayoutResource.
     */
    public final int containerId;
    /**
     * Built on first getUsersAdapter call, and it takes the UI decorator at that moment.
     */
    public final Lazy<UsersAdapter> usersAdapter;
    /**
     * Holds the progress dialog while loading is on; setLoading and onDestroy clear it with
     * getAndSet(null), so each dialog is taken out and dismissed by one caller.
     */
    public AtomicReference<Dialog> loadingDialog;
    /**
     * Records that updateUsers has opened the panel by itself once; after it turns true, later
     * updates no longer force the panel open, so they leave the user's open or closed choice
     * alone.
     */
    public final BooleanDelegate showedAdditionalInfo;

    /**
     * Fills the panel from the users, pin and passphrase. Each code is formatted into a resource
     * string, then found in that text with a case-sensitive search and given the accent color plus
     * a style span, so only the value stands out in its label. A blank code clears and hides its
     * row. The list goes to the adapter in all cases, but the list view appears only for two or
     * more users. Example: three users with a blank pin and passphrase clear and hide both rows
     * and show the list.
     */
    @SuppressLint("StringFormatInvalid")
    public final void updateUsers(final List<? extends OrderUser> users, final String pin, final String passphrase) {
        // One user or none and no codes: the views keep their last contents, and only the subject
        // closes the panel.
        if (users.size() <= 1 && StringsKt.isBlank(pin) && StringsKt.isBlank(passphrase)) {
            this.showedAdditionalInfoSubject.onNext(Boolean.FALSE);
        } else {
            int token;
            if (!StringsKt.isBlank(passphrase)) {
                final SpannableStringBuilder spannable = new SpannableStringBuilder(this.getString(com.elnono.tenants.brakspear.R.string.view_bill_passphrase_label, AppNameFormatter.format(passphrase)));
                // The search uses the raw passphrase, not the formatted one; if the label no
                // longer holds it as-is, token is -1 and the label is shown with no highlight.
                token = StringsKt.indexOf(spannable, passphrase, 0, false);
                if (token != -1) {
                    int primaryColor = this.getUiDecorator().getUiSettings().getAccentColor();

                    // The span covers exactly the passphrase characters, from token to token plus
                    // its length.
                    spannable.setSpan(new ForegroundColorSpan(primaryColor), token, token + passphrase.length(), 33);
                    spannable.setSpan(new StyleSpan(1), token, token + passphrase.length(), 33);
                }

                DefaultFontTextView passphraseView;
                passphraseView = this.getBinding().passphraseTv;

                passphraseView.setText(spannable);
                passphraseView = this.getBinding().passphraseTv;

                ViewUtils.setVisible(passphraseView, true);
            } else {
                DefaultFontTextView passphraseView;
                passphraseView = this.getBinding().passphraseTv;

                // A hidden row counts as empty when setAdditionalInfoVisible and
                // toggleAdditionalInfo look for a visible child in the panel.
                passphraseView.setText(null);
                passphraseView = this.getBinding().passphraseTv;

                ViewUtils.setVisible(passphraseView, false);
            }

            if (!StringsKt.isBlank(pin)) {
                final SpannableStringBuilder spannable = new SpannableStringBuilder(this.getString(com.elnono.tenants.brakspear.R.string.view_bill_invite_pin_label, AppNameFormatter.format(pin)));
                // Same search-and-highlight steps as the passphrase, using the pin in its own
                // label.
                token = StringsKt.indexOf(spannable, pin, 0, false);
                if (token != -1) {
                    int primaryColor = this.getUiDecorator().getUiSettings().getAccentColor();

                    spannable.setSpan(new ForegroundColorSpan(primaryColor), token, token + pin.length(), 33);
                    spannable.setSpan(new StyleSpan(1), token, token + pin.length(), 33);
                }
                DefaultFontTextView pinView;
                pinView = this.getBinding().invitePinTv;

                pinView.setText(spannable);
                pinView = this.getBinding().invitePinTv;

                ViewUtils.setVisible(pinView, true);
            } else {
                DefaultFontTextView pinView;
                pinView = this.getBinding().invitePinTv;

                pinView.setText(null);
                pinView = this.getBinding().invitePinTv;

                ViewUtils.setVisible(pinView, false);
            }

            // The adapter gets the list even for a single user; only the list view's visibility
            // depends on the size.
            this.getUsersAdapter().setItems((List<OrderUser>) users);
            RecyclerView usersList;
            usersList = this.getBinding().usersRv;

            ViewUtils.setVisible(usersList, users.size() > 1);
            // The flag is set before the emission, so later calls skip this block even after the
            // user has closed the panel.
            if (!this.isAdditionalInfoShown()) {
                this.showedAdditionalInfo.setValue(this, showedAdditionalInfoDelegates[0], true);
                this.showedAdditionalInfoSubject.onNext(Boolean.TRUE);
            }
        }

    }

    @Override
    public void onTitleChanged(String title) {
        TextView titleView;
        titleView = this.getBinding().titleTv;
        titleView.setText(title);
    }

    @Override
    public void setupViews() {

        final BillMainBinding binding = this.getBinding();
        this.setSupportActionBar(binding.toolbar);

        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The screen title is shown in titleTv, which onTitleChanged sets, so the action bar's
            // own title is turned off.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        this.getUiDecorator().styleToolbar(binding.toolbar);
        ViewGroup toolbarView = binding.toolbar;
        toolbarView.setElevation(0.0F);
        this.getUiDecorator().styleTitle(binding.titleTv);
        this.getUiDecorator().styleTitle(binding.locationNameTv);
        this.getUiDecorator().styleText(binding.tableNumberTv);
        this.getUiDecorator().styleText(binding.invitePinTv);
        this.getUiDecorator().styleText(binding.passphraseTv);
        this.getUiDecorator().styleContainer(binding.contentContainer, false);
        this.getUiDecorator().styleActionButton(binding.actionToolbarButton);
        View overlay = binding.contentOverlay;
        // The overlay takes the theme background color with its alpha component replaced by 150
        // out of 255, so the content under it shows through.
        overlay.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(this.getUiDecorator().getUiSettings().getBackgroundColor(), 150));
        RecyclerView usersList = binding.usersRv;
        usersList.setAdapter(this.getUsersAdapter());
        binding.usersRv.addItemDecoration(new SpacingItemDecoration(this, 8, 0, true));
        this.getUiDecorator().styleRefreshLayout(binding.refreshLayout);
        this.getUiDecorator().styleFloatingButton(binding.orderMoreBtn);
        // Each bill state goes to handleState, which picks the content and whether pull-to-refresh
        // is enabled.
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(this.getPresenter().stateChanges(), new Function1<BillState, Unit>() {
            @Override
            public Unit invoke(BillState it) {
                BillMainActivity.this.handleState(it);
                return Unit.INSTANCE;
            }
        }));

        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(this.getPresenter().locationChanges(), new Function1<String, Unit>() {
            @Override
            public Unit invoke(String it) {
                BillMainActivity.this.setLocationName(it);
                return Unit.INSTANCE;
            }
        }));

        // combineLatest waits until both streams have emitted once, then re-emits the pair
        // whenever either one changes, so setTableAndCheckNumber always gets both current values.
        Observable<Pair<String, String>> tableAndCheck = Observable.combineLatest(this.getPresenter().tableChanges(), this.getPresenter().checkChanges(), new BiFunction<String, String, Pair<String, String>>() {
            @Override
            public final Pair<String, String> apply(String table, String check) {
                return TuplesKt.to(table, check);
            }
        });
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(tableAndCheck, new Function1<Pair<String, String>, Unit>() {
            @Override
            public Unit invoke(Pair<String, String> tableAndCheckPair) {
                String table = tableAndCheckPair.component1();
                String check = tableAndCheckPair.component2();
                BillMainActivity.this.setTableAndCheckNumber(table, check);
                return Unit.INSTANCE;
            }
        }));

        // Same pattern for users, pin and passphrase: updateUsers is first called once all three
        // have emitted, and again whenever any of them changes.
        Observable<Triple<List<? extends OrderUser>, String, String>> usersPinAndPassphrase = Observable.combineLatest(this.getPresenter().usersChanges(), this.getPresenter().pinChanges(), this.getPresenter().passphraseChanges(), new Function3<List<? extends OrderUser>, String, String, Triple<List<? extends OrderUser>, String, String>>() {
            @Override
            public Triple<List<? extends OrderUser>, String, String> apply(List<? extends OrderUser> users, String pin, String pass) {
                return new Triple<>(users, pin, pass);
            }
        });
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(usersPinAndPassphrase, new Function1<Triple<List<? extends OrderUser>, String, String>, Unit>() {
            @Override
            public Unit invoke(Triple<List<? extends OrderUser>, String, String> usersPinAndPass) {
                List<? extends OrderUser> users = usersPinAndPass.component1();
                String pin = usersPinAndPass.component2();
                String pass = usersPinAndPass.component3();
                BillMainActivity.this.updateUsers(users, pin, pass);
                return Unit.INSTANCE;
            }
        }));
        // Because the subject has a default, setAdditionalInfoVisible runs with false as soon as
        // this subscribes.
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(this.showedAdditionalInfoSubject, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                BillMainActivity.this.setAdditionalInfoVisible(it);
                return Unit.INSTANCE;
            }
        }));
        // Drives the loading dialog; a false here also stops the pull-to-refresh spinner.
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(this.getPresenter().loadingChanges(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isLoading) {
                BillMainActivity.this.setLoading(isLoading);
                return Unit.INSTANCE;
            }
        }));
        // The toolbar action is offered outside checkout whenever there is extra info to reveal.
        Observable<Boolean> actionButtonVisibility = Observable.combineLatest(this.getPresenter().usersChanges().map(new Function<List<? extends OrderUser>, Boolean>() {
            @Override
            public final Boolean apply(List<? extends OrderUser> it) {
                return it.size() > 1;
            }
        }), this.getPresenter().pinChanges().map(new Function<String, Boolean>() {
            @Override
            public final Boolean apply(String it) {
                return !StringsKt.isBlank(it);
            }
        }), this.getPresenter().passphraseChanges().map(new Function<String, Boolean>() {
            @Override
            public final Boolean apply(String it) {
                return !StringsKt.isBlank(it);
            }
        }), this.getPresenter().stateChanges().map(new Function<BillState, Boolean>() {
            @Override
            public final Boolean apply(BillState it) {
                return it != BillState.CHECKOUT;
            }
        }), new Function4<Boolean, Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public final Boolean apply(Boolean hasUsers, Boolean hasPin, Boolean hasPassphrase, Boolean notOnCheckout) {
                // This mirrors the condition under which updateUsers has something to show, and it
                // adds the state check. Example: one user, a blank pin and a non-blank passphrase
                // in state MAIN gives true; the same data in CHECKOUT gives false.
                return notOnCheckout && (hasUsers || hasPin || hasPassphrase);
            }
        });
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(actionButtonVisibility, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean it) {
                AppCompatImageView actionButton = binding.actionToolbarButton;
                // The button that toggles the panel is hidden when there is nothing to reveal or
                // the bill is at checkout.
                ViewUtils.setVisible(actionButton, it);
                return Unit.INSTANCE;
            }
        }));
        // A closed-tab event opens a dialog whose only exit finishes this activity.
        DisposableKt.plusAssign(this.disposables, ViewUtils.observeAction(this.getPresenter().tabClosedEvents(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BillMainActivity.this.showTabAlreadyClosedDialog();
                return Unit.INSTANCE;
            }
        }));
        // startWith(false) gives the button a hidden starting value before the presenter emits
        // anything.
        Observable<Boolean> orderMoreVisibility = this.getPresenter().showOrderMoreButton().startWith(Boolean.FALSE);
        DisposableKt.plusAssign(this.disposables, ViewUtils.observe(orderMoreVisibility, new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean visible) {

                FloatingActionButton orderMoreBtn;
                // show and hide are called only when the current visibility differs, so repeated
                // emissions of the same value do nothing; the early return after show skips the
                // hide branch.
                if (visible) {
                    orderMoreBtn = binding.orderMoreBtn;
                    if (!ViewUtils.isVisible(orderMoreBtn)) {
                        binding.orderMoreBtn.show();
                        return Unit.INSTANCE;
                    }
                }

                if (!visible) {
                    orderMoreBtn = binding.orderMoreBtn;
                    if (ViewUtils.isVisible(orderMoreBtn)) {
                        binding.orderMoreBtn.hide();
                    }
                }

                return Unit.INSTANCE;
            }
        }));
        binding.actionToolbarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens or closes the panel through toggleAdditionalInfo, which refuses to open it
                // when none of its rows is visible.
                BillMainActivity.this.toggleAdditionalInfo();
            }
        });
        binding.contentOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tapping the dimmed area closes the panel; showedAdditionalInfo stays true, so
                // updateUsers won't open it again by itself.
                BehaviorSubject<Boolean> subject = BillMainActivity.this.showedAdditionalInfoSubject;
                subject.onNext(Boolean.FALSE);
            }
        });
        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // The spinner this gesture starts is turned off in setLoading when the presenter
                // reports loading has ended.
                BillMainActivity.this.getPresenter().refresh();
            }
        });
        binding.orderMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.getPresenter().onOrderMoreTapped();
            }
        });
    }

    @Override
    public void showSplitByPercentDialog() {
        SplitByPercentFragment fragment = SplitByPercentFragment.companion.newInstance();
        fragment.setOnDismissListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AnalyticsManager.getInstance().logOrderShareSplitDismissed();
                return Unit.INSTANCE;
            }
        });
        fragment.show(this.getSupportFragmentManager(), "FenroTecByPercentFragment");
    }

    @Override
    public void showOrderLocation(Location location, String orderId, String billName) {
        this.getNavigationCallback().navigateToLocation(location, billName, orderId);
    }

    @Override
    public BillMainActivity getViewContract() {
        return this.activity;
    }

    /**
     * The dialog can't be cancelled, so its first button, which finishes this activity, is the
     * only way out of it.
     */
    public final void showTabAlreadyClosedDialog() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TAB_ALREADY_CLOSED);

        dialog.setCancelable(false);
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.finish();
            }
        });
        this.getNavigationCallback().displayDialog(dialog);
    }

    @Override
    public void showError(String message) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, message);

        dialog.setCancelable(false);
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.finish();
            }
        });
        this.getNavigationCallback().displayDialog(dialog);
    }

    @Override
    public void showRestError(String message) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, message);

        dialog.setCancelable(false);

        this.getNavigationCallback().displayDialog(dialog);
    }

    /**
     * Reads the one-time flag from the delegate, not the panel's current state; the open or closed
     * state lives in showedAdditionalInfoSubject.
     */
    public final boolean isAdditionalInfoShown() {
        return this.showedAdditionalInfo.getValue(this, showedAdditionalInfoDelegates[0]);
    }

    public final UsersAdapter getUsersAdapter() {
        return (UsersAdapter) this.usersAdapter.getValue();
    }

    /**
     * Synchronized together with the AtomicReference so overlapping calls share one dialog. On
     * true it reuses the held dialog or builds one, shows it if it isn't showing, and stores it.
     * On false it takes the dialog out and dismisses it. Example: true, true, false builds and
     * shows one dialog once, then dismisses it once.
     */
    public final synchronized void setLoading(boolean isLoading) {
        if (isLoading) {
            Dialog dialog = this.loadingDialog.get();
            if (dialog == null) {
                dialog = ProgressDialogHelper.createDialogFromRes$default(this.uiLoadingManager, com.elnono.tenants.brakspear.R.string.progress_abstract, 0, false, null, 10, null);
            }

            if (!dialog.isShowing()) {
                dialog.show();
            }

            this.loadingDialog.set(dialog);
        } else {
            Dialog dialog = this.loadingDialog.getAndSet(null);
            if (dialog != null) {
                dialog.dismiss();
            }
        }

        // The pull-to-refresh spinner is stopped only when loading ends, never when it starts.
        if (!isLoading) {
            SwipeRefreshLayout refreshLayout = this.getBinding().refreshLayout;
            if (refreshLayout.isRefreshing()) {
                refreshLayout = this.getBinding().refreshLayout;
                refreshLayout.setRefreshing(false);
            }
        }

    }

    /**
     * A blank name clears and hides the location label; any other name is shown as given.
     */
    public final void setLocationName(String locationName) {
        BillMainBinding binding = this.getBinding();
        CustomFontTextView locationView;
        if (StringsKt.isBlank(locationName)) {
            TextView locationText = binding.locationNameTv;
            locationText.setText(null);
            locationView = binding.locationNameTv;
            ViewUtils.setVisible(locationView, false);
        } else {
            TextView locationText = binding.locationNameTv;
            locationText.setText(locationName);
            locationView = binding.locationNameTv;
            ViewUtils.setVisible(locationView, true);
        }

    }

    /**
     * Each load goes through the presenter, whose streams then update the views subscribed in
     * setupViews.
     */
    public final void loadOrder(String orderId) {
        this.getPresenter().loadBill(orderId);
    }

    /**
     * Pull-to-refresh is enabled only in MAIN and SPLIT_BY_ITEM. For MAIN, if the ViewBillFragment
     * tag is already in the fragment manager, popping to that name with flag 0 removes only the
     * entries above it, so no second copy is created. UNDEFINED finishes the activity, and states
     * not listed here change only the refresh setting.
     */
    public final void handleState(BillState billState) {
        SwipeRefreshLayout refreshLayout = this.getBinding().refreshLayout;
        refreshLayout.setEnabled(billState == BillState.MAIN || billState == BillState.SPLIT_BY_ITEM);
        if (billState == BillState.MAIN) {
            if (this.getSupportFragmentManager().findFragmentByTag("ViewBillFragment") == null) {
                this.getNavigationCallback().showViewBill();
            } else {
                this.getSupportFragmentManager().popBackStack("ViewBillFragment", 0);
            }
        } else if (billState == BillState.CHECKOUT) {
            this.getNavigationCallback().showCheckout();
        } else if (billState == BillState.SPLIT_BY_ITEM) {
            this.getNavigationCallback().showSplitByItem();
        } else if (billState == BillState.UNDEFINED) {
            this.finish();
        }

    }

    @SuppressLint("StringFormatInvalid")
    public final void setTableAndCheckNumber(String tableNumber, String checkNumber) {
        BillMainBinding binding = this.getBinding();
        TextView tableNumberView;
        // Four cases from which values are blank. Example: table "12" with a blank check uses the
        // table label; both set uses the combined label, with the check number as the first format
        // argument and the table as the second.
        if (StringsKt.isBlank(tableNumber) && StringsKt.isBlank(checkNumber)) {
            tableNumberView = binding.tableNumberTv;
            tableNumberView.setText(null);
        } else if (!StringsKt.isBlank(tableNumber) && StringsKt.isBlank(checkNumber)) {
            tableNumberView = binding.tableNumberTv;
            tableNumberView.setText(this.getString(com.elnono.tenants.brakspear.R.string.label_table_number_placeholder, AppNameFormatter.format(tableNumber)));
        } else if (!StringsKt.isBlank(checkNumber) && StringsKt.isBlank(tableNumber)) {
            tableNumberView = binding.tableNumberTv;
            tableNumberView.setText(this.getString(com.elnono.tenants.brakspear.R.string.view_bill_check_number_label, AppNameFormatter.format(checkNumber)));
        } else {
            tableNumberView = binding.tableNumberTv;
            Object[] formatArgs = new Object[2];
            AppNameFormatter formatter = AppNameFormatter.INSTANCE;
            formatArgs[0] = formatter.format(checkNumber);
            formatArgs[1] = formatter.format(tableNumber);
            tableNumberView.setText(this.getString(com.elnono.tenants.brakspear.R.string.view_bill_table_and_check_number_label, formatArgs));
        }

        // Visibility follows the text that was set, so when both values are blank the view is
        // hidden.
        DefaultFontTextView tableNumberLabel = binding.tableNumberTv;
        AppCompatTextView tableNumberText = binding.tableNumberTv;
        CharSequence text = tableNumberText.getText();
        ViewUtils.setVisible(tableNumberLabel, !StringsKt.isBlank(text));
    }

    @Override
    public Single<Boolean> confirmStartOtt(final String locationTitle) {
        Single<Boolean> confirmation = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public final void subscribe(final SingleEmitter<Boolean> emitter) {
                final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_OTT_START, BillMainActivity.this.getString(com.elnono.tenants.brakspear.R.string.dialog_confirm_start_ott_body, AppNameFormatter.format(locationTitle)));
                dialog.setFirstButtonListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        emitter.onSuccess(Boolean.TRUE);
                    }
                });
                dialog.setSecondButtonListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        emitter.onSuccess(Boolean.FALSE);
                    }
                });
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public final void cancel() {
                        if (dialog.isAdded()) {
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setCancelable(false);
                BillMainActivity.this.showDialog(dialog);
            }
        }).subscribeOn(AndroidSchedulers.mainThread());

        return confirmation;
    }

    /**
     * A primary user gets one of two prompts chosen by whether the tab is empty; any user who
     * isn't primary gets the secondary prompt.
     */
    public final void handleBackNavigation() {
        boolean isTabEmpty = this.getPresenter().isTabEmpty();
        boolean isPrimaryUser = this.getPresenter().isPrimaryUser();
        if (isTabEmpty && isPrimaryUser) {
            this.showLeaveEmptyTabPrompt();
        } else if (!isTabEmpty && isPrimaryUser) {
            this.showLeaveTabPrompt();
        } else if (!isPrimaryUser) {
            this.showSecondaryLeaveTabPrompt();
        } else {
            this.finish();
        }

    }

    /**
     * The body names the primary user. The first button leaves the tab through the presenter, and
     * the second only finishes this activity and keeps the tab. Each choice and the display itself
     * are logged.
     */
    public final void showLeaveTabPrompt() {
        DialogType type = DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB;
        int res = com.elnono.tenants.brakspear.R.string.dialog_primary_user_leave_tab_body;
        Object[] formatArgs = new Object[1];
        AppNameFormatter formatter = AppNameFormatter.INSTANCE;
        Resources resources = this.getResources();
        formatArgs[0] = formatter.format(this.getPresenter().getPrimaryUserName());
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(type, this.getString(res, formatArgs));
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.getPresenter().leaveTab();
                AnalyticsManager.getInstance().logCloseTabPromptCloseChosen();
            }
        });
        dialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.finish();
                AnalyticsManager.getInstance().logCloseTabPromptKeepChosen();
            }
        });
        AnalyticsManager.getInstance().logCloseTabPromptShown();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        DialogUtils.show(dialog, fragmentManager);
    }

    /**
     * The button roles are the reverse of showLeaveTabPrompt: the first button keeps the tab and
     * finishes, and the second closes the empty tab through the presenter.
     */
    public final void showLeaveEmptyTabPrompt() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PROMPT_PRIMARY_LEAVE_TAB_EMPTY);
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.finish();
                AnalyticsManager.getInstance().logCloseEmptyTabPromptKeepChosen();
            }
        });
        dialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.getPresenter().closeEmptyTab();
                AnalyticsManager.getInstance().logCloseEmptyTabPromptCloseChosen();
            }
        });
        AnalyticsManager.getInstance().logCloseEmptyTabPromptShown();

        FragmentManager fragmentManager = this.getSupportFragmentManager();
        DialogUtils.show(dialog, fragmentManager);
    }

    /**
     * The first button keeps the user on the tab through the presenter, and the second finishes
     * this activity.
     */
    public final void showSecondaryLeaveTabPrompt() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PROMPT_SECONDARY_LEAVE_TAB);
        dialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AnalyticsManager.getInstance().trackSecondaryTabPromptAccepted();
                BillMainActivity.this.getPresenter().stayOnTab();
            }
        });
        dialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BillMainActivity.this.finish();
            }
        });
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        DialogUtils.show(dialog, fragmentManager);
    }

    @Override
    public void onStackChanged() {
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        return this.bindingInflater;
    }

    @Override
    public String getScreenTag() {
        return this.tag;
    }

    @Override
    public int getLayoutResource() {
        return this.containerId;
    }

    /**
     * Adapter creation waits for first use, the loading holder starts empty, and the one-time
     * panel flag starts false.
     */
    public BillMainActivity() {
        this.containerId = com.elnono.tenants.brakspear.R.id.fragmentContainer;
        this.usersAdapter = LazyKt.lazy(new Function0<UsersAdapter>() {
            @Override
            public UsersAdapter invoke() {
                UsersAdapter adapter = new UsersAdapter(BillMainActivity.this.getUiDecorator());
                adapter.setHasStableIds(true);
                return adapter;
            }
        });
        this.loadingDialog = new AtomicReference<>(null);
        this.showedAdditionalInfo = new BooleanDelegate(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = savedInstanceState;
        if (extras == null) {
            Intent intent = this.getIntent();
            extras = intent.getExtras();
        }

        String orderId = extras != null ? extras.getString("order_id") : null;
        boolean isOrderIdMissing;
        if (orderId != null && !StringsKt.isBlank(orderId)) {
            isOrderIdMissing = false;
        } else {
            isOrderIdMissing = true;
        }

        if (isOrderIdMissing) {
            this.onBackPressed();
        } else {
            this.loadOrder(orderId);
        }

    }

    @Override
    public void onBackPressed() {
        if (Boolean.TRUE.equals(this.showedAdditionalInfoSubject.getValue())) {
            this.toggleAdditionalInfo();
        } else if (!this.getPresenter().consumeBackPress()) {
            this.handleBackNavigation();
        }
    }

    @Override
    public void onDestroy() {
        Dialog dialog = this.loadingDialog.getAndSet(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        this.disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderId = intent.getStringExtra("order_id");
        boolean isOrderIdMissing;
        if (orderId != null && !StringsKt.isBlank(orderId)) {
            isOrderIdMissing = false;
        } else {
            isOrderIdMissing = true;
        }

        if (!isOrderIdMissing) {
            this.loadOrder(orderId);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the presenter after the base class.
        this.getPresenter().pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resumes the presenter after the base class; it pairs with pause in onPause.
        this.getPresenter().resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The presenter writes its state into the same bundle that onCreate checks first for
        // "order_id" when the activity is re-created.
        this.getPresenter().saveState(outState);
    }

    /**
     * The panel opens only if it is requested and at least one of its rows is visible. Views
     * change only when that target differs from the container's current visibility, and then an
     * AutoTransition animates the overlay and the container together. Example: a request to open
     * while the pin, passphrase and list rows are all hidden gives false, so a closed panel stays
     * closed.
     */
    public final void setAdditionalInfoVisible(boolean isVisible) {
        final BillMainBinding binding = this.getBinding();
        boolean shouldShow = false;
        if (isVisible) {
            LinearLayout container = binding.additionalInfoContainer;
            List<View> children = ViewUtils.getChildren(container);
            boolean hasVisibleChild = false;
            for (View child : children) {
                if (ViewUtils.isVisible(child)) {
                    hasVisibleChild = true;
                    break;
                }
            }

            if (hasVisibleChild) {
                shouldShow = true;
            }
        }

        LinearLayout container = binding.additionalInfoContainer;
        if (shouldShow != ViewUtils.isVisible(container)) {

            ConstraintLayout rootLayout = binding.root;
            AutoTransition transition = new AutoTransition();
            // The panel's own children and the location and table labels are kept out of the
            // animation.
            transition.excludeChildren(binding.additionalInfoContainer, true);
            transition.excludeTarget(binding.locationNameTv, true);
            transition.excludeTarget(binding.tableNumberTv, true);
            TransitionManager.beginDelayedTransition(rootLayout, transition);
            View overlay = binding.contentOverlay;
            ViewUtils.setVisible(overlay, shouldShow);
            LinearLayout infoContainer = binding.additionalInfoContainer;
            ViewUtils.setVisible(infoContainer, shouldShow);
        }

    }

    /**
     * Opens the panel only when it is closed and at least one row is visible; the return keeps the
     * next check from closing it again right away.
     */
    public final void toggleAdditionalInfo() {
        if (Boolean.FALSE.equals(this.showedAdditionalInfoSubject.getValue())) {
            LinearLayout container = this.getBinding().additionalInfoContainer;
            List<View> children = ViewUtils.getChildren(container);
            boolean hasVisibleChild = false;
            for (View child : children) {
                if (ViewUtils.isVisible(child)) {
                    hasVisibleChild = true;
                    break;
                }
            }

            if (hasVisibleChild) {
                this.showedAdditionalInfoSubject.onNext(Boolean.TRUE);
                return;
            }
        }

        // Reached when the panel is open, which closes it, or when it is closed with nothing to
        // show, which changes nothing.
        if (Boolean.TRUE.equals(this.showedAdditionalInfoSubject.getValue())) {
            this.showedAdditionalInfoSubject.onNext(Boolean.FALSE);
        }
    }

    public static final class Companion {
        /**
         * The order id goes under the "order_id" key, the one onCreate and onNewIntent read.
         */
        public final Intent createIntent(Context context, String orderId) {
            Intent intent = new Intent(context, BillMainActivity.class);
            intent.putExtra("order_id", orderId);
            return intent;
        }

        public final void start(Context context, String orderId) {
            // Starts the activity from the given context with the intent built by createIntent.
            context.startActivity(this.createIntent(context, orderId));
        }

        public Companion() {
        }
    }
}
