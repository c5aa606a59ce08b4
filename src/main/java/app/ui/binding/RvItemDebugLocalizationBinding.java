/*
 * Binds a LinearLayout row of the rv_item_debug_localization layout and its two text views and one
 * edit text into final typed fields. inflate builds the row and passes it to bind. bind looks up
 * the children in a fixed order and reports the first missing id by name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class RvItemDebugLocalizationBinding implements ViewBinding {
  /**
   * The top view of the row. It is named root rather than rootView, and getRoot returns it.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Filled from the view whose id is androidXmlKeyTv. The field name and the id name differ, so
   * searches by one name will not find the other.
   */
  @NonNull
  public final TextView androidXmlKey;

  @NonNull
  public final EditText contentEt;

  @NonNull
  public final TextView runtimeKeyTv;

  public RvItemDebugLocalizationBinding(@NonNull LinearLayout root,
      @NonNull TextView androidXmlKey, @NonNull EditText contentEt,
      @NonNull TextView runtimeKeyTv) {
    this.root = root;
    this.androidXmlKey = androidXmlKey;
    this.contentEt = contentEt;
    this.runtimeKeyTv = runtimeKeyTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvItemDebugLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_debug_localization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemDebugLocalizationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // The lookup stops here if androidXmlKeyTv is absent. id then holds R.id.androidXmlKeyTv,
      // and the exception message carries that id's resource name.
      id = R.id.androidXmlKeyTv;
      TextView androidXmlKey = rootView.findViewById(id);
      if (androidXmlKey == null) {
        break missingId;
      }

      id = R.id.contentEt;
      EditText contentEt = rootView.findViewById(id);
      if (contentEt == null) {
        break missingId;
      }

      id = R.id.runtimeKeyTv;
      TextView runtimeKeyTv = rootView.findViewById(id);
      if (runtimeKeyTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the three child lookups succeed. A different
      // root class throws ClassCastException at this point.
      return new RvItemDebugLocalizationBinding((LinearLayout) rootView, androidXmlKey, contentEt,
          runtimeKeyTv);
    }
    // id holds the last id tried, so the message names the first child that findViewById did not
    // find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
