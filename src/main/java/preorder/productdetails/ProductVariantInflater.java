/*
 * Wraps RvItemInlineProductVariantBinding.inflate in a shared three-argument function object.
 * ProductVariantViewHolder passes INSTANCE to its base holder, which uses it to inflate each
 * variant row.
 */
package preorder.productdetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RvItemInlineProductVariantBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProductVariantInflater extends FunctionReferenceImpl implements Function3 {
	public static final ProductVariantInflater INSTANCE = new ProductVariantInflater();

	public ProductVariantInflater() {
		// The arguments record the arity, owner class, name and signature of the referenced
		// inflate method.
		super(3, RvItemInlineProductVariantBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemInlineProductVariantBinding;", 0);
	}

	public final RvItemInlineProductVariantBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
		Intrinsics.checkNotNullParameter(layoutInflater, "p1");
		return RvItemInlineProductVariantBinding.inflate(layoutInflater, viewGroup, attachToParent);
	}

	@Override
	public Object invoke(Object layoutInflater, Object viewGroup, Object attachToParent) {
		// Casts and unboxes the arguments, so a null third argument fails on unboxing, and the
		// first must be non-null because inflate checks it.
		return inflate((LayoutInflater) layoutInflater, (ViewGroup) viewGroup, (Boolean) attachToParent);
	}
}
