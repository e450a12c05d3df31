/*
 * Request attribute keys under which the parsed JWT claims and user are stored.
 */
package dp.kotul.starter.filter

enum class RequestAttr(val key: String) {
    CLAIMS("CLAIMS_FROM_JWT"),
    USER("USER_FROM_JWT")
}
