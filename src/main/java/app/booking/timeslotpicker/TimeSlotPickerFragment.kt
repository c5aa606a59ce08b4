/*
 * Shows a bottom dialog with two snapping wheels, one of days and one of time slots, and reports
 * the slot the user confirms. The slot list and the starting slot arrive through the arguments
 * bundle and are pushed into BehaviorSubjects. Subscribers fill both adapters and scroll to the
 * slot. Scroll listeners keep the two wheels on the same day: settling the time wheel makes its
 * centered slot the selection. The apply button is enabled only once both wheels have been idle
 * for 100 ms, and it hands the selection to the pick callback.
 */
package app.booking.timeslotpicker

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.support.TenantSettingsManager
import app.menu.filters.TimeSlot
import app.ui.anim.DateFormatter
import app.ui.base.BaseRoundedDialogFragment
import app.ui.base.optional.Optional
import app.ui.base.optional.subscribeOnNext
import app.ui.binding.FragmentTimeSlotPickerBinding
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.SnapHelper
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout
import com.stripe.android.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.min

class TimeSlotPickerFragment : BaseRoundedDialogFragment<FragmentTimeSlotPickerBinding>() {

    private val disposables = CompositeDisposable()
    /**
     * Set before any callback runs, so that the pick path and the dismiss and cancel paths
     * together fire the dismiss callback at most once.
     */
    private var dismissed = false
    /**
     * Must be assigned before onViewReady, because reading timeAdapter for the first time builds
     * the adapter with it.
     */
    lateinit var configDataManager: TenantSettingsManager

    override fun getBindingInflater() = FragmentTimeSlotPickerBinding::inflate

    // The base class keeps its binding private and hands it out through getBinding().
    private val binding: FragmentTimeSlotPickerBinding
        @JvmName("pickerBinding") get() = getBinding()

    override fun isWrapContentHeight(): Boolean {
        return true
    }

    override fun hasHorizontalMargin(): Boolean {
        return false
    }

    private val logTag = "TimeSlotPickerFragment"
    override fun getScreenName(): String {
        return logTag
    }

    /**
     * Both callbacks are kept only in fields set by create; the arguments bundle carries just the
     * slot data.
     */
    private var onSlotPicked: ((TimeSlot) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null

    /**
     * True while a wheel is moving because the other wheel asked it to. The matching align call
     * returns early during that time, so the two wheels do not keep correcting each other.
     */
    private var daysSmoothScrolling = false
    private var timeSmoothScrolling = false

    private val daysSnapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }
    private val dayAdapter: DayAdapter by lazy {
        DayAdapter(uiDecorator) { onDayItemChanged(it) }.apply {
            setHasStableIds(true)
        }
    }

