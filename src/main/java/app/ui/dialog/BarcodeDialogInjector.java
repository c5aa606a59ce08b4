/*
 * Injection helper that writes the barcode repository straight into a BarcodeDialog's public
 * field.
 */
package app.ui.dialog;

import app.checkout.support.BarcodeRepository;

public final class BarcodeDialogInjector {

    public static void setBarcodeRepository(BarcodeDialog target, BarcodeRepository barcodeRepository) {
        target.barcodeRepository = barcodeRepository;
    }

}
