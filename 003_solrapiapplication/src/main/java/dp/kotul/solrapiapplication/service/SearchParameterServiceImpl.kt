/*
 * Builds Solr request parameters in a fixed order. It always adds q, and adds each optional
 * parameter only when it is set, so Solr applies its own defaults for absent ones.
 */
package dp.kotul.solrapiapplication.service

import dp.kotul.solrapimodel.SolrApiSearchParameters
import org.springframework.stereotype.Service
import org.springframework.util.LinkedMultiValueMap
import org.springframework.util.MultiValueMap

@Service
class SearchParameterServiceImpl : SearchParameterService {

    override fun processParameters(searchParameters: SolrApiSearchParameters): MultiValueMap<String, String> {
        val parameters = LinkedMultiValueMap<String, String>()
        parameters.add("q", searchParameters.q)
        searchParameters.fq?.let { parameters.add("fq", it) }
        // The field list becomes one comma-separated value, for example ["id", "title"] gives
        // fl=id,title.
        searchParameters.fl?.let { parameters.add("fl", it.joinToString(",")) }
        // Solr reads a single sort parameter, so the sort clauses are joined in their given order.
        searchParameters.sort?.let { parameters.add("sort", it.joinToString(",")) }
        // start and rows are sent as decimal text.
        searchParameters.start?.let { parameters.add("start", it.toString()) }
        searchParameters.rows?.let { parameters.add("rows", it.toString()) }
        return parameters
    }
}
