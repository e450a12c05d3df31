package dp.kotul.solrapiapplication.model

import org.springframework.util.MultiValueMap

/**
 * Search request for Solr
 */
class SolrRequest(
    val params: MultiValueMap<String, String>
)
