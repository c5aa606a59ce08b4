/*
 * Provides the screen where a user picks between opening a new tab and joining an existing one at
 * a location. It needs a location_id argument, which Factory.newInstance sets; without one the
 * screen closes itself at creation. Otherwise it passes the id to the presenter before
 * initializing it. The presenter drives the screen through OpenOrJoinView. openJoinTabScreen
 * pushes the PIN entry screen as a child fragment, onOrderCreated leaves for the bill, and
 * showError maps each start-tab error to a dialog or to navigation. A back press first pops the
 * child screen before letting the host handle it.
 */
package ui.tabs.openorjoin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.checkout.support.AnalyticsManager;
import app.navigation.BackPressHandler;
import app.ui.anim.DialogUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FragmentOpenOrJoinTabBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.decorator.UiSettings2;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrJoinTabContract$StartTabError;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Collection;

import ui.tabs.jointab.JoinTabFragment;

public final class OpenOrJoinFragment extends BaseBindingFragment<OpenOrJoinView, OpenOrJoinPresenter, FragmentOpenOrJoinTabBinding> implements OpenOrJoinView, BackPressHandler {
   /**
    * Shared factory; use newInstance so the required location_id argument is always present.
    */
   public static final Factory factory = new Factory(null);
   
   /**
    * Resolved on the first getTitle2 call, once the fragment can reach its resources.
    */
   public final Lazy<String> title;
   public final OpenOrJoinFragment instance;
   /**
    * Returned by getScreenName.
    */
   public final String tag = "fragOpenOrJoinTab";
   
   public OpenOrJoinFragment() {
      this.title = LazyKt.lazy(new OpenOrJoinFragment.TitleSupplier());
      this.instance = this;
   }

   /**
    * With a null onRetry the dialog offers no retry button. Otherwise the second button reads
    * "retry" and runs the callback. Display goes through showOrQueueDialog.
    */
   public final void showErrorDialog(String message, final Function0<Unit> onRetry) {
      final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, message);
      if (onRetry != null) {
         dialog.setSecondButtonText(this.getResourceManager().getString(R.string.retry));
         dialog.setSecondButtonListener(new OnClickListener() {
            @Override
            public final void onClick(View view) {
               onRetry.invoke();
            }
         });
      }

