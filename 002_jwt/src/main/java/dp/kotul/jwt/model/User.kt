/*
 * Holds the fields read from a JWT's "user" claim.
 */
package dp.kotul.jwt.model

data class User(
    val sessionId: String,
    val instanceId: Int,
    val usrId: Int,
    val comId: Int,
    val laeId: Int
)
