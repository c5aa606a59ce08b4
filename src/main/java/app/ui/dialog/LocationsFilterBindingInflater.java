/*
 * Wraps the static LocationsFilterDialogBinding.inflate method as a three-argument Kotlin function
 * object, so LocationsFiltersDialog can hand this one shared singleton to its base class as the
 * binding factory. The base class calls invoke with untyped arguments, and invoke casts them and
 * forwards to inflate.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.LocationsFilterDialogBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LocationsFilterBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final LocationsFilterBindingInflater INSTANCE = new LocationsFilterBindingInflater();
    
    public LocationsFilterBindingInflater() {
        super(3, LocationsFilterDialogBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/DialogLocationsFilterBinding;",
                0);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // The third argument is cast to Boolean and unboxed, so a null throws NullPointerException
        // and a non-Boolean throws ClassCastException.
        return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
    }

    public final LocationsFilterDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return LocationsFilterDialogBinding.inflate(layoutInflater, viewGroup, z);
    }
}
