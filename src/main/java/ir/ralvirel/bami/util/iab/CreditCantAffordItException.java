package ir.ralvirel.bami.util.iab;

/**
 * The user's credit does not cover the item.
 */
public class CreditCantAffordItException extends Exception {
}
