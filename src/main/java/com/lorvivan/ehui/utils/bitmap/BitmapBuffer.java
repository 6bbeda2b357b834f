/*
 * Holds a depth, active flag, and 32 64-bit words (2048 bits).
 */
package com.lorvivan.ehui.utils.bitmap;

public class BitmapBuffer {


    public int depth = 1;

    public boolean active = true;

    public long[] slots = new long[32];// 32 words of 64 bits

}
