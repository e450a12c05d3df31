/*
 * Declares how a template's variables are listed, optionally for a given language.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.response.TemplateVariableBasicResponse

interface TemplateVariableFacade {

    fun getTemplateVariables(templateId: Int, laeId: Int?): List<TemplateVariableBasicResponse>
}
