package dp.kotul.templategroupsbackend.model.response

/**
 * Kind of a template variable, with the type names the template sources use for it.
 */
enum class TemplateVariableType(vararg val extTypes: String) {
    TEXT("TEXT", "string"),
    IMAGE("IMAGE", "image");

    companion object {
        /**
         * Matching is exact and case-sensitive, so "string" gives TEXT but "String" gives null
         * rather than an exception.
         */
        fun getTemplateVariableType(extType: String): TemplateVariableType? =
            values().firstOrNull { extType in it.extTypes }
    }
}
