/*
 * Holds one int that is fixed at construction and never changes afterwards.
 */
package com.lorvera.fentacyphotoframe;

public class IntHolder {
    private int value;

    public IntHolder(int initialValue) {
        this.value = initialValue;
    }

    public int getValue() {
        return value;
    }
}
