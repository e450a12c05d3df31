@file:JvmName("AuthorizationInterceptorKt")

package dp.kotul.starter.filter

/**
 * Standard HTTP header name, shared by the incoming check and outgoing Feign calls.
 */
const val AUTHORIZATION_HEADER = "Authorization"
