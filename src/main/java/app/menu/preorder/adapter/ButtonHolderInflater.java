/*
 * Wraps the recent-orders row binding's static inflate method as a three-argument function, so a
 * view holder base class can build that binding without knowing its concrete type. The single
 * shared instance holds no state and is reused by every button holder.
 */
package app.menu.preorder.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RecentOrderGroupBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

// Function reference to the binding's inflate method, used to create the button holder's binding
public final class ButtonHolderInflater extends FunctionReferenceImpl implements Function3 {
   public static final ButtonHolderInflater instance = new ButtonHolderInflater();

   public final RecentOrderGroupBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
      Intrinsics.checkNotNullParameter(p1, "p1");
      return RecentOrderGroupBinding.inflate(p1, p2, p3);
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      // Unboxes the generic arguments; a null third argument fails on unboxing, because inflate
      // takes a primitive flag.
      return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
   }

   public ButtonHolderInflater() {
      super(3, RecentOrderGroupBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemMenuRecentOrdersGroupBinding;", 0);
   }
}
