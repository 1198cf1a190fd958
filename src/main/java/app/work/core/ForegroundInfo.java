/*
 * Immutable value pairing a notification id and a foreground service type with the notification to
 * show, with equality, hashing and a readable form over all three.
 */
package app.work.core;

import android.app.Notification;

public final class ForegroundInfo {
    public final int foregroundServiceType;
    public final int notificationId;
    public final Notification notification;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ForegroundInfo foregroundInfo = (ForegroundInfo) obj;
        if (this.notificationId != foregroundInfo.notificationId || this.foregroundServiceType != foregroundInfo.foregroundServiceType) {
            return false;
        }
        // notification must be non-null, since equals and hashCode call its methods directly.
        return this.notification.equals(foregroundInfo.notification);
    }

    @Override
    public int hashCode() {
        // For id 1, type 0 and notification hash h, the result is (1*31+0)*31+h = 961+h.
        return (((this.notificationId * 31) + this.foregroundServiceType) * 31) + this.notification.hashCode();
    }

    @Override
    public String toString() {
        return "ForegroundInfo{mNotificationId=" + this.notificationId + ", mForegroundServiceType=" + this.foregroundServiceType + ", mNotification=" + this.notification + '}';
    }

    public ForegroundInfo(int notificationId2, Notification notification2, int foregroundServiceType2) {
        this.notificationId = notificationId2;
        this.notification = notification2;
        this.foregroundServiceType = foregroundServiceType2;
    }

    /**
     * Uses service type 0 when no type is given.
     */
    public ForegroundInfo(int notificationId2, Notification notification2) {
        this(notificationId2, notification2, 0);
    }
}
