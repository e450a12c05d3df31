package dp.kotul.solrapimodel

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

/**
 * The default query carries literal double quotes around *:*, so the value sent is "*:*" with the
 * quotes included. The allowableValues strings only serve as Swagger examples and do not restrict
 * input. start and rows are nullable, so a client can explicitly send null instead of 0 and 10.
 */
@ApiModel("Solr Search Parameters")
data class SolrApiSearchParameters(
        @ApiModelProperty(value = "Query string", allowableValues = "*:*")
        val q: String = "\"*:*\"",
        @ApiModelProperty(value = "Filter string, only documents matching these filters are returned", allowableValues = "(assetType:TEMPLATE OR assetType:TEMPLATE_GROUP)")
        val fq: String? = null,
        @ApiModelProperty(value = "Filter list, specifies which fields from the documents to return", allowableValues = "title")
        val fl: List<String>? = null,
        @ApiModelProperty(value = "Sorts returned documents by this field", allowableValues = "_docid_ DESC")
        val sort: List<String>? = null,
        @ApiModelProperty(value = "Skip specified number of documents from top of the search", allowableValues = "0")
        val start: Int? = 0,
        @ApiModelProperty(value = "List specified number of rows", allowableValues = "10")
        val rows: Int? = 10
)
