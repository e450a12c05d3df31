/*
 * Wraps a token string, used as the parse request body and the generate response.
 */
package dp.kotul.jwtapi.model

data class Jwt(
        val jwt: String
)
