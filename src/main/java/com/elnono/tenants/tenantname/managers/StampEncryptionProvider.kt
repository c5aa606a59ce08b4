/*
 * Keeps a recent stamp nonce from PepperRepository cached and uses it to RSA-encrypt a list of
 * points. start() subscribes a ticker that refetches through nonceFetcher every 96 seconds; the
 * fetcher's success hook stores the nonce, its fetch time and a cleared consumed flag. A process
 * lifecycle observer pauses this polling when the app goes to the background and resumes it on
 * return. fetchEncryptedCoordinates reuses the cached nonce while it is unconsumed and younger
 * than two minutes, otherwise fetches a new one. It then marks the nonce consumed and encrypts a
 * JSON of the nonce and points. dispose() ends polling for good.
 */
package com.elnono.tenants.tenantname.managers

import android.graphics.PointF
import android.util.Base64
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.api.repository.PepperRepository
import com.google.gson.Gson
import com.ssmctech.peppersdk.model.stamps.CreateStampNonceResponse
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher

class StampEncryptionProvider(private val sdkHelper: PepperRepository) {

	//we store the response together with its fetch time to decide if a new nonce has to be fetched
	private var nonce: CreateStampNonceResponse? = null
	/**
	 * Wall-clock milliseconds of the last successful fetch; stays 0 until then, while nonce is
	 * still null.
	 */
	private var nonceTimestamp: Long = 0
	private var nonceConsumed = false

	/**
	 * Set only by pausePolling. resumePolling restarts only when it is true, so an ON_START right
	 * after start() does not add a second ticker subscription.
	 */
	private var paused = false

	/**
	 * The ticker subscription, also held in disposables so that dispose() ends it together with
	 * the rest.
	 */
	private var subscription: Disposable? = null
	private val disposables = CompositeDisposable()

	/**
	 * Emits at once, then every 96,000 ms (96 s), which is shorter than the 120,000 ms validity
	 * window, so polling replaces the cached nonce before it expires.
	 */
	private val ticker = Observable.interval(0L, 96000L, TimeUnit.MILLISECONDS)
	/**
	 * Shared by polling and by fetchEncryptedCoordinates. Each success overwrites the cache and
	 * resets the consumed flag, so a newly polled nonce can be handed out again.
	 */
	val nonceFetcher: Single<CreateStampNonceResponse> = sdkHelper.fetchStampNonce(null).doOnSuccess(object : Consumer<CreateStampNonceResponse> {
		override fun accept(it: CreateStampNonceResponse) {
			nonce = it
			nonceTimestamp = System.currentTimeMillis()
			nonceConsumed = false
		}
	})

	private object ErrorPrinter : Consumer<Throwable> {
		override fun accept(e: Throwable) {
			e.printStackTrace()
		}
	}

	private object NonceResponseIgnorer : Consumer<CreateStampNonceResponse> {
		override fun accept(response: CreateStampNonceResponse) {}
	}

	/**
	 * Keeps subscription and the composite in step: a new subscription is added, while null
	 * deletes the old one, which in RxJava removes it without disposing it.
	 */
	private fun setSubscription(newSubscription: Disposable?) {
		val old = subscription
		when {
			newSubscription == null && old != null -> disposables.delete(old)
			newSubscription != null -> disposables.plusAssign(newSubscription)
		}
		subscription = newSubscription
	}

	/**
	 * Starts polling for new nonces and follows the app's start and stop events.
	 */
	fun start() {
		startPolling()
		registerProcessObserver()
	}

	private fun startPolling() {
		// switchMap drops an unfinished fetch when the next tick arrives; with DelayError, a
		// failed fetch does not stop the ticker.
		setSubscription(
				ticker // Fetch a new nonce on every tick
						.switchMapSingleDelayError { nonceFetcher }
						.subscribe(NonceResponseIgnorer, ErrorPrinter)
		)
	}

