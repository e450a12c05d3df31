package dp.kotul.jwtapi

import org.springframework.boot.autoconfigure.SpringBootApplication
import org.springframework.boot.runApplication

/**
 * id_session ->  instanceId ->  sessionId & instanceId ->  user
 * verify jwt
 */
@SpringBootApplication
class JwtApiApplication

/**
 * Starts the service that issues and parses JWT tokens for session and instance pairs.
 */
fun main(args: Array<String>) {
    runApplication<JwtApiApplication>(*args)
}
