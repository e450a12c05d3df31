package dp.kotul.solrapiapplication.model

/**
 * Language RO for DB response
 */
class Language(var id: Int, var shortName: String)
