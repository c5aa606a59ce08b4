/*
 * Binds AccountSection items into list rows that show each section's title styled by UiDecorator,
 * and forwards clicks on clickable rows to the supplied callback. Each row holder is inflated
 * through a function reference to AccountSectionBinding.inflate and keeps the binding's text view
 * as its title. Decoration and click listener are set again on every bind, so a recycled row keeps
 * nothing from an earlier section.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import app.api.model.AccountSection;
import app.ui.decorator.UiDecorator;
import app.client.mobile.core.base.adapter.BaseListAdapter;
import app.ui.base.list.BaseViewHolder;
import app.ui.binding.AccountSectionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SectionsAdapter 
extends BaseListAdapter<AccountSection, SectionsAdapter.SectionViewHolder> {

    public final UiDecorator uiDecorator;
    public final Function1<AccountSection, Unit> onSectionClicked;

    public SectionsAdapter(UiDecorator uiDecorator, Function1<? super AccountSection, Unit> onSectionClicked) {
        this.uiDecorator = uiDecorator;
        // Unchecked cast from the wildcard type; the adapter only ever passes an AccountSection,
        // which any callback taking a supertype accepts.
        this.onSectionClicked = (Function1<AccountSection, Unit>) onSectionClicked;
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the section type's hashCode, so two sections with the same type get the
        // same id.
        return getItem(position).getSectionType().hashCode();
    }

    @Override
    public void onBindViewHolder(SectionViewHolder viewHolder, int position) {
        AccountSection section = getItem(position);
        viewHolder.getTitle().setText(section.getTitle());

        // Each branch sets both decoration and listener because rows are recycled: without the
        // null listener, a row reused for a non-clickable section would still fire the earlier
        // section's callback.
        if (section.isClickable()) {
            uiDecorator.decorateClickable(viewHolder.getTitle());
            viewHolder.itemView.setOnClickListener(view -> {
                AccountSection accountSection = section;
                onSectionClicked.invoke(accountSection);
            });
        } else {
            uiDecorator.decorateDefault(viewHolder.getTitle());
            viewHolder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionViewHolder holder = new SectionViewHolder(parent);
        // Default styling at creation; onBindViewHolder applies one of the two decorations again
        // on every bind.
        uiDecorator.decorateDefault(holder.getTitle());
        return holder;
    }

    public static final class SectionViewHolder extends BaseViewHolder<AccountSectionBinding> {

        public final TextView title;

        public SectionViewHolder(ViewGroup parent) {
            super(parent, SectionBindingInflater.INSTANCE);

            // The binding's text field is a DefaultFontTextView, kept as the TextView that the
            // adapter styles and fills.
            DefaultFontTextView titleView = getBinding().text;
            this.title = titleView;
        }

        public final TextView getTitle() {
            return title;
        }

        // Function reference to AccountSectionBinding.inflate, passed to the base view holder
        public static final class SectionBindingInflater 
        extends FunctionReferenceImpl 
        implements Function3 {

            public static final SectionBindingInflater INSTANCE = new SectionBindingInflater();

            /**
             * These arguments describe the referenced function to the Kotlin runtime: arity three,
             * owner class, name and JVM signature.
             */
            public SectionBindingInflater() {
                super(3, AccountSectionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemAccountSectionBinding;", 0);
            }

            public final AccountSectionBinding inflate(LayoutInflater p1, ViewGroup p2, boolean p3) {
                return AccountSectionBinding.inflate(p1, p2, p3);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                // The third argument is unboxed from Boolean, so a null there throws
                // NullPointerException.
                return inflate((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
            }
        }
    }
}
