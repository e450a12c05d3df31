/*
 * Wraps a single string-to-string translations map, one value per key.
 */
package dp.kotul.templategroupsbackend.model.response

data class SettingsResponse(
    val translations: Map<String, String>,
)
