@file:JvmName("SolrSearchHelperKt")

package dp.kotul.templategroupsbackend.helper

/**
 * Row cap for id-based template lookups; each call returns at most 1000 documents.
 */
const val SOLR_TEMPLATES_DEFAULT_ROWS = 1000

/**
 * The text as one quoted phrase, its quotes and backslashes escaped.
 */
fun quotePhrase(text: Any?): String =
    "\"" + "$text".replace("\\", "\\\\").replace("\"", "\\\"") + "\""

private val SORT_FIELD = Regex("[A-Za-z_][A-Za-z0-9_]*")
private val SORT_DIRECTION = Regex("(?i)asc|desc")

/**
 * One field and its direction; anything else would change how Solr sorts.
 */
fun sortClause(sortBy: String, sort: String): String {
    require(SORT_FIELD.matches(sortBy) && SORT_DIRECTION.matches(sort)) { "Invalid sort: $sortBy $sort" }
    return "$sortBy $sort"
}
