package app.preorder.presenter;

import app.booking.timeslotpicker.TimeSlotPickerFragment;

/**
 * This interface and its nested builder must name the same type, TimeSlotPickerFragment.
 */
public interface LocationSubcomponent extends e.b.b_2<TimeSlotPickerFragment> {

    public interface LocationSubcomponentBuilder extends e.b.b_2.b_3<TimeSlotPickerFragment> {
    }

}
