/*
 * Wraps an action's location id in an Optional through ViewUtils; ReceiptViewModel fetches a
 * location only when that Optional is present.
 */
package app.history.details;

import com.ssmctech.peppersdk.model.events.Action;

import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import io.reactivex.functions.Function;

public final class LocationIdOptional<T, R> implements Function<Action, Optional<String>> {
  public static final LocationIdOptional INSTANCE = new LocationIdOptional();

  @Override public final Optional<String> apply(Action it) {
    return ViewUtils.toOptional(it.getLocationId());
  }
}
