/*
 * Drives the profile photo flow: permission checks, handing off to a camera or gallery app, square
 * cropping through UCrop, upload, and showing the current avatar or a tinted placeholder. Results
 * from other apps and from permission prompts arrive as events on the Otto bus, not as direct
 * callbacks. For that reason the lifecycle observer registers this object with the bus on create,
 * and on destroy it unregisters it and disposes any running upload. awaitingActivityResult and the
 * request codes link each result to the step that asked for it: capture or pick leads to crop,
 * crop leads to upload, and upload ends in an AvatarUpdatedEvent or an ErrorEvent.
 */
package com.elnono.tenants.tenantname.managers;

import android.Manifest.permission;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.User;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCrop.Options;

import app.ui.base.BaseActivity;
import app.api.AppEvents.ActivityResultEvent;
import app.api.AppEvents.AvatarUpdatedEvent;
import app.api.AppEvents.ErrorEvent;
import app.api.AppEvents.PermissionResultEvent;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.mobile.client.base.helpers.AppHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AvatarBitmapMapper;
import app.checkout.support.ProgressDialogHelper;
import app.ui.decorator.UiSettings2;
import app.mobile.client.base.utils.BitmapUtils;
import app.mobile.client.base.utils.FileUtils;
import app.ui.anim.ImageLoader;
import app.mobile.client.base.utils.transform.CircleTransformation;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class AvatarManager {

    /**
     * Holds the running upload chains so that ON_DESTROY can cancel them.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final Bus eventBus;
    public final BaseActivity<?, ?, ?> activity;
    public final PermissionsManager permissionsManager;
    public final UiSettings2 themeColors;
    public final StorageHelper userRepository;
    public final PepperRepository avatarUploader;
    public final AppHelper helper;
    public final ProgressDialogHelper stringProvider;

    /**
     * Output location given to the camera app, kept because the camera result is read from this
     * URI rather than from the returned intent. As a soft reference it can be cleared under memory
     * pressure, and then null is passed on to startCrop.
     */
    public SoftReference<Uri> pendingCaptureUri;

    // Avatar is square
    public static int avatarSize = 200;

    /**
     * True while the user has been handed off to another app (camera, gallery, crop). Gates
     * {@link #onActivityResultEvent} so that only results that were requested here are handled.
     */
    public final AtomicBoolean awaitingActivityResult = new AtomicBoolean(false);

    /**
     * Registering on ON_CREATE and unregistering on ON_DESTROY ties the bus subscription to the
     * host activity's lifetime.
     */
    public final LifecycleObserver lifecycleObserver = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void subscribe() {
            eventBus.register(AvatarManager.this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void unsubscribe() {
            eventBus.unregister(AvatarManager.this);
            disposables.dispose();
        }
    };

    /**
     * Puts the id into a fixed URL template ending in .jpg; a null id appears in it as the text
     * null.
     */
    public static String buildAvatarUrl(final String avatarId) {
        return String.format("https://media.app.example/users/avatars/%s.jpg", avatarId);
    }

    public AvatarManager(
        final BaseActivity<?, ?, ?> activity,
        final StorageHelper userRepository,
        final PermissionsManager permissionsManager,
        final AppHelper helper,
        final UiSettings2 themeColors,
        final Bus eventBus,
        final PepperRepository avatarUploader,
        final ProgressDialogHelper stringProvider
    ) {
        this.activity = activity;
        this.permissionsManager = permissionsManager;
        this.userRepository = userRepository;
        this.helper = helper;
        this.themeColors = themeColors;
        this.eventBus = eventBus;
        this.avatarUploader = avatarUploader;
        this.stringProvider = stringProvider;

        // Adding the observer replays lifecycle events up to the activity's current state, so a
        // manager built after onCreate is still registered with the bus.
        activity.getLifecycle().addObserver(lifecycleObserver);
    }

    public void loadInto(final ImageView imageView) {
        showAvatar(imageView);
    }

    /**
     * When the permission call returns true the camera opens at once; otherwise launching waits
     * for a PermissionResultEvent carrying PERMISSION_REQUEST_CODE_AVATAR_CAMERA, and only the
     * analytics event is logged here.
     */
    public void requestCameraAccess() {
        final boolean gotCameraAccessNow = permissionsManager.requestPermissionsWithRationale(
            activity,
            Collections.singletonList(permission.CAMERA),
            activity.getString(R.string.permission_request_camera_title),
            activity.getString(R.string.permission_request_camera_body),
            activity.getString(R.string.permission_permanently_denied_camera_title),
            activity.getString(R.string.permission_permanently_denied_camera_body),
            PERMISSION_REQUEST_CODE_AVATAR_CAMERA
        );

        if (gotCameraAccessNow) {
            AnalyticsManager.getInstance().logEvent("Profile_Photo_Prompt_Camera_Launch");
            launchCamera();
        } else {
            AnalyticsManager.getInstance().logEvent("Profile_Photo_Camera_Permission_Required");
        }
    }

    /**
     * Same pattern as requestCameraAccess, for the read storage permission and the gallery,
     * resuming under PERMISSION_REQUEST_CODE_AVATAR_GALLERY.
     */
    public void requestGalleryAccess() {
        final boolean galleryAvailable = permissionsManager.requestPermissionsWithRationale(
            activity,
            Collections.singletonList(permission.READ_EXTERNAL_STORAGE),
            activity.getString(R.string.permission_request_storage_title),
            activity.getString(R.string.permission_request_storage_body),
            activity.getString(R.string.permission_permanently_denied_storage_title),
            activity.getString(R.string.permission_permanently_denied_storage_body),
            PERMISSION_REQUEST_CODE_AVATAR_GALLERY
        );

        if (galleryAvailable) {
            AnalyticsManager.getInstance().logEvent("Profile_Photo_Prompt_Photos_Launch");
            launchGallery();
        } else {
            AnalyticsManager.getInstance().logEvent("Profile_Photo_Photo_Permission_Required");
        }
    }

    /**
     * Drops the cached copy of the avatar image so the next load fetches the new upload, then
     * deletes the crop output and the camera temp file from the cache directory if they exist;
     * failed deletes are ignored.
     */
    public void cleanupTempFiles() {
        ImageLoader.invalidate(getAvatarUrl(), true);

        final File cropped = new File(activity.getCacheDir(), "cropped.png");
        if (cropped.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cropped.delete();
        }

        final File temp = new File(activity.getCacheDir(), "temp_avatar.png");
        if (temp.exists()) {
            //noinspection ResultOfMethodCallIgnored
            temp.delete();
        }
    }

    /**
     * Puts the placeholder icon, tinted with the theme's icon color, on top of a shape filled with
     * the theme's background color. API 29 and later use BlendModeColorFilter, older versions use
     * the PorterDuff overload; both use SRC_ATOP, so only the icon's own pixels are recolored.
     */
    public final Drawable createPlaceholder() {
        Drawable vector = AppCompatResources.getDrawable(activity, R.mipmap.avatar_placeholder_dark);
        if (vector != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                vector.setColorFilter(new BlendModeColorFilter(themeColors.getAvatarIconColor(), BlendMode.SRC_ATOP));
            } else {
                vector.setColorFilter(themeColors.getAvatarIconColor(), PorterDuff.Mode.SRC_ATOP);
            }
        }
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(themeColors.getAvatarBackgroundColor());
        return new LayerDrawable(new Drawable[]{shape, vector});
    }

    public final String getAvatarUrl() {
        final String videoUrl = buildAvatarUrl(userRepository.getUserId());
        return videoUrl;
    }

    public static Bitmap applyUserBitmap(final Bitmap bitmap, final User user) {
        return bitmap;
    }

    /**
     * The corner radius is half the larger side, so a 200 by 200 bitmap gets radius 100 and is
     * drawn as a circle.
     */
    public RoundedBitmapDrawable createRoundedAvatar(final Bitmap bitmap) {
        final RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
        drawable.setAntiAlias(true);
        drawable.setCornerRadius(Math.max(bitmap.getWidth(), bitmap.getHeight()) / 2.0f);
        return drawable;
    }

    /**
     * Handles the camera, gallery and crop results in turn. A non-OK result ends the flow; a
     * cancelled capture or pick is logged as a failure, a cancelled crop is not. A successful
     * capture or pick goes to startCrop, which sets the flag again after it was cleared above, so
     * the crop result also passes the check.
     */
    @Subscribe
    public void onActivityResultEvent(final ActivityResultEvent event) {
        // Only react to results explicitly requested via startIntentForResult. getAndSet
        // returns the previous value and atomically clears it.
        if (!awaitingActivityResult.getAndSet(false)) {
            return;
        }

        final int requestCode = event.requestCode;
        final int resultCode = event.resultCode;
        final Intent data = event.data;

        if (resultCode != Activity.RESULT_OK) {
            if (requestCode == PICK_IMAGE_GALLERY || requestCode == PICK_IMAGE_CAMERA) {
                AnalyticsManager.getInstance().logProfilePhotoAddFailed("Error from onActivityResult");
            }
            return;
        }

        switch (requestCode) {
            case PICK_IMAGE_CAMERA: {
                AnalyticsManager.getInstance().logProfilePhotoAdded();
                // Camera apps write to the EXTRA_OUTPUT URI, so the image location comes from the
                // stored reference and not from data.
                final SoftReference<Uri> pendingUri = pendingCaptureUri;
                final Uri capturedUri = pendingUri != null ? pendingUri.get() : null;
                startCrop(capturedUri);
                break;
            }
            case PICK_IMAGE_GALLERY: {
                AnalyticsManager.getInstance().logProfilePhotoAdded();
                // The gallery app returns the chosen content URI in the result intent.
                startCrop(data.getData());
                break;
            }
            case REQUEST_CROP_IMAGE: {
                if (resultCode == Activity.RESULT_OK) {
                    // UCrop reports the destination set in startCrop, which is the cropped.png
                    // cache file.
                    uploadFromUri(UCrop.getOutput(data));
                } else {
                    final Throwable cropError = UCrop.getError(data);
                    AnalyticsManager.getInstance().logProfilePhotoAddFailed("Error from CROP: " + cropError.getMessage());
                }
                break;
            }
        }
    }

    /**
     * Goes on only when every requested permission was granted; an empty result array, which
     * Android delivers when the prompt is interrupted, also stops here. Codes other than the two
     * avatar permission codes are ignored.
     */
    @Subscribe
    public void onRequestPermissionsResultEvent(final PermissionResultEvent event) {
        if (event.grantResults.length == 0) {
            return;
        } else {
            for (int result : event.grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }

        switch (event.requestCode) {
            case PERMISSION_REQUEST_CODE_AVATAR_CAMERA:
                launchCamera();
                break;
            case PERMISSION_REQUEST_CODE_AVATAR_GALLERY:
                launchGallery();
                break;
        }
    }

    /**
     * Decodes the URI into a bitmap, normalizes it, uploads it, deletes the temp files, then posts
     * an AvatarUpdatedEvent with the bitmap the upload emits. A failure anywhere in the chain
     * posts an ErrorEvent with its message instead. A null URI does nothing, and the subscription
     * is kept in disposables so it is cancelled on destroy.
     */
    public final void uploadFromUri(final Uri uri) {
        if (uri != null) {
            final Disposable subscription = Single
                .fromCallable(() -> loadBitmap(uri))
                .map(BitmapUtils::normalize)
                .flatMap(this::uploadAvatar)
                .doOnSuccess(this::onUploadSuccess)
                .subscribe(this::postAvatarUpdated, this::postUploadError);
            disposables.add(subscription);
        }
    }

    private Bitmap loadBitmap(final Uri uri) { return BitmapUtils.decode(uri, activity.getContentResolver()); }

    private void postUploadError(final Throwable error) {
        eventBus.post(new ErrorEvent(error.getMessage()));
    }

    private void postAvatarUpdated(final Bitmap avatar) { eventBus.post(new AvatarUpdatedEvent(avatar)); }

    /** Clean up any temp files once the avatar was uploaded */
    private void onUploadSuccess(final Bitmap bitmap) {
        cleanupTempFiles();
    }

    /**
     * Shows a progress dialog with the uploading message during the repository upload, then maps
     * the response to a Bitmap with a mapper built from the uploaded avatar.
     */
    private SingleSource<Bitmap> uploadAvatar(final Bitmap avatar) {
        return avatarUploader
            .uploadUserAvatar(avatar, stringProvider.createDialogForMessage(R.string.progress_uploading_avatar))
            .map(new AvatarBitmapMapper(avatar));
    }

    /**
     * A null view is ignored. The remote image is requested only for a logged-in user whose
     * profile says a photo exists, with the placeholder shown meanwhile and a circle
     * transformation applied; every other case sets the placeholder directly, so no request is
     * made.
     */
    public final void showAvatar(final @Nullable ImageView imageView) {
        if (imageView == null) {
            return;
        }

        /* Load the remote avatar only if the user has one set */
        final User user = userRepository.isLoggedIn() ? userRepository.getUser() : null;
        if (user != null && user.getHasProfilePhoto()) {
            ImageLoader.load(
                imageView,
                getAvatarUrl(),
                true,
                true,
                null,
                createPlaceholder(),
                new CircleTransformation()
            );
        } else {
            imageView.setImageDrawable(createPlaceholder());
        }
    }

    /** Launch the device camera only */
    public final void launchCamera() {
        // The camera writes into a cache file exposed through a FileProvider content URI, because
        // other apps cannot be given a plain file path into this app's cache.
        File tempFile = FileUtils.createCacheFile(activity, "temp_avatar");
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri fileUri = FileProvider.getUriForFile(
            activity,
            "com.example.tenant.fileprovider",
            tempFile
        );
        pendingCaptureUri = new SoftReference<>(fileUri);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        // The chooser lets the user pick which camera app to use; a null title means the system
        // default title.
        Intent chooseCameraAppIntent = Intent.createChooser(cameraIntent, null);
        startIntentForResult(chooseCameraAppIntent, PICK_IMAGE_CAMERA);
    }

    /** Launch the device gallery app to choose a photo */
    public final void launchGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // EXTRA_LOCAL_ONLY asks providers to offer only data already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        Intent chooseGalleryAppIntent = Intent.createChooser(intent, null);
        startIntentForResult(chooseGalleryAppIntent, PICK_IMAGE_GALLERY);
    }

    /**
     * Every hand-off goes through here so the flag is set before the other app starts; a result
     * that arrives without the flag set is ignored by onActivityResultEvent.
     */
    public final void startIntentForResult(final Intent intent, final int code) {
        awaitingActivityResult.set(true);
        activity.startActivityForResult(intent, code);
    }

    /** Crop the image given to a square avatar for the given resolution */
    public final void startCrop(Uri uri) {
        final Uri originalUri = uri;
        final File croppedImageFile = FileUtils.createCacheFile(activity, "cropped.png");
        final Uri destinationUri = Uri.fromFile(croppedImageFile);
        final Options options = new Options();
        // Forces a 1:1 ratio with a circular overlay, caps each side at avatarSize (200 by 200 by
        // default), and saves as PNG to match the cropped.png file.
        options.withAspectRatio(1.0F, 1.0F);
        options.setCircleDimmedLayer(true);
        options.withMaxResultSize(avatarSize, avatarSize);
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        final Intent cropIntent = UCrop.of(originalUri, destinationUri)
            .withOptions(options)
            .getIntent(activity);
        startIntentForResult(cropIntent, REQUEST_CROP_IMAGE);
    }

    /**
     * Permission codes (301, 302) and activity codes (101 to 103) are separate ranges; each kind
     * of bus event is matched only against its own set.
     */
    private static final int PERMISSION_REQUEST_CODE_AVATAR_CAMERA = 301;
    private static final int PERMISSION_REQUEST_CODE_AVATAR_GALLERY = 302;
    private static final int PICK_IMAGE_GALLERY = 102;
    private static final int PICK_IMAGE_CAMERA = 101;
    private static final int REQUEST_CROP_IMAGE = 103;
}
