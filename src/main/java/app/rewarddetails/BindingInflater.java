package app.rewarddetails;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ui.binding.RewardDetailsFragmentBinding;

import i.c0.c.q;
import i.c0.d.j_2;
import i.c0.d.l_2;

/**
 * Hands the fragment's inflate call to RewardDetailsFragmentBinding.inflate. The arguments are the
 * inflater, the parent and the attach flag. It holds no state, so a single INSTANCE is shared.
 */
public final class BindingInflater extends j_2 implements q {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public final RewardDetailsFragmentBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
        l_2.g(p1, "p1");
        return RewardDetailsFragmentBinding.inflate(p1, p2, p3);
    }

    @Override
    public Object invoke(Object var1, Object var2, Object var3) {
        return inflate((LayoutInflater) var1, (ViewGroup) var2, (Boolean) var3);
    }

    public BindingInflater() {
        super(3, RewardDetailsFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentRewadDetailsBinding;", 0);
    }
}
