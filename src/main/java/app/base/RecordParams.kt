package app.base

/**
 * The fields every video record (device-local or cloud) offers to record queries and playback:
 * time range, size, video type and how its stream is encrypted.
 */
interface RecordParams {
    var startTime: Long
    var endTime: Long
    var size: Long
    var videoType: Int
    var encryptMode: Int
    var encryptSecret: String
}
