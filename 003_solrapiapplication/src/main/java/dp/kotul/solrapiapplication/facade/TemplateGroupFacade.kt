/*
 * Declares pushing a batch of template groups into the search index.
 */
package dp.kotul.solrapiapplication.facade

import dp.kotul.solrapiapplication.model.templategroup.UpdateTemplateGroupsRequest

interface TemplateGroupFacade {
    fun updateTemplateGroups(updateTemplateGroupRequest: UpdateTemplateGroupsRequest)
}