      // Fails fast if newInstance yielded no dialog.
      Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
      this.showOrQueueDialog(dialog);
   }

   /**
    * Not cancelable, so the only way out is the first button. That button closes this screen and
    * then opens the bill for the order the user already has.
    */
   public final void showUserHasTabDialog(final String orderId) {
      CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_USER_HAS_TAB_ERROR);
      Intrinsics.checkNotNullExpressionValue(dialog, "dialog");
      dialog.setCancelable(false);
      dialog.setFirstButtonListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            OpenOrJoinFragment.this.close();
            OpenOrJoinFragment.this.getNavigationCallback().openBill(orderId);
         }
      });
      FragmentManager parentFragmentManager = this.getParentFragmentManager();
      Intrinsics.checkNotNullExpressionValue(parentFragmentManager, "parentFragmentManager");
      // Shown directly on the parent fragment manager, which outlives this screen when OK closes
      // it, not through showOrQueueDialog like the error dialogs.
      DialogUtils.show(dialog, parentFragmentManager);
   }

   /**
    * Leaves this screen by popping the navigation back stack.
    */
   public void close() {
      this.getNavigationCallback().popBackStack();
   }

   @Override
   public String getScreenName() {
      return this.tag;
   }

   @Override
   public OpenOrJoinFragment getViewContract() {
      return this.instance;
   }

   /**
    * Returns true and pops the child stack while the child manager holds any fragment, which is
    * the case once the join screen has been pushed. Returns false otherwise so the host handles
    * the press.
    */
   @Override
   public boolean onBackPressed() {
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
      Collection<Fragment> fragments = childFragmentManager.getFragments();
      Intrinsics.checkNotNullExpressionValue(fragments, "childFragmentManager.fragments");
      if (!fragments.isEmpty()) {
         this.getChildFragmentManager().popBackStack();
         return true;
      } else {
         return false;
      }
   }

   /**
    * Replaces the container content with a new join screen. Its tag and back stack name are both
    * its screen name. The back stack entry is what lets onBackPressed return to the choice view.
    */
   @Override
   public void openJoinTabScreen() {
      JoinTabFragment joinTabFragment = JoinTabFragment.factory.create();
      this.getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, joinTabFragment, joinTabFragment.getScreenName()).addToBackStack(joinTabFragment.getScreenName()).commit();
   }

   /**
    * setLocationId must run before initialize so the presenter starts with a location. Missing
    * arguments or a missing key both close the screen, and the presenter is then never
    * initialized.
    */
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String locationId = null;
      Bundle arguments = this.getArguments();
      if (arguments != null) {
         locationId = arguments.getString("location_id");
      }

      if (locationId == null) {
         this.close();
      } else {
         this.getPresenter().setLocationId(locationId);
         this.getPresenter().initialize();
      }
   }

   /**
    * Closes this screen before opening the bill, the same order the has-tab dialog uses.
    */
   @Override
   public void onOrderCreated(String orderId) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      this.close();
      this.getNavigationCallback().openBill(orderId);
   }

   /**
    * Both cards get the same styling: title text in the on-primary color over a primary
    * background, body text in the primary color. Each tap logs an analytics event before handing
    * the choice to the presenter.
    */
   @Override
   public void setupViews() {
      FragmentOpenOrJoinTabBinding binding = this.getBinding();
      this.getUiDecorator().decorateCardView(binding.openTabCardView);
      binding.openTabIv.setImageDrawable(this.getResourceManager().getMipmapDrawableByName("open_tab"));
      TextView openTabTitleTv = binding.openTabTitleTv;
      UiSettings2 uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      openTabTitleTv.setTextColor(uiSettings.getOnPrimaryColor());
      uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      openTabTitleTv.setBackgroundColor(uiSettings.getPrimaryColor());
      TextView openTabBodyTv = binding.openTabBodyTv;
      uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      openTabBodyTv.setTextColor(uiSettings.getPrimaryColor());
      this.getUiDecorator().decorateCardView(binding.joinTabCardView);
      binding.joinTabIv.setImageDrawable(this.getResourceManager().getMipmapDrawableByName("join_tab"));
      TextView joinTabTitleTv = binding.joinTabTitleTv;
      uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      joinTabTitleTv.setTextColor(uiSettings.getOnPrimaryColor());
      uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      joinTabTitleTv.setBackgroundColor(uiSettings.getPrimaryColor());
      TextView joinTabBodyTv = binding.joinTabBodyTv;
      uiSettings = this.getUiDecorator().getUiSettings();
      Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
      joinTabBodyTv.setTextColor(uiSettings.getPrimaryColor());
      binding.openTabContainer.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            AnalyticsManager.getInstance().logOpenTabClick();
            OpenOrJoinFragment.this.getPresenter().onOpenTabSelected();
         }
      });
      binding.joinTabContainer.setOnClickListener(new OnClickListener() {
         @Override
         public final void onClick(View view) {
            AnalyticsManager.getInstance().logJoinTabClick();
            OpenOrJoinFragment.this.getPresenter().onJoinTabSelected();
         }
      });
   }

   /**
    * Chooses a reaction by error subtype. A GenericError shows its message with no retry. An
    * OpenTabError or JoinTabError offers retry only when its cause is a NoInternetException. A
    * UserHasTabError shows the has-tab dialog. A PaymentMethodRequiredError opens settings with no
    * dialog. Any other subtype is ignored. Example: a JoinTabError carrying PIN "1234" with a
    * NoInternetException cause shows a dialog whose retry calls joinTab("1234").
    */
   @Override
   public void showError(final OpenOrJoinTabContract$StartTabError error) {
      Intrinsics.checkNotNullParameter(error, "error");
      if (error instanceof OpenOrJoinTabContract$StartTabError.GenericError) {
         this.showErrorDialog(error.getMessage(), null);
      } else {
         Function0<Unit> retryAction;
         if (error instanceof OpenOrJoinTabContract$StartTabError.OpenTabError) {
            // Retry for a failed open simply repeats the open-tab selection.
            class OpenTabRetryAction extends Lambda<Unit> implements Function0<Unit> {

               OpenTabRetryAction() {
                  super(0);
               }

               @Override
               public Unit invoke() {
                  OpenOrJoinFragment.this.getPresenter().onOpenTabSelected();
                  return Unit.INSTANCE;
               }
            }

            if (error.getCause() instanceof NoInternetException) {
               retryAction = new OpenTabRetryAction();
            } else {
               retryAction = null;
            }

            this.showErrorDialog(error.getMessage(), retryAction);
         } else if (error instanceof OpenOrJoinTabContract$StartTabError.JoinTabError) {
            class JoinTabRetryAction extends Lambda<Unit> implements Function0<Unit> {

               JoinTabRetryAction() {
                  super(0);
               }

               @Override
               public Unit invoke() {
                  // Reuses the PIN stored on the error, so the retry does not depend on the child
                  // screen's current text.
                  OpenOrJoinFragment.this.getPresenter().joinTab(((OpenOrJoinTabContract$StartTabError.JoinTabError)error).getPin());
                  return Unit.INSTANCE;
               }
            }

            if (error.getCause() instanceof NoInternetException) {
               retryAction = new JoinTabRetryAction();
            } else {
               retryAction = null;
            }

            this.showErrorDialog(error.getMessage(), retryAction);
         } else if (error instanceof OpenOrJoinTabContract$StartTabError.UserHasTabError) {
            this.showUserHasTabDialog(((OpenOrJoinTabContract$StartTabError.UserHasTabError)error).getOrderId());
         } else if (error instanceof OpenOrJoinTabContract$StartTabError.PaymentMethodRequiredError) {
            this.getNavigationCallback().openSetting(false);
         }
      }
   }

   @Override
   public Function3<LayoutInflater, ViewGroup, Boolean, FragmentOpenOrJoinTabBinding> getBindingInflater() {
      return BindingInflater.INSTANCE;
   }

   @Override
   public String getTitle2() {
      return this.title.getValue();
   }

   public static final class Factory {
      public Factory() {
      }
      
      /**
       * Stores the id under "location_id", the key onCreate reads back.
       */
      public final OpenOrJoinFragment newInstance(String locationId) {
         Intrinsics.checkNotNullParameter(locationId, "locationId");
         OpenOrJoinFragment fragment = new OpenOrJoinFragment();
         fragment.setArguments(BundleKt.bundleOf(new Pair[]{TuplesKt.to("location_id", locationId)}));
         return fragment;
      }


      public Factory(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Adapts FragmentOpenOrJoinTabBinding.inflate to the base fragment's three-argument function;
    * the untyped invoke casts and unboxes its arguments.
    */
   public static final class BindingInflater extends FunctionReferenceImpl implements Function3 {
      public static final BindingInflater INSTANCE;
      
      public final FragmentOpenOrJoinTabBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
         Intrinsics.checkNotNullParameter(p1, "p1");
         return FragmentOpenOrJoinTabBinding.inflate(p1, p2, p3);
      }
      
      public BindingInflater() {
         super(3, FragmentOpenOrJoinTabBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentOpenOrJoinTabBinding;", 0);
      }
      
      static {
         INSTANCE = new BindingInflater();
      }
      
      @Override
      public Object invoke(Object p1, Object p2, Object p3) {
         return this.invoke((LayoutInflater)p1, (ViewGroup)p2, ((Boolean)p3).booleanValue());
      }
   }

   /**
    * Supplies the screen title for the lazy title field.
    */
   private final class TitleSupplier extends Lambda<String> implements Function0<String> {
      TitleSupplier() {
         super(0);
      }

      @Override
      public final String invoke() {
         return OpenOrJoinFragment.this.getString(R.string.open_or_join_tabs_title);
      }
   }
}
