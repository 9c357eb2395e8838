package com.nj.childhospital.model;

/**
 * A payment's outcome: its state code and its pay type.
 */
public class PaymentEvent {
    public String state;
    public String payType;

    public PaymentEvent(String state, String payType) {
        this.state = state;
        this.payType = payType;
    }
}
