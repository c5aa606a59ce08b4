/*
 * Abstract contract between the start-order screen and its presenter; calls run from choosing a
 * mode and a venue through to startOrder. Tenant settings come back as an optional pair of a
 * string and the settings. The bill retrieval method is a stream, so the view can follow changes
 * of mode and venue.
 */
package app.mobile.client.core.features.order.flow.contract;

import com.ssmctech.peppersdk.model.settings.PayAtTableSettings.RetrievalBy;
import com.ssmctech.peppersdk.model.settings.TenantSettings;

import app.mobile.client.core.features.deeplink.DeepLinkAction;
import app.ui.base.BasePresenter;
import app.ui.base.optional.Optional;

import io.reactivex.Observable;
import io.reactivex.Single;

import kotlin.Pair;

/**
 * The start-order screen's presenter: starts an order to a table or a pay-at-table bill from a
 * venue and a table or check number, typed in or read from a deep link. The venue picker inside
 * the screen shares it as its parent.
 */
public abstract class OrderFlowNavigator extends BasePresenter<OrderFlowView> {

    public abstract void onOrderModeSelected(OrderMode orderMode);

    /** The venue's tenant settings, fetched once per venue id; empty for a blank id. */
    public abstract Single<Optional<Pair<String, TenantSettings>>> applyLocationContext(String locationId);

    /** How the bill is looked up (table, check or both) for the current mode and venue. */
    public abstract Observable<Optional<RetrievalBy>> observeRetrievalBy();

    public abstract void onDeepLinkAction(DeepLinkAction action);

    /**
     * Two check numbers are taken, one for pay-at-table and one for order-to-table; the
     * implementation decides which of them it uses.
     */
    public abstract void startOrder(String locationId, String locationName, String tableId, String patCheckNumber, String ottCheckNumber);

    public abstract void requestGalleryAccess();

    public abstract void requestCameraAccess();

    /** Whether the NFC prompt shows, with manual entry in a bottom sheet. */
    public abstract boolean isNfcEnabled();

    /**
     * initialize is empty here, so subclasses need not override it.
     */
    @Override
    public void initialize() {
    }
}
