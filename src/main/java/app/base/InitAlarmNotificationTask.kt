/*
 * Suspends for five seconds without blocking a thread, then asks the activity's repository to
 * schedule notifications.
 */
package app.base

import cc.elrotia.app.MainActivity
import kotlinx.coroutines.delay

internal class InitAlarmNotificationTask(
    private val activity: MainActivity,
) {
    suspend fun execute() {
        delay(5_000)
        activity.scheduleNotificationRepository.schedule()
    }
}
