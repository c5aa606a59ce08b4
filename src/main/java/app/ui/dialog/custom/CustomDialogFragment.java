/*
 * Builds a rounded dialog from a DialogType plus an optional title, body and image URL, and keeps
 * at most one dialog of each type on screen. The static factories pack these values into the
 * arguments Bundle, onCreate copies them into fields, and onViewReady fills the binding: passed
 * text wins over the type's resource ids, and the top-up types then override labels or body with
 * formatted amounts. show records the type in the shared openDialogs list before displaying, and
 * onDismiss and onCancel remove it, all while locked on that list. The account field is read
 * unconditionally in onViewReady, so it has to be assigned before the view is ready.
 */
package app.ui.dialog.custom;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.TenantSettingsManager;
import app.util.format.AppNameFormatter;
import app.ui.anim.ImageLoader;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseRoundedDialogFragment;
import app.ui.binding.CustomDialogBinding;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class CustomDialogFragment extends BaseRoundedDialogFragment<CustomDialogBinding> {
    // Types of the dialogs currently shown; a type already in the list is not shown again.
    public static final List<DialogType> openDialogs = new ArrayList<>();
    /**
     * Supplies the top-up amounts and the offline check-in flag; dereferenced without a null
     * check.
     */
    public TenantSettingsManager account;
    public DialogType dialogType;
    /**
     * Produces the QR bitmap, and is read only when the offline check-in error case in onViewReady
     * applies.
     */
    public OfflineCheckinHelper bitmapProvider;
    /**
     * A non-empty value takes precedence over the type's button resource; null or empty falls back
     * to the resource.
     */
    public String firstButtonText;
    public String secondButtonText;
    public String thirdButtonText;
    /**
     * Invoked at click time before dismissal, so a listener can be set even after show; a null
     * listener leaves the button just dismissing.
     */
    public View.OnClickListener firstButtonListener;
    public View.OnClickListener secondButtonListener;
    public View.OnClickListener thirdButtonListener;
    /**
     * Set from arguments in onCreate with an empty default, so empty means the type's own title or
     * description is used.
     */
    public CharSequence titleText;
    public CharSequence bodyText;
    public String imageUrl;

    /**
     * Each shorter factory fills the missing pieces with "" and delegates, so every argument key
     * is always present.
     */
    public static CustomDialogFragment newInstance(DialogType type) {
        return newInstance(type, "");
    }

    public static CustomDialogFragment newInstance(DialogType type, CharSequence text) {
        return newInstance(type, "", text);
    }

    public static CustomDialogFragment newInstance(DialogType type, CharSequence title, CharSequence text) {
        return newInstance(type, "", title, text);
    }

    public static CustomDialogFragment newInstance(DialogType type, String imageUrl, CharSequence title, CharSequence text) {
        CustomDialogFragment fragment = new CustomDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("dialogType", type);
        bundle.putCharSequence("dialogTitle", title);
        bundle.putCharSequence("dialogText", text);
        bundle.putString("dialogImageUrl", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewReady() {
        // TextUtils.isEmpty treats null and "" alike, so newInstance(type, text) passes an empty
        // title and gets the type's title resource.
        if (!TextUtils.isEmpty(titleText)) {
            getBinding().dialogTitle.setText(titleText);
        } else {
            getBinding().dialogTitle.setText(getString(dialogType.getTitleRes()));
        }
        if (!TextUtils.isEmpty(bodyText)) {
            getBinding().description.setText(bodyText);
        } else {
            getBinding().description.setText(getString(dialogType.getDescriptionRes()));
        }

        // A URL loads into titleImage; otherwise an icon resource equal to R.string.empty shows
        // the default icon, and any other resource becomes the titleIcon text.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            ImageLoader.load(getBinding().titleImage, imageUrl);
        } else if (dialogType.getTitleIconRes() == R.string.empty) {
            getBinding().defaultTitleIcon.setVisibility(View.VISIBLE);
        }else {
            getBinding().titleIcon.setText(dialogType.getTitleIconRes());
        }
        // Buttons start hidden, so one appears only if it gets a label: with secondButtonText
        // "Retry" and an empty second resource, the second button shows "Retry".
        getBinding().buttonOne.setVisibility(View.GONE);
        getBinding().buttonTwo.setVisibility(View.GONE);
        getBinding().buttonThree.setVisibility(View.GONE);

        if (firstButtonText != null && !firstButtonText.isEmpty()) {
            showFirstButton(firstButtonText);
        } else if (dialogType.getFirstButtonRes() != R.string.empty) {
            showFirstButton(getString(dialogType.getFirstButtonRes()));
        }
        if (secondButtonText != null && !secondButtonText.isEmpty()) {
            showSecondButton(secondButtonText);
        } else if (dialogType.getSecondButtonRes() != R.string.empty) {
            showSecondButton(getString(dialogType.getSecondButtonRes()));
        }
        if (thirdButtonText != null && !thirdButtonText.isEmpty()) {
            showThirdButton(thirdButtonText);
        } else if (dialogType.getThirdButtonRes() != R.string.empty) {
            showThirdButton(getString(dialogType.getThirdButtonRes()));
        }

        // Runs after the generic pass, so DIALOG_TOPUP relabels the first button with the
        // alternative amount and the second with the default amount, and the other two replace any
        // passed body text.
        if (dialogType == DialogType.DIALOG_TOPUP || dialogType == DialogType.DIALOG_AUTO_TOPUP || dialogType == DialogType.DIALOG_TOP_UP_NOW) {
            String topupAmount   = PriceFormatter.format(getResources(), account.getTopupAmountDefault());
            String alternativeAmount   = PriceFormatter.format(getResources(), account.getTopupAmountAlternative());
            switch (dialogType) {
                case DIALOG_TOPUP:
                    showFirstButton(alternativeAmount);
                    showSecondButton(topupAmount);
                    break;
                case DIALOG_AUTO_TOPUP:
                    // The same formatted default amount fills both placeholders of this string.
                    getBinding().description.setText(getString(R.string.dialog_auto_top_up_text, AppNameFormatter.format(topupAmount), AppNameFormatter.format(topupAmount)));
                    break;
                case DIALOG_TOP_UP_NOW:
                    getBinding().description.setText(getString(R.string.dialog_top_up_now_text, AppNameFormatter.format(topupAmount)));
                    break;
            }
        }

        uiDecorator.styleTitle(getBinding().titleIcon);
        uiDecorator.styleTitle(getBinding().dialogTitle);
        uiDecorator.styleDescription(getBinding().description);
        // Applied after styleTitle, so 80 is the size the icon ends with.
        getBinding().titleIcon.setTextSize(80F);
        styleButtons();

        // Compares the bodyText field, so a dialog relying on the type's default description never
        // shows the QR code even when its text matches.
        if (account.isOfflineCheckinEnabled() && (TextUtils.equals(bodyText, getString(R.string.dialog_no_network_text)) || TextUtils.equals(bodyText, getString(R.string.dialog_no_server_connection_text)))) {
            if (dialogType == DialogType.DIALOG_ERROR || dialogType == DialogType.DIALOG_REST_ERROR) {
                getBinding().qrCodeIv.setVisibility(View.VISIBLE);
                getBinding().qrCodeIv.setImageBitmap(bitmapProvider.createQrBitmap(2));
            }
        }

        // Wired last; each handler delegates to the public run action, so callers can trigger the
        // same path without a click.
        getBinding().buttonOne.setOnClickListener(this::onFirstButtonClick);
        getBinding().buttonTwo.setOnClickListener(this::onSecondButtonClick);
        getBinding().buttonThree.setOnClickListener(this::onThirdButtonClick);
    }

    private void onFirstButtonClick(View view) {
        runFirstAction();
    }

    private void onThirdButtonClick(View view) {
        runThirdAction();
    }

    private void onSecondButtonClick(View view) {
        runSecondAction();
    }

    /**
     * The listener runs before dismissAllowingStateLoss, which avoids the state-loss exception if
     * state is already saved; the dismissal in turn reaches onDismiss and frees the type in
     * openDialogs.
     */
    public void runFirstAction() {
        if (firstButtonListener != null) {
            firstButtonListener.onClick(getBinding().buttonOne);
        }
        dismissAllowingStateLoss();
    }

    public void runThirdAction() {
        if (thirdButtonListener != null) {
            thirdButtonListener.onClick(getBinding().buttonThree);
        }
        dismissAllowingStateLoss();
    }

    public void runSecondAction() {
        if (secondButtonListener != null) {
            secondButtonListener.onClick(getBinding().buttonTwo);
        }
        dismissAllowingStateLoss();
    }

    /**
     * The first button gets the primary style and the other two the secondary style.
     */
    public final void styleButtons() {
        uiDecorator.stylePrimaryButton(getBinding().buttonOne);
        uiDecorator.styleSecondaryButton(getBinding().buttonTwo);
        uiDecorator.styleSecondaryButton(getBinding().buttonThree);
    }

    public final void showFirstButton(CharSequence text) {
        getBinding().buttonOne.setVisibility(View.VISIBLE);
        getBinding().buttonOne.setText(text);
    }

    public final void showThirdButton(CharSequence text) {
        getBinding().buttonThree.setVisibility(View.VISIBLE);
        getBinding().buttonThree.setText(text);
    }

    public final void showSecondButton(CharSequence text) {
        getBinding().buttonTwo.setVisibility(View.VISIBLE);
        getBinding().buttonTwo.setText(text);
    }

    public void setFirstButtonListener(View.OnClickListener firstButtonListener) {
        this.firstButtonListener = firstButtonListener;
    }

    public void setThirdButtonListener(View.OnClickListener listener) {
        this.thirdButtonListener = listener;
    }

    public void setSecondButtonListener(View.OnClickListener secondButtonListener) {
        this.secondButtonListener = secondButtonListener;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, CustomDialogBinding> getBindingInflater() {
        return CustomDialogBinding::inflate;
    }

    /**
     * Read only in onViewReady, so it must be set before the view is ready.
     */
    public void setSecondButtonText(String secondButtonText) {
        this.secondButtonText = secondButtonText;
    }

    @Override
    public String getScreenName() {
        // Includes the enum name, for example "CustomDialog:DIALOG_ERROR".
        return "CustomDialog:" + dialogType;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Removes the type under the same lock that show uses.
        synchronized (openDialogs) {
            openDialogs.remove(dialogType);
            super.onDismiss(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults of "" mean later checks see empty values rather than null when a key is
        // missing.
        dialogType = (DialogType) getArguments().getSerializable("dialogType");
        imageUrl = getArguments().getString("dialogImageUrl", "");
        titleText = getArguments().getCharSequence("dialogTitle", "");
        bodyText = getArguments().getCharSequence("dialogText", "");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Freeing the type lets the next show of the same type go through.
        synchronized (openDialogs) {
            openDialogs.remove(dialogType);
            super.onDismiss(dialog);
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // Reads the type from arguments because onCreate has not run yet; a type already listed
        // makes this call return without showing, so a second DIALOG_ERROR waits until the first
        // is dismissed or cancelled.
        synchronized (openDialogs) {
            DialogType dialogType = (DialogType) getArguments().getSerializable("dialogType");
            if (openDialogs.indexOf(dialogType) == -1) {
                openDialogs.add(dialogType);
                super.show(fragmentManager, tag);
            }
        }
    }
}
