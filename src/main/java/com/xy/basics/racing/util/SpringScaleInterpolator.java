/*
 * Spring easing: a sine wave damped by 2^(-10x), shifted so output starts at 0 and settles near 1,
 * with factor setting the period.
 */
package com.xy.basics.racing.util;

import android.view.animation.Interpolator;

public class SpringScaleInterpolator implements Interpolator {
    private float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        return (float)(Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
