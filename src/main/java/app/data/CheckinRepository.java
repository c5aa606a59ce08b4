/*
 * Caches the home screen's module list in a BehaviorSubject, which observeLoginState refills from
 * the backend. A successful fetch pushes the home list, or an empty list when the response has
 * none, to every current subscriber and keeps it for later ones. A failed fetch emits false and
 * pushes nothing. The subject never completes or errors, so subscribers stay attached for the
 * repository's life.
 */
package app.data;

import com.ssmctech.peppersdk.model.view.Module;
import com.ssmctech.peppersdk.model.view.Screens;

import app.api.repository.PepperRepository;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Fetches the home screen layout (its modules) and keeps the last one received, so the layout
 * engine can draw it again without another request.
 */
public class CheckinRepository {

    public final PepperRepository pepperRepository;
    /**
     * Starts empty, so a subscriber before the first fetch gets nothing until that fetch succeeds.
     */
    public final BehaviorSubject<List<Module>> homeModules = BehaviorSubject.create();

    @Inject
    public CheckinRepository(PepperRepository pepperRepository) {
        this.pepperRepository = pepperRepository;
    }

    /**
     * Refreshes the home layout. Emits true when it was fetched and stored, false when the request
     * failed (the last stored layout stays).
     */
    public Single<Boolean> observeLoginState() {
        return pepperRepository.fetchScreens(null)
                .map(this::storeScreens)
                .onErrorReturnItem(false);
    }

    /**
     * The stored home modules: the last layout at once (when there is one), then each new one.
     */
    public Observable<List<Module>> observeHomeModules() {
        return homeModules;
    }

    private Boolean storeScreens(Screens screens) {
        List<Module> home = screens.getHome();
        // BehaviorSubject rejects null items, which is why a response without a home section
        // becomes an empty list.
        homeModules.onNext(home != null ? home : Collections.<Module>emptyList());
        return true;
    }
}
