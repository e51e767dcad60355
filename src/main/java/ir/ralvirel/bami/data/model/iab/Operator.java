/*
 * Describes one payment option read from JSON by Gson: title, description, message text, priority
 * and a bank-payment flag. The numeric "value" is stored in type and turned into a PaymentType
 * only on demand, through getPaymentType.
 */
package ir.ralvirel.bami.data.model.iab;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Operator {

    @SerializedName("id")
    @Expose
    private Integer id;
    private PaymentType paymentType;
    /**
     * Numeric code from the JSON key "value"; PaymentType.getPaymentType maps 2 and 5 to constants
     * and every other number to NONE.
     */
    @SerializedName("value")
    @Expose
    private int type;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("is_bank_payment")
    @Expose
    private Boolean isBankPayment;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("text_msg")
    @Expose
    private String textMsg;
    @SerializedName("priority")
    @Expose
    private Integer priority;

    public Operator() {
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsBankPayment() {
        return isBankPayment;
    }

    /**
     * Computes the enum once and caches it: with value 5 the first call stores CHARKHUNE, and a
     * later setType call does not change what is returned.
     */
    public PaymentType getPaymentType() {
        if (paymentType == null)
            paymentType = PaymentType.getPaymentType(type);
        return paymentType;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsBankPayment(Boolean isBankPayment) {
        this.isBankPayment = isBankPayment;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Prints the cached paymentType field, which is null until getPaymentType has run.
     */
    @Override
    public String toString() {
        return "Operator{" +
                "id=" + id +
                ", paymentType='" + paymentType + '\'' +
                ", value=" + type +
                ", title='" + title + '\'' +
                ", isBankPayment=" + isBankPayment +
                ", description='" + description + '\'' +
                ", textMsg='" + textMsg + '\'' +
                ", priority=" + priority +
                '}';
    }
}
