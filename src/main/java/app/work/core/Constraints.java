/*
 * Describes the device conditions attached to background work: network type, charging, idle,
 * battery and storage flags, content URI triggers and two trigger delays, with value equality over
 * all of them. Builder carries only the network type and the triggers, and the Builder constructor
 * resets every other field to its default before copying those two, so NONE is the all-default
 * set. The copy constructor copies the flags, network type and triggers but leaves both delays at
 * -1.
 */
package app.work.core;

import androidx.work.ContentUriTriggers;
import androidx.work.NetworkType;

public final class Constraints {
    public static final Constraints NONE = new Builder().build();
    /**
     * Both delays start at -1; they change only by direct assignment, as no constructor copies
     * them from its argument.
     */
    public long contentTriggerMaxDelayMillis = -1;
    public long contentTriggerUpdateDelayMillis = -1;
    public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
    public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    public boolean requiresBatteryNotLow;
    public boolean requiresCharging;
    public boolean requiresDeviceIdle;
    public boolean requiresStorageNotLow;

    public static final class Builder {
        public ContentUriTriggers contentUriTriggers = new ContentUriTriggers();
        public NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;

        public Constraints build() {
            return new Constraints(this);
        }
    }

    public Constraints() {
    }

    public boolean hasContentUriTriggers() {
        // True when at least one trigger is registered; an empty trigger set counts as none.
        return this.contentUriTriggers.size() > 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Constraints constraints = (Constraints) obj;
        // The primitive fields and the network enum are compared first; the trigger collection is
        // compared last, only when all of them match.
        if (this.requiresCharging != constraints.requiresCharging || this.requiresDeviceIdle != constraints.requiresDeviceIdle || this.requiresBatteryNotLow != constraints.requiresBatteryNotLow || this.requiresStorageNotLow != constraints.requiresStorageNotLow || this.contentTriggerUpdateDelayMillis != constraints.contentTriggerUpdateDelayMillis || this.contentTriggerMaxDelayMillis != constraints.contentTriggerMaxDelayMillis || this.requiredNetworkType != constraints.requiredNetworkType) {
            return false;
        }
        return this.contentUriTriggers.equals(constraints.contentUriTriggers);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with the multiplier 31; booleans add 1 or 0, and each long is
        // reduced to an int by XOR of its high and low halves, so the default -1 folds to 0.
        int hashCode = ((((((((((((this.requiredNetworkType.hashCode() * 31) + (this.requiresCharging ? 1 : 0)) * 31) + (this.requiresDeviceIdle ? 1 : 0)) * 31) + (this.requiresBatteryNotLow ? 1 : 0)) * 31) + (this.requiresStorageNotLow ? 1 : 0)) * 31) + ((int) (this.contentTriggerUpdateDelayMillis ^ (this.contentTriggerUpdateDelayMillis >>> 32)))) * 31) + ((int) (this.contentTriggerMaxDelayMillis ^ (this.contentTriggerMaxDelayMillis >>> 32)))) * 31;
        ContentUriTriggers contentUriTriggers = this.contentUriTriggers;
        return hashCode + contentUriTriggers.hashCode();
    }

    /**
     * Fields are first set to defaults, then the network type and triggers are taken from the
     * builder; the builder's triggers object itself is assigned, so the two share it.
     */
    public Constraints(Builder builder) {
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiredNetworkType = builder.requiredNetworkType;
        this.contentUriTriggers = builder.contentUriTriggers;
    }

    public Constraints(Constraints constraints) {
        this.requiresCharging = false;
        this.requiresDeviceIdle = false;
        this.requiredNetworkType = NetworkType.NOT_REQUIRED;
        this.requiresBatteryNotLow = false;
        this.requiresStorageNotLow = false;
        this.contentTriggerUpdateDelayMillis = -1;
        this.contentTriggerMaxDelayMillis = -1;
        this.contentUriTriggers = new ContentUriTriggers();
        this.requiresCharging = constraints.requiresCharging;
        this.requiresDeviceIdle = constraints.requiresDeviceIdle;
        this.requiredNetworkType = constraints.requiredNetworkType;
        this.requiresBatteryNotLow = constraints.requiresBatteryNotLow;
        this.requiresStorageNotLow = constraints.requiresStorageNotLow;
        // The source's triggers object is assigned as is, so changes to it show through both
        // instances.
        this.contentUriTriggers = constraints.contentUriTriggers;
    }
}
