/*
 * Contract for resolving a session and instance pair to a user.
 */
package dp.kotul.jwtapi.repository

import dp.kotul.jwt.model.User

interface InstancesRepository {
    fun getUserBySession(sessionId : String, instanceId : Int ) : User?
}
