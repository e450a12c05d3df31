/*
 * Contract for requesting creative generation for a template group, with an optional language id.
 */
package dp.kotul.templategroupsbackend.facade

import dp.kotul.templategroupsbackend.model.request.TemplateGroupGenerateCreativeRequest

interface CreativeFacade {

    fun generateCreatives(templateGroupGenerateCreativeRequest: TemplateGroupGenerateCreativeRequest, laeId: Int?)

}
