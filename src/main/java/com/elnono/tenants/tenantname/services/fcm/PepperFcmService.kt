/*
 * Receives Firebase push messages and token updates. New tokens go to the token manager. For a
 * message with a "message" data entry, the "pepper-type" entry is mapped to a PepperType. When the
 * app is in the foreground, the text and type are posted on the main thread as a
 * NotificationDialogEvent. Otherwise a system notification is shown that opens BootActivity with
 * both values as extras. Dependencies are field-injected in onCreate, before any callback uses
 * them.
 */
package com.elnono.tenants.tenantname.services.fcm

import android.app.PendingIntent
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import app.checkout.support.FcmTokenManager
import app.checkout.support.NotificationHelper
import app.checkout.support.TenantSettingsManager
import app.api.AppEvents.NotificationDialogEvent
import app.api.repository.PepperRepository
import app.api.repository.StorageHelper
import app.ui.anim.AppVisibility
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity
import dagger.android.AndroidInjection
import com.squareup.otto.Bus
import java.util.UUID
import javax.inject.Inject

class PepperFcmService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationsManager: NotificationHelper

    @Inject
    lateinit var pushManager: StorageHelper

    @Inject
    lateinit var analyticsManager: PepperRepository

    @Inject
    lateinit var configDataManager: TenantSettingsManager

    @Inject
    lateinit var eventBus: Bus

    @Inject
    lateinit var fcmTokenManager: FcmTokenManager

    override fun onNewToken(token: String) {
        fcmTokenManager.uploadToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a "message" entry are dropped; inside run, this is the message text.
        remoteMessage.data["message"]?.run {
            val pepperType = PepperType.findByValue(remoteMessage.data["pepper-type"])
            if (AppVisibility.isForeground()) {
                // onMessageReceived is called off the main thread, so the bus event is posted
                // through a main-looper Handler.
                Handler(Looper.getMainLooper()).post {
                    eventBus.post(NotificationDialogEvent(this, pepperType))
                }
            } else {
                showNotification(this, pepperType)
            }
        }
    }

    private fun showNotification(message: String, pepperType: PepperType) {
        val intent = Intent(this, BootActivity::class.java)
            .apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("notificationMessage", message)
                // The cast selects the Parcelable overload of putExtra, since an enum is also
                // Serializable.
                putExtra("pepper-type", pepperType as Parcelable)
            }
        // The random id keeps each notification separate; as the request code it gives each one
        // its own PendingIntent, so each notification opens with its own extras.
        val notificationId = UUID.randomUUID().hashCode()
        notificationsManager.notify(
            notificationId,
            configDataManager.appDisplayName,
            message,
            PendingIntent.getActivity(
                this,
                notificationId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ),
            true,
            NotificationHelper.ChannelType.DEFAULT
        )
    }

    override fun onCreate() {
        // Injection comes before super.onCreate, so the lateinit fields are set before the service
        // handles anything.
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * Values are parcelled by constant name, not by the value string used for matching.
     */
    enum class PepperType(private val value: String) : Parcelable {
        MESSAGE("MESSAGE"),
        CREDIT("CREDIT"),
        ;

        override fun writeToParcel(parcel: Parcel, i: Int) {
            parcel.writeString(name)
        }

        override fun describeContents(): Int {
            return 0
        }

        class PepperTypeCreator : Parcelable.Creator<PepperType> {
            override fun createFromParcel(parcel: Parcel): PepperType {
                // valueOf throws IllegalArgumentException if the parcelled name matches no
                // constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(i: Int): Array<PepperType?> {
                return arrayOfNulls(i)
            }
        }

        companion object PepperTypeFactory {
            @JvmField
            val CREATOR: Parcelable.Creator<PepperType> = PepperTypeCreator()

            /**
             * Matching ignores case, so "credit" gives CREDIT, while null or any unknown string
             * falls back to MESSAGE.
             */
            fun findByValue(value: String?) =
                values().find { it.value.equals(value, true) } ?: MESSAGE
        }
    }
}
