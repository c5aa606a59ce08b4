/*
 * Helpers for location screens: they convert a location summary's distance into a display value or
 * metres, build banner image URLs, read per-scenario title and description notes from loosely
 * typed ordering fields, and match a desk number against named zones. The object holds no state,
 * and isInZone gets its answer from findZoneName.
 */
package app.ui.anim

import android.content.Context
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.locations.Location
import com.ssmctech.peppersdk.model.locations.LocationSummary
import com.ssmctech.peppersdk.model.order.OrderScenario
import kotlin.math.roundToInt

object LocationUtils {
    @JvmStatic
    fun formatDistance(context: Context, summary: LocationSummary?): Double {
        // A missing summary or distance gives 0.0 without reading the unit resource.
        val distance = summary?.distance ?: return 0.0

        // The unit comes from a string resource, and any value other than "km" or "mi" yields 0.0.
        return when (context.getString(R.string.region_distanceUnit)) {
            "km" -> {
                // Values under 10 keep their decimals and larger ones are rounded to a whole
                // number, e.g. 12.6 becomes 13.0.
                if (distance < 10) {
                    distance
                } else {
                    distance.roundToInt().toDouble()
                }
            }
            "mi" -> {
                // Treats the distance as kilometres and converts with a factor of .62, e.g. 20
                // gives 12.4, which is then rounded to 12.0.
                val miles = (distance * .62)

                if (miles < 10) {
                    miles
                } else {
                    miles.roundToInt().toDouble()
                }
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * Returns the distance in metres
     */
    @JvmStatic
    fun distanceInMetres(summary: LocationSummary?): Double {
        return summary?.distance?.let {
            // Multiplying by 1000 means the summary distance is read as kilometres, e.g. 1.5
            // becomes 1500.0.
            it * 1000
        } ?: 0.0
    }

    @JvmStatic
    fun getBannerUrl(location: Location?): String? {
        return location?.let {
            // This return leaves getBannerUrl directly, and a null location gives null.
            return buildBannerUrl(it.tenantId, it._id)
        }
    }

    @JvmStatic
    fun buildBannerUrl(tenantId: String?, locationId: String?): String {
        // A null id is interpolated as the text "null".
        return "https://media.platform.example/tenants/$tenantId/locationbanners/$locationId.jpg"
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getScenarioNotes(location: Location, scenario: OrderScenario): List<Pair<String, String>> {
        // A missing level or an unexpected type at any step gives an empty list.
        return location.orderingProperties?.extendedFields?.let { fields ->
            (fields[scenario.apiName] as? Map<String, Any?>)?.let { scenarioData ->
                (scenarioData["note"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.let { notes ->
                    notes.mapNotNull { item ->
                        val note = item as Map<String, Any?>
                        // Entries without both keys are dropped, and the String casts throw if
                        // either value is not a string.
                        if (note.containsKey("title") && note.containsKey("description")) {
                            Pair(
                                note["title"] as String,
                                note["description"] as String
                            )
                        } else {
                            null
                        }
                    }
                }
            }
        } ?: emptyList()
    }

    fun distanceBetween(location1: android.location.Location, location2: android.location.Location): Float {
        return location1.distanceTo(location2)
    }

    /**
     * Finds the name of the zone the desk you are ordering from is part of
     */
    fun findZoneName(location: Location, desk: String?): String? {
        // A non-numeric desk, or a location without zones, gives null.
        val deskId = desk?.toIntOrNull() ?: return null
        val zones = location.zones ?: return null

        // Iterate through each zone in our Location
        for ((zoneName, zoneData) in zones) {
            // Iterate through each array of desk strings in this zone
            // e.g. [["1"], ["4", "10"], ["11", "14"]]
            val containsDesk = zoneData.any { deskData ->
                when (deskData.size) {
                    1 -> {
                        // Desks is exact match
                        deskData[0].toIntOrNull() == deskId
                    }
                    2 -> {
                        // Desks are a range
                        deskId in (deskData[0].toIntOrNull() ?: Int.MIN_VALUE)..(deskData[1].toIntOrNull() ?: Int.MIN_VALUE)
                    }
                    else -> {
                        false
                    }
                }
            }

            if (containsDesk) {
                // Zones are checked in map order and the first match wins.
                return zoneName
            }
        }
        return null
    }

    /**
     * If there are no zones in this location, then everything is considered to be in zone
     */
    fun isInZone(location: Location, desk: String?): Boolean {
        // Null or empty zones count as in zone; otherwise a desk that matches no zone, or isn't
        // numeric, gives false.
        val zones = location.zones ?: return true

        if (zones.isEmpty()) {
            // No zones
            return true
        }

        val zoneName = findZoneName(location, desk)

        return zoneName != null
    }

}
