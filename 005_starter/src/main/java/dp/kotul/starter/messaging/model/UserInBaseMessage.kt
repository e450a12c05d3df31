/*
 * Carries comId, usrId, instanceId and sessionId of the sender inside messages.
 */
package dp.kotul.starter.messaging.model

data class UserInBaseMessage(
    val comId: Int,
    val usrId: Int,
    val instanceId: Int,
    val sessionId: String
)
