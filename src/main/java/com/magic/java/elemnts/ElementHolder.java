package com.magic.java.elemnts;

/**
 * Holds elements of a window.
 */
public class ElementHolder {
}