	/**
	 * Follows the whole process, not one activity: ON_STOP fires when the app's last activity
	 * stops, and ON_START fires when one starts again.
	 */
	private val appLifecycleListener = object : LifecycleObserver {
		@OnLifecycleEvent(Lifecycle.Event.ON_START)
		fun onStart() {
			resumePolling()
		}

		@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
		fun onStop() {
			pausePolling()
		}
	}

	private fun registerProcessObserver() {
		ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleListener)
	}

	private fun unregisterProcessObserver() {
		ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleListener)
	}

	fun dispose() {
		// Once the composite is disposed, resumePolling sees isDisposed and cannot restart
		// polling.
		disposables.dispose()
		unregisterProcessObserver()
		clearSubscription()
	}

	private fun clearSubscription() {
		subscription?.dispose()
		setSubscription(null)
	}

	private fun pausePolling() {
		// Does nothing when polling never started or is already paused.
		if (subscription != null && !paused) {
			clearSubscription()
			paused = true
		}
	}

	private fun resumePolling() {
		if (!disposables.isDisposed && paused) {
			startPolling()
			paused = false
		}
	}

	/**
	 * Nonces have a limited life.
	 * This function checks if the current value is still valid.
	 */
	private fun isNonceValid() = !nonceConsumed && nonce != null && (System.currentTimeMillis() - nonceTimestamp < 1000L * 60 * 2)

	fun markNonceConsumed() {
		nonceConsumed = true
	}

	/**
	 * Encrypts the given coordinates together with a nonce.
	 * If available, a cached nonce is used instead of fetching a new one.
	 */
	fun fetchEncryptedCoordinates(coordinates: List<PointF>): Single<String> {
		// A cached nonce is reused only if it is unconsumed and under 120,000 ms old; for example,
		// unused at 100 s it is reused, but at 130 s a new fetch runs.
		val nonceSource = if (isNonceValid()) Single.just(nonce!!) else nonceFetcher
		// Consumed is marked on subscribe and again once the nonce arrives, so a second call does not reuse this nonce.
		return nonceSource
				.doOnSubscribe(Consumer { markNonceConsumed() })
				.doOnSuccess(Consumer { markNonceConsumed() })
				.map { encryptCoordinates(coordinates, it.key, it.nonce) }
				.subscribeOn(Schedulers.computation())
	}

	/**
	 * Runs on the computation scheduler through subscribeOn, so key parsing and RSA work happen
	 * off the caller's thread; any exception here fails the Single.
	 */
	private fun encryptCoordinates(coordinates: List<PointF>, key: String, nonce: String): String {
		val publicKeyContent = key
				.replace("-----BEGIN RSA PUBLIC KEY-----", "")
				.replace("-----END RSA PUBLIC KEY-----", "")
				.trim()

		val keyFactory = KeyFactory.getInstance("RSA")
		// After the PEM header and footer are stripped, the Base64 body is parsed as an
		// X.509-encoded public key.
		val keySpecX509 = X509EncodedKeySpec(Base64.decode(publicKeyContent, 0))
		val keyBytes = keyFactory.generatePublic(keySpecX509)

		// PKCS#1 v1.5 padding limits the plaintext to the key size in bytes minus 11 (245 bytes
		// for a 2048-bit key), and the JSON grows with each point.
		val cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING")
		cipher.init(Cipher.ENCRYPT_MODE, keyBytes)

		// Each point becomes an [x, y] pair, giving JSON such as
		// {"nonce":"…","coordinates":[[1.0,2.0]]}.
		val coordinateObjects = coordinates.map { listOf(it.x, it.y) }
		val map = mapOf(
				"nonce" to nonce,
				"coordinates" to coordinateObjects
		)
		val json = Gson().toJson(map)
		val jsonBuffer = json.toByteArray()

		val encrypted = cipher.doFinal(jsonBuffer)
		val encoded = Base64.encodeToString(encrypted, Base64.DEFAULT)
		// Base64.DEFAULT inserts line breaks; removing CR and LF returns a single-line string.
		val regex = "(\\r|\\n)".toRegex()
		return encoded.replace(regex, "")
	}
}
