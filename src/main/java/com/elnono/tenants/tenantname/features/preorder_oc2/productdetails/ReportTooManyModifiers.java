/*
 * View action that refresh builds when validation finds too many modifier selections. Invoked with
 * the view, it calls showModifier with the modifier held in the error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.productdetails;

import preorder.productdetails.ProductDetailsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReportTooManyModifiers
extends Lambda<Unit>
implements Function1<ProductDetailsView, Unit> {
    public final ProductDetailsOC2Presenter.ProductValidationError modifier;

    public ReportTooManyModifiers(ProductDetailsOC2Presenter.ProductValidationError productValidationError) {
        super(1);
        this.modifier = productValidationError;
    }

    public final void reportTooMany(ProductDetailsView productDetailsView) {
        // The cast expects the error given to the constructor to be a TooManyModifiersError; any
        // other subtype throws ClassCastException here.
        productDetailsView.showModifier(((ProductDetailsOC2Presenter.ProductValidationError.TooManyModifiersError)this.modifier).getModifier());
    }

    @Override
    public Unit invoke(ProductDetailsView productDetailsView) {
        reportTooMany(productDetailsView);
        return Unit.INSTANCE;
    }
}
