/*
 * Shows the latest song and venue taken from a venue's play history. While attached to a window it
 * listens for the local "UPDATE_UI_ACTION" broadcast and starts the account manager. Each
 * broadcast carries a SecretDj bundle, a profile and UI settings, which recolour the view, hide
 * the spinner and request play history for the profile's venue. The reply fills the thumbnail,
 * title, artist and location, and a failed or unsuccessful reply shows the unavailable overlay.
 * The child lookups in onFinishInflate must have run before the first broadcast, because every
 * later step writes to those views.
 */
package com.elnono.secretdj.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnono.secretdj.R;
import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDj;
import com.elnono.secretdj.api.SecretDjAccountManager;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.secretdj.api.model.common.ItemsItem;
import com.elnono.secretdj.api.model.common.SectionsItem;
import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;
import com.elnono.secretdj.ui.SecretDjUriResolver;

import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SecretDjModuleLoggedInView extends FrameLayout {

    private SecretDjUriResolver secretDjUriResolver;
    private SecretDjAccountManager accountManager;

    private ProgressBar loading;

    private ImageView image;
    private TextView title, artist, location;

    private ImageView unavailableOverlayIv;

    public static final String RECENTLY_PLAYED = "Recently Played";
    public static final String VENUE = "Venue";

    /**
     * Rebuilds the three inputs from the intent extras on each broadcast, so a repeated broadcast
     * recolours the view and fetches the history again.
     */
    private BroadcastReceiver updateUiBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SecretDj secretDj = new SecretDj(intent.getBundleExtra("EXTRA_SECRET_DJ"));
            Profile profile = intent.getParcelableExtra("EXTRA_PROFILE");
            UiSettings uiSettings = intent.getParcelableExtra("EXTRA_UI_SETTINGS");
            onDataReady(secretDj, profile, uiSettings);
        }
    };

    public SecretDjModuleLoggedInView(Context context) {
        super(context);
        init();
    }

    public SecretDjModuleLoggedInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SecretDjModuleLoggedInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors, so the resolver, the account manager and the fixed view id
     * are set however the view is created.
     */
    private void init() {
        secretDjUriResolver = new SecretDjUriResolver();
        accountManager = new SecretDjAccountManager();
        setId(R.id.secret_dj);
    }

    private void initUi(UiSettings uiSettings) {
        setBackgroundColor(uiSettings.getPrimaryActionBackgroundColour());
        title.setTextColor(uiSettings.getPrimaryActionTextColour());
        artist.setTextColor(uiSettings.getPrimaryActionTextColour());
        location.setTextColor(uiSettings.getPrimaryActionTextColour());
        unavailableOverlayIv.setVisibility(GONE);
    }

    /**
     * Colours are applied and the spinner is hidden before the request starts, so the text colours
     * already hold when the reply arrives.
     */
    private void onDataReady(SecretDj secretDj, Profile profile, UiSettings uiSettings) {
        initUi(uiSettings);

        loading.setVisibility(GONE);
        String venueId = profile.getVenueId();

        secretDj.getVenuePlayHistory(venueId, 1, new Callback<PlayHistoryResponse>() {
            @Override
            public void onFailure(Call<PlayHistoryResponse> call, Throwable t) {
                onFetchVenueError(t);
                t.printStackTrace();
            }

            @Override
            public void onResponse(Call<PlayHistoryResponse> call, Response<PlayHistoryResponse> response) {
                PlayHistoryResponse result = response.body();
                // A reply counts as success only when the body exists, its success flag is true
                // and it has sections. Anything else goes through onFailure, so it also shows the
                // overlay and prints the stack trace. For example, a reply with no body becomes
                // RuntimeException("Some error happened").
                if (result != null && result.success && result.sections != null) {
                    onFetchVenueSuccess(result);
                } else {
                    onFailure(call, new RuntimeException(result != null ? result.message : "Some error happened"));
                }
            }
        });
    }

    private void onFetchVenueError(Throwable t) {
        unavailableOverlayIv.setVisibility(VISIBLE);
    }

    /**
     * Visits every section and uses only the first item of a "Recently Played" or "Venue" section.
     * If a title appears twice, the later section overwrites the earlier one, and sections with
     * null or empty items are skipped.
     */
    private void onFetchVenueSuccess(PlayHistoryResponse result) {
        unavailableOverlayIv.setVisibility(GONE);
        for (SectionsItem sectionsItem : result.sections) {

            if (sectionsItem.items == null || sectionsItem.items.isEmpty()) {
                continue;
            }

            if (sectionsItem.title.equals(RECENTLY_PLAYED)) {
                updateSong(sectionsItem.items.get(0));
            } else if (sectionsItem.title.equals(VENUE)) {
                updateVenue(sectionsItem.items.get(0));
            }
        }
    }

    /**
     * A null item leaves the previous song on screen. The text is set at once without waiting for
     * the image. Picasso shows the "getting" drawable while it loads and "missing" if loading
     * fails.
     */
    private void updateSong(ItemsItem itemsItem) {

        if (itemsItem == null) {
            return;
        }

        String uri = secretDjUriResolver.getSongThumbUri(itemsItem);

        Picasso.get().load(uri)
                .placeholder(R.drawable.getting)
                .into(image, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(Exception e) {
                        image.setImageResource(R.drawable.missing);
                    }
                });

        title.setText(itemsItem.data.title);
        artist.setText(itemsItem.data.artist);
    }

    private void updateVenue(ItemsItem itemsItem) {
        if (itemsItem != null) {
            // Only the location text changes; a null item keeps the previous venue line.
            location.setText("Playing at " + itemsItem.data.venueName);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Context context = getContext();
        // The receiver is registered before accountManager.start runs. From Android 13 (TIRAMISU)
        // on, it is registered as not exported, so it gets only broadcasts sent from within the
        // app.
        IntentFilter filter = new IntentFilter("UPDATE_UI_ACTION");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(updateUiBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(updateUiBroadcastReceiver, filter);
        }
        accountManager.start(context);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Context context = getContext();
        // Mirrors onAttachedToWindow. Unregistering a receiver that is not registered throws
        // IllegalArgumentException, so attach and detach calls must stay paired.
        context.unregisterReceiver(updateUiBroadcastReceiver);
        accountManager.stop(context);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        loading = (ProgressBar) findViewById(R.id.loading);
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        artist = (TextView) findViewById(R.id.artist);
        location = (TextView) findViewById(R.id.location);
        unavailableOverlayIv = (ImageView) findViewById(R.id.unavailableOverlayIv);
    }

}
