/*
 * Tells whether the app is visible by reading the process-wide lifecycle from
 * ProcessLifecycleOwner, which counts both STARTED and RESUMED as visible.
 */
package app.ui.anim

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object AppVisibility {

    /**
     * True while one of the app's activities is started, i.e. the user can see the app.
     */
    fun isForeground(): Boolean {
        return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }
}
