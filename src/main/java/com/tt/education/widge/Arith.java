package com.tt.education.widge;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic for money and times.
 */
public class Arith {
    private static final int DEF_DIV_SCALE = 10;

    /** v1 / v2 rounded half-up to 10 decimals. */
    public static double div(double v1, double v2) {
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
}
