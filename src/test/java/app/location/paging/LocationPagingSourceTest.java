/*
 * Builds a LocationPagingSource on the real repository against a reset Backend, gives it a fixed
 * device position, and loads pages one by one with blocking calls. Each page's venue ids and next
 * key are compared with the expected order by distance, two venues per page, until a page returns
 * no next key.
 */
package app.location.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import androidx.paging.PagingSource;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.ssmctech.peppersdk.model.view.ItemType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.location.model.LocationListItem;
import app.ui.anim.RxUtils;
import client.session.SessionStore;
import client.session.backend.Backend;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The venue list pages through the venues nearest first, a page after another, to the last. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocationPagingSourceTest {
    private LocationPagingSource source;

    @Before
    public void setUp() {
        // Trampoline schedulers make loadSingle finish on the test thread, so blockingGet returns
        // the page directly.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        StorageHelper storage = new StorageHelper(app.getSharedPreferences("test", Context.MODE_PRIVATE), new Gson());
        Bus bus = new Bus(ThreadEnforcer.ANY);
        PepperRepository repository = new PepperRepository(storage, new SessionStore(), bus, new RxUtils(bus));
        // Distances, and so the order of the pages, are measured from this position.
        Location nearStation = new Location("test");
        nearStation.setLatitude(51.4588);
        nearStation.setLongitude(-0.9715);
        source = new LocationPagingSource(repository, storage, ItemType.UNKNOWN, null, null, false, nearStation);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void pagesThroughTheVenuesNearestFirst() {
        // A refresh with a null key and a load size of 2 returns the first two venues and 2 as the
        // next key.
        PagingSource.LoadResult.Page<Integer, LocationListItem> first = load(new PagingSource.LoadParams.Refresh<>(null, 2, false));
        assertEquals(Arrays.asList("loc-station", "loc-riverside"), ids(first));
        // The first load asks for page 1, whose first venue is the closest.
        assertTrue(((LocationListItem.SummarisedLocation) first.getData().get(0)).isClosest());
        assertEquals(Integer.valueOf(2), first.getNextKey());

        // Append carries the previous page's next key; key 2 gives the third and fourth nearest
        // venues.
        PagingSource.LoadResult.Page<Integer, LocationListItem> second = load(new PagingSource.LoadParams.Append<>(2, 2, false));
        assertEquals(Arrays.asList("loc-market", "loc-castle"), ids(second));

        // Five venues at two per page leave one for page 3, and its null next key ends paging.
        PagingSource.LoadResult.Page<Integer, LocationListItem> last = load(new PagingSource.LoadParams.Append<>(3, 2, false));
        assertEquals(Arrays.asList("loc-cherwell"), ids(last));
        assertNull(last.getNextKey());
    }

    @SuppressWarnings("unchecked")
    private PagingSource.LoadResult.Page<Integer, LocationListItem> load(PagingSource.LoadParams<Integer> params) {
        // A LoadResult.Error would fail this cast, so a failed load fails the test with a
        // ClassCastException.
        return (PagingSource.LoadResult.Page<Integer, LocationListItem>) source.loadSingle(params).blockingGet();
    }

    private static List<String> ids(PagingSource.LoadResult.Page<Integer, LocationListItem> page) {
        List<String> ids = new ArrayList<>();
        for (LocationListItem item : page.getData()) {
            // Every item on these pages is expected to be a SummarisedLocation; any other kind
            // would fail the cast.
            ids.add(((LocationListItem.SummarisedLocation) item).getLocation().getId());
        }
        return ids;
    }
}
