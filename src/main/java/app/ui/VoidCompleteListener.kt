package app.ui

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * A shared completion listener for Void tasks that ignores the result.
 */
object VoidCompleteListener : OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {}
}
