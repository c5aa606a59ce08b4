/*
 * Supplies UI colour and rounded-corner settings. They load from a private SharedPreferences cache
 * when something was saved, and otherwise from app resources. wrappedProperties wraps them in a
 * UiSettings2 whose updateProperties also persists every new value. A process-wide ON_STOP
 * observer saves the current properties whenever the app goes to the background.
 */
package com.elnono.tenants.tenantname.managers

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.checkout.support.AppResources
import app.ui.base.optional.putJson
import app.ui.decorator.UiSettings2
import com.google.gson.Gson
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.view.UIProperties

class UiSettingsProvider(context: Context, private val gson: Gson, private val resourceManager: AppResources) {

	private val uiSettingsCache = context.getSharedPreferences("ui_settings", Context.MODE_PRIVATE)

	/**
	 * This observer is not removed in this class, so it stays attached to the process lifecycle.
	 */
	init {
		val observer = object : LifecycleObserver {
			@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
			fun onStop() {
				// Reading wrappedProperties here builds it and loads the cache if nothing has used
				// it yet.
				saveCurrentProperties()
			}
		}
		ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
	}

	private val defaultProperties: UIProperties by lazy {
			loadProperties()
	}

	val wrappedProperties: UiSettings2 by lazy { createWrapper(defaultProperties) }

	/**
	 * A stored value wins; if the key is absent or fromJson yields null, defaults come from
	 * resources and are not saved until the next save.
	 */
	private fun loadProperties() = (if (uiSettingsCache.contains("ui_props")) gson.fromJson(uiSettingsCache.getString("ui_props", null), UIProperties::class.java) else null) ?: UIProperties(
			tintColour = resourceManager.getHexColor(R.color.uiProperties_tintColour),
			anchorBackgroundColour = resourceManager.getHexColor(R.color.uiProperties_anchorBackgroundColour),
			anchorTitleTextColour = resourceManager.getHexColor(R.color.uiProperties_anchorTitleTextColour),
			anchorTextColour = resourceManager.getHexColor(R.color.uiProperties_anchorTextColour),
			primaryActionTextColour = resourceManager.getHexColor(R.color.uiProperties_primaryActionTextColour),
			primaryActionBackgroundColour = resourceManager.getHexColor(R.color.uiProperties_primaryActionBackgroundColour),
			useRoundedCorners = resourceManager.getBoolean(R.bool.uiProperties_useRoundedCorners)
	)

	@Suppress("PropertyName")
	private fun createWrapper(props: UIProperties) = object : UiSettings2(props) {
		override fun updateProperties(value: UIProperties) {
			super.updateProperties(value)
			// Persists after the parent has stored the value, so the cache matches what the
			// wrapper now holds.
			saveProperties(value)
		}
	}

	fun saveCurrentProperties() = saveProperties(wrappedProperties.getProperties())

	private fun saveProperties(value: UIProperties) = uiSettingsCache
			.edit()
			.putJson(gson, "ui_props", value)
			.apply()
}
