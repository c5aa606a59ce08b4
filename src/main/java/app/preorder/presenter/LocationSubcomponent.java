/*
 * Member injector for TimeSlotPickerFragment under Dagger-android, with a nested factory that
 * creates it from the fragment instance.
 */
package app.preorder.presenter;

import app.booking.timeslotpicker.TimeSlotPickerFragment;

public interface LocationSubcomponent extends dagger.android.AndroidInjector<TimeSlotPickerFragment> {

    public interface LocationSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<TimeSlotPickerFragment> {
    }

}
