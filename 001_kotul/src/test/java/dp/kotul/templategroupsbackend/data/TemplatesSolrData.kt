/*
 * Holds fixed search-response values for one set of three templates in several states, giving
 * tests known results to compare against. Each response wraps a list of TemplateSolr entries and a
 * total that equals that list's size. Every entry's variables are JSON objects kept as plain
 * strings, not parsed types. Each later value comes from the first one by adding, removing or
 * emptying variables, or by dropping the TACTIC_WEB_AD template, while every other field stays
 * character-for-character the same. Editing a shared field such as a name or id in one value but
 * not in the others breaks that correspondence.
 */
package dp.kotul.templategroupsbackend.data

import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolr
import dp.kotul.templategroupsbackend.model.solrsearch.template.TemplateSolrResponse
import java.time.Instant

/**
 * As a Kotlin object, it is built once on first use, so every reader gets the same instances, not
 * fresh copies. All properties are built together, so if one Instant.parse call gets a malformed
 * timestamp, java.time throws and the whole object fails to initialise, not just that value. In
 * every entry, id is "TEMPLATE_", then the templateType name, an underscore, numericId and the
 * suffix "_2", and type is "TEMPLATE". thumbnail_src and preview_src hold the same string, an
 * absolute address for TACTIC_WEB_AD and a relative path for CHILI_PRINT. Each entry ends with a
 * positional null after its named arguments.
 */
object TemplatesSolrData {

