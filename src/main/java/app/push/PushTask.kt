package app.push

/**
 * The work a received push message triggers; each message type has its own task.
 */
interface PushTask {

    fun execute()
}
