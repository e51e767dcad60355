/*
 * Payment result whose public snake_case fields Gson maps by field name.
 */
package ir.ralvirel.bami.data.model.iab;

public class PaymentModel {
    public boolean confirmed_payment;
    public boolean device_registered;
    public int error;
    public String message;
    public int payment_status;

    public PaymentModel() {
    }
}
