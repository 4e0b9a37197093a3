// Stand-in for the Bukkit server API, which no registry here serves; see README.
package org.bukkit.attribute;

public class AttributeInstance {

    private double baseValue;

    public double getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(double baseValue) {
        this.baseValue = baseValue;
    }
}
