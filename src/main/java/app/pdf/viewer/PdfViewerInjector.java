/*
 * Member injection for PDFViewerActivity: setDocument writes its rxUtils field and setNavigator
 * writes its uiDecorator field, each by direct assignment.
 */
package app.pdf.viewer;

import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

import app.ui.decorator.UiDecorator;
import app.ui.anim.RxUtils;

public final class PdfViewerInjector {
    public static void setDocument(PDFViewerActivity pDFViewerActivity, RxUtils rxUtils) {
        pDFViewerActivity.rxUtils = rxUtils;
    }

    public static void setNavigator(PDFViewerActivity pDFViewerActivity, UiDecorator uiDecorator) {
        pDFViewerActivity.uiDecorator = uiDecorator;
    }
}
