/*
 * Defines the immutable payload classes posted on the Otto bus. Some classes have no fields and
 * signal by their type alone; the others carry what they were constructed with, read through
 * public final fields or a getter. No constructor checks or copies its arguments: intents, arrays,
 * lists, bitmaps and SDK models are held by reference, and many fields may be null. Because the
 * bus delivers by class, two events with the same fields but different classes reach different
 * subscribers.
 */
package app.api;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.order.Order;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.ui.base.BaseRoundedDialogFragment;
import app.mobile.client.core.features.deeplink.DeepLinkAction;

import java.util.List;

/**
 * The events posted on the app's event bus (Otto's Bus). Each is a plain value: subscribers take
 * it by its class and read the fields it was posted with.
 */
public final class AppEvents {

    /**
     * Private so that AppEvents serves only as a namespace and is never instantiated.
     */
    private AppEvents() {
    }

    /** An activity or fragment result, forwarded from onActivityResult. */
    public static final class ActivityResultEvent {
        /**
         * These fields hold onActivityResult's three arguments unchanged; data can be null when
         * the result carried no intent.
         */
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** A permission request's result, forwarded from onRequestPermissionsResult. */
    public static final class PermissionResultEvent {
        public final int requestCode;
        /**
         * permissions and grantResults are parallel arrays: grantResults[i] is the outcome for
         * permissions[i]. Both arrays are shared with the poster, not copied.
         */
        public final String[] permissions;
        public final int[] grantResults;

