/*
 * Drives a product details screen and keeps its state in BehaviorSubjects: the selected product,
 * its one-unit price, the quantity, the variant list and whether checkout is enabled. Selecting a
 * product or variant pushes the product and its one-unit price, and the total price comes from
 * combining quantity with that price. validateProduct checks availability and modifier selection
 * counts; its result feeds the checkout-enabled subject and gates refresh. refresh validates the
 * selection and asks the view to confirm when the use case reports an ASAP limit is exceeded. It
 * then adds a cart item and notifies the parent presenter.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.productdetails;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.ssmctech.peppersdk.model.menu.ProductModifier;

import app.api.model.Product;
import app.menu.filters.CartItemHelper;
import app.menu.filters.OrderItemPricing;
import app.preorder.presenter.PreOrderPresenter;
import preorder.productdetails.ProductDetailsPresenter;
import preorder.productdetails.ProductDetailsView;
import app.ui.base.optional.ViewUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailsOC2Presenter
extends ProductDetailsPresenter {
    /**
     * Notified through hasPendingOrder after refresh adds an item.
     */
    public final PreOrderPresenter parentPresenter;
    /**
     * Quantity times one-unit price. It first emits 0.0, because the quantity starts at 1 and the
     * price at 0.0.
     */
    public final Observable<Double> totalPrice;
    /**
     * Starts false, so checkout stays disabled until a selected product passes validateProduct.
     */
    public final BehaviorSubject<Boolean> isValid;
    /**
     * Price of one unit of the selected product, taken from OrderItemPricing.getItemTotal for a
     * one-item cart entry.
     */
    public final BehaviorSubject<Double> selectedPrice;
    public final BehaviorSubject<List<Product>> variants;
    public final BehaviorSubject<Product> selectedProduct;
    /**
     * Starts at 1, so refresh and the total price have a quantity before setQuantity is called.
     */
    public final BehaviorSubject<Integer> productCount;
    public final PreOrderUseCase preOrderUseCase;

    public ProductDetailsOC2Presenter(PreOrderUseCase preOrderUseCase, PreOrderPresenter parentPresenter) {
        this.preOrderUseCase = preOrderUseCase;
        this.parentPresenter = parentPresenter;
        BehaviorSubject<Product> behaviorSubject = BehaviorSubject.create();
        this.selectedProduct = behaviorSubject;
        BehaviorSubject<Double> behaviorSubject2 = BehaviorSubject.createDefault(0.0);
        this.selectedPrice = behaviorSubject2;
        BehaviorSubject<Integer> behaviorSubject3 = BehaviorSubject.createDefault(1);
        this.productCount = behaviorSubject3;
        // The price and quantity subjects must be assigned above this line. quantityChanges and
        // getSelectedPrice read those fields and would otherwise hand combineLatest null.
        Observable<Double> totalPriceStream = Observable.combineLatest(this.quantityChanges(), this.getSelectedPrice(), ProductPriceCombiner.INSTANCE);
        this.totalPrice = totalPriceStream;
        // The empty default lets subscribers see a list before any variants arrive.
        BehaviorSubject<List<Product>> behaviorSubject4 = BehaviorSubject.createDefault(CollectionsKt.<Product>emptyList());
        this.variants = behaviorSubject4;
        BehaviorSubject<Boolean> behaviorSubject5 = BehaviorSubject.createDefault(Boolean.FALSE);
        this.isValid = behaviorSubject5;
    }

    @Override
    public BehaviorSubject<Integer> quantityChanges() {
        return this.productCount;
    }

    public BehaviorSubject<Double> getSelectedPrice() {
        return this.selectedPrice;
    }

    @Override
    public BehaviorSubject<List<Product>> productsStream() {
        return this.variants;
    }

    /**
     * Publishes the variant list and selects the variant whose id equals the product's id, else
     * the first available one, else none. A null or empty list leaves the variant stream
     * untouched. Example: for product id A with variants [B unavailable, C available], no variant
     * matches A, so C is selected.
     */
    public final void selectDefaultVariant(Product product, List<? extends Product> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The unchecked cast only drops the wildcard; the list is published as given.
        this.productsStream().onNext((List<Product>) list);
        // Prefer the variant with the product's id, otherwise the first available one
        Product product2 = null;
        Iterator<? extends Product> iterator = list.iterator();
        while (iterator.hasNext()) {
            Product it = iterator.next();
            if (Intrinsics.areEqual(it.getId(), product.getId())) {
                product2 = it;
                break;
            }
        }
        if (product2 == null) {
            iterator = list.iterator();
            while (iterator.hasNext()) {
                Product it = iterator.next();
                if (it.isAvailable()) {
                    product2 = it;
                    break;
                }
            }
        }
        // isSelected pushes the variant only if its id differs from the current selection. A
        // variant with the product's own id, already selected by selectProduct, therefore changes
        // nothing.
        if (product2 != null) {
            this.isSelected(product2);
        }
    }

    @Override
    public BehaviorSubject<Boolean> checkoutEnabledStream() {
        return this.isValid;
    }

    /**
     * Returns the first problem found, or null when the product is available and every modifier's
     * counts are in range. The error is returned, not thrown. Modifiers are checked in
     * getModifiers order, so only the first failing one is reported.
     */
    public final ProductValidationError validateProduct(Product product) {
        if (!product.isAvailable()) {
            return new ProductValidationError.ProductUnavailableError();
        }
        for (ProductModifier productModifier : product.getModifiers()) {
            // Too few only when both the option count and the product count are under the minimum.
            // With minimum 1, one selected option and no products passes.
            if (productModifier.getSelectedOptions().size() < productModifier.getMinOptionSelectionCount() && productModifier.getSelectedProducts().size() < productModifier.getMinOptionSelectionCount()) {
                return new ProductValidationError.TooFewModifiersError(productModifier);
            }
            // Too many when either count is over the maximum. With maximum 2, three selected
            // products fail even if the options are within range.
            if (productModifier.getSelectedOptions().size() > productModifier.getMaxOptionSelectionCount() || productModifier.getSelectedProducts().size() > productModifier.getMaxOptionSelectionCount()) {
                return new ProductValidationError.TooManyModifiersError(productModifier);
            }
        }
        return null;
    }

    /**
     * Adds the selected product to the cart when it is valid and confirmed; with no selection it
     * does nothing.
     */
    @Override
    public void refresh() {
        Product product = this.productSelections().getValue();
        if (product == null) {
            return;
        }
        // Falls back to quantity 1 when the quantity subject holds no value.
        Integer count = this.quantityChanges().getValue();
        if (count == null) {
            count = 1;
        }
        int quantity = count;
        ProductValidationError error = this.validateProduct(product);
        // Modifier errors are reported to the view; an unavailable product ends here with no view
        // call.
        if (error != null) {
            if (error instanceof ProductValidationError.TooFewModifiersError) {
                this.withView(new ReportTooFewModifiers(error));
                return;
            }
            if (error instanceof ProductValidationError.TooManyModifiersError) {
                this.withView(new ReportTooManyModifiers(error));
                return;
            }
            return;
        }
        Single<Boolean> confirmationTask;
        // Only products over the ASAP limit need the view's confirmation. With no view, or no
        // Single from it, the answer is false and nothing is added.
        if (this.preOrderUseCase.exceedsAsapLimit(product)) {
            ProductDetailsView view = this.getView();
            if (view != null) {
                confirmationTask = view.checkAvailability(product);
                if (confirmationTask == null) {
                    confirmationTask = Single.just(false);
                }
            } else {
                confirmationTask = Single.just(false);
            }
        } else {
            confirmationTask = Single.just(true);
        }
        // The cart item is built from the product and quantity captured when refresh ran, not
        // re-read when the confirmation arrives.
        Disposable disposable = confirmationTask.subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean confirmed) {
                if (confirmed) {
                    preOrderUseCase.addItem(CartItemHelper.createItem(product, quantity));
                    parentPresenter.hasPendingOrder();
                }
            }
        });
        // Handed to addDisposable so the base presenter holds the confirmation subscription.
        this.addDisposable(disposable);
    }

    @Override
    public Observable<Double> totalPriceStream() {
        return this.totalPrice;
    }

    @Override
    public void setQuantity(int quantity) {
        this.quantityChanges().onNext(quantity);
    }

    /**
     * True when ViewUtils.hasMoreThan with 1 holds for the selected product's variants or, failing
     * that, for the published variant list. A null selection checks only the list.
     */
    @Override
    public boolean canCheckout() {
        Product product = this.productSelections().getValue();
        Collection<?> productVariants = product != null ? product.getVariants() : null;
        return !ViewUtils.hasMoreThan(productVariants, 1) ? ViewUtils.hasMoreThan(this.productsStream().getValue(), 1) : true;
    }

    /**
     * A null product skips the updates but still subscribes. The product and its one-unit price
     * are pushed before selectDefaultVariant, so a variant sharing the product's id counts as
     * already selected. Each call adds a subscription that recomputes checkout validity for every
     * selection, starting with the current one, which the BehaviorSubject replays at once.
     */
    @Override
    public void selectProduct(Product product) {
        if (product != null) {
            this.productSelections().onNext(product);
            this.getSelectedPrice().onNext(OrderItemPricing.getItemTotal(CartItemHelper.createItem(product, 1)));
            this.selectDefaultVariant(product, product.getVariants());
        }
        Disposable disposable = this.productSelections().subscribe(new Consumer<Product>() {
            @Override
            public final void accept(Product it) {
                BehaviorSubject<Boolean> a2 = checkoutEnabledStream();
                a2.onNext(validateProduct(it) == null);
            }
        }, SwallowSubscriptionError.INSTANCE);
        this.addDisposable(disposable);
    }

    /**
     * Recomputes the one-unit price and checkout validity for the current selection without
     * changing it; with no selection it does nothing.
     */
    @Override
    public void clearSelection() {
        Product product = this.productSelections().getValue();
        if (product != null) {
            this.getSelectedPrice().onNext(OrderItemPricing.getItemTotal(CartItemHelper.createItem(product, 1)));
            BehaviorSubject<Boolean> a2 = this.checkoutEnabledStream();
            a2.onNext(this.validateProduct(product) == null);
        }
    }

    /**
     * Selects the product when its id differs from the current selection's id (compared
     * null-safely), pushing the product and its one-unit price and returning true. The same id
     * returns false and changes nothing.
     */
    @Override
    public boolean isSelected(Product product) {
        String string = product.getId();
        Product product2 = this.productSelections().getValue();
        if (!Intrinsics.areEqual(string, product2 != null ? product2.getId() : null)) {
            this.productSelections().onNext(product);
            this.getSelectedPrice().onNext(OrderItemPricing.getItemTotal(CartItemHelper.createItem(product, 1)));
            return true;
        }
        return false;
    }

    @Override
    public BehaviorSubject<Product> productSelections() {
        return this.selectedProduct;
    }

    /**
     * Validation outcomes that validateProduct returns rather than throws. The private constructor
     * keeps subclasses to the nested ones.
     */
    public static abstract class ProductValidationError
    extends RuntimeException {
        private ProductValidationError() {
        }

        public static final class ProductUnavailableError
        extends ProductValidationError {
            public ProductUnavailableError() {
                super();
            }
        }

        /**
         * Holds the modifier whose option and product selections both fell below its minimum;
         * ReportTooFewModifiers reads it.
         */
        public static final class TooFewModifiersError
        extends ProductValidationError {
            public final ProductModifier modifier;

            public TooFewModifiersError(ProductModifier productModifier) {
                super();
                this.modifier = productModifier;
            }

            public final ProductModifier getModifier() {
                return this.modifier;
            }
        }

        /**
         * Holds the modifier whose option or product selections exceeded its maximum;
         * ReportTooManyModifiers reads it.
         */
        public static final class TooManyModifiersError
        extends ProductValidationError {
            public final ProductModifier modifier;

            public TooManyModifiersError(ProductModifier productModifier) {
                super();
                this.modifier = productModifier;
            }

            public final ProductModifier getModifier() {
                return this.modifier;
            }
        }

    }

}
