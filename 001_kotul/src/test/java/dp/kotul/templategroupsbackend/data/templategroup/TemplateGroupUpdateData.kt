/*
 * Update payloads for the group that TemplateGroupCreateData creates. Each one is a complete
 * TemplateGroupRequest with group ownId 1, and it reuses the template ownIds, relationIds and
 * types and the variable ownIds 1 to 11. The variants differ in three ways: which variables have
 * usageRequired = true, whether template 2 (variables 6 and 7) is present, and which variables
 * carry a VariableSourceRequest. In every TEMPLATE source here, linkedValue and targetId equal the
 * ownIds of a template and one of its variables. The UNIT_DATA and USER_DATA sources use the
 * values found in VariableSourceData.
 */
package dp.kotul.templategroupsbackend.data.templategroup

import dp.kotul.solrapimodel.solrsearch.TemplateType
import dp.kotul.templategroupsbackend.model.entity.VariableSourceType
import dp.kotul.templategroupsbackend.model.request.TemplateGroupRequest
import dp.kotul.templategroupsbackend.model.request.TemplateRequest
import dp.kotul.templategroupsbackend.model.request.TemplateVariableRequest
import dp.kotul.templategroupsbackend.model.request.VariableSourceRequest

/**
 * Each template list here is in the order 1, 3, 2, or 1, 3 in the variant without template 2. The
 * create fixture uses 1, 2, 3. Every templateOrder stays 0, so the only difference between the two
 * is their place in the list.
 */
