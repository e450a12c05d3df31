/*
 * Builds the create payload for one template group named "Test", which is also the starting point
 * for the update fixtures. The group holds three templates with ownIds 1 to 3, two CHILI_PRINT and
 * one TACTIC_WEB_AD, and every templateOrder is 0. Variable ownIds run from 1 to 11 without
 * repeats across the whole group. No variable carries a VariableSourceRequest, so this payload has
 * no links between variables.
 */
package dp.kotul.templategroupsbackend.data.templategroup

import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.request.TemplateRequest
import dp.kotul.templategroupsbackend.model.request.TemplateVariableRequest

/**
 * Holds a single val that is built once when the object is first read. Every test that reads it
 * gets the same instance.
 */
object TemplateGroupCreateData {
    /**
     * Templates are listed as ownId 1 (variables 1–5), 2 (variables 6–7) and 3 (variables 8–11).
     * The update fixtures reuse these ownIds and relationIds, so they describe the same templates.
     * Variables 1 to 9 set only ownId, name and usageRequired = false, and leave description,
     * defaultValue and isEditable to the TemplateVariableRequest defaults. Variable 10 is the only
     * one with usageRequired = true and the only one with isEditable = true. Variables 10 and 11
     * also set an empty defaultValue and a description.
     */
    val templateGroupCreateRequest =
        TemplateGroupRequest(
            ownId = 1,
            actualName = "Test",
            templateRequests = listOf(
                TemplateRequest(
                    ownId = 1,
                    relationId = "132e6e51-aa3e-4985-a428-84648a7ad389",
                    templateType = TemplateType.CHILI_PRINT,
                    templateOrder = 0,
                    templateVariables = listOf(
                        TemplateVariableRequest(
                            ownId = 1,
                            name = "user:COMPANY_NAME",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            usageRequired = false
                        )
                    )
                ),
                TemplateRequest(
                    ownId = 2,
                    relationId = "825ccd4116a8b7237899d6ab2aa0e3b6",
                    templateType = TemplateType.TACTIC_WEB_AD,
                    templateOrder = 0,
                    templateVariables = listOf(
                        TemplateVariableRequest(
                            ownId = 6,
                            name = "myCustomHeading",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 7,
                            name = "myCustomMessage",
                            usageRequired = false
                        )
                    )
                ),
                TemplateRequest(
                    ownId = 3,
                    relationId = "3897d79a-d5b7-45fc-a806-84a5ab6a68fe",
                    templateType = TemplateType.CHILI_PRINT,
                    templateOrder = 0,
                    templateVariables = listOf(
                        TemplateVariableRequest(
                            ownId = 8,
                            name = "document-bleed",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 10,
                            name = "mandatory-variable",
                            usageRequired = true,
                            defaultValue = "",
                            isEditable = true,
                            description = "MANDATORY_VARIABLE!"
                        ),
                        TemplateVariableRequest(
                            ownId = 11,
                            name = "maxLength-variable", usageRequired = false,
                            defaultValue = "",
                            description = "maxLength-variable"
                        )
                    )
                )
            )
        )
}
