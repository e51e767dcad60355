/*
 * Checked exception with no message or fields of its own.
 */
package ir.ralvirel.bami.util.iab.util;

public class IabHelper$IabAsyncInProgressException extends Exception
{
}
