/*
 * Loads one venue into a BehaviorSubject and serves the details screen from its latest value;
 * every action reads location.getValue() and does nothing, or returns empty, until a load has
 * succeeded. Contacts, links and directions are looked up on that venue and handed to the
 * Navigator, and sharing starts a chooser through the AppResources context. The favourite star is
 * read from the stored user's favourite ids and saved by sending the whole updated list to the
 * repository. Load and update failures reach the view through onViewReady as error messages.
 */
package app.locations.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.favourites.FavouriteItem;
import com.ssmctech.peppersdk.model.locations.Links;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.OpeningHours;
import com.ssmctech.peppersdk.model.users.User;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.navigation.Navigator;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Loads one venue for its details screen and carries out the screen's actions: contacts, links,
 * directions, sharing, opening times and the favourite star.
 */
public class LocationDetailsPresenter extends BasePresenter<LocationDetailsView> {

    public final PepperRepository pepperRepository;
    public final StorageHelper storageHelper;
    public final Navigator navigator;
    public final AppResources resources;
    /**
     * Created empty, so getValue returns null before the first successful load; each successful
     * load replaces the value and is replayed to new observers.
     */
    public final BehaviorSubject<Location> location = BehaviorSubject.create();

    @Inject
    public LocationDetailsPresenter(PepperRepository pepperRepository, StorageHelper storageHelper, Navigator navigator, AppResources resources) {
        this.pepperRepository = pepperRepository;
        this.storageHelper = storageHelper;
        this.navigator = navigator;
        this.resources = resources;
    }

    @Override
    public void initialize() {
    }

    public void loadLocation(String locationId) {
        // The second argument is passed as null; on failure the error message is shown and any
        // earlier venue stays.
        addDisposable(pepperRepository.fetchLocation(locationId, null)
                .subscribe(location::onNext, error -> onViewReady(view -> view.showError(error.getMessage()))));
    }

    public Observable<Location> observeLocation() {
        return location;
    }

    public boolean isFavourite() {
        Location current = location.getValue();
        // False before a load, or when no user is logged in, since the id list is then empty.
        return current != null && getFavouriteIds().contains(current.get_id());
    }

    public void toggleFavourite() {
        Location current = location.getValue();
        if (current == null) {
            return;
        }
        // The new state is decided from storage now, and the request below sends the complete
        // favourites list, not only the change.
        boolean favourite = !isFavourite();
        List<String> ids = getFavouriteIds();
        if (favourite) {
            ids.add(current.get_id());
        } else {
            // List.remove(Object) drops only the first matching id.
            ids.remove(current.get_id());
        }
        List<FavouriteItem> items = new ArrayList<>();
        for (String id : ids) {
            items.add(new FavouriteItem(null, null, id));
        }
        // The star changes before the request so the tap shows at once; the error handler sets it
        // back to the old state.
        onViewReady(view -> view.setStarred(favourite));
        // On success the star is re-read through isFavourite, so it shows what the stored user's
        // list holds at that moment.
        addDisposable(pepperRepository.updateFavourites(items, null)
                .subscribe(user -> onViewReady(view -> view.setStarred(isFavourite())),
                        error -> onViewReady(view -> {
                            view.setStarred(!favourite);
                            view.showError(error.getMessage());
                        })));
    }

    private List<String> getFavouriteIds() {
        User user = storageHelper.isLoggedIn() ? storageHelper.getUser() : null;
        List<String> ids = user != null ? user.getFavouriteLocations() : null;
        // Always a new mutable list, so toggleFavourite can add and remove without touching the
        // user's own list; empty when logged out or when the user has none.
        return ids != null ? new ArrayList<>(ids) : new ArrayList<>();
    }