        public PermissionResultEvent(int requestCode, String[] permissions, int[] grantResults) {
            this.requestCode = requestCode;
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

    /** An intent that reached the app from outside, such as a bank app's return link. */
    public static final class IntentEvent {
        public final Intent intent;

        public IntentEvent(Intent intent) {
            this.intent = intent;
        }
    }

    public static final class ErrorEvent {
        /**
         * The message is passed on as given; nothing here supplies a default when it is null.
         */
        public final String message;

        public ErrorEvent(String message) {
            this.message = message;
        }
    }

    /** The user's avatar was uploaded; avatar is the new picture. */
    public static final class AvatarUpdatedEvent {
        /**
         * The Bitmap is held by reference, so every subscriber shares the same object.
         */
        public final Bitmap avatar;

        public AvatarUpdatedEvent(Bitmap avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * A marker event: it carries no data and is matched by its class alone.
     */
    public static final class LogoutEvent {
    }

    public static final class ChoosePhotoEvent {
    }

    public static final class TakePhotoEvent {
    }

    /** Asks for the location permission again, e.g. after check-in found no location. */
    public static final class LocationPermissionEvent {
    }

    /**
     * A push message to show in the app while it is in the foreground; type is its
     * PepperFcmService.PepperType (held as an enum, so events don't depend on the push service).
     */
    public static final class NotificationDialogEvent {
        public final String message;
        /**
         * Enum<?> accepts any enum constant, so a subscriber has to compare or cast it to the push
         * type itself.
         */
        public final Enum<?> type;

        public NotificationDialogEvent(String message, Enum<?> type) {
            this.message = message;
            this.type = type;
        }
    }

    /** A dialog to show in the visible activity. */
    public static final class ShowCustomDialogEvent {
        /**
         * The wildcard lets any BaseRoundedDialogFragment subclass be carried, whatever its type
         * argument.
         */
        public final BaseRoundedDialogFragment<?> dialog;

        public ShowCustomDialogEvent(BaseRoundedDialogFragment<?> dialog) {
            this.dialog = dialog;
        }
    }

    /**
     * An operation failed and can be tried again. onRetry runs it again; onCancel gives up, and
     * is null when the operation can't be cancelled.
     */
    public static final class OperationRetryAvailableEvent {
        public final String message;
        /**
         * Runnables are run on whichever thread the subscriber calls them from. A subscriber must
         * null-check onCancel before running it.
         */
        public final Runnable onRetry;
        public final Runnable onCancel;

        public OperationRetryAvailableEvent(String message, Runnable onRetry, Runnable onCancel) {
            this.message = message;
            this.onRetry = onRetry;
            this.onCancel = onCancel;
        }
    }

    /** The stored user changed; user is the new one, or null. */
    public static final class UserDataChangedEvent {
        public final User user;

        public UserDataChangedEvent(User user) {
            this.user = user;
        }
    }

    public static final class UserBalanceChangedEvent {
        /**
         * Private with a getter, unlike most events here, but still fixed after construction.
         */
        private final double balance;

        public UserBalanceChangedEvent(double balance) {
            this.balance = balance;
        }

        public double getBalance() {
            return balance;
        }
    }

    /**
     * Like the other field-less events, each posted instance is one signal with no payload.
     */
    public static final class UserLoginStateEvent {
    }

    public static final class UserActivatedEvent {
    }

    public static final class GetUserFailedEvent {
    }

    public static final class RefreshUserEvent {
    }

    public static final class RefreshCompleteEvent {
    }

    public static final class CardAddedEvent {
    }

    public static final class CardRemovedEvent {
    }

    public static final class CardsEvent {
    }

    public static final class ProfileEvent {
    }

    public static final class SettingsEvent {
    }

    /** The user's current tab changed; tab is the open tab, or null when there is none. */
    public static final class UserTabChangedEvent {
        /**
         * A null tab means the user has no open tab, so subscribers must handle null.
         */
        public final OrderV4 tab;

        public UserTabChangedEvent(OrderV4 tab) {
            this.tab = tab;
        }
    }

    /** The amount of the user's open tab changed. */
    public static final class UserTabPaymentEvent {
        /**
         * A raw double, with no currency or rounding applied here.
         */
        public final double balance;

        public UserTabPaymentEvent(double balance) {
            this.balance = balance;
        }
    }

    public static final class UserCheckedInEvent {
        public final Checkin checkin;

        public UserCheckedInEvent(Checkin checkin) {
            this.checkin = checkin;
        }
    }

    /**
     * Same shape as UserCheckedInEvent; only the class tells a check-out apart from a check-in.
     */
    public static final class UserCheckedOutEvent {
        public final Checkin checkin;

        public UserCheckedOutEvent(Checkin checkin) {
            this.checkin = checkin;
        }
    }

    /** The stored check-in changed; checkin is the new one, or null. */
    public static final class UserCheckInStatusEvent {
        public final Checkin checkin;

        public UserCheckInStatusEvent(Checkin checkin) {
            this.checkin = checkin;
        }
    }

    public static final class ValidateCheckInEvent {
    }

    public static final class CheckInResetEvent {
    }

    public static final class RefreshDataEvent {
    }

    public static final class LocationSelectedEvent {
        /**
         * Carries only the location's id, unlike the favourite events below, which carry the whole
         * Location.
         */
        public final String locationId;

        public LocationSelectedEvent(String locationId) {
            this.locationId = locationId;
        }
    }

    /** The venues home loaded, nearest first. */
    public static final class LocationsLoadedEvent {
        /**
         * The list is held by reference, so the getter returns the poster's own list and changes
         * to it show through.
         */
        private final List<LocationSummary> locations;

        public LocationsLoadedEvent(List<LocationSummary> locations) {
            this.locations = locations;
        }

        public List<LocationSummary> getLocations() {
            return locations;
        }
    }

    public static final class AddFavouriteEvent {
        public final Location location;

        public AddFavouriteEvent(Location location) {
            this.location = location;
        }
    }

    public static final class RemoveFavouriteEvent {
        public final Location location;

        public RemoveFavouriteEvent(Location location) {
            this.location = location;
        }
    }

    public static final class FavouritesUpdatedEvent {
    }

    public static final class BasketChangedEvent {
    }

    /** Asks home to start loading its modules (and location updates). */
    public static final class LoadModulesEvent {
    }

    /** Home stopped showing its modules (location updates may stop). */
    public static final class ResetModulesEvent {
    }

    /** A home module of the given type needs to be built again. */
    public static final class ModuleChangedEvent {
        /**
         * Names the module type to rebuild, not a particular module instance.
         */
        public final ModuleType moduleType;

        public ModuleChangedEvent(ModuleType moduleType) {
            this.moduleType = moduleType;
        }
    }

    public static final class ExternalLoyaltyCreatedEvent {
    }

    public static final class StampAwardEvent {
        /**
         * The Award is passed through as posted.
         */
        public final Award award;

        public StampAwardEvent(Award award) {
            this.award = award;
        }
    }

    /** The stored pre-order (OC2) changed; order is the new one, or null. */
    public static final class OrderOc2ChangedEvent {
        public final OrderV4 order;

        public OrderOc2ChangedEvent(OrderV4 order) {
            this.order = order;
        }
    }

    /** The stored order to table changed; order is the new one, or null. */
    public static final class OrderRefreshedEvent {
        /**
         * Same shape as OrderOc2ChangedEvent. It is a separate class so subscribers to one kind of
         * order change are not called for the other.
         */
        public final OrderV4 order;

        public OrderRefreshedEvent(OrderV4 order) {
            this.order = order;
        }
    }

    /** The tracked classic (OC1) order changed; order is null when none is tracked. */
    public static final class CurrentOrderChangedEvent {
        /**
         * Holds the classic Order model, unlike the OrderV4 carried by the OC2 and tab events.
         */
        public final Order order;

        public CurrentOrderChangedEvent(Order order) {
            this.order = order;
        }
    }

    public static final class PreorderOc1PendingEvent {
        /**
         * The three pre-order OC1 events are separate classes, so pending, tick and error updates
         * each reach only their own subscribers.
         */
        public final Order preorder;

        public PreorderOc1PendingEvent(Order preorder) {
            this.preorder = preorder;
        }
    }

    public static final class PreorderOc1TickEvent {
        public final Order preorder;

        public PreorderOc1TickEvent(Order preorder) {
            this.preorder = preorder;
        }
    }

    public static final class PreorderOc1ErrorEvent {
        public final String message;

        public PreorderOc1ErrorEvent(String message) {
            this.message = message;
        }
    }

    /**
     * An OTT or PAT link read from an NFC tag. When no screen subscribes to it, Otto hands it to
     * DeepLinkHandler as a DeadEvent and the start-order screen opens.
     */
    public static final class DeepLinkCaughtEvent {
        /**
         * The parsed DeepLinkAction is carried as is.
         */
        public final DeepLinkAction deepLink;

        public DeepLinkCaughtEvent(DeepLinkAction deepLink) {
            this.deepLink = deepLink;
        }
    }
}
