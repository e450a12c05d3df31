/*
 * Message payload that pairs a generalId and the sending user with one language id and one
 * template group.
 */
package dp.kotul.starter.messaging.model.templategroups.creative.generate

import dp.kotul.starter.messaging.model.UserInBaseMessage

data class GenerateCreativeMessage(
    val generalId: String,
    val userInBaseMessage: UserInBaseMessage,
    val languageId: Int,
    val templateGroup: TemplateGroupInGenerateCreativeMessage
)
