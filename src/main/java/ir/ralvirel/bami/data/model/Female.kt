/*
 * Top-level Gender singleton named "Female", separate from the nested Gender.Female.
 */
package ir.ralvirel.bami.data.model

object Female : Gender("Female", "دختر")
