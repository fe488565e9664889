/*
 * Holds image data together with its filter, transform and palette identifiers.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ImageTransform
{
    long sets = 0;
    Object imageData;
    int filterId;
    byte transforms;
    int paletteId;
}
