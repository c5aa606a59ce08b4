/*
 * Binds a GDPR terms block: a body text, two switches (one for receiving marketing and one for
 * using data), and a terms text. Only bind is offered, so callers must supply a view that has
 * already been inflated elsewhere. bind looks up each child by id and throws with the name of the
 * first one that is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;

public final class GdprTermsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView gdprBody;

  @NonNull
  public final DefaultSwitch gdprReceiveMarketing;

  @NonNull
  public final DefaultSwitch gdprUseData;

  @NonNull
  public final DefaultFontTextView termsText;

  public GdprTermsBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView gdprBody,
      @NonNull DefaultSwitch gdprReceiveMarketing, @NonNull DefaultSwitch gdprUseData,
      @NonNull DefaultFontTextView termsText) {
    this.rootView = rootView;
    this.gdprBody = gdprBody;
    this.gdprReceiveMarketing = gdprReceiveMarketing;
    this.gdprUseData = gdprUseData;
    this.termsText = termsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no inflate here, so rootView must come from a view tree that already contains these
   * ids, and its top must be a LinearLayout.
   */
  @NonNull
  public static GdprTermsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    missingId: {
      // The ids use underscores while the fields use camel case, so gdpr_body fills gdprBody,
      // gdpr_receive_marketing fills gdprReceiveMarketing and gdpr_use_data fills gdprUseData.
      id = R.id.gdpr_body;
      DefaultFontTextView gdprBody = rootView.findViewById(id);
      if (gdprBody == null) {
        break missingId;
      }

      id = R.id.gdpr_receive_marketing;
      DefaultSwitch gdprReceiveMarketing = rootView.findViewById(id);
      if (gdprReceiveMarketing == null) {
        break missingId;
      }

      id = R.id.gdpr_use_data;
      DefaultSwitch gdprUseData = rootView.findViewById(id);
      if (gdprUseData == null) {
        break missingId;
      }

      id = R.id.termsText;
      DefaultFontTextView termsText = rootView.findViewById(id);
      if (termsText == null) {
        break missingId;
      }

      return new GdprTermsBinding((LinearLayout) rootView, gdprBody, gdprReceiveMarketing,
          gdprUseData, termsText);
    }
    // The missing numeric id is turned into its resource name, for example one ending in
    // id/gdpr_use_data, before being put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
