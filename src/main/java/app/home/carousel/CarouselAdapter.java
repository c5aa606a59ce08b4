/*
 * Contract for carousel content: load items with a completion callback, then report page size,
 * item count and views.
 */
package app.home.carousel;

import android.view.ViewGroup;

public interface CarouselAdapter {

    interface DoneCallback {
        void onDone();
    }

    int getItemsPerPage();

    void loadItems(DoneCallback done);

    int getCount();

    Object instantiateItem(ViewGroup viewGroup, int viewPosition);
}
