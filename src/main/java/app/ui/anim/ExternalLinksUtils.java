/*
 * Turns a venue's coordinates and title into a geo: URI and hands it to whichever installed app
 * can view it.
 */
package app.ui.anim;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ssmctech.peppersdk.model.locations.Location;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Opens links that leave the app, such as directions to a venue in the phone's maps app.
 */
public class ExternalLinksUtils {
    private final Context context;

    @Inject
    public ExternalLinksUtils(Context context) {
        this.context = context;
    }

    /**
     * Asks the maps app for directions to the venue's coordinates, labelled with its title.
     */
    public void openDirections(Location location) {
        String title = location.getTitle() != null ? location.getTitle() : "";
        // Locale.US keeps the decimal separator a dot (for example 51.500000,-0.120000) whatever
        // the device's locale. The title is URI-encoded so that spaces or parentheses cannot break
        // the query.
        Uri uri = Uri.parse(String.format(Locale.US, "geo:0,0?q=%f,%f(%s)",
                location.getLatitude(), location.getLongitude(), Uri.encode(title)));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an activity requires this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // When no app can handle the URI, nothing happens, instead of startActivity throwing
        // ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
