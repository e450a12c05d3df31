/*
 * Token service contract and the claim name that carries the user.
 */
package dp.kotul.jwtapi.service

import dp.kotul.jwt.model.User
import org.springframework.http.ResponseEntity

const val USER_CLAIM = "user"

interface JwtService {
    fun generateJwt(user : User) : String
    fun parseJwt(jwtToken : String) : ResponseEntity<Map<String, Any>>
}
