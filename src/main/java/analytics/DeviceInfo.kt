/*
 * Holds device fields that toMap turns into the four fixed keys sent by Analytics.sendDeviceInfo,
 * with each unset field sent as an empty string.
 */
package analytics

/**
 * What an alarm push reports about the device.
 */
class DeviceInfo {
    var dateTime: String? = null
    var osVersion: String? = null
    var model: String? = null
    private var alarmType: String? = null

    /**
     * alarmType has no public getter, so toMap is the only way its value leaves this object.
     */
    fun setAlarmType(type: String) {
        alarmType = type
    }

    fun toMap(): Map<String, String> = mapOf(
        "date_time" to dateTime.orEmpty(),
        "os_version" to osVersion.orEmpty(),
        "model" to model.orEmpty(),
        "alarm_type" to alarmType.orEmpty()
    )
}