    /**
     * Baseline state with three templates in a fixed order: the TACTIC_WEB_AD entry with two
     * variables, then two CHILI_PRINT entries with five and four. The first two entries' variables
     * carry only type, id and display_name. The TACTIC_WEB_AD ones use type "TEXT" and the
     * CHILI_PRINT ones use "string". The third entry's variables also carry default_value,
     * required and max_length, covering one required variable with max_length 6 and optional ones
     * with 0 or 4. total is 3, matching the three entries. The last value in this object is this
     * one minus its first entry.
     */
    val templateSolrResponse = TemplateSolrResponse(
        listOf(
            TemplateSolr(
                id = "TEMPLATE_TACTIC_WEB_AD_825ccd4116a8b7237899d6ab2aa0e3b6_2",
                type = "TEMPLATE",
                numericId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                templateType = TemplateType.TACTIC_WEB_AD,
                name = "Test",
                created_at = Instant.parse("2020-06-19T07:52:28.332Z"),
                thumbnail_src = "https://picsum.photos/160/600",
                preview_src = "https://picsum.photos/160/600",
                variables = listOf(
                    "{\"type\":\"TEXT\",\"id\":\"myCustomHeading\",\"display_name\":\"myCustomHeading\"}",
                    "{\"type\":\"TEXT\",\"id\":\"myCustomMessage\",\"display_name\":\"myCustomMessage\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_132e6e51-aa3e-4985-a428-84648a7ad389_2",
                type = "TEMPLATE",
                numericId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                templateType = TemplateType.CHILI_PRINT,
                name = "Ad 135x190-1539853001308",
                created_at = Instant.parse("2020-07-01T14:14:34.747Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"user:COMPANY_NAME\",\"display_name\":\"Company name\"}",
                    "{\"type\":\"string\",\"id\":\"max-width-increase\",\"display_name\":\"max-width-increase\"}",
                    "{\"type\":\"string\",\"id\":\"max-height-increase\",\"display_name\":\"max-height-increase\"}",
                    "{\"type\":\"string\",\"id\":\"min-scaling\",\"display_name\":\"min-scaling\"}",
                    "{\"type\":\"string\",\"id\":\"max-scaling\",\"display_name\":\"max-scaling\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_3897d79a-d5b7-45fc-a806-84a5ab6a68fe_2",
                type = "TEMPLATE",
                numericId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                templateType = TemplateType.CHILI_PRINT,
                name = "M55_Tucson FL",
                created_at = Instant.parse("2020-07-31T13:48:33Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"document-bleed\",\"display_name\":\"document-bleed\",\"default_value\":\"false\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"bleed-marks-enabled\",\"display_name\":\"bleed-marks-enabled\",\"default_value\":\"true\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"mandatory-variable\",\"display_name\":\"MANDATORY_VARIABLE!\",\"default_value\":\"\",\"required\":true,\"max_length\":6}",
                    "{\"type\":\"string\",\"id\":\"maxLength-variable\",\"display_name\":\"maxLength-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":4}"
                ),
                null
            )
        ),
        total = 3
    )

    /**
     * Baseline with variables appended to each entry and nothing else changed. The TACTIC_WEB_AD
     * entry gets two TEXT variables, testVariable and testVariable1, after its own two. Each
     * CHILI_PRINT list gets one test-variable. The original variables keep their order and the new
     * ones come last, giving 2+2=4, 5+1=6 and 4+1=5 variables. On the third entry, the added
     * variable uses the longer form, with an empty default_value, required false and max_length 5.
     * total stays 3 because no template is added or removed. List equality in Kotlin depends on
     * order, so the appended positions matter to any equality check.
     */
    val templateSolrResponseWithAddedVariables = TemplateSolrResponse(
        listOf(
            TemplateSolr(
                id = "TEMPLATE_TACTIC_WEB_AD_825ccd4116a8b7237899d6ab2aa0e3b6_2",
                type = "TEMPLATE",
                numericId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                templateType = TemplateType.TACTIC_WEB_AD,
                name = "Test",
                created_at = Instant.parse("2020-06-19T07:52:28.332Z"),
                thumbnail_src = "https://picsum.photos/160/600",
                preview_src = "https://picsum.photos/160/600",
                variables = listOf(
                    "{\"type\":\"TEXT\",\"id\":\"myCustomHeading\",\"display_name\":\"myCustomHeading\"}",
                    "{\"type\":\"TEXT\",\"id\":\"myCustomMessage\",\"display_name\":\"myCustomMessage\"}",
                    "{\"type\":\"TEXT\",\"id\":\"testVariable\",\"display_name\":\"testVariable\"}",
                    "{\"type\":\"TEXT\",\"id\":\"testVariable1\",\"display_name\":\"testVariable1\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_132e6e51-aa3e-4985-a428-84648a7ad389_2",
                type = "TEMPLATE",
                numericId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                templateType = TemplateType.CHILI_PRINT,
                name = "Ad 135x190-1539853001308",
                created_at = Instant.parse("2020-07-01T14:14:34.747Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"user:COMPANY_NAME\",\"display_name\":\"Company name\"}",
                    "{\"type\":\"string\",\"id\":\"max-width-increase\",\"display_name\":\"max-width-increase\"}",
                    "{\"type\":\"string\",\"id\":\"max-height-increase\",\"display_name\":\"max-height-increase\"}",
                    "{\"type\":\"string\",\"id\":\"min-scaling\",\"display_name\":\"min-scaling\"}",
                    "{\"type\":\"string\",\"id\":\"max-scaling\",\"display_name\":\"max-scaling\"}",
                    "{\"type\":\"string\",\"id\":\"test-variable\",\"display_name\":\"test-variable\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_3897d79a-d5b7-45fc-a806-84a5ab6a68fe_2",
                type = "TEMPLATE",
                numericId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                templateType = TemplateType.CHILI_PRINT,
                name = "M55_Tucson FL",
                created_at = Instant.parse("2020-07-31T13:48:33Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"document-bleed\",\"display_name\":\"document-bleed\",\"default_value\":\"false\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"bleed-marks-enabled\",\"display_name\":\"bleed-marks-enabled\",\"default_value\":\"true\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"mandatory-variable\",\"display_name\":\"MANDATORY_VARIABLE!\",\"default_value\":\"\",\"required\":true,\"max_length\":6}",
                    "{\"type\":\"string\",\"id\":\"maxLength-variable\",\"display_name\":\"maxLength-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":4}",
                    "{\"type\":\"string\",\"id\":\"test-variable\",\"display_name\":\"test-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":5}"
                ),
                null
            )
        ),
        total = 3
    )

    /**
     * Baseline with every entry's variables replaced by emptyList(), while ids, names, timestamps
     * and image sources stay the same. The three entries keep the baseline order and total stays
     * 3, so the template count matches the baseline even though the variables drop from 2+5+4=11
     * to 0. Since each list is empty rather than null, iterating variables here yields nothing
     * instead of failing.
     */
    val templateSolrResponseWithRemovedVariables = TemplateSolrResponse(
        listOf(
            TemplateSolr(
                id = "TEMPLATE_TACTIC_WEB_AD_825ccd4116a8b7237899d6ab2aa0e3b6_2",
                type = "TEMPLATE",
                numericId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                templateType = TemplateType.TACTIC_WEB_AD,
                name = "Test",
                created_at = Instant.parse("2020-06-19T07:52:28.332Z"),
                thumbnail_src = "https://picsum.photos/160/600",
                preview_src = "https://picsum.photos/160/600",
                variables = emptyList(),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_132e6e51-aa3e-4985-a428-84648a7ad389_2",
                type = "TEMPLATE",
                numericId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                templateType = TemplateType.CHILI_PRINT,
                name = "Ad 135x190-1539853001308",
                created_at = Instant.parse("2020-07-01T14:14:34.747Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = emptyList(),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_3897d79a-d5b7-45fc-a806-84a5ab6a68fe_2",
                type = "TEMPLATE",
                numericId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                templateType = TemplateType.CHILI_PRINT,
                name = "M55_Tucson FL",
                created_at = Instant.parse("2020-07-31T13:48:33Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = emptyList(),
                null
            )
        ),
        total = 3
    )

    /**
     * Combines three changes to the baseline. The TACTIC_WEB_AD entry is gone. The first
     * CHILI_PRINT entry loses max-height-increase and max-scaling and gains test-variable. The
     * second CHILI_PRINT entry gains test-variable. The first list keeps user:COMPANY_NAME,
     * max-width-increase and min-scaling in their baseline order, with test-variable last, so
     * 5-2+1=4 variables. The second entry's five-variable list is identical to its counterpart in
     * templateSolrResponseWithAddedVariables, with test-variable in the longer form and max_length
     * 5. total drops from 3 to 2, matching the entries that remain.
     */
    val templateSolrResponseWithRemovedTemplateAndAddedRemovedVariables = TemplateSolrResponse(
        listOf(
            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_132e6e51-aa3e-4985-a428-84648a7ad389_2",
                type = "TEMPLATE",
                numericId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                templateType = TemplateType.CHILI_PRINT,
                name = "Ad 135x190-1539853001308",
                created_at = Instant.parse("2020-07-01T14:14:34.747Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"user:COMPANY_NAME\",\"display_name\":\"Company name\"}",
                    "{\"type\":\"string\",\"id\":\"max-width-increase\",\"display_name\":\"max-width-increase\"}",
                    "{\"type\":\"string\",\"id\":\"min-scaling\",\"display_name\":\"min-scaling\"}",
                    "{\"type\":\"string\",\"id\":\"test-variable\",\"display_name\":\"test-variable\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_3897d79a-d5b7-45fc-a806-84a5ab6a68fe_2",
                type = "TEMPLATE",
                numericId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                templateType = TemplateType.CHILI_PRINT,
                name = "M55_Tucson FL",
                created_at = Instant.parse("2020-07-31T13:48:33Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"document-bleed\",\"display_name\":\"document-bleed\",\"default_value\":\"false\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"bleed-marks-enabled\",\"display_name\":\"bleed-marks-enabled\",\"default_value\":\"true\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"mandatory-variable\",\"display_name\":\"MANDATORY_VARIABLE!\",\"default_value\":\"\",\"required\":true,\"max_length\":6}",
                    "{\"type\":\"string\",\"id\":\"maxLength-variable\",\"display_name\":\"maxLength-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":4}",
                    "{\"type\":\"string\",\"id\":\"test-variable\",\"display_name\":\"test-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":5}"
                ),
                null
            )
        ),
        total = 2
    )

    /**
     * Baseline with only the TACTIC_WEB_AD entry dropped. Both CHILI_PRINT entries, including
     * their five and four variables, match the baseline's field for field and keep the same order.
     * total is 2, one less than the baseline's 3. Compared with
     * templateSolrResponseWithRemovedTemplateAndAddedRemovedVariables, this value has the same two
     * templates and differs only in the CHILI_PRINT variable lists. One entry has 5 variables here
     * and 4 there, and the other has 4 here and 5 there.
     */
    val templateSolrResponseAfterRemovedTemplate = TemplateSolrResponse(
        listOf(
            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_132e6e51-aa3e-4985-a428-84648a7ad389_2",
                type = "TEMPLATE",
                numericId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                templateType = TemplateType.CHILI_PRINT,
                name = "Ad 135x190-1539853001308",
                created_at = Instant.parse("2020-07-01T14:14:34.747Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=132e6e51-aa3e-4985-a428-84648a7ad389&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"user:COMPANY_NAME\",\"display_name\":\"Company name\"}",
                    "{\"type\":\"string\",\"id\":\"max-width-increase\",\"display_name\":\"max-width-increase\"}",
                    "{\"type\":\"string\",\"id\":\"max-height-increase\",\"display_name\":\"max-height-increase\"}",
                    "{\"type\":\"string\",\"id\":\"min-scaling\",\"display_name\":\"min-scaling\"}",
                    "{\"type\":\"string\",\"id\":\"max-scaling\",\"display_name\":\"max-scaling\"}"
                ),
                null
            ),

            TemplateSolr(
                id = "TEMPLATE_CHILI_PRINT_3897d79a-d5b7-45fc-a806-84a5ab6a68fe_2",
                type = "TEMPLATE",
                numericId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                templateType = TemplateType.CHILI_PRINT,
                name = "M55_Tucson FL",
                created_at = Instant.parse("2020-07-31T13:48:33Z"),
                thumbnail_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                preview_src = "/CHILI/10930/download.aspx?type=thumb&resourceName=Documents&id=3897d79a-d5b7-45fc-a806-84a5ab6a68fe&apiKey=API_KEY_PLACEHOLDER&pageNum=1",
                variables = listOf(
                    "{\"type\":\"string\",\"id\":\"document-bleed\",\"display_name\":\"document-bleed\",\"default_value\":\"false\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"bleed-marks-enabled\",\"display_name\":\"bleed-marks-enabled\",\"default_value\":\"true\",\"required\":false,\"max_length\":0}",
                    "{\"type\":\"string\",\"id\":\"mandatory-variable\",\"display_name\":\"MANDATORY_VARIABLE!\",\"default_value\":\"\",\"required\":true,\"max_length\":6}",
                    "{\"type\":\"string\",\"id\":\"maxLength-variable\",\"display_name\":\"maxLength-variable\",\"default_value\":\"\",\"required\":false,\"max_length\":4}"
                ),
                null
            )
        ),
        total = 2
    )
}
