/*
 * Declares injection methods for the boot-complete and alarm-notification receivers, one per
 * receiver type, each taking the receiver instance.
 */
package app.receiver;

import cc.elrotia.app.push.AlarmNotificationReceiver;
import cc.elrotia.app.push.BootCompleteReceiver;

/**
 * Injects the receivers that Hilt serves.
 */
public interface ReceiverInjector {
    void injectBootCompleteReceiver(BootCompleteReceiver bootCompleteReceiver);

    void injectAlarmNotificationReceiver(AlarmNotificationReceiver alarmNotificationReceiver);
}