    private val timeSnapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }
    private val timeAdapter: TimeAdapter by lazy {
        // The key is written only for positive values, so a missing key here means no padding.
        val prepTimePadding = arguments?.getInt("prep_time_padding", 0) ?: 0
        TimeAdapter(uiDecorator, configDataManager, prepTimePadding) { scrollTimeTo(it) }.apply {
            setHasStableIds(true)
        }
    }

    companion object Factory {
        fun create(
            currentSlot: TimeSlot?,
            availableSlots: List<TimeSlot>,
            prepTimePadding: Int?,
            onSlotPickedCallback: (TimeSlot) -> Unit,
            onDismissCallback: (() -> Unit)? = null
        ): TimeSlotPickerFragment {
            val args = Bundle(2).apply {
                putParcelable("current_slot", currentSlot)
                putParcelableArray("available_slots", availableSlots.toTypedArray())
                // Null, zero and negative padding are all left out of the bundle.
                if (prepTimePadding != null && prepTimePadding > 0) {
                    putInt("prep_time_padding", prepTimePadding)
                }
            }
            return TimeSlotPickerFragment().apply {
                arguments = args
                this.onSlotPicked = onSlotPickedCallback
                this.onDismissCallback = onDismissCallback
            }
        }
    }

    /**
     * Vertical layout manager that pads its content so the first and last items can be centered,
     * and shrinks and fades items the further they are from the center.
     */
    class CenteredLinearLayoutManager(context: Context) :
        LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
        /**
         * Pads the list so the first and last items can sit in the middle. For example, a height
         * of 400 and an item height of 60 give 200 - 30 = 170 of top and bottom padding, which
         * puts the first item's center at 200. The padding is reset only when the top padding
         * differs. The list is then scrolled back by the same amount, so the content does not jump
         * by the new padding.
         */
        override fun onLayoutCompleted(state: RecyclerView.State) {
            val firstChild = (if (childCount > 0) getChildAt(0) else null) ?: return
            val childHeight = firstChild.height
            val paddingNeeded = height / 2 - childHeight / 2
            if (paddingNeeded != (firstChild.parent as? View)?.paddingTop ?: 0) {
                (firstChild.parent as? View)?.setPadding(0, paddingNeeded, 0, paddingNeeded)
                (firstChild.parent as? View)?.scrollBy(0, -paddingNeeded)
            }
            scaleChildrenByDistance()
            super.onLayoutCompleted(state)
        }

        override fun scrollVerticallyBy(
            dy: Int,
            recycler: RecyclerView.Recycler,
            state: RecyclerView.State
        ): Int {
            // Runs before the scroll is applied, so the scale and alpha lag one step behind and
            // match the positions from before this dy.
            scaleChildrenByDistance()
            return super.scrollVerticallyBy(dy, recycler, state)
        }

        private fun scaleChildrenByDistance() {
            val rvCenterY = height / 2f
            val maxChildDistance = rvCenterY * 0.9f
            for (i in 0 until childCount) {
                val child = getChildAt(i) as View
                val childCenterY = (getDecoratedTop(child) + getDecoratedBottom(child)) / 2f
                // The distance from the center is capped at 90% of half the height. With a height
                // of 400 the cap is 180. An item 90 px off center gets a scale of 1 - 0.15 * 0.5 =
                // 0.925 and an alpha of 1 - 0.6 * 0.5 = 0.7. Items at or past the cap stay at a
                // scale of 0.85 and an alpha of 0.4.
                val scale = 1f - 0.15f * min(maxChildDistance, abs(rvCenterY - childCenterY)) / maxChildDistance
                val alpha = 1f - 0.60f * min(maxChildDistance, abs(rvCenterY - childCenterY)) / maxChildDistance
                child.alpha = alpha
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    override fun onDestroyView() {
        // The listeners are removed before the views are released, so no scroll callback reaches
        // the binding after the view is gone.
        unregisterScrollListeners()
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewReady() {
        (view as? RoundedFrameLayout)?.let {
            it.cornerRadius = 0.0f
            uiDecorator.applyStyle(it)
        }


        val availableSlots: List<TimeSlot>? =
            (arguments?.getParcelableArray("available_slots") as? Array<TimeSlot>)?.toList()
        val currentSlot: TimeSlot? = arguments?.getParcelable("current_slot")

        // Without a slot list there is nothing to show, so the dialog closes at once and none of
        // the lists or subscriptions are set up.
        if (availableSlots == null) {
            dismissAllowingStateLoss()
            return
        }
        // Emitted before anything subscribes. The BehaviorSubjects replay these latest values to
        // the subscriptions made further down.
        selectedSlotSubject.onNext(Optional.of(currentSlot))
        availableSlotsSubject.onNext(availableSlots)

        uiDecorator.applyButtonStyle(binding.applyButton)
        uiDecorator.applyTitleStyle(binding.titleText)
        uiDecorator.applyDividerStyle(binding.titleDivider)
        uiDecorator.applyDividerStyle(binding.buttonDivider)

        binding.daysRecycler.layoutManager = CenteredLinearLayoutManager(requireContext())
        binding.timeRecycler.layoutManager = CenteredLinearLayoutManager(requireContext())

        binding.daysRecycler.adapter = dayAdapter
        binding.timeRecycler.adapter = timeAdapter

        // Each wheel gets its own snap helper. centeredDay and centeredTime ask that helper for
        // the snapped child.
        daysSnapHelper.attachToRecyclerView(binding.daysRecycler)
        timeSnapHelper.attachToRecyclerView(binding.timeRecycler)

        registerScrollListeners()

        // This subscription is made before the selected-slot one, so the replayed slots are handed
        // to the adapters before scrollToSlot runs. scrollToSlot's lookups are also posted, so
        // they run after this setup finishes.
        disposables += availableSlotsSubject
            .subscribe { slots ->
                submitDays(slots)
                submitTimes(slots)
            }

        disposables += selectedSlotSubject
            .subscribe { optSlot ->
                scrollToSlot(optSlot.get())
            }

        // The apply button is disabled while either list is still scrolling
        disposables += Observable.combineLatest(
            daysScrollingSubject,
            timeScrollingSubject,
            BiFunction { t1: Boolean, t2: Boolean -> t1 || t2 }
        )
            .debounce(100, TimeUnit.MILLISECONDS)
            .subscribeOnNext {
                binding.applyButton.isEnabled = !it
            }

        binding.applyButton.setOnClickListener { confirmPick() }
    }

    private fun onDayItemChanged(item: DayAdapter.Item) {
        // Does nothing if the item is not in the day adapter's current list.
        val idx = dayAdapter.currentList.indexOf(item)
        if (idx != -1) {
            binding.daysRecycler.smoothScrollToPosition(idx)
        }
    }

    private val selectedSlotSubject = BehaviorSubject.create<Optional<TimeSlot?>>()
    private val availableSlotsSubject = BehaviorSubject.create<List<TimeSlot>>()

    private val daysScrollingSubject = BehaviorSubject.createDefault(false)
    private val timeScrollingSubject = BehaviorSubject.createDefault(false)

    private fun submitDays(daySlots: List<TimeSlot>) {
        val uniqueDays = mutableListOf<DayAdapter.Item>()

        // The preset is shown as a single leading "any" entry rather than being grouped by date.
        if (daySlots.any { ts -> ts == TimeSlot.presets.slotOne }) {
            uniqueDays += DayAdapter.Item.any
        }
        val nonPresetDays = daySlots.filter { it != TimeSlot.presets.slotOne }
        // groupBy keeps the order in which the days first appear. Each day becomes one item dated
        // by its first slot. For example, slots at 10:00 and 11:00 on one day and 09:00 on the
        // next give two items, dated 10:00 and 09:00. Groups are never empty, so getOrNull(0)
        // always finds a slot.
        val slotsByDay = nonPresetDays.groupBy { slot: TimeSlot ->
            slot.start[Calendar.DAY_OF_YEAR]
        }
        val weekdaySlots = slotsByDay.entries.mapNotNull { it.value.getOrNull(0) }
        for (slot in weekdaySlots) {
            uniqueDays += DayAdapter.Item(slot.start)
        }
        // After the list is committed, a posted 1 px scroll goes through scrollVerticallyBy and
        // the scroll listeners. This recomputes item scaling and the alignment between the wheels
        // for the new contents.
        val listCommitCallback = Runnable {
            binding.daysRecycler.post {
                binding.daysRecycler.scrollBy(0, 1)
            }
        }
        dayAdapter.submitList(uniqueDays, listCommitCallback)
    }

    private fun submitTimes(daySlots: List<TimeSlot>) {
        val listCommitCallback = Runnable {
            binding.timeRecycler.post {
                binding.timeRecycler.scrollBy(0, 1)
            }
        }
        // The time wheel lists every slot, including the preset, in the order it was given.
        val timeSlots: List<TimeSlot> = daySlots
        timeAdapter.submitList(timeSlots, listCommitCallback)
    }

    private fun centeredDay(): DayAdapter.Item? {
        // Despite its name, this value is the snapped child view. The method returns null while
        // that child is less than 90% settled onto its snap point.
        val layoutManager = daysSnapHelper.findSnapView(binding.daysRecycler.layoutManager)
        if (layoutManager == null || calcVisibilityRatio(layoutManager, daysSnapHelper, binding.daysRecycler) < 0.9f) {
            return null
        }
        val idx = binding.daysRecycler.getChildAdapterPosition(layoutManager)
        return dayAdapter.currentList.getOrNull(idx)
    }

    private fun centeredTime(): TimeSlot? {
        val layoutManager = timeSnapHelper.findSnapView(binding.timeRecycler.layoutManager)
        if (layoutManager == null || calcVisibilityRatio(layoutManager, timeSnapHelper, binding.timeRecycler) < 0.9f) {
            return null
        }
        val idx = binding.timeRecycler.getChildAdapterPosition(layoutManager)
        // getOrNull guards against a child whose adapter position is no longer valid, such as -1.
        return timeAdapter.currentList.getOrNull(idx)
    }

    /**
     * Returns how close the child is to its snap position, relative to its height; 1 means it is exactly in place.
     */
    private fun calcVisibilityRatio(child: View, snapHelper: SnapHelper, recycler: RecyclerView): Float {
        recycler.layoutManager!!.let { lm ->
            val distance = snapHelper.calculateDistanceToFinalSnap(lm, child)!!
            val (_, y) = distance
            // The offset is divided by the child height and rounded away from zero to two
            // decimals. For example, y = 12 with a height of 60 gives 0.20 and a ratio of 0.80,
            // which is below the 0.9 threshold. y = 5 gives 0.0833, which rounds up to 0.09 and a
            // ratio of 0.91.
            return 1f - abs(BigDecimal(y / child.height.toDouble()).setScale(2, RoundingMode.UP).toFloat())
        }
    }

    private fun registerScrollListeners() {
        binding.daysRecycler.addOnScrollListener(daysScrollListener)
        binding.timeRecycler.addOnScrollListener(timeScrollListener)
    }

    private fun unregisterScrollListeners() {
        binding.daysRecycler.removeOnScrollListener(daysScrollListener)
        binding.timeRecycler.removeOnScrollListener(timeScrollListener)
    }

    private fun confirmPick() {
        // Does nothing when no slot is selected, so the dialog stays open.
        val slot = selectedSlotSubject.value?.get() ?: return
        // Set before dismissing so that onDismiss does not also fire the dismiss callback.
        dismissed = true
        onSlotPicked?.invoke(slot)
        dismissAllowingStateLoss()
    }

    private val daysScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            alignTimeToDay()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // The smooth-scroll flag clears as soon as the wheel leaves the settling state, so
            // finishing a programmatic scroll lets alignment run again.
            if (daysSmoothScrolling && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                daysSmoothScrolling = false
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                alignTimeToDay()
            }
            // Any state other than idle, whether dragging or settling, counts as scrolling for the
            // apply button.
            daysScrollingSubject.onNext(newState != RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    private val timeScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            alignDayToTime()
        }

        /**
         * Once the time list comes to rest, the centered slot becomes the selected one.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (timeSmoothScrolling && newState != RecyclerView.SCROLL_STATE_SETTLING) {
                timeSmoothScrolling = false
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                alignDayToTime()
                // centeredTime may return null if the snapped child is not yet 90% in place. In
                // that case an empty selection is emitted and confirmPick will do nothing.
                selectedSlotSubject.onNext(Optional.of(centeredTime()))
            }
            timeScrollingSubject.onNext(newState != RecyclerView.SCROLL_STATE_IDLE)
        }
    }

    private fun scrollToSlot(slot: TimeSlot?) {
        // A missing starting slot leaves both wheels at their initial positions.
        if (slot == null) return

        unregisterScrollListeners()

        // A wheel that is already moving is left alone. The lookups run in posted tasks, so they
        // see the adapter lists as they are at that later time, and a slot that is not found gives
        // index -1.
        if (binding.timeRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.timeRecycler.post {
                val idx = timeAdapter.currentList.indexOfFirst { it == slot }
                binding.timeRecycler.scrollToPosition(idx)
            }
        }
        if (binding.daysRecycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            binding.daysRecycler.post {
                // The preset slot maps to the "any" day item. Any other slot maps to the first
                // real day item that shares its calendar day.
                val idx = if (slot == TimeSlot.presets.slotOne) {
                    dayAdapter.currentList.indexOfFirst { it == DayAdapter.Item.any }
                } else {
                    dayAdapter.currentList.indexOfFirst { it != DayAdapter.Item.any && DateFormatter.isSameDay(it.date, slot.start) }
                }
                binding.daysRecycler.scrollToPosition(idx)
            }
        }

        registerScrollListeners()
    }

    private fun scrollTimeTo(timeSlot: TimeSlot) {
        val idx = timeAdapter.currentList.indexOf(timeSlot)
        if (idx != -1) {
            binding.timeRecycler.smoothScrollToPosition(idx)
        }
    }

    /**
     * Scrolls the day list to the day matching the centered time slot, unless they already match.
     */
    private fun alignDayToTime() {
        // Reads both centered items and skips the work if either wheel has not settled enough to
        // report one. newTimePos holds a position in the day list here. Example: if the time wheel
        // rests on a non-preset slot and the day wheel shows "any", the day wheel moves to that
        // slot's day. If the day already matches, the result is -1 and nothing scrolls.
        if (timeSmoothScrolling) return
        val selectedDay = centeredDay() ?: return
        val selectedTime = centeredTime() ?: return
        val newTimePos = if (selectedTime == TimeSlot.presets.slotOne) {
            if (selectedDay != DayAdapter.Item.any) {
                dayAdapter.currentList.indexOfFirst { it == DayAdapter.Item.any }
            } else -1
        } else if (selectedDay == DayAdapter.Item.any || !DateFormatter.isSameDay(selectedDay.date, selectedTime.start)) {
            dayAdapter.currentList.indexOfFirst {
                it != DayAdapter.Item.any && DateFormatter.isSameDay(it.date, selectedTime.start)
            }
        } else -1
        if (newTimePos != -1) {
            // Marks the day wheel as moving on request, so alignTimeToDay ignores its scroll
            // events until it settles.
            daysSmoothScrolling = true
            binding.daysRecycler.smoothScrollToPosition(newTimePos)
        }
    }

    /**
     * Scrolls the time list to the first slot of the centered day, unless the centered slot is already on that day.
     */
    private fun alignTimeToDay() {
        if (daysSmoothScrolling) return
        val selectedDay = centeredDay() ?: return
        val selectedTime = centeredTime() ?: return
        // The "any" day pulls the time wheel to the preset slot. A real day keeps the centered
        // slot if it is already on that day, and otherwise jumps to that day's first non-preset
        // slot. No match gives -1, and the time wheel stays where it is.
        val newTimePos = if (selectedDay == DayAdapter.Item.any) {
            if (selectedTime != TimeSlot.presets.slotOne) {
                timeAdapter.currentList.indexOfFirst { it == TimeSlot.presets.slotOne }
            } else -1
        } else if (selectedTime != TimeSlot.presets.slotOne
            && DateFormatter.isSameDay(selectedDay.date, selectedTime.start)
        ) {
            -1
        } else timeAdapter.currentList.indexOfFirst { slot ->
            slot != TimeSlot.presets.slotOne && DateFormatter.isSameDay(slot.start, selectedDay.date)
        }
        if (newTimePos != -1) {
            timeSmoothScrolling = true
            binding.timeRecycler.smoothScrollToPosition(newTimePos)
        }
    }

    override fun onResume() {
        super.onResume()

        dialog?.window?.let {
            // The layout is set on each resume so the window spans the full width and wraps its
            // content height.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Override onCreateDialog to make sure the popup window appears at the bottom and has a slide up
     * animation
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setGravity(Gravity.BOTTOM)
            window?.attributes?.windowAnimations = R.style.Animation_Design_BottomSheetDialog
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Either of the two dialog close paths fires the dismiss callback, but only the first, and
        // neither fires it after a confirmed pick.
        if (!dismissed) {
            dismissed = true
            onDismissCallback?.invoke()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (!dismissed) {
            dismissed = true
            onDismissCallback?.invoke()
        }
    }
}
