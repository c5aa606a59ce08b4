/*
 * View action that refresh builds when validation finds too few modifier selections. Invoked with
 * the view, it calls hideModifier with the modifier held in the error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.productdetails;

import preorder.productdetails.ProductDetailsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportTooFewModifiers
extends Lambda<Unit>
implements Function1<ProductDetailsView, Unit> {
    public final ProductDetailsOC2Presenter.ProductValidationError modifier;

    public ReportTooFewModifiers(ProductDetailsOC2Presenter.ProductValidationError productValidationError) {
        super(1);
        this.modifier = productValidationError;
    }

    public final void reportTooFew(ProductDetailsView productDetailsView) {
        // The cast expects the error given to the constructor to be a TooFewModifiersError; any
        // other subtype throws ClassCastException here.
        productDetailsView.hideModifier(((ProductDetailsOC2Presenter.ProductValidationError.TooFewModifiersError)this.modifier).getModifier());
    }

    @Override
    public Unit invoke(ProductDetailsView productDetailsView) {
        reportTooFew(productDetailsView);
        return Unit.INSTANCE;
    }
}
