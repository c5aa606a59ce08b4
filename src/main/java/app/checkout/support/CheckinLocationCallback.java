/*
 * Kotlin one-argument callback that passes the chosen LocationSummary, along with the captured
 * emitter and location list, to CheckinManager.emitSelectedSummary.
 */
package app.checkout.support;

import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.ssmctech.peppersdk.model.locations.LocationSummary;

import kotlin.jvm.functions.Function1;

import io.reactivex.SingleEmitter;

import java.util.List;

public final class CheckinLocationCallback implements Function1 {

	public final SingleEmitter emitter;
	public final List locations;

	public CheckinLocationCallback(
			SingleEmitter emitter, List locations) {
		this.emitter = emitter;
		this.locations = locations;
	}

	@Override
	public final Object invoke(Object p1) {
		// The argument must be a LocationSummary or the cast throws; null is returned in place of
		// Kotlin Unit.
		CheckinManager.emitSelectedSummary(emitter, locations, (LocationSummary) p1);
		return null;
	}
}
