/*
 * Fills a carousel with the logged-in user's awards in descending priority. It shows one
 * placeholder instead when the user is logged out, when the loyalty id is missing, or when no
 * awards are loaded. loadItems sorts awards on a new thread, then updates the awards list and the
 * loading flag. getCount and instantiateItem read that list and flag to choose the same case.
 */
package app.home.carousel;

import android.view.View;
import android.view.ViewGroup;

import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.awards.AwardsResponse;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.BannerSize;
import com.ssmctech.peppersdk.model.view.Module;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.modules.ModuleViewFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RewardsCarouselAdapter implements CarouselAdapter {
    public static final Companion Companion = new Companion();

    public final PepperRepository pepperSdk;
    public final Module module;
    public final ModuleViewFactory moduleItemFactory;
    public final StorageHelper storageHelper;
    public final TenantSettingsManager configManager;

    public final List<Award> awards = new ArrayList<>();
    /**
     * True from subscription until the fetch ends; while it is set and no awards exist,
     * instantiateItem shows a loading item instead of a placeholder.
     */
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public final CompositeDisposable disposables = new CompositeDisposable();

    public RewardsCarouselAdapter(PepperRepository pepperSdk, Module module, ModuleViewFactory moduleItemFactory,
                                  StorageHelper storageHelper, TenantSettingsManager configManager) {
        this.pepperSdk = pepperSdk;
        this.module = module;
        this.moduleItemFactory = moduleItemFactory;
        this.storageHelper = storageHelper;
        this.configManager = configManager;
    }

    @Override
    public int getItemsPerPage() {
        return BannerSize.DOUBLE.getItemsPerWidth();
    }

    @Override
    public void loadItems(DoneCallback done) {
        if (isLoggedIn()) {
            // The fetchAwards(null) result is sorted on a new thread by AwardsMapper, then
            // observed on the main thread so list updates happen there.
            Disposable disposable = pepperSdk.fetchAwards(null)
                                    .observeOn(Schedulers.newThread())
                                    .map(AwardsMapper.INSTANCE)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnSubscribe(subscription -> {
                                        loading.set(true);
                                        done.onDone();
                                    })
                                    .doFinally(() -> {
                                        loading.set(false);
                                        done.onDone();
                                    })
                                    .subscribe(awards -> {
                                        // Qualified with the outer instance because the lambda
                                        // parameter shadows the awards field.
                                        RewardsCarouselAdapter.this.awards.clear();
                                        RewardsCarouselAdapter.this.awards.addAll(awards);
                                    }, error -> {
                                        // On error the field is emptied, so the carousel falls
                                        // back to its no-awards placeholder.
                                        error.printStackTrace();
                                        awards.clear();
                                    });

            disposables.add(disposable);
        } else {
            done.onDone();
        }
    }

    @Override
    public int getCount() {
        // One slot for a placeholder when logged out, when the list is empty or when the loyalty
        // id is missing; otherwise one slot per award, capped at 30, so 45 awards show 30.
        int count = (!isLoggedIn() || (awards.size() == 0) || isLoyaltyIdMissing()) ? 1 : awards.size();
        return Math.min(count, 30);
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {
        View resultView;

        // Checked in the same order getCount uses, so the single slot gets the matching
        // placeholder; only the last branch indexes awards.
        if (!isLoggedIn()) {
            resultView = moduleItemFactory.createAwardsPlaceholderItem(parent);
        } else if (isLoyaltyIdMissing()) {
            resultView = moduleItemFactory.createExternalAwardsPlaceholder(parent);
        } else if (awards.size() == 0) {
            if (loading.get()) {
                resultView = moduleItemFactory.createLoadingItem(parent);
            } else {
                resultView = moduleItemFactory.createAwardsPlaceholder(parent);
            }
        } else {
            resultView = moduleItemFactory.createAwardView(awards.get(position), parent);
        }

        parent.addView(resultView);
        return resultView;
    }

    public final User getUser() {
        return isLoggedIn() ? storageHelper.getUser() : null;
    }

    public final boolean isLoggedIn() {
        return storageHelper.isLoggedIn();
    }

    public final boolean isLoyaltyIdMissing() {
        // With the loyalty setting off, the id is never treated as missing. With it on, a
        // logged-in user with a null or blank external id counts as missing, and a logged-out user
        // does not.
        if (!configManager.isSquareLoyaltyEnabled()) {
            return false;
        }

        User user = getUser();
        return user != null && (user.getExternalLoyaltyId() == null || StringsKt.isBlank(user.getExternalLoyaltyId()));
    }

    public static final class Companion {
        private Companion() {
        }
    }

    // Orders awards by descending priority
    private static final class PriorityComparator<T> implements Comparator<T> {
        /**
         * Compares t2's priority to t's, reversing natural order; compareValues ranks null below
         * any value, so priorities 1, 3, null sort as 3, 1, null.
         */
        public final int compare(T t, T t2) {
            Award award = (Award) t2;
            Integer priority = award.getPriority();
            Award award2 = (Award) t;
            return ComparisonsKt.compareValues(priority, award2.getPriority());
        }
    }

    private static final class AwardsMapper<T, R> implements Function<AwardsResponse, List<? extends Award>> {
        public static final AwardsMapper<Object, Object> INSTANCE = new AwardsMapper<>();

        /**
         * Returns a new sorted list rather than sorting the response's list in place.
         */
        public final List<Award> apply(AwardsResponse awardsResponse) {
            List<Award> awards = awardsResponse.getAwards();
            return CollectionsKt.sortedWith(awards, new PriorityComparator<>());
        }
    }
}
