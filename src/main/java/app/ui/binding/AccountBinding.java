/*
 * Binds the account screen's views to typed fields: bind checks each required child by ID, and
 * inflate creates the layout first. container and rootView refer to the same top-level
 * LinearLayout, because bind takes container from the root itself instead of looking it up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class AccountBinding implements ViewBinding {
    public final DefaultFontTextView aboutText;
    public final RecyclerView accountSectionsRecycler;
    public final PepperButton actionButton;
    public final ImageView avatarImage;
    public final LinearLayout container;
    public final DefaultFontTextView fullNameText;
    public final LinearLayout rootView;

    public AccountBinding(LinearLayout rootView, DefaultFontTextView aboutText, RecyclerView accountSectionsRecycler, PepperButton actionButton, ImageView avatarImage, LinearLayout container, DefaultFontTextView fullNameText) {
        this.rootView = rootView;
        this.aboutText = aboutText;
        this.accountSectionsRecycler = accountSectionsRecycler;
        this.actionButton = actionButton;
        this.avatarImage = avatarImage;
        this.container = container;
        this.fullNameText = fullNameText;
    }

    /**
     * Checks about, accountSectionsRv, actionBtn, avatar and fullName in that order; the first one
     * that is absent is named in the thrown exception.
     */
    public static AccountBinding bind(View rootView) {
        int id;
        DefaultFontTextView aboutText = rootView.findViewById(R.id.about);
        if (aboutText != null) {
            RecyclerView accountSectionsRecycler = rootView.findViewById(R.id.accountSectionsRv);
            if (accountSectionsRecycler != null) {
                PepperButton actionButton = rootView.findViewById(R.id.actionBtn);
                if (actionButton != null) {
                    ImageView avatarImage = rootView.findViewById(R.id.avatar);
                    if (avatarImage != null) {
                        // No lookup and no null check happen here: the root is cast and used as
                        // container, so a root that is not a LinearLayout throws
                        // ClassCastException at this point, before fullName is checked.
                        LinearLayout container = (LinearLayout) rootView;
                        DefaultFontTextView fullNameText = rootView.findViewById(R.id.fullName);
                        if (fullNameText != null) {
                            return new AccountBinding((LinearLayout) rootView, aboutText, accountSectionsRecycler, actionButton, avatarImage, container, fullNameText);
                        } else {
                            id = R.id.fullName;
                        }
                    } else {
                        id = R.id.avatar;
                    }
                } else {
                    id = R.id.actionBtn;
                }
            } else {
                id = R.id.accountSectionsRv;
            }
        } else {
            id = R.id.about;
        }
        // Only reached after a failed lookup, with id set by the matching else branch.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates without attaching, so parent only shapes the layout parameters. With attachToParent
     * true the root is added before bind runs, and parent must then be non-null.
     */
    public static AccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
