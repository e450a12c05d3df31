/*
 * Checks the Solr document ids that SolrUtils builds: the template type's value sits between asset
 * type and object id only when it is given.
 */
package dp.kotul.solrapimodel.solrsearch

import org.assertj.core.api.Assertions.assertThat
import org.junit.jupiter.api.Test

class SolrUtilsTest {

    @Test
    fun `ids carry the template type only when one is given`() {
        assertThat(SolrUtils.getUniqueSolrDocumentId("42", AssetType.TEMPLATE, TemplateType.CHILI_PRINT.value, 3))
            .isEqualTo("TEMPLATE_PRINT_42_3")
        // Without a type or a language argument, the id still ends in _2.
        assertThat(SolrUtils.getUniqueSolrDocumentId("7", AssetType.TEMPLATE_GROUP)).isEqualTo("TEMPLATE_GROUP_7_2")
    }
}
