/*
 * Holds one language option, with a mutable flag marking its row as picked.
 */
package language

/** One row of the language screen: the language's name and its locale code. */
class LanguageItem(val name: String, val code: String) {
    var selected: Boolean = false
}
