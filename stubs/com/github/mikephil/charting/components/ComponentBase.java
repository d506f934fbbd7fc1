// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.ComponentBase): a chart part that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
