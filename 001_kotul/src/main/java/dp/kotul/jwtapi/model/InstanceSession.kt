/*
 * Request body for generation: a session ID plus a numeric instance ID.
 */
package dp.kotul.jwtapi.model

data class InstanceSession(
        val sessionId: String,
        val instanceId: Int
)
