/*
 * Describes a time window by start and end calendars plus a numeric slot id, and carries it
 * through a Parcel. Two shared instances, slotOne and slotTwo, are built once when the class
 * loads. TimeSlotPresets and Companion only return those same objects under other names. The id is
 * part of equality, which keeps the two shared slots apart. writeToParcel and TimeSlotCreator use
 * the same field order: start, end, then id.
 */
package app.menu.filters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TimeSlot implements Parcelable {

	/**
	 * Built through the marker constructor with null, which only delegates to the no-argument one.
	 */
	public static final TimeSlotPresets presets = new TimeSlotPresets(null);
	public static final TimeSlot slotOne;
	public static final TimeSlot slotTwo;

	public final Calendar start;
	public final Calendar end;
	/**
	 * The shared slots use ids 1 and 2; slots built without an id get 0.
	 */
	public final int slotId;

	static {
		// Each Calendar.getInstance() call reads the current time in the default zone and locale.
		// Both shared slots therefore have start and end set to the moment the class loaded, and
		// those values do not move on by themselves.
		Calendar firstStart = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(firstStart, "Calendar.getInstance()");
		Calendar firstEnd = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(firstEnd, "Calendar.getInstance()");
		slotOne = new TimeSlot(firstStart, firstEnd, 1);
		Calendar secondStart = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(secondStart, "Calendar.getInstance()");
		Calendar secondEnd = Calendar.getInstance();
		Intrinsics.checkNotNullExpressionValue(secondEnd, "Calendar.getInstance()");
		slotTwo = new TimeSlot(secondStart, secondEnd, 2);
	}

	public TimeSlot(Calendar start, Calendar end, int slotId) {
		Intrinsics.checkNotNullParameter(start, "start");
		Intrinsics.checkNotNullParameter(end, "end");

		this.start = start;
		this.end = end;
		this.slotId = slotId;
	}

	/** A slot with no id, e.g. one of the venue's available slots. */
	public TimeSlot(Calendar start, Calendar end) {
		this(start, end, 0);
	}

	public static final Companion Companion = new Companion();

	public static final class Companion {

		private Companion() {
		}

		/** The "as soon as possible" slot: slotOne. */
		public final TimeSlot getNowSlot() {
			return TimeSlot.slotOne();
		}
	}

	public static final TimeSlot slotOne() {
		return slotOne;
	}

	public static final TimeSlot slotTwo() {
		return slotTwo;
	}

	public final Calendar getEnd() {
		return end;
	}

	public final Calendar getStart() {
		return start;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");

		parcel.writeSerializable(this.start);
		parcel.writeSerializable(this.end);
		parcel.writeInt(this.slotId);
	}

	public static final class TimeSlotPresets {

		public TimeSlotPresets() {
		}

		public final TimeSlot getSlotOne() {
			return TimeSlot.slotOne();
		}

		public final TimeSlot getSlotTwo() {
			return TimeSlot.slotTwo();
		}

		/** The "as soon as possible" slot: slotOne. */
		public final TimeSlot getAsap() {
			return TimeSlot.slotOne();
		}

		/** The "as soon as possible" slot, as getAsap(). */
		public final TimeSlot asap() {
			return TimeSlot.slotOne();
		}

		/** The slot that stands for "no slot available": slotTwo. */
		public final TimeSlot getUnavailable() {
			return TimeSlot.slotTwo();
		}

		public TimeSlotPresets(DefaultConstructorMarker marker) {
			this();
		}
	}

	public static final class TimeSlotCreator implements Creator<TimeSlot> {

		@Override
		public final TimeSlot createFromParcel(Parcel parcel) {
			Intrinsics.checkNotNullParameter(parcel, "in");
			// Reads start, end and id in the order writeToParcel wrote them. Both calendars come
			// back as newly deserialized objects, so a result can equal a shared slot without
			// being the same object.
			return new TimeSlot((Calendar) parcel.readSerializable(), (Calendar) parcel.readSerializable(), parcel.readInt());
		}

		@Override
		public final TimeSlot[] newArray(int i) {
			return new TimeSlot[i];
		}
	}

	public static final Creator<TimeSlot> CREATOR = new TimeSlotCreator();

	@Override
	public boolean equals(Object obj) {
		if (this != obj) {
			if (obj instanceof TimeSlot) {
				TimeSlot timeSlot = (TimeSlot) obj;
				// The two shared slots can have equal start and end calendars, so the id
				// comparison is what makes slotOne and slotTwo unequal.
				if (!Intrinsics.areEqual(this.start, timeSlot.start) || !Intrinsics.areEqual(this.end, timeSlot.end) || this.slotId != timeSlot.slotId) {
					return false;
				}
			} else {
				return false;
			}
		}
		return true;
	}

	@Override
	public int hashCode() {
		Calendar startCalendar = this.start;
		int i = 0;
		int hashCode = (startCalendar != null ? startCalendar.hashCode() : 0) * 31;
		Calendar endCalendar = this.end;
		if (endCalendar != null) {
			i = endCalendar.hashCode();
		}
		// Hash is ((start × 31) + end) × 31 + id, over the same fields equals checks.
		return ((hashCode + i) * 31) + this.slotId;
	}

	@Override
	public String toString() {
		return "TimeSlot(start=" + this.start + ", end=" + this.end + ", id=" + this.slotId + ")";
	}

	public TimeSlot(Calendar start, Calendar end, int id, int mask, DefaultConstructorMarker marker) {
		// Bit 4 of mask replaces id with 0: mask 4 with id 7 gives slotId 0, while mask 0 with id
		// 7 keeps 7. No other bit changes anything here.
		this(start, end, (mask & 4) != 0 ? 0 : id);
	}
}
