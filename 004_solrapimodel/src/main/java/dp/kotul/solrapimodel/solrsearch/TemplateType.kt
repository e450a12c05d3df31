/*
 * Names template kinds, each with its own string value; for example, CHILI_PRINT holds PRINT.
 */
package dp.kotul.solrapimodel.solrsearch

enum class TemplateType(val value: String) {

    CHILI_PRINT("PRINT"),

    CHILI_IMAGE("IMAGE"),

    TACTIC_WEB_AD("WEB_AD"),

    VIDEO("VIDEO")

}
