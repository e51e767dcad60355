package ir.ralvirel.bami.data.model.iab;

/**
 * An entry of a profile's friend list; nothing reads its fields yet.
 */
public class Friend {
}
