package app.startup;

import cc.elrotia.app.push.AlarmNotificationReceiver;

/**
 * Injects the alarm receiver from the application component.
 */
public interface StartupInjector {
    void injectAlarmNotificationReceiver(AlarmNotificationReceiver alarmNotificationReceiver);
}
