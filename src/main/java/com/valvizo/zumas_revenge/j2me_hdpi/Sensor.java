/*
 * Declares the class Sensor, which has no fields or methods.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Sensor {
}
