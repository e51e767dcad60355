/*
 * Singleton Gender value with a fixed internal name and a Persian display label.
 */
package ir.ralvirel.bami.data.model

object Male : Gender(
    name = "Male",
    displayName = "پسر",
)
