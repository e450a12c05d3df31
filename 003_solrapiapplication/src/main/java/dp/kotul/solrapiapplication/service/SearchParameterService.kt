package dp.kotul.solrapiapplication.service

import dp.kotul.solrapimodel.SolrApiSearchParameters
import org.springframework.util.MultiValueMap

/**
 * Maps the API's search request to Solr's parameter names.
 */
interface SearchParameterService {
    /**
     * Turns the API search parameters into Solr request parameters; absent values are left out.
     */
    fun processParameters(searchParameters: SolrApiSearchParameters): MultiValueMap<String, String>
}
