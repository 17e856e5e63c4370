/*
 * Stand-in for the Xiaomi game center SDK (sign-in, billing, real-name check, exit), which cannot
 * be had here (see README).
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiBuyInfo {
    private String cpOrderId;
    private String productCode;
    private int count;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
