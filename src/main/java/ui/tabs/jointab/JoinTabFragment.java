/*
 * Provides the PIN entry screen for joining an existing tab. setupViews styles the views and keeps
 * the done button enabled only while the presenter accepts the typed PIN. The PIN goes to the
 * presenter's submitPin from two places: a button tap and the keyboard's done action. The screen
 * title is read from a string resource on first use. A single shared BindingInflater builds the
 * view binding for every instance.
 */
package ui.tabs.jointab;

import android.text.Editable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.JoinTabBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class JoinTabFragment extends BaseBindingFragment implements MvpView {
   /**
    * Shared factory; create() returns a fresh fragment with no arguments.
    */
   public static final Factory factory = new Factory(null);
   
   /**
    * Lazy because Fragment.getString needs an attached context, which a just-constructed fragment
    * does not have. The string is resolved on the first getTitle2 call and cached after that.
    */
   public final Lazy<String> title;
   /**
    * Self reference handed out by getViewContract as the view the presenter talks to.
    */
   public final JoinTabFragment instance;
   /**
    * Doubles as screen name and, in OpenOrJoinFragment, as the transaction tag and back stack
    * entry name.
    */
   public final String tag = "fragJoinTab";
   
   public JoinTabFragment() {
      this.title = LazyKt.lazy(new JoinTabFragment.TitleSupplier());
      this.instance = this;
   }

   @Override
   public void setupViews() {
      final JoinTabBinding binding = (JoinTabBinding) this.getBinding();
      this.getUiDecorator().decorateBackground(binding.getRoot());
      this.getUiDecorator().decorateEditText(binding.pinEt);
      this.getUiDecorator().decorateButton(binding.doneBtn);
      this.getUiDecorator().decorateTextView(binding.joinTabCopy1Tv);
      this.getUiDecorator().decorateTextView(binding.joinTabCopy2Tv);
      // getDimension already returns pixels, so the unit must be COMPLEX_UNIT_PX; a scaled unit
      // would scale the value a second time.
      binding.pinEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.getResources().getDimension(R.dimen.text_huge));
      // A null Editable is turned into "" because the presenter implementation rejects a null PIN
      // with an exception.
      binding.doneBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            JoinTabPresenter presenter = (JoinTabPresenter) JoinTabFragment.this.getPresenter();
            Editable text = binding.pinEt.getText();
            String pin;
            if (text == null || (pin = text.toString()) == null) {
               pin = "";
            }
            presenter.submitPin(pin);
         }
      });
      // Sets the starting enabled state once from whatever text is already present, because the
      // text-changed listener only reacts to later edits. With an empty field this is
      // isPinValid("").
      ImageButton doneBtn = binding.doneBtn;
      JoinTabPresenter presenter = (JoinTabPresenter) this.getPresenter();
      PepperEditText pinEt = binding.pinEt;
      Editable text = pinEt.getText();
      String pin;
      if (text == null || (pin = text.toString()) == null) {
         pin = "";
      }
      doneBtn.setEnabled(presenter.isPinValid(pin));
      // The keyboard's done action submits the same way as the button and does not consult the
      // button's enabled state.
      ViewUtils.setOnImeDoneListener(binding.pinEt, new Function0<Unit>() {
         @Override
         public Unit invoke() {
            JoinTabPresenter presenter = (JoinTabPresenter) JoinTabFragment.this.getPresenter();
            Editable text = binding.pinEt.getText();
            String pin;
            if (text == null || (pin = text.toString()) == null) {
               pin = "";
            }
            presenter.submitPin(pin);
            return Unit.INSTANCE;
         }
      });
      // Re-checks validity on each edit, so the button toggles as the PIN becomes valid or
      // invalid.
      ViewUtils.setOnTextChangedListener(binding.pinEt, new Function1<String, Unit>() {
         @Override
         public Unit invoke(String it) {
            binding.doneBtn.setEnabled(((JoinTabPresenter) JoinTabFragment.this.getPresenter()).isPinValid(it));
            return Unit.INSTANCE;
         }
      });
   }

   @Override
   public String getScreenName() {
      return this.tag;
   }

   @Override
   public JoinTabFragment getViewContract() {
      return this.instance;
   }

   @Override
   public Function3<LayoutInflater, ViewGroup, Boolean, JoinTabBinding> getBindingInflater() {
      return BindingInflater.INSTANCE;
   }

   @Override
   public String getTitle2() {
      return this.title.getValue();
   }


   /**
    * Adapts JoinTabBinding.inflate to the three-argument function the base fragment expects; one
    * stateless instance is shared.
    */
   public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
      public static final BindingInflater INSTANCE;
      
      /**
       * Only the inflater must be non-null; the parent and attach flag pass straight through.
       */
      public final JoinTabBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
         Intrinsics.checkNotNullParameter(p1, "p1");
         return JoinTabBinding.inflate(p1, p2, p3);
      }
      
      public BindingInflater() {
         super(3, JoinTabBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentJoinTabBinding;", 0);
      }
      
      static {
         INSTANCE = new BindingInflater();
      }

      /**
       * Untyped entry point: casts each argument and unboxes the flag, so a null third argument
       * fails at booleanValue.
       */
      @Override
      public Object invoke(Object o, Object o2, Object o3) {
         return this.invoke((LayoutInflater) o, (ViewGroup) o2, ((Boolean) o3).booleanValue());
      }
   }
   
   public static final class Factory {
      public Factory() {
      }
      
      public final JoinTabFragment create() {
         return new JoinTabFragment();
      }


      /**
       * Only delegates to the no-argument constructor; the static factory field is built with null
       * here.
       */
      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Supplies the screen title for the lazy title field, reading from the enclosing fragment's
    * resources.
    */
   private final class TitleSupplier extends Lambda<String> implements Function0<String> {
      TitleSupplier() {
         super(0);
      }

      @Override
      public final String invoke() {
         return JoinTabFragment.this.getString(R.string.join_tab_screen_title);
      }
   }
}
