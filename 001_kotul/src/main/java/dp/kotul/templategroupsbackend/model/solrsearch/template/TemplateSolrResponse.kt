package dp.kotul.templategroupsbackend.model.solrsearch.template

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The documents and the number of matches that solr-api answers for a template search.
 */
data class TemplateSolrResponse(
    @JsonProperty("docs")
    val templates: List<TemplateSolr> = emptyList(),
    @JsonProperty("numFound")
    val total: Int = 0
)
