/*
 * Unbound service that runs one session request per start command. It reads a SessionRequestInfo
 * from the "request" extra, executes it with a client built by the factory, and receives the
 * outcome as the client's listener. The response and any error are then broadcast as a
 * completed-request intent through the broadcast hub, and the service stops itself. While an
 * activity lifecycle transition is in progress, the broadcast is retried with delays and then sent
 * anyway.
 */
package com.torbetix.access.checkout.session.api

import android.app.Service
import android.content.Intent
import android.os.Handler
import com.torbetix.access.checkout.session.ActivityLifecycleObserver
import sdk.checkout.access.core.callback.SessionListener
import sdk.checkout.access.core.session.broadcast.BroadcastHub
import sdk.checkout.access.core.session.client.DefaultSessionClientFactory
import sdk.checkout.access.core.session.client.SessionClient
import sdk.checkout.access.core.session.client.SessionClientFactory
import sdk.checkout.access.core.session.client.request.SessionRequestInfo
import sdk.checkout.access.core.session.client.response.SessionResponse
import sdk.checkout.access.core.util.log.SessionLog

/**
 * Every constructor parameter has a default, so Kotlin generates the no-argument constructor that
 * Android needs to instantiate the service.
 */
class SessionRequestService(
    factory: SessionClientFactory = DefaultSessionClientFactory()
) : Service(),
    SessionListener<SessionResponse> {

  private val sessionClient: SessionClient = factory.createSessionClient(this)
  private val broadcastHub: BroadcastHub = factory.createBroadcastHub(this)

  /**
   * Binding is not supported, so the service can only be started.
   */
  override fun onBind(intent: Intent): Nothing? {
    return null
  }

  private fun sendResult(response: SessionResponse?, e: Exception?) {
    val resultIntent = Intent()
    resultIntent.putExtra("response", response)
    resultIntent.putExtra("error", e)
    resultIntent.action = "com.torbetix.access.checkout.intent.action.COMPLETED_SESSION_REQUEST"
    dispatchWithRetry(resultIntent)
  }

  // While a lifecycle transition is in progress, the broadcast is retried after a delay
  private fun dispatchWithRetry(resultIntent: Intent, retry: Int = DISPATCH_RETRIES) {
    // The transition is checked at retry values 5, 4, 3, 2, 1 and 0, each check that finds a
    // transition waiting 500 ms. At worst the broadcast goes out unconditionally about 3000 ms
    // after the first check.
    if (ActivityLifecycleObserver.isInTransition().not()) {
      broadcastHub.broadcastManager.sendBroadcast(resultIntent)
      return
    }
    // Handler() posts to the looper of the thread that calls this method.
    Handler().postDelayed(
        {
          if (retry > 0) {
            dispatchWithRetry(resultIntent, retry - 1)
          } else {
            broadcastHub.broadcastManager.sendBroadcast(resultIntent)
          }
        },
        DISPATCH_RETRY_DELAY
    )
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    if (intent != null) {
      // The extra must hold a SessionRequestInfo, or the cast throws.
      val request = intent.getSerializableExtra("request") as SessionRequestInfo
      sessionClient.execute(request, this)
    }
    return super.onStartCommand(intent, flags, startId)
  }

  /**
   * stopSelf() with no start id ends the service however many start commands it has received.
   */
  override fun onResult(e: Exception?, response: SessionResponse?) {
    SessionLog.debug(javaClass.simpleName, "onResponse received: resp:${response?.responseBody} for session type:${response?.sessionType}/ error: $e")
    SessionLog.debug(javaClass.simpleName, "service stopped self")

    sendResult(response, e)
    stopSelf()
  }

  companion object {
    private const val DISPATCH_RETRIES = 5
    private const val DISPATCH_RETRY_DELAY = 500L
  }
}
