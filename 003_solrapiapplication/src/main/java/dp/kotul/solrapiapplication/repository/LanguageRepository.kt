/*
 * Supplies the list of languages that the application stores.
 */
package dp.kotul.solrapiapplication.repository

import dp.kotul.solrapiapplication.model.Language

interface LanguageRepository {
    fun getLanguages(): List<Language>
}