    /**
     * One line per opening period, e.g. "Monday 11:00 - 23:00" (day 1 = Monday).
     */
    public String getOpeningTimes() {
        Location current = location.getValue();
        OpeningHours hours = current != null ? current.getOpeningHours() : null;
        if (hours == null || hours.getPeriods() == null) {
            // An empty string, not null, when the venue, its hours or its periods are missing.
            return "";
        }
        // getWeekdays is indexed 1 for Sunday to 7 for Saturday, index 0 unused, in the device's
        // language.
        String[] weekdays = DateFormatSymbols.getInstance(Locale.getDefault()).getWeekdays();
        StringBuilder text = new StringBuilder();
        // E.g. day 1 gives 1 % 7 + 1 = 2, Monday; day 6 gives 7, Saturday; day 7 gives 0 + 1 = 1,
        // Sunday.
        for (OpeningHours.Period period : hours.getPeriods()) {
            // A newline goes before every line but the first, so the text has no trailing newline.
            if (text.length() > 0) {
                text.append('\n');
            }
            // Calendar numbers Sunday 1 .. Saturday 7; the periods number Monday 1 .. Sunday 7.
            text.append(weekdays[period.getDay() % 7 + 1]).append(' ')
                    .append(period.getOpen()).append(" - ").append(period.getClose());
        }
        return text.toString();
    }

    public void callPhone() {
        String phone = getContact("phone");
        if (!TextUtils.isEmpty(phone)) {
            navigator.dialPhone(phone);
        }
    }

    public void sendEmail() {
        String email = getContact("email");
        if (!TextUtils.isEmpty(email)) {
            navigator.sendEmail(email);
        }
    }

    private String getContact(String key) {
        Location current = location.getValue();
        // Contacts are looked up by key; null when the venue or its contacts are missing, which
        // the callers treat like an empty value.
        return current != null && current.getContacts() != null ? current.getContacts().get(key) : null;
    }

    public void openFacebook() {
        Links links = getLinks();
        // Every link action passes null when the venue or its links are missing, and openUrl then
        // does nothing.
        openUrl(links != null ? links.getFacebook() : null);
    }

    public void openFoursquare() {
        Links links = getLinks();
        openUrl(links != null ? links.getFoursquare() : null);
    }

    public void openCitymapper() {
        Links links = getLinks();
        openUrl(links != null ? links.getCitymapper() : null);
    }

    public void openHailo() {
        Links links = getLinks();
        openUrl(links != null ? links.getHailo() : null);
    }

    public void openUber() {
        Links links = getLinks();
        openUrl(links != null ? links.getUber() : null);
    }

    public void openTwitter() {
        Links links = getLinks();
        openUrl(links != null ? links.getTwitter() : null);
    }

    public void openInstagram() {
        Links links = getLinks();
        openUrl(links != null ? links.getInstagram() : null);
    }

    private Links getLinks() {
        Location current = location.getValue();
        return current != null ? current.getLinks() : null;
    }

    private void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            navigator.openBrowserDefault(url);
        }
    }

    /**
     * Directions to the venue in a maps page.
     */
    public void openDirections() {
        Location current = location.getValue();
        if (current != null) {
            // The destination is latitude and longitude joined by a comma, as the decimal text of
            // string concatenation.
            navigator.openBrowserDefault("https://www.google.com/maps/dir/?api=1&destination="
                    + current.getLatitude() + "," + current.getLongitude());
        }
    }

    /**
     * Shares the venue's name and address as plain text.
     */
    public void shareLocation() {
        Location current = location.getValue();
        if (current == null) {
            return;
        }
        // Without an address the shared text is the title alone; with one, the title and address
        // go on two lines.
        String address = current.getAddress() != null ? current.getAddress().getFullAddress() : null;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, address != null ? current.getTitle() + "\n" + address : current.getTitle());
        Intent chooser = Intent.createChooser(send, resources.getString(R.string.share_location));
        // NEW_TASK lets the chooser start from a context that is not an activity, as the
        // AppResources context may be.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        resources.context.startActivity(chooser);
    }
}
