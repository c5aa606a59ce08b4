package app.common.shared.core.rx

import app.ui.dialog.TextDialog

import io.reactivex.MaybeTransformer
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Shows a progress dialog while a call runs.
 */
object ProgressTransformers {

    /**
     * Shows the dialog when the call is subscribed and dismisses it when the call ends or is
     * disposed, both on the main thread. A null dialog shows nothing.
     */
    fun <T> progressFor(dialog: TextDialog?): MaybeTransformer<T, T> = MaybeTransformer { upstream ->
        upstream
            .doOnSubscribe { if (dialog != null) AndroidSchedulers.mainThread().scheduleDirect { dialog.show() } }
            .doFinally { if (dialog != null) AndroidSchedulers.mainThread().scheduleDirect { dialog.dismiss() } }
    }
}
