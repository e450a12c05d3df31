/*
 * Declares Solr lookups of template groups and templates, either from a search request or for
 * given template entities. Also provides functions that build query text: the search text as one
 * quoted phrase, and a sort clause checked against fixed patterns.
 */
package dp.kotul.templategroupsbackend.helper

import dp.kotul.templategroupsbackend.model.entity.Template
import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.tamplategroup.TemplateGroupSolrResponse
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse

interface SolrSearchHelper {

    fun getSolrTemplateGroupsResponse(
        laeId: Int,
        solrSearchRequest: SolrSearchRequest
    ): TemplateGroupSolrResponse?

    fun getSolrTemplatesResponse(laeId: Int, solrSearchRequest: SolrSearchRequest): TemplateSolrResponse?

    fun getSolrTemplatesResponse(laeId: Int, templates: List<Template>): TemplateSolrResponse?

    fun getSolrTemplatesResponse(
        accessToken: String,
        correlationId: String,
        laeId: Int,
        templates: List<Template>
    ): TemplateSolrResponse?
}

/**
 * Row count requested when templates are looked up by entity list.
 */
const val SOLR_TEMPLATES_DEFAULT_ROWS = 1000

/**
 * The text as one quoted phrase, its quotes and backslashes escaped.
 */
fun quotePhrase(text: Any?): String =
    "\"" + "$text".replace("\\", "\\\\").replace("\"", "\\\"") + "\""

private val SORT_FIELD = Regex("[A-Za-z_][A-Za-z0-9_]*")
/**
 * matches() tests the whole string case-insensitively, so "ASC" and "desc" pass but "asc nulls"
 * does not.
 */
private val SORT_DIRECTION = Regex("(?i)asc|desc")

/**
 * One field and its direction; anything else would change how Solr sorts.
 */
fun sortClause(sortBy: String, sort: String): String {
    // For example, sortBy "name" with sort "DESC" gives "name DESC", while sortBy "name, id" fails
    // and throws IllegalArgumentException.
    require(SORT_FIELD.matches(sortBy) && SORT_DIRECTION.matches(sort)) { "Invalid sort: $sortBy $sort" }
    return "$sortBy $sort"
}
