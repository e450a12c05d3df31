/*
 * Descriptions of response outcomes used as Swagger messages in DefaultApiResponses. They are
 * const vals because annotation arguments must be compile-time constants.
 */
package dp.kotul.starter.global

const val API_RESPONSE_OK = "Valid request"
const val API_RESPONSE_BAD_REQUEST = "Bad request, most likely caused by invalid request params"
const val API_RESPONSE_UNAUTHORIZED = "Invalid authorization bearer token"
const val API_RESPONSE_FORBIDDEN = "User does not have rights to view or edit current content"
const val API_RESPONSE_NOT_FOUND = "Object not found"
const val API_RESPONSE_INTERNAL_SERVER_ERROR = "Internal server error"
