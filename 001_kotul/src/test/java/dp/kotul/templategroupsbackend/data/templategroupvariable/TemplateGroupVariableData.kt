/*
 * Holds fixed TemplateGroupVariableRequestResponse lists for tests, read through a companion
 * object without creating an instance. One list has a single mandatory variable. The other has ten
 * variables spread over three templates. The mandatory variable, templateVariableId 10, appears in
 * both lists with a different group id and priority. Values mix null, empty strings and the texts
 * "true" and "false", so null and empty can be told apart.
 */
package dp.kotul.templategroupsbackend.data.templategroupvariable

import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableRequestResponse

/**
 * A plain holder whose data lives entirely in the companion.
 */
class TemplateGroupVariableData {

    /**
     * Companion properties are initialized once and shared, so every test reads the same
     * instances.
     */
    companion object{

        /**
         * The single entry is templateVariableId 10 on "M55_Tucson FL". It is mandatory, has
         * calculateMandatoryFromRules set, and has an empty string value rather than null, with
         * group variable id 1 and priority 0.
         */
        val templateGroupVariablesRequestResponse = listOf(
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 1,
                        templateVariableId = 10,
                        templateExtId = "M55_Tucson FL",
                        templateVariableExtId = "MANDATORY_VARIABLE!",
                        priority = 0,
                        value = "",
                        mandatory = true,
                        calculateMandatoryFromRules = true
                )
        )

        /**
         * The ten entries have templateGroupVariableId 1 to 10, each with a priority one less, so
         * entry 7 has priority 6. Templates come in blocks of four, four and two: the one whose
         * ext id starts "Ad 135x190", then "M55_Tucson FL", then "Test". templateVariableIds run 2
         * to 5, 8 to 11, then 6 and 7, so the order follows priority, not variable id. Only the
         * "M55_Tucson FL" entries have non-null values: "false", "true" and two empty strings.
         */
        val templateGroupVariableRequestResponseAllIncludedVariables = listOf(
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 1,
                        templateVariableId = 2,
                        templateExtId = "Ad 135x190-1539853001308",
                        templateVariableExtId = "max-width-increase",
                        priority = 0,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 2,
                        templateVariableId = 3,
                        templateExtId = "Ad 135x190-1539853001308",
                        templateVariableExtId = "max-height-increase",
                        priority = 1,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 3,
                        templateVariableId = 4,
                        templateExtId = "Ad 135x190-1539853001308",
                        templateVariableExtId = "min-scaling",
                        priority = 2,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 4,
                        templateVariableId = 5,
                        templateExtId = "Ad 135x190-1539853001308",
                        templateVariableExtId = "max-scaling",
                        priority = 3,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 5,
                        templateVariableId = 8,
                        templateExtId = "M55_Tucson FL",
                        templateVariableExtId = "document-bleed",
                        priority = 4,
                        value = "false",
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 6,
                        templateVariableId = 9,
                        templateExtId = "M55_Tucson FL",
                        templateVariableExtId = "bleed-marks-enabled",
                        priority = 5,
                        value = "true",
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 7,
                        templateVariableId = 10,
                        templateExtId = "M55_Tucson FL",
                        templateVariableExtId = "MANDATORY_VARIABLE!",
                        priority = 6,
                        value = "",
                        mandatory = true,
                        calculateMandatoryFromRules = true
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 8,
                        templateVariableId = 11,
                        templateExtId = "M55_Tucson FL",
                        templateVariableExtId = "maxLength-variable",
                        priority = 7,
                        value = "",
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 9,
                        templateVariableId = 6,
                        templateExtId = "Test",
                        templateVariableExtId = "myCustomHeading",
                        priority = 8,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                ),
                TemplateGroupVariableRequestResponse(
                        templateGroupVariableId = 10,
                        templateVariableId = 7,
                        templateExtId = "Test",
                        templateVariableExtId = "myCustomMessage",
                        priority = 9,
                        value = null,
                        mandatory = false,
                        calculateMandatoryFromRules = false
                )
        )

    }

}
