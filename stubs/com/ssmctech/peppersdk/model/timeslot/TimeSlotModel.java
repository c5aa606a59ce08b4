// Stand-in for the backend SDK's time slot (com.ssmctech.peppersdk.model.timeslot): a pick-up
// window at a venue, from start to end, and whether it can still be booked. Orders carry their
// booked window in the same shape, which is why it is Serializable.
package com.ssmctech.peppersdk.model.timeslot;

import java.io.Serializable;
import java.util.Date;

public class TimeSlotModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date start;
    private Date end;
    private boolean available;

    public TimeSlotModel() {
    }

    public TimeSlotModel(Date start, Date end, boolean available) {
        this.start = start;
        this.end = end;
        this.available = available;
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    public boolean isAvailable() {
        return available;
    }
}
