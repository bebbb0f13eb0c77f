/*
 * Immutable holder of one tag's text, one line in TagStore's file.
 */
package com.valridor.getmachinelikespro.tags;

/**
 * One tag the user wrote, e.g. "#sun #sea".
 */
public class CustomTag {
    private final String text;

    public CustomTag(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
