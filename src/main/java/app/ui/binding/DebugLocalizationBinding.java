/*
 * Holds typed references to the views of the debug localization layout: a linear root, apply and
 * clear buttons, a recycler list of fields, and two text filters for keys and values. inflate
 * builds the layout unattached, optionally adds it to the parent, then hands it to bind. bind
 * looks up each child by id in a fixed order and fails on the first one that is absent. The
 * constructor only stores the references it is given, so a caller that skips bind must supply
 * every view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class DebugLocalizationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final Button clearBtn;

  @NonNull
  public final RecyclerView fieldsRv;

  @NonNull
  public final EditText keyFilterEt;

  @NonNull
  public final EditText valueFilterEt;

  public DebugLocalizationBinding(@NonNull LinearLayout rootView, @NonNull Button applyBtn,
      @NonNull Button clearBtn, @NonNull RecyclerView fieldsRv, @NonNull EditText keyFilterEt,
      @NonNull EditText valueFilterEt) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.clearBtn = clearBtn;
    this.fieldsRv = fieldsRv;
    this.keyFilterEt = keyFilterEt;
    this.valueFilterEt = valueFilterEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugLocalizationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the parent still supplies layout
    // parameters for inflation. Attaching is left to the caller: attachToParent true adds the view
    // as the parent's last child.
    View root = inflater.inflate(R.layout.fragment_debug_localization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugLocalizationBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.applyBtn;
      Button applyBtn = rootView.findViewById(id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.clearBtn;
      Button clearBtn = rootView.findViewById(id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.fieldsRv;
      RecyclerView fieldsRv = rootView.findViewById(id);
      if (fieldsRv == null) {
        break missingId;
      }

      id = R.id.keyFilterEt;
      EditText keyFilterEt = rootView.findViewById(id);
      if (keyFilterEt == null) {
        break missingId;
      }

      id = R.id.valueFilterEt;
      EditText valueFilterEt = rootView.findViewById(id);
      if (valueFilterEt == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      return new DebugLocalizationBinding((LinearLayout) rootView, applyBtn, clearBtn, fieldsRv,
          keyFilterEt, valueFilterEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
