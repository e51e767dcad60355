/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package net.galnetor;

public class InitialException extends RuntimeException {
    public InitialException(String message) {
        super(message);
    }
}
