/*
 * Wraps a fetched Location in an Optional through ViewUtils, so a lookup result has the same type
 * as the empty Optional emitted when an action has no location id.
 */
package app.history.details;

import com.ssmctech.peppersdk.model.locations.Location;

import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import io.reactivex.functions.Function;

public final class LocationOptional<T, R> implements Function<Location, Optional<Location>> {
  public static final LocationOptional INSTANCE = new LocationOptional();

  @Override public final Optional<Location> apply(Location it) {
    return ViewUtils.toOptional(it);
  }
}
