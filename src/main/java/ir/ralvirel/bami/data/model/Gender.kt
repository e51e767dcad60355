/*
 * Closed set of genders, each with an identifier and display label.
 */
package ir.ralvirel.bami.data.model

sealed class Gender(val name: String, val displayName: String) {
    object Male : Gender("Male", "پسر")
    object Female : Gender("Female", "دختر")
}
