/*
 * Class form of the audio format codes, inheriting every AudioConstants field.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class Audio implements AudioConstants {
}
