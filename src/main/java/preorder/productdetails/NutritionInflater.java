/*
 * Turns NutritionItemBinding.inflate into a three-argument function object, with one shared
 * INSTANCE. NutritionViewHolder hands it to its base holder, which uses it to inflate each outer
 * nutrition row.
 */
package preorder.productdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.NutritionItemBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class NutritionInflater extends FunctionReferenceImpl implements Function3 {
	public static final NutritionInflater INSTANCE = new NutritionInflater();

	public NutritionInflater() {
		// The arguments record the arity, owner class, name and signature of the referenced
		// inflate method.
		super(3, NutritionItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/NutritionItemBinding;", 0);
	}

	public final NutritionItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
		Intrinsics.checkNotNullParameter(layoutInflater, "p1");
		return NutritionItemBinding.inflate(layoutInflater, viewGroup, attachToParent);
	}

	@Override
	public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
		// Unboxes the third argument, so it must be a non-null Boolean; the first must be non-null
		// because inflate checks it.
		return inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) attachToParent);
	}
}
