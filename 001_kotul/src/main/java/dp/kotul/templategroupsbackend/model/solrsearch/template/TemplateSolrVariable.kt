package dp.kotul.templategroupsbackend.model.solrsearch.template

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.databind.ObjectMapper

/**
 * A variable of a template document; Solr holds each one as a JSON string with the keys id,
 * display_name, type, default_value, required and max_length.
 */
data class TemplateSolrVariable(
    val templateVariableExtId: String,
    val name: String,
    val templateVariableExtType: String,
    val defaultValue: String? = null,
    val mandatoryExt: Boolean = false,
    val maxLength: Int = 0
) {
    companion object {
        private val mapper = ObjectMapper()

        /**
         * With a single String argument, this lets Jackson build each variable from its
         * JSON-string form.
         */
        @JvmStatic
        @JsonCreator
        fun fromJson(json: String): TemplateSolrVariable {
            val node = mapper.readTree(json)
            // Missing keys give empty text, false or 0; only default_value stays null when absent,
            // because it uses get instead of path.
            return TemplateSolrVariable(
                templateVariableExtId = node.path("id").asText(),
                name = node.path("display_name").asText(),
                templateVariableExtType = node.path("type").asText(),
                defaultValue = node.get("default_value")?.asText(),
                mandatoryExt = node.path("required").asBoolean(false),
                maxLength = node.path("max_length").asInt(0)
            )
        }
    }
}
