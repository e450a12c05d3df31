package dp.kotul.templategroupsbackend.model.solrsearch.template

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant

/**
 * A template document of the Solr index.
 */
data class TemplateSolr(
    val id: String,
    @JsonProperty("title")
    val name: String,
    @JsonProperty("thumbnail_src")
    val thumbnailRef: String,
    @JsonProperty("preview_src")
    val lowResRef: String,
    @JsonProperty("created_date")
    val createdDate: Instant,
    @JsonProperty("variables")
    val templateVariables: List<TemplateSolrVariable> = emptyList(),
    @JsonProperty("meta_data")
    val metaData: String? = null
)
