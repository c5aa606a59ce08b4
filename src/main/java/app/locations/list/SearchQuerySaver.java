/*
 * Sends each query it receives to the analytics manager's location-search log; the presenter feeds
 * it only debounced, non-blank text.
 */
package app.locations.list;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class SearchQuerySaver implements Consumer<String> {
	
	public static final SearchQuerySaver INSTANCE = new SearchQuerySaver();
	
	@Override
	public final void accept(String it) {
		AnalyticsManager.getInstance().logLocationSearch(it);
	}
	
}
