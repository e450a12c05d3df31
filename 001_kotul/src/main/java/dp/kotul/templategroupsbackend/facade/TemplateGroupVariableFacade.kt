/*
 * Declares reading and updating the variables of a template group, where one request/response type
 * serves both as the read result and as the update input.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.entity.TemplateGroupVariable
import dp.kotul.templategroupsbackend.model.response.TemplateGroupVariableRequestResponse

interface TemplateGroupVariableFacade {
    fun getTemplateGroupVariables(templateGroupId: Int, laeId: Int?): List<TemplateGroupVariableRequestResponse>
    fun updateTemplateGroupVariables(
            templateGroupId: Int,
            templateGroupVariablesRequest: List<TemplateGroupVariableRequestResponse>): List<TemplateGroupVariable>

}
