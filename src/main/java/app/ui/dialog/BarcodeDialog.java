/*
 * Dialog that shows a title, a description and either a generated barcode image or the raw code as
 * text. newInstance stores all four inputs in the fragment arguments, and the getters read them
 * back when onViewReady binds the view. createBarcodeBitmap picks a shape per format, and
 * encodeBitmap turns ZXing's bit matrix into a black-and-white bitmap. Unsupported formats or
 * encode errors fall back to an error message.
 */
package app.ui.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.BarcodeRepository;
import app.ui.base.BaseRoundedDialogFragment;
import app.ui.binding.BarcodeDialogBinding;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;

public class BarcodeDialog extends BaseRoundedDialogFragment<BarcodeDialogBinding> {

    public final CompositeDisposable disposables4 = new CompositeDisposable();

    @Inject
    public BarcodeRepository barcodeRepository;

    public static BarcodeDialog newInstance(String title, String description, BarcodeFormat format, String value) {
        BarcodeDialog dialog = new BarcodeDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        // Stored as a Serializable; a null format is allowed and makes the dialog show the code as
        // text.
        args.putSerializable("barcodeFormat", format);
        args.putString("code", value);

        dialog.setArguments(args);
        return dialog;
    }

    private void onCloseClicked(View v) {
        closeDialog();
    }

    public Bitmap encodeBitmap(String contents, BarcodeFormat format, boolean square) throws WriterException {
        int imageHeight = getResources().getDimensionPixelSize(R.dimen.barcode_image_height);
        // Non-square codes are 16:9 wide; for example, a 180 px height gives a 320 px requested
        // width.
        int imageWidth = square ? imageHeight : (int) Math.abs(imageHeight * (16f / 9f)); // ratio of width to height

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = writer.encode(contents, format, imageWidth, imageHeight);

        // Reads the matrix's own size rather than the requested one, so the pixel buffer matches
        // what the writer produced.
        int width = result.getWidth();
        int height = result.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                // Row-major fill: set modules become opaque black and all others opaque white.
                pixels[offset + x] = result.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The stride equals the width because each row sits directly after the previous one in
        // pixels.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public void closeDialog() {
        dismiss();
    }

    public final String getTitle() {
        return getArguments().getString("title");
    }

    public final String getDescription() {
        return getArguments().getString("description");
    }

    public final Bitmap createBarcodeBitmap() throws WriterException {
        // Only reached with a non-null format, since onViewReady checks for null first; QR codes
        // are square and the other two are wide.
        switch (getBarcodeFormat()) {
            case QR_CODE:
                return encodeBitmap(getCode(), BarcodeFormat.QR_CODE, true);
            case PDF_417:
                return encodeBitmap(getCode(), BarcodeFormat.PDF_417, false);
            case CODE_39:
                return encodeBitmap(getCode(), BarcodeFormat.CODE_39, false);
            default:
                // Any other format throws, which onViewReady catches to show the error text.
                throw new WriterException();
        }
    }

    public final BarcodeFormat getBarcodeFormat() {
        return (BarcodeFormat) getArguments().getSerializable("barcodeFormat");
    }

    public final String getCode() {
        return getArguments().getString("code");
    }

    @Override
    public void onViewReady() {
        getUiDecorator().styleTitle(getBinding().title);
        getUiDecorator().styleBody(getBinding().description);
        getUiDecorator().styleBody(getBinding().codeText);
        getUiDecorator().styleButton(getBinding().finishButton);

        getBinding().title.setText(getTitle());
        getBinding().description.setText(getDescription());
        // Each branch leaves exactly one of codeText and codeImage visible.
        if (getBarcodeFormat() == null) {
            getBinding().codeText.setText(getCode());
            getBinding().codeText.setVisibility(View.VISIBLE);
            getBinding().codeImage.setVisibility(View.GONE);
        } else {
            try {
                getBinding().codeImage.setImageBitmap(createBarcodeBitmap());
                getBinding().codeImage.setVisibility(View.VISIBLE);
                getBinding().codeText.setVisibility(View.GONE);
            } catch (WriterException e) {
                getBinding().codeText.setText(R.string.error_generating_barcode);
                getBinding().codeText.setVisibility(View.VISIBLE);
                getBinding().codeImage.setVisibility(View.GONE);
            }
        }

        // Subscribes with an empty action and an empty consumer, so completion and errors are
        // ignored; the subscription is tracked for disposal in onDestroyView.
        disposables4.add(BarcodeRepository.create$default(barcodeRepository, 0.0F, 1, null)
                .subscribe(Functions.EMPTY_ACTION, Functions.emptyConsumer()));

        getBinding().finishButton.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public String getScreenName() {
        return "BarcodeDialog";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, BarcodeDialogBinding> getBindingInflater() {
        return BarcodeDialogBinding::inflate;
    }

    @Override
    public void onDestroyView() {
        // Disposed before super tears down the view, ending the pending subscription.
        disposables4.dispose();
        super.onDestroyView();
    }

}
