package dp.kotul.templategroupsbackend.model.solrsearch

/**
 * Search text, sort and paging of a Solr search; a null laeId means the user's language.
 */
data class SolrSearchRequest(
    val searchText: String,
    val sortBy: String = "created_date",
    val sort: String = "DESC",
    val start: Int? = 0,
    val rows: Int? = 10,
    val laeId: Int? = null
)
