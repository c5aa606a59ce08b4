/*
 * Shows the date-of-birth step: a title, body text, a date picker and a submit button. setupViews
 * colours the texts, wires the button and picker, opens the picker eighteen years back and caps it
 * at the current moment, then sets the button's enabled state. Every date change asks the
 * presenter's isValidDate whether to enable submit. A click reads the picker and calls submitDate,
 * which forwards only valid dates.
 */
package signup.dob;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import app.ui.decorator.UiSettings2;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.binding.EnterDobBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Displays a date picker used to select a date on the sign up screen.
 */
public final class EnterDobFragment extends BaseBindingFragment implements MvpView {

    public static final class Companion {
        public Companion() {
        }

        public final EnterDobFragment create() {
            return new EnterDobFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final EnterDobFragment.Companion Companion = new EnterDobFragment.Companion((DefaultConstructorMarker) null);

    /**
     * Returns this package's Inflater, which builds an EnterDobBinding.
     */
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EnterDobBinding> getBindingInflater() {
        return Inflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }


    public final String screenName = "EnterDOBFragment";
    /**
     * Looked up on the first getTitle2 call and reused afterwards.
     */
    public final Lazy titleHolder

            = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return EnterDobFragment.this.getString(com.elnono.tenants.brakspear.R.string.sign_up_dob_screen_title);
        }
    });

    @Override
    public String getTitle2() {
        return (String) this.titleHolder.getValue();
    }

    /**
     * Holds the fragment itself so getViewContract can return it as the view type.
     */
    public final EnterDobFragment self;


    public EnterDobFragment() {
        this.self = this;
    }

    @Override
    public EnterDobFragment getViewContract() {
        return this.self;
    }

    @Override
    public void setupViews() {
        EnterDobBinding views
                = (EnterDobBinding) this.getBinding();
        // Both labels take their text colour from the decorator's settings, which are read
        // separately for each label.
        TextView label = views.datePickerTitle;
        UiSettings2 uiSettings = this.getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        label.setTextColor(uiSettings.getTextColor());
        label = views.datePickerBody;
        uiSettings = this.getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        label.setTextColor(uiSettings.getTextColor());
        this.getUiDecorator().decorate(views.submit);
        views.submit.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                EnterDobFragment.handleSubmitClick(EnterDobFragment.this);
            }
        }));
        // Calendar.get with 1, 2 and 5 reads YEAR, MONTH and DAY_OF_MONTH. Only the year is
        // shifted, so if the current year is Y, the picker opens on today's day and month in year
        // Y - 18.
        Calendar calendar = Calendar.getInstance();
        // Default to the date eighteen years ago
        views.datePicker.init(
                calendar.get(1) - 18,
                calendar.get(2),
                calendar.get(5),
                this.dateChangedListener
        );
        DatePicker datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        // init did not change calendar, so the maximum is the current moment, not the opening
        // date.
        datePicker.setMaxDate(calendar.getTimeInMillis());

        // Sets the button for the opening date instead of waiting for the first date change.
        this.updateSubmitEnabled();
    }

    /**
     * Reads the day, zero-based month and year from the picker. Submit is enabled only when the
     * presenter accepts them.
     */
    public final void updateSubmitEnabled() {
        EnterDobBinding views = (EnterDobBinding) this.getBinding();
        Button submit = views.submit;
        Intrinsics.checkNotNullExpressionValue(submit, "submit");
        BaseDobPresenter presenter = (BaseDobPresenter) this.getPresenter();
        DatePicker datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int day = datePicker.getDayOfMonth();
        datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int month = datePicker.getMonth();
        datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int year = datePicker.getYear();
        submit.setEnabled(presenter.isValidDate(day, month, year));
    }


    /**
     * Reads the picker at click time and hands the values to the presenter, which checks them
     * again before forwarding.
     */
    public final void submitSelectedDate() {
        EnterDobBinding views = (EnterDobBinding) this.getBinding();
        BaseDobPresenter presenter = (BaseDobPresenter) this.getPresenter();
        DatePicker datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int day = datePicker.getDayOfMonth();
        datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int month = datePicker.getMonth();
        datePicker = views.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        int year = datePicker.getYear();
        presenter.submitDate(day, month, year);
    }

    /**
     * Called when the user clicks the submit button.
     */
    public static final void handleSubmitClick(EnterDobFragment fragment) {
        fragment.submitSelectedDate();
    }

    /**
     * Called when the date changes.
     */
    public static final void handleDateChanged(EnterDobFragment fragment) {
        fragment.updateSubmitEnabled();
    }


    /**
     * Ignores the values it receives and re-reads the picker through updateSubmitEnabled. As a
     * field initialiser, it exists before setupViews passes it to init.
     */
    public final DatePicker.OnDateChangedListener dateChangedListener
            = (DatePicker.OnDateChangedListener) (new DatePicker.OnDateChangedListener() {
        @Override
        public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            EnterDobFragment.handleDateChanged(EnterDobFragment.this);
        }
    });

}
