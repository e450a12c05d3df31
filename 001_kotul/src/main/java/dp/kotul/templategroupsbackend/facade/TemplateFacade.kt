/*
 * Contract for searching templates through Solr; the result is nullable, so callers must handle a
 * missing response.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.solrsearch.SolrSearchRequest
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse

interface TemplateFacade {

    fun getTemplatesSolr(solrSearchRequest: SolrSearchRequest): TemplateSolrResponse?

}
