/*
 * Lists payment types, each with a numeric id and a display name; getPaymentType maps a number
 * back to its constant.
 */
package ir.ralvirel.bami.data.model.iab;

public enum PaymentType {

    NONE(0, "Not Defined"),
    SHAPARAK(2, "Shaparak"),
    CHARKHUNE(5, "CHARKHUNE");


    private int id;
    private String name;

    PaymentType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public static PaymentType getPaymentType(int id) {
        // Only 2 and 5 match; any other number, including 0 and unknown codes such as 3, gives
        // NONE.
        switch (id) {
            case 2:
                return PaymentType.SHAPARAK;
            case 5:
                return CHARKHUNE;
            default:
                return PaymentType.NONE;
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * super.toString() appends the constant's name, so NONE prints PaymentType{id=0, name='Not
     * Defined'} NONE.
     */
    @Override
    public String toString() {
        return "PaymentType{" +
                "id=" + id +
                ", name='" + name + '\'' +
                "} " + super.toString();
    }
}
