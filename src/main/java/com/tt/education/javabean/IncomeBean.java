/*
 * Holds a trade date and a float value. Both are set only through the constructor.
 */
package com.tt.education.javabean;

public class IncomeBean {
    private String tradeDate;
    private float value;

    public IncomeBean(String tradeDate, float value) {
        this.tradeDate = tradeDate;
        this.value = value;
    }

    public String getTradeDate() {
        return tradeDate;
    }
}
