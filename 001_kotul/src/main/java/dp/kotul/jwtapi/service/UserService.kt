/*
 * Contract for finding the user behind an instance session.
 */
package dp.kotul.jwtapi.service

import dp.kotul.jwt.model.User
import dp.kotul.jwtapi.model.InstanceSession

interface UserService {
    fun getUserBySession(instanceSession: InstanceSession): User?
}