object TemplateGroupUpdateData {
    /**
     * Has the same structure as the create payload, but now every variable has a description.
     * Variable 1 gets "Company name" and the rest repeat their names. Variables 8 and 9 gain
     * defaultValue "false" and "true", and variables 8, 9 and 11 gain isEditable = false. The
     * usageRequired flags match the create payload, so variable 10 is still the only required one,
     * and there are still no variable sources.
     */
    val templateGroupUpdateRequest =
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
                            description = "Company name",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            description = "max-width-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            description = "max-height-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            description = "min-scaling",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            description = "max-scaling",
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
                            description = "document-bleed",
                            usageRequired = false,
                            defaultValue = "false",
                            isEditable = false
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            description = "bleed-marks-enabled",
                            usageRequired = false,
                            defaultValue = "true",
                            isEditable = false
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
                            name = "maxLength-variable",
                            description = "maxLength-variable",
                            usageRequired = false,
                            defaultValue = "",
                            isEditable = false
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
                            description = "myCustomHeading",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 7,
                            name = "myCustomMessage",
                            description = "myCustomMessage",
                            usageRequired = false
                        )
                    )
                )
            )
        )

    /**
     * Every one of the 11 variables has usageRequired = true. All of them have isEditable = false
     * except variable 10, which stays editable. Three variables have sources, each with
     * requestOwnId 0. Variable 1 is a TEMPLATE source with "2"/"6", which points at variable 6 of
     * template 2. Variable 4 is a USER_DATA source on "user_id" with a null targetId. Variable 6
     * is a UNIT_DATA source with "1"/"2". This gives the chain variable 1 → variable 6 → unit
     * data, with every variable in it required.
     */
    val templateGroupAllIncludedVariablesUpdateRequest =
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
                            description = "Company name",
                            usageRequired = true,
                            isEditable = false,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "2",
                                targetType = VariableSourceType.TEMPLATE,
                                targetId = "6"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            description = "max-width-increase",
                            usageRequired = true,
                            isEditable = false
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            description = "max-height-increase",
                            usageRequired = true,
                            isEditable = false
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            description = "min-scaling",
                            usageRequired = true,
                            isEditable = false,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "user_id",
                                targetType = VariableSourceType.USER_DATA,
                                targetId = null
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            description = "max-scaling",
                            usageRequired = true,
                            isEditable = false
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
                            description = "document-bleed",
                            usageRequired = true,
                            defaultValue = "false",
                            isEditable = false
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            description = "bleed-marks-enabled",
                            usageRequired = true,
                            defaultValue = "true",
                            isEditable = false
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
                            name = "maxLength-variable",
                            description = "maxLength-variable",
                            usageRequired = true,
                            defaultValue = "",
                            isEditable = false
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
                            description = "myCustomHeading",
                            usageRequired = true,
                            isEditable = false,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "1",
                                targetType = VariableSourceType.UNIT_DATA,
                                targetId = "2"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 7,
                            name = "myCustomMessage",
                            description = "myCustomMessage",
                            usageRequired = true,
                            isEditable = false
                        )
                    )
                )
            )
        )

    /**
     * Template 2 is left out, so variables 6 and 7 are absent. Variable 1 still keeps its TEMPLATE
     * source "2"/"6", which now names a template and variable that this request does not contain.
     * Variables 1 to 5, 8 and 10 are required, while 9 and 11 are not. Only variable 10 sets
     * isEditable. Unlike the other variants, the two sources have non-zero requestOwnIds, 1 and 2.
     */
    val templateGroupWithRemovedTemplateAndNotIncludedVariablesUpdateRequest =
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
                            description = "Company name",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 1,
                                linkedValue = "2",
                                targetType = VariableSourceType.TEMPLATE,
                                targetId = "6"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            description = "max-width-increase",
                            usageRequired = true
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            description = "max-height-increase",
                            usageRequired = true
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            description = "min-scaling",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 2,
                                linkedValue = "user_id",
                                targetType = VariableSourceType.USER_DATA,
                                targetId = null
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            description = "max-scaling",
                            usageRequired = true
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
                            description = "document-bleed",
                            usageRequired = true,
                            defaultValue = "false"
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            description = "bleed-marks-enabled",
                            usageRequired = false,
                            defaultValue = "true"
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

    /**
     * Builds a two-step link between required variables. Variable 7 is a TEMPLATE source with
     * "1"/"1", which points at variable 1. Variable 1 is a TEMPLATE source with "2"/"6", which
     * points at variable 6. Variable 6 is a UNIT_DATA source with "1"/"2". Variables 1, 6 and 7
     * are all required, as is variable 10, and every other variable has usageRequired = false.
     */
    val templateGroupTransitiveDependencyTemplateVariablesUpdateRequest =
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
                            description = "Company name",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "2",
                                targetType = VariableSourceType.TEMPLATE,
                                targetId = "6"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            description = "max-width-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            description = "max-height-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            description = "min-scaling",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            description = "max-scaling",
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
                            description = "document-bleed",
                            usageRequired = false,
                            defaultValue = "false"
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            description = "bleed-marks-enabled",
                            usageRequired = false,
                            defaultValue = "true"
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
                            description = "myCustomHeading",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "1",
                                targetType = VariableSourceType.UNIT_DATA,
                                targetId = "2"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 7,
                            name = "myCustomMessage",
                            description = "myCustomMessage",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "1",
                                targetType = VariableSourceType.TEMPLATE,
                                targetId = "1"
                            )
                        )
                    )
                )
            )
        )

    /**
     * Variable 7 is required and is a TEMPLATE source with "1"/"1", but the variable it points at,
     * variable 1, has usageRequired = false. Variable 1 has its own UNIT_DATA source with "1"/"2".
     * Variable 6 is not required and has no source. Variable 10 is the only other required
     * variable.
     */
    val templateGroupNotIncludedTemplateVariablesUpdateRequest =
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
                            description = "Company name",
                            usageRequired = false,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "1",
                                targetType = VariableSourceType.UNIT_DATA,
                                targetId = "2"
                            )
                        ),
                        TemplateVariableRequest(
                            ownId = 2,
                            name = "max-width-increase",
                            description = "max-width-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 3,
                            name = "max-height-increase",
                            description = "max-height-increase",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 4,
                            name = "min-scaling",
                            description = "min-scaling",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 5,
                            name = "max-scaling",
                            description = "max-scaling",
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
                            description = "document-bleed",
                            usageRequired = false,
                            defaultValue = "false"
                        ),
                        TemplateVariableRequest(
                            ownId = 9,
                            name = "bleed-marks-enabled",
                            description = "bleed-marks-enabled",
                            usageRequired = false,
                            defaultValue = "true"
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
                            description = "myCustomHeading",
                            usageRequired = false
                        ),
                        TemplateVariableRequest(
                            ownId = 7,
                            name = "myCustomMessage",
                            description = "myCustomMessage",
                            usageRequired = true,
                            variableSource = VariableSourceRequest(
                                requestOwnId = 0,
                                linkedValue = "1",
                                targetType = VariableSourceType.TEMPLATE,
                                targetId = "1"
                            )
                        )
                    )
                )
            )
        )
}
