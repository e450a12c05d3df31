/*
 * Holds the parameters of one search request (query, filter, field list, sort and paging) as an
 * immutable data class whose Swagger annotations document each field. The private NOTES and VALUE
 * constants feed only those annotations, as descriptions and example values. The DEFAULT constants
 * supply the constructor defaults, so a caller who passes nothing gets query, start and rows set
 * while the other fields stay null.
 */
package dp.kotul.solrapimodel

import io.swagger.annotations.ApiModel
import io.swagger.annotations.ApiModelProperty

private const val QUERY_VALUE = "*:*"
private const val QUERY_NOTES = "Query string"

/**
 * The documented filter example limits results to the two kinds listed in AssetType.
 */
private const val FILTER_QUERY_VALUE = "(assetType:TEMPLATE OR assetType:TEMPLATE_GROUP)"
private const val FILTER_QUERY_NOTES = "Filter string, only documents matching these filters are returned"

private const val FIELD_LIST_VALUE = "title"
private const val FIELD_LIST_NOTES = "Filter list, specifies which fields from the documents to return"

private const val SORT_VALUE = "_docid_ DESC"
private const val SORT_NOTES = "Sorts returned documents by this field"

private const val START_VALUE = "0"
private const val START_NOTES = "Skip specified number of documents from top of the search"

private const val ROWS_VALUE = "10"
private const val ROWS_NOTES = "List specified number of rows"

private const val DEFAULT_QUERY_VALUE = "\"*:*\""

/**
 * With these defaults a bare SolrApiSearchParameters() asks for the first ten results, positions 0
 * to 9.
 */
private const val DEFAULT_START = 0
private const val DEFAULT_ROWS = 10

@ApiModel("search parameters")
data class SolrApiSearchParameters (

        @ApiModelProperty(value = QUERY_NOTES, allowableValues = QUERY_VALUE)
        val q: String = DEFAULT_QUERY_VALUE,

        @ApiModelProperty(value = FILTER_QUERY_NOTES, allowableValues = FILTER_QUERY_VALUE)
        val fq: String? = null,

        @ApiModelProperty(value = FIELD_LIST_NOTES, allowableValues = FIELD_LIST_VALUE)
        val fl: List<String>? = null,

        @ApiModelProperty(value = SORT_NOTES, allowableValues = SORT_VALUE)
        val sort: List<String>? = null,

        /**
         * Skip this number of results
         */
        @ApiModelProperty(value = START_NOTES, allowableValues = START_VALUE)
        val start: Int? = DEFAULT_START,

        /**
         * Return this number of results
         */
        @ApiModelProperty(value = ROWS_NOTES, allowableValues = ROWS_VALUE)
        val rows: Int? = DEFAULT_ROWS

)
