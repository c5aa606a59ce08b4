/*
 * Shows a rounded dialog where the user ticks location filters and an optional "show my locals"
 * checkbox, then reports the chosen filter keys through a listener. onCreate builds the filter
 * list from the arguments Bundle and emits it into a BehaviorSubject, and setupUi subscribes the
 * adapter to that subject. Every change, whether a toggle or a reset, emits a fresh list instead
 * of editing the current one. The checkbox state lives in the showMyLocals field, which the
 * checkbox's change listener keeps in step. Apply reports the selected keys and dismisses, cancel
 * only dismisses, and Companion.newInstance packs the three arguments the other methods read.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.checkout.support.AnalyticsManager;
import app.locations.list.LocationFilter;
import app.locations.list.LocationFilterAdapter;
import app.ui.base.BaseRoundedDialogFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.LocationsFilterDialogBinding;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocationsFiltersDialog extends BaseRoundedDialogFragment<LocationsFilterDialogBinding> {
    public final String tag = "LocationsFiltersDialog";
    /**
     * Created on the first getAdapter call. The adapter gets toggleFilter as its item callback, so
     * row taps lead back into filtersSubject.
     */
    public final Lazy<LocationFilterAdapter> adapterLazy;
    /**
     * Seeded from arg_show_my_locals in onCreate, updated by the checkbox's change listener, and
     * passed to the result listener by applyFilters.
     */
    public boolean showMyLocals;
    public DismissListener dismissListener;
    public FilterResultListener resultListener;
    /**
     * Holds the latest filter list. A BehaviorSubject replays its last value to new subscribers,
     * so the list emitted in onCreate reaches the subscription made later in setupUi, once the
     * view exists.
     */
    public final BehaviorSubject<List<SelectableFilter>> filtersSubject = BehaviorSubject.create();
    public static final Companion Companion = new Companion(null);
    
    public LocationsFiltersDialog() {
        super();
        adapterLazy = LazyKt.lazy(() -> new LocationFilterAdapter(getUiDecorator(), this::toggleFilter));
    }
    
    @Override
    public String getScreenName() {
        return tag;
    }
    
    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
    
    public final void setResultListener(FilterResultListener resultListener) {
        this.resultListener = resultListener;
    }
    
    public final LocationFilterAdapter getAdapter() {
        return adapterLazy.getValue();
    }
    
    @Override
    public void onViewReady() {
        setupUi();
    }
    
    public final void decorateViews() {
        getUiDecorator().decorateTitle(getBinding().tvTitle);
        getUiDecorator().decorateButton(getBinding().btnApply);
        getUiDecorator().decorateTextButton(getBinding().btnCancel);
        getUiDecorator().decorateTextButton(getBinding().btnClear);
        getUiDecorator().decorateBody(getBinding().showMyLocalsTv);
        getUiDecorator().decorateCheckBox(getBinding().showMyLocalsCheckBox);
    }
    
    public final void setupUi() {
        RecyclerView rvFilters = getBinding().rvFilters;
        rvFilters.setAdapter(getAdapter());
        // With no item animator, rows update without the default change animation each time the
        // whole list is re-emitted.
        rvFilters.setItemAnimator(null);
        LinearLayout showMyLocalsContainer = getBinding().showMyLocalsContainer;
        Bundle arguments = getArguments();
        // The checkbox row is shown only when the caller passed arg_is_user_logged_in as true.
        // Missing arguments count as not logged in.
        ViewUtils.setVisible(showMyLocalsContainer, arguments != null ? arguments.getBoolean("arg_is_user_logged_in", false) : false);
        CheckBox showMyLocalsCheckBox = getBinding().showMyLocalsCheckBox;
        // This runs before the change listener is attached below, so restoring the box does not
        // call setShowMyLocals.
        showMyLocalsCheckBox.setChecked(showMyLocals);
        decorateViews();
        getBinding().btnCancel.setOnClickListener(view -> dismissWithoutApply());
        getBinding().btnClear.setOnClickListener(view -> resetFilters());
        getBinding().btnApply.setOnClickListener(view -> applyFilters());
        // Tapping the row goes through setChecked, so the checkbox's change listener, not this
        // click handler, writes the field.
        getBinding().showMyLocalsContainer.setOnClickListener(view -> toggleShowMyLocalsCheckBox());
        getBinding().showMyLocalsCheckBox.setOnCheckedChangeListener((button, isChecked) -> setShowMyLocals(isChecked));
        // Each emitted list, including the one replayed from onCreate, replaces the adapter's
        // rows. The subscription is handed to addDisposable.
        addDisposable(ViewUtils.subscribe(filtersSubject, filters -> {
            getAdapter().setFilters(filters);
            return Unit.INSTANCE;
        }));
    }
    
    public final void applyFilters() {
        AnalyticsManager.getInstance().logLocationFiltersApplied();
        // If nothing was ever emitted, the value is null and an empty key list is reported.
        List<SelectableFilter> filters = filtersSubject.getValue();
        List<String> selectedKeys;
        // Keeps only the selected entries, in list order, and maps them to keys. For example, [A
        // selected, B not, C selected] gives [A.key, C.key].
        if (filters != null) {
            List<SelectableFilter> selectedFilters = new ArrayList<>();
            for (SelectableFilter filter : filters) {
                if (filter.getSelected()) {
                    selectedFilters.add(filter);
                }
            }
            selectedKeys = new ArrayList<>(selectedFilters.size());
            for (SelectableFilter filter : selectedFilters) {
                selectedKeys.add(filter.getFilter().getKey());
            }
        } else {
            selectedKeys = CollectionsKt.emptyList();
        }
        // With no result listener set, the selection is dropped, but the dialog still closes.
        FilterResultListener listener = resultListener;
        if (listener != null) {
            listener.onFiltersSelected(selectedKeys, showMyLocals);
        }
        dismiss();
    }
    
    public final void dismissWithoutApply() {
        // Closes without calling the result listener. Unlike the plain dismiss used by
        // applyFilters, dismissAllowingStateLoss does not throw if the fragment's state was
        // already saved.
        dismissAllowingStateLoss();
    }
    
    /**
     * Rebuilds every filter from LocationFilter.values(getArguments()) as unselected and unticks
     * the box, whose listener then clears showMyLocals. Nothing is reported until apply, so
     * cancelling after a clear leaves the caller's earlier selection untouched.
     */
    public final void resetFilters() {
        AnalyticsManager.getInstance().logLocationFiltersCleared();
        LocationFilter[] values = LocationFilter.values(getArguments());
        List<SelectableFilter> filters = new ArrayList<>(values.length);
        for (LocationFilter filter : values) {
            filters.add(new SelectableFilter(filter, false));
        }
        filtersSubject.onNext(filters);
        CheckBox showMyLocalsCheckBox = getBinding().showMyLocalsCheckBox;
        showMyLocalsCheckBox.setChecked(false);
    }
    
    /**
     * Finds the first entry whose filter is the same instance (compared with ==), puts a copy with
     * the flag flipped at the same index, and emits the new list. For example, [A false, B true]
     * toggled on B emits [A false, B false]. A filter that is not found re-emits an unchanged
     * copy, and a null subject value emits nothing.
     */
    public final void toggleFilter(LocationFilter filter) {
        List<SelectableFilter> current = filtersSubject.getValue();
        if (current != null) {
            List<SelectableFilter> filters = CollectionsKt.toMutableList(current);
            int index = -1;
            for (int i = 0; i < filters.size(); i++) {
                if (filters.get(i).getFilter() == filter) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                SelectableFilter old = filters.get(index);
                // Mask 1 keeps the old filter and takes the flipped flag, so the null filter
                // argument is ignored.
                SelectableFilter toggled = SelectableFilter.copy$default(old, null, !old.getSelected(), 1, null);
                filters.remove(index);
                filters.add(index, toggled);
            }
            filtersSubject.onNext(filters);
        }
    }
    
    public final void setShowMyLocals(boolean showMyLocals) {
        this.showMyLocals = showMyLocals;
    }
    
    public final void toggleShowMyLocalsCheckBox() {
        CheckBox showMyLocalsCheckBox = getBinding().showMyLocalsCheckBox;
        // The new state is the opposite of the field, not of the box. The change listener then
        // updates the field to match.
        showMyLocalsCheckBox.setChecked(!showMyLocals);
    }
    
    public final void setDismissListenerIfAbsent() {
    }
    
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, LocationsFilterDialogBinding> getBindingInflater() {
        return LocationsFilterBindingInflater.INSTANCE;
    }
    
    @Override
    public boolean isWrapContentHeight() {
        return true;
    }
    
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Read before any view exists. setupUi later pushes this value into the checkbox.
        showMyLocals = arguments != null ? arguments.getBoolean("arg_show_my_locals", false) : false;
        Bundle selectionArguments = getArguments();
        List<String> selectedItems;
        // Missing arguments and a missing key both fall back to no preselected keys.
        if (selectionArguments == null || (selectedItems = selectionArguments.getStringArrayList("arg_selected_items")) == null) {
            selectedItems = CollectionsKt.emptyList();
        }
        // A filter starts selected when its key was passed in arg_selected_items, and passed keys
        // that match no filter are ignored. For example, selected [k2] with filters k1, k2, k3
        // gives false, true, false.
        LocationFilter[] values = LocationFilter.values(getArguments());
        List<SelectableFilter> filters = new ArrayList<>(values.length);
        for (LocationFilter filter : values) {
            filters.add(new SelectableFilter(filter, selectedItems.contains(filter.getKey())));
        }
        filtersSubject.onNext(filters);
    }
    
    @Override
    public void onDismiss(DialogInterface dialog) {
        // The dismiss listener runs before super.onDismiss, whichever path closed the dialog:
        // apply, cancel or any other dismissal.
        DismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
        super.onDismiss(dialog);
    }
    
    public interface FilterResultListener {
        
        void onFiltersSelected(List<String> selectedFilters, boolean showMyLocals);
    }
    
    public interface DismissListener {
        
        void onDismiss();
    }
    
    /**
     * Модель-обертка для отображения чекбоксов с фильтрами
     * @param filter - фильтр локаций
     * @param selected - статус фильтра для показа чекбокса в состоянии checked
     */
    public static final class SelectableFilter {
        public final LocationFilter filter;
        public final boolean selected;
        
        public SelectableFilter(LocationFilter filter, boolean selected) {
            this.filter = filter;
            this.selected = selected;
        }
        
        public final LocationFilter getFilter() {
            return filter;
        }
        
        public final boolean getSelected() {
            return selected;
        }
        
        // Copy with defaults: bit 1 keeps the filter, bit 2 keeps the selected state
        public static SelectableFilter copy$default(SelectableFilter source, LocationFilter filter, boolean selected, int mask, Object marker) {
            // With mask 1, as toggleFilter passes, copy$default(old, null, true, 1, null) yields
            // (old.filter, true).
            return source.copy((mask & 1) != 0 ? source.filter : filter, (mask & 2) != 0 ? source.selected : selected);
        }
        
        public final LocationFilter component1() {
            return filter;
        }
        
        public final boolean component2() {
            return selected;
        }
        
        public final SelectableFilter copy(LocationFilter filter, boolean selected) {
            return new SelectableFilter(filter, selected);
        }
        
        @Override
        public String toString() {
            return "SelectableFilter(filter=" + filter + ", selected=" + selected + ")";
        }
        
        @Override
        public int hashCode() {
            // Computed as filterHash * 31 + (selected ? 1 : 0), so the same filter selected and
            // unselected hash 1 apart. This matches equals.
            return (filter != null ? filter.hashCode() : 0) * 31 + (selected ? 1 : 0);
        }
        
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof SelectableFilter) {
                    SelectableFilter that = (SelectableFilter) other;
                    // Filters are compared by reference, the same way toggleFilter finds its
                    // entry.
                    if (filter == that.filter && selected == that.selected) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        public final LocationsFiltersDialog newInstance(boolean isUserLoggedIn, List<String> selectedItems, boolean showMyLocals) {
            Bundle bundle = new Bundle();
            // Copies the list into an ArrayList, which putStringArrayList needs, and stores an
            // empty list when null is passed.
            bundle.putStringArrayList("arg_selected_items", selectedItems != null ? new ArrayList<>(selectedItems) : new ArrayList<>());
            bundle.putBoolean("arg_is_user_logged_in", isUserLoggedIn);
            bundle.putBoolean("arg_show_my_locals", showMyLocals);
            LocationsFiltersDialog dialog = new LocationsFiltersDialog();
            dialog.setArguments(bundle);
            return dialog;
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
