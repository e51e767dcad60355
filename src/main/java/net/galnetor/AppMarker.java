/*
 * Declares an empty public class with no fields or methods.
 */
package net.galnetor;

public class AppMarker {
}
