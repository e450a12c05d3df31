/*
 * Exposes POST endpoints under /jwt. The generate endpoint resolves an instance/session pair to a
 * user through UserService; when a user is found, it returns a token built by JwtService, wrapped
 * in Jwt. The parse endpoint passes the token string to JwtService and returns its ResponseEntity
 * unchanged. The Swagger annotations only document the endpoints.
 */
package dp.kotul.jwtapi.controller

import dp.kotul.jwt.model.User
import dp.kotul.jwtapi.model.InstanceSession
import dp.kotul.jwtapi.model.Jwt
import dp.kotul.jwtapi.service.JwtService
import dp.kotul.jwtapi.service.UserService
import io.swagger.annotations.Api
import io.swagger.annotations.ApiOperation
import io.swagger.annotations.ApiParam
import io.swagger.annotations.ApiResponse
import io.swagger.annotations.ApiResponses
import org.springframework.http.HttpStatus
import org.springframework.http.ResponseEntity
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

@Api(
        tags = ["Jwt"],
        description = "Provides API for JWT token operations"
)
@RestController
@RequestMapping("/jwt")
class JwtController(
        val userService: UserService,
        val jwtService: JwtService
) {
    @ApiOperation(
            value = "Generate JWT token",
            notes = "Generate JWT token for session ID and instance ID"
    )
    @ApiResponses(
            ApiResponse(code = 200, message = "Valid request. JWT authorization bearer is returned in response body"),
            ApiResponse(code = 401, message = "Invalid combination of session id and instance id")
    )
    /**
     * Expects a JSON body with sessionId and instanceId, bound to InstanceSession.
     */
    @PostMapping("/generate")
    fun generate(
            @ApiParam(
                    value = "JSON object containing instance ID and session ID.",
                    required = true
            )
            @RequestBody
            instanceSession: InstanceSession
    ): ResponseEntity<Jwt> {
        // The lookup can return null when the pair does not match a user; getResult turns that
        // into 401.
        return getResult(userService.getUserBySession(instanceSession))
    }

    @ApiOperation(
            value = "Parse JWT token",
            notes = "Validate and parse user from JWT token"
    )
    @ApiResponses(
            ApiResponse(code = 200, message = "Valid request. Claims are returned in response body"),
            ApiResponse(code = 401, message = "Invalid token")
    )
    @PostMapping("/parse")
    fun parseJwtToken(
            @ApiParam(
                    value = "JSON object containing JWT token.",
                    required = true
            )
            @RequestBody
            jwtToken: Jwt
    ): ResponseEntity<Map<String, Any>> {
        // Status and claims body come entirely from JwtService.parseJwt, so this endpoint's
        // 200/401 behaviour is decided there.
        return jwtService.parseJwt(jwtToken.jwt)
    }

    /**
     * A null user gives 401 with an empty body; otherwise the response is 200 with the generated
     * token wrapped in Jwt.
     */
    private fun getResult(user: User?): ResponseEntity<Jwt> {
        return if (user == null)
            ResponseEntity.status(HttpStatus.UNAUTHORIZED).build()
        else
            ResponseEntity.ok(Jwt(jwtService.generateJwt(user)))
    }
}
