/*
 * Asks for Android runtime permissions from one BaseActivity and, after a lasting denial, sends
 * the user to the app's system settings page. requestPermissionsWithRationale drops permissions
 * already granted. It then either shows a rationale dialog before requesting, or requests at once
 * and stores the settings dialog text in pendingRationales under the request code. The outcome
 * arrives later as a PermissionResultEvent on the Otto bus. The subscriber takes that stored text
 * and shows the settings dialog if a permission is still missing and counts as permanently denied.
 * A shared flag keeps only one dialog open at a time, and a SharedPreferences file records every
 * permission ever requested.
 */
package com.elnono.tenants.tenantname.managers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.AppEvents
import app.ui.base.BaseActivity
import com.elnono.tenants.brakspear.R
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Tied to the given activity's life: it registers on the bus when built and unregisters when that
 * activity is destroyed.
 */
class PermissionsManager(private val activity: BaseActivity<*, *, *>, private val eventBus: Bus) {

	/**
	 * Keyed by permission name, set to true once requested; an absent key reads as false, meaning
	 * never asked.
	 */
	private val preferences: SharedPreferences = activity.getSharedPreferences("permission_requests", Context.MODE_PRIVATE)
	/**
	 * True while a rationale or settings dialog is open; the show methods use compareAndSet, so a
	 * second dialog is dropped instead of stacked.
	 */
	private val dialogShowing: AtomicBoolean = AtomicBoolean(false)
	/**
	 * Maps a request code to its settings dialog title and body. An entry is added only on the
	 * no-rationale path and removed when that code's result event arrives; a repeated code
	 * overwrites the earlier text.
	 */
	private val pendingRationales: MutableMap<Int, Pair<String, String>> = hashMapOf()

	init {
		eventBus.register(this)
		val observer = object : LifecycleObserver {
			@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
			fun onDestroy() {
				// Unregisters the manager itself so Otto stops delivering events for a destroyed
				// activity; the observer then removes itself.
				eventBus.unregister(this@PermissionsManager)
				activity.lifecycle.removeObserver(this)
			}
		}
		activity.lifecycle.addObserver(observer)
	}

	/**
	 * Returns true if all permissions were provided. Otherwise false.
	 */
	fun hasPermissions(context: Context, vararg permissions: String) = permissions.all {
		// With no permissions passed, all() over an empty array returns true.
		ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
	}

	private fun wasRequested(permission: String) = preferences.getBoolean(permission, false)

	private fun markRequested(permissions: List<String>) {
		preferences.edit().apply {
			permissions.forEach {
				putBoolean(it, true).apply()
			}
			apply()
		}
	}

	/**
	 * Get permission(s) from user.
	 *
	 * Returns true immediately if all permissions were provided. Otherwise false and a dialog is shown to request the permission.
	 */
	fun requestPermissionsWithRationale(activity: Activity, permissions: List<String>, rationaleDialogTitle: String, rationaleDialogBody: String, settingsDialogTitle: String, settingsDialogBody: String, requestCode: Int): Boolean {
		// For example, asking for CAMERA and RECORD_AUDIO with CAMERA already granted leaves only
		// RECORD_AUDIO.
		val permissionsToRequest = permissions.filterNot { hasPermissions(activity, it) }
		if (permissionsToRequest.isEmpty()) return true

		// Taking this branch stores nothing in pendingRationales, so its result event is ignored
		// and never opens the settings dialog.
		if (permissionsToRequest.any { shouldShowRationale(activity, it) }) {
			showRationaleDialog(activity, rationaleDialogTitle, rationaleDialogBody) {
				// Runs only when OK is tapped; cancelling sends no request. This passes the full
				// permissions list, including any already granted.
				requestPermissions(activity, requestCode, permissions)
			}
		} else {
			pendingRationales[requestCode] = Pair(settingsDialogTitle, settingsDialogBody)
			requestPermissions(activity, requestCode, permissionsToRequest)
		}

		// False means the outcome is still pending; callers learn the result from the event, not
		// from this return value.
		return false
	}

	private fun requestPermissions(activity: Activity, requestCode: Int, permissionsToRequest: List<String>) {
		ActivityCompat.requestPermissions(activity, permissionsToRequest.toTypedArray(), requestCode)
		// Recording the request lets isPermanentlyDenied tell a never-asked permission from a
		// refused one, since both report no rationale.
		markRequested(permissionsToRequest)
	}

	private fun shouldShowRationale(activity: Activity, permission: String) = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

	/**
	 * Permanently denied means it was requested before, is still not granted and the system no
	 * longer asks for a rationale; a never-requested permission always gives false.
	 */
	private fun isPermanentlyDenied(activity: Activity, permission: String) = wasRequested(permission) && !hasPermissions(activity, permission) && !shouldShowRationale(activity, permission)

	private fun showRationaleDialog(activity: Activity, title: String, body: String, onOk: () -> Unit) {
		// Only the call that flips false to true shows a dialog; a call made while one is open is
		// dropped along with its onOk.
		if (dialogShowing.compareAndSet(false, true)) {
			AlertDialog.Builder(activity)
					.setTitle(title)
					.setMessage(body)
					.setPositiveButton(activity.getString(R.string.button_ok)) { dialog, _ ->
						dialog.dismiss()
						// The flag is cleared before onOk runs, so any dialog that onOk leads to
						// is not blocked.
						dialogShowing.set(false)
						onOk()
					}
					.setOnCancelListener(DialogInterface.OnCancelListener { dialogShowing.set(false) })
					.show()
		}
	}

	private fun showPermanentlyDeniedDialog(activity: Activity, title: String, body: String) {
		if (dialogShowing.compareAndSet(false, true)) {
			// Dismiss and cancel listeners both reset the flag, so closing by back press or an
			// outside tap frees it for the next dialog.
			AlertDialog.Builder(activity).setTitle(title).setMessage(body)
					.setPositiveButton(activity.getString(R.string.permission_permanently_denied_btn)) { dialog, _ ->
						dialog.dismiss()
						dialogShowing.set(false)
						startAppSettings(activity)
					}
					.setOnDismissListener(DialogInterface.OnDismissListener { dialogShowing.set(false) })
					.setOnCancelListener(DialogInterface.OnCancelListener { dialogShowing.set(false) })
					.create().show()
		}
	}

	private fun startAppSettings(activity: Activity) {
		// The package URI opens this app's own details page, where the user can grant the
		// permission by hand.
		val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName)).apply {
			addCategory(Intent.CATEGORY_DEFAULT)
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		}
		activity.startActivity(intent)
	}

	@Subscribe
	fun onRequestPermissionResultEvent(event: AppEvents.PermissionResultEvent) {
		// If we've not checked this, it's not a request we care about, so return early.
		if (!pendingRationales.containsKey(event.requestCode)) return

		// Now we can try and show the permanently denied dialog.
		// If we've not got all permission AND one of them is permanently denied, we show the permanently denied dialog.
		val (title, body) = pendingRationales.remove(event.requestCode) ?: return

		// Uses the constructor's activity and the current permission state; if everything is
		// granted by now, nothing is shown.
		if (!hasPermissions(activity, *event.permissions)) {
			val permanentlyDenied = event.permissions.any { isPermanentlyDenied(activity, it) }

			if (permanentlyDenied) showPermanentlyDeniedDialog(activity, title, body)
		}
	}

}
