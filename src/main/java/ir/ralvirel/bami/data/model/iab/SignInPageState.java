/*
 * Names the two sign-in page states: phone number entry and phone verification.
 */
package ir.ralvirel.bami.data.model.iab;

public enum SignInPageState {
	PHONE_NUMBER,
	PHONE_VERIFICATION
}
