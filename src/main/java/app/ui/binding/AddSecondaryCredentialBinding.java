/*
 * Gives typed access to the views of the fragment_add_secondary_credential layout, a screen with
 * two numbered steps. Each step has a title, a description, an input, a confirmation button, a
 * progress bar and a group, and step 2 also has a resend button. inflate builds the tree from the
 * layout and hands its root to bind. bind checks every required view in the listed order and fails
 * on the first absent one, so a returned instance always has all 21 views set. Every field is
 * final and assigned once, in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

public final class AddSecondaryCredentialBinding implements ViewBinding {
  /**
   * This is the same object passed to bind, cast to ConstraintLayout, so the layout's top element
   * must be a ConstraintLayout or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Held as a plain View because bind does no cast for this id, so any view type carrying
   * connectorLine is accepted.
   */
  @NonNull
  public final View connectorLine;

  /**
   * A ConstraintLayout Barrier positions itself from the views it references. Holding it lets
   * callers change that reference set or read the barrier's position.
   */
  @NonNull
  public final Barrier step1Barrier;

  @NonNull
  public final ImageView step1Check;

  @NonNull
  public final PepperButton step1Confirmation;

  @NonNull
  public final DefaultFontTextView step1Description;

  /**
   * Setting visibility or elevation on a ConstraintLayout Group applies it to every view the group
   * references. This lets a step's referenced views be shown or hidden with one call.
   */
  @NonNull
  public final Group step1DetailsGroup;

  @NonNull
  public final PepperEditText step1Input;

  @NonNull
  public final DefaultFontTextView step1Number;

  @NonNull
  public final FrameLayout step1NumberContainer;

  @NonNull
  public final ProgressBar step1Progress;

  @NonNull
  public final DefaultFontTextView step1Title;

  @NonNull
  public final PepperButton step2Confirmation;

  @NonNull
  public final DefaultFontTextView step2Description;

  @NonNull
  public final Group step2DetailsGroup;

  @NonNull
  public final PepperEditText step2Input;

  @NonNull
  public final DefaultFontTextView step2Number;

  @NonNull
  public final FrameLayout step2NumberContainer;

  @NonNull
  public final ProgressBar step2Progress;

  @NonNull
  public final PepperButton step2Resend;

  @NonNull
  public final DefaultFontTextView step2Title;

  /**
   * bind passes all 21 arguments by position, in field order. Many share a type
   * (DefaultFontTextView, PepperButton, ProgressBar), so swapping two of them still compiles and
   * only shows up as the wrong view on screen.
   */
  public AddSecondaryCredentialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View connectorLine, @NonNull Barrier step1Barrier, @NonNull ImageView step1Check,
      @NonNull PepperButton step1Confirmation, @NonNull DefaultFontTextView step1Description,
      @NonNull Group step1DetailsGroup, @NonNull PepperEditText step1Input,
      @NonNull DefaultFontTextView step1Number, @NonNull FrameLayout step1NumberContainer,
      @NonNull ProgressBar step1Progress, @NonNull DefaultFontTextView step1Title,
      @NonNull PepperButton step2Confirmation, @NonNull DefaultFontTextView step2Description,
      @NonNull Group step2DetailsGroup, @NonNull PepperEditText step2Input,
      @NonNull DefaultFontTextView step2Number, @NonNull FrameLayout step2NumberContainer,
      @NonNull ProgressBar step2Progress, @NonNull PepperButton step2Resend,
      @NonNull DefaultFontTextView step2Title) {
    this.rootView = rootView;
    this.connectorLine = connectorLine;
    this.step1Barrier = step1Barrier;
    this.step1Check = step1Check;
    this.step1Confirmation = step1Confirmation;
    this.step1Description = step1Description;
    this.step1DetailsGroup = step1DetailsGroup;
    this.step1Input = step1Input;
    this.step1Number = step1Number;
    this.step1NumberContainer = step1NumberContainer;
    this.step1Progress = step1Progress;
    this.step1Title = step1Title;
    this.step2Confirmation = step2Confirmation;
    this.step2Description = step2Description;
    this.step2DetailsGroup = step2DetailsGroup;
    this.step2Input = step2Input;
    this.step2Number = step2Number;
    this.step2NumberContainer = step2NumberContainer;
    this.step2Progress = step2Progress;
    this.step2Resend = step2Resend;
    this.step2Title = step2Title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This file has only the three-argument form. When attachToParent is true, parent must be
   * non-null, because the root is added with parent.addView.
   */
  @NonNull
  public static AddSecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the view. The conditional add below then attaches it exactly once.
    View root = inflater.inflate(R.layout.fragment_add_secondary_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSecondaryCredentialBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run top to bottom, so when several ids are absent, only the earliest one in this
    // order is reported. The id variable is updated before each lookup so that it names the view
    // that failed.
    missingId: {
      id = R.id.connectorLine;
      // No cast here, so any view with this id satisfies the check.
      View connectorLine = rootView.findViewById(id);
      if (connectorLine == null) {
        break missingId;
      }

      id = R.id.step1Barrier;
      // The null check only catches an absent id. If the id exists on a view of another class,
      // this cast throws ClassCastException and the missing-id message is never reached.
      Barrier step1Barrier = (Barrier) rootView.findViewById(id);
      if (step1Barrier == null) {
        break missingId;
      }

      id = R.id.step1Check;
      ImageView step1Check = (ImageView) rootView.findViewById(id);
      if (step1Check == null) {
        break missingId;
      }

      id = R.id.step1Confirmation;
      PepperButton step1Confirmation = (PepperButton) rootView.findViewById(id);
      if (step1Confirmation == null) {
        break missingId;
      }

      id = R.id.step1Description;
      DefaultFontTextView step1Description = (DefaultFontTextView) rootView.findViewById(id);
      if (step1Description == null) {
        break missingId;
      }

      id = R.id.step1DetailsGroup;
      Group step1DetailsGroup = (Group) rootView.findViewById(id);
      if (step1DetailsGroup == null) {
        break missingId;
      }

      id = R.id.step1Input;
      PepperEditText step1Input = (PepperEditText) rootView.findViewById(id);
      if (step1Input == null) {
        break missingId;
      }

      id = R.id.step1Number;
      DefaultFontTextView step1Number = (DefaultFontTextView) rootView.findViewById(id);
      if (step1Number == null) {
        break missingId;
      }

      id = R.id.step1NumberContainer;
      FrameLayout step1NumberContainer = (FrameLayout) rootView.findViewById(id);
      if (step1NumberContainer == null) {
        break missingId;
      }

      id = R.id.step1Progress;
      ProgressBar step1Progress = (ProgressBar) rootView.findViewById(id);
      if (step1Progress == null) {
        break missingId;
      }

      id = R.id.step1Title;
      DefaultFontTextView step1Title = (DefaultFontTextView) rootView.findViewById(id);
      if (step1Title == null) {
        break missingId;
      }

      id = R.id.step2Confirmation;
      PepperButton step2Confirmation = (PepperButton) rootView.findViewById(id);
      if (step2Confirmation == null) {
        break missingId;
      }

      id = R.id.step2Description;
      DefaultFontTextView step2Description = (DefaultFontTextView) rootView.findViewById(id);
      if (step2Description == null) {
        break missingId;
      }

      id = R.id.step2DetailsGroup;
      Group step2DetailsGroup = (Group) rootView.findViewById(id);
      if (step2DetailsGroup == null) {
        break missingId;
      }

      id = R.id.step2Input;
      PepperEditText step2Input = (PepperEditText) rootView.findViewById(id);
      if (step2Input == null) {
        break missingId;
      }

      id = R.id.step2Number;
      DefaultFontTextView step2Number = (DefaultFontTextView) rootView.findViewById(id);
      if (step2Number == null) {
        break missingId;
      }

      id = R.id.step2NumberContainer;
      FrameLayout step2NumberContainer = (FrameLayout) rootView.findViewById(id);
      if (step2NumberContainer == null) {
        break missingId;
      }

      id = R.id.step2Progress;
      ProgressBar step2Progress = (ProgressBar) rootView.findViewById(id);
      if (step2Progress == null) {
        break missingId;
      }

      id = R.id.step2Resend;
      PepperButton step2Resend = (PepperButton) rootView.findViewById(id);
      if (step2Resend == null) {
        break missingId;
      }

      id = R.id.step2Title;
      DefaultFontTextView step2Title = (DefaultFontTextView) rootView.findViewById(id);
      if (step2Title == null) {
        break missingId;
      }

      // Reached only after all 20 lookups succeeded, so no null is passed to the constructor.
      return new AddSecondaryCredentialBinding((ConstraintLayout) rootView, connectorLine,
          step1Barrier, step1Check, step1Confirmation, step1Description, step1DetailsGroup,
          step1Input, step1Number, step1NumberContainer, step1Progress, step1Title,
          step2Confirmation, step2Description, step2DetailsGroup, step2Input, step2Number,
          step2NumberContainer, step2Progress, step2Resend, step2Title);
    }
    // getResourceName returns the full package:type/entry form. If step2Title were absent, for
    // example, the message would end in "<package>:id/step2Title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
