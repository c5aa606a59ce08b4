package app.preorder.presenter;

import app.preorder.menu.PreOrderMainFragment;

/**
 * This interface and its nested builder must name the same type, PreOrderMainFragment.
 */
public interface CategorySubcomponent extends e.b.b_2<PreOrderMainFragment> {

    public interface CategorySubcomponentBuilder extends e.b.b_2.b_3<PreOrderMainFragment> {
    }

}
