package dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The documents and the number of matches that solr-api answers for a template group search.
 */
data class TemplateGroupSolrResponse(
    @JsonProperty("docs")
    val templateGroups: List<Map<String, Any?>> = emptyList(),
    @JsonProperty("numFound")
    val total: Int = 0
)
