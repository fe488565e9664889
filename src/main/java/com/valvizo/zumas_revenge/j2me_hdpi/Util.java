/*
 * Static helpers for the rest of the game: random numbers, splitting '|'-separated game strings,
 * packing values into byte arrays, CRC-32 and Adler-style checksums, bit tricks on longs,
 * pause/resume handling and array clearing. The readRMS/writeRMS methods share one static cursor,
 * m_nRMSPos, and move it forward after each value. A caller must set m_nRMSPos before a sequence
 * of these calls and must read values back in the order they were written. The plain read/write
 * methods take an explicit position instead and keep no state.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import java.io.InputStream;
import java.util.Random;

public class Util implements Constants,ImageConstants
{
    /**
     * Filled on the first crc32 call and reused by every later call.
     */
    private static int[] CRC_Table = null;

    public Util() {
    }

    /**
     * Clearing the sign bit keeps the result in 0..mod-1 even when nextInt is negative; mod must
     * be positive.
     */
    static int GetRandom(int mod, Random random)
    {

        return (random.nextInt() & 2147483647) % mod;
    }

    static int GetRandom(int mod)
    {

        return GetRandom(mod, RANDOM);
    }

    static final Random RANDOM;
        
     static
    {

        RANDOM = new Random();
    }
    /**
     * Returns the item-th (0-based) field of a '|'-separated string, or null if there are too few
     * separators; for "A|B|C", item 1 moves start to 2, end is 3, so the result is "B", and item 3
     * returns null.
     */
    static String GetSeparatedString(int stringId, int item)
    {
        String s = Text.GAME_STRINGS[stringId];

        int start = 0;
        for(; item > 0; item--)
        {
            int next = s.indexOf('|', start) + 1;

            if(next == 0)
                return null;
            start = next;
        }

        int end = s.indexOf('|', start);

        if(end == -1)
            end = s.length();
        return s.substring(start, end);
    }

    static int GetSeparatedStringCount(int stringId)
    {

        // Starts at one field and adds one per separator, so "A|B|C" gives 3 and a string with no
        // '|' gives 1.
        int count = 1;
        String s = Text.GAME_STRINGS[stringId];
        // a separator at the very first character is not counted
        for(int index = s.indexOf('|', 1); index != -1;)
        {

            count++;
            index = s.indexOf('|', index + 1);
        }

        return count;
    }
    /**
     * Big-endian: the byte at pos is the most significant.
     */
    public static final int readInt(byte data[], int pos)
    {

        return (data[pos] & 255) << 24 | (data[pos + 1] & 255) << 16 | (data[pos + 2] & 255) << 8 | data[pos + 3] & 255;
    }

    public static final short readShort(byte data[], int pos)
    {

        return (short)((data[pos] & 255) << 8 | data[pos + 1] & 255);
    }

    /**
     * Reads 4 bytes big-endian at the shared cursor and moves the cursor past them.
     */
    public static final int readRMSBytesAsInt(byte data[])
    {

        int result = 0;
        for(int i = 0; i < 4; i++)
            result |= (data[m_nRMSPos + i] & 255) << 24 - i * 8;

        m_nRMSPos += 4;
        return result;
    }

    public static void writeRMSBytesFromInt(byte data[], int value)
    {
        for(int i = 0; i < 4; i++)
            data[m_nRMSPos + i] = (byte)(value >> 24 - i * 8 & 255);

        m_nRMSPos += 4;
    }

    public static void writeRMSBytesFromBoolean(byte data[], boolean flag)
    {

        int b = flag ? 1 : 0;

        data[m_nRMSPos] = (byte)b;
        m_nRMSPos++;
    }

    /**
     * Only a stored 1 reads back as true; any other byte value reads as false.
     */
    public static final boolean readRMSBytesAsBoolean(byte data[])
    {

        boolean flag = data[m_nRMSPos] == 1;
        m_nRMSPos++;
        return flag;
    }

    public static final long readRMSBytesAsLong(byte data[])
    {
        long result = 0L;
        for(int i = 0; i < 8; i++)
            result |= (data[m_nRMSPos + i] & 255L) << 56 - (i * 8);

        m_nRMSPos += 8;
        return result;
    }

    public static void writeRMSBytesFromLong(byte data[], long value)
    {
        for(int i = 0; i < 8; i++)
            data[m_nRMSPos + i] = (byte)(int)(value >> 56 - i * 8 & 255L);

        m_nRMSPos += 8;
    }

    /**
     * Chars are stored low byte first, the opposite of the big-endian int and long methods, so
     * they must be read back with the char reader.
     */
    public static char readRMSBytesAsChar(byte data[])
    {
        char c = (char)((data[m_nRMSPos] & 255) | data[m_nRMSPos + 1] << 8);
        m_nRMSPos += 2;
        return c;
    }

    public static void writeRMSBytesFromChar(byte data[], char c)
    {
        data[m_nRMSPos] = (byte)(c & 255);
        data[m_nRMSPos + 1] = (byte)(c >> 8 & 255);
        m_nRMSPos += 2;
    }

    /**
     * Big-endian over numBytes bytes with no sign extension; for numBytes 2 and bytes 0x12, 0x34,
     * maxShift is 8 and the result is 0x1234.
     */
    public static final int readBytesAsInt(byte data[], int pos, int numBytes)
    {
        int result = 0;
        int maxShift = (numBytes - 1) * 8;
        for(int i = 0; i < numBytes; i++)
            result |= (data[pos + i] & 255) << maxShift - i * 8;

        return result;
    }

    public static void writeBytesFromInt(byte data[], int value, int pos, int numBytes)
    {
        int maxShift = (numBytes - 1) * 8;
        for(int i = 0; i < numBytes; i++)
            data[pos + i] = (byte)(value >> maxShift - i * 8 & 255);

    }

    public static final long readBytesAsLong(byte data[], int pos, int numBytes)
    {

        long result = 0L;
        int maxShift = (numBytes - 1) * 8;
        for(int i = 0; i < numBytes; i++)
            result |= (data[pos + i] & 255L) << maxShift - i * 8;

        return result;
    }

    public static void writeBytesFromLong(byte data[], long value, int pos, int numBytes)
    {

        int maxShift = (numBytes - 1) * 8;
        for(int i = 0; i < numBytes; i++)
            data[pos + i] = (byte)(int)(value >> maxShift - i * 8 & 255L);

    }

    public static char readBytesAsChar(byte data[], int pos)
    {
        return (char)(data[pos] & 255 | data[pos + 1] << 8);
    }

    public static void writeBytesFromChar(byte data[], char c, int pos)
    {
        data[pos] = (byte)(c & 255);
        data[pos + 1] = (byte)(c >> 8 & 255);
    }

    /**
     * Standard CRC-32: the table is built from the reflected polynomial, the register starts at
     * all ones and the result is inverted; length 0 returns 0.
     */
    public static final int crc32(byte data[], int start, int length)
    {
        if(CRC_Table == null)
        {

            CRC_Table = new int[256];

            for(int n = 0; n <= 255; n++)
            {
                int c = n;


                int bit = 8;
                do {
                    if (bit <= 0)
                            break;

                    {
                        if ((c & 1) == 1)
                            c = c >>> 1 ^ 0xedb88320;
                        else
                            c >>>= 1;
                    }

                    bit--;
                    } while (true);
                CRC_Table[n] = c;
            }

        }
        int crc = 0xffffffff;
        // Pre-decrementing length runs the body exactly length times.
        for(; --length != -1; start++)
        {
            int shifted = crc >>> 8;
            crc = shifted ^ CRC_Table[(data[start] ^ crc) & 255];
        }

        return ~crc;
    }

    /**
     * Adler-32 style: s1 sums the bytes plus 1 and s2 sums the running s1 values, both modulo
     * 65521; an empty range returns 1.
     */
    static int alder32(byte data[], int pos, int length)
    {
        int s1 = 1;
        int s2 = 0;

        int p = pos;
        for(int end = pos + length; p < end; s2 = (s1 + s2) % 65521)
            s1 = ((data[p++] & 255) + s1) % 65521;

        return (s2 << 16) + s1;
    }

    /**
     * The sign bit is counted and cleared first; each loop pass then clears the lowest set bit, so
     * the loop runs once per remaining set bit.
     */
    static int countSetBits( int n )
    {
        int count = 0;
        if ( n < 0 )
        {
            count++;
            n &= 0x7FFFFFFF;
        }
        while ( n != 0 )
        {
            n &= ( n - 1 );
            count++;
        }
        return count;
    }

    static int countSetBits( long n )
    {
        int count = 0;
        if ( n < 0 )
        {
            count++;
            n &= 0x7FFFFFFFFFFFFFFFL;
        }
        while ( n != 0 )
        {
            n &= ( n - 1 );
            count++;
        }
        return count;
    }


    /**
     * Returns the index of the lowest set bit at or above start, or -1 if there is none or start
     * is 64 or more.
     */
    static int findNextSetBit(long num, int start)
    {
        // first shift so that the bit at the start index
        // becomes the LSB.
        if ( start < 64 )
        {
            num = num >> start;

            // one by one traverse each bit from LSB to MSB
            int i = 0;
            while (num != 0)
            {
                // if current bit is set
                if ((num & 1) == 1)
                    return start + i; // return current index

                // Else increment i and right shift num by 1 bit
                i++;
                num = num >> 1;
            }

            // Return -1 if no set bit is found
            return -1;
        }

        return -1;
    }

    /**
     * Returns the index of the highest set bit, or -1 for 0; for x = 10 (binary 1010) the shifts
     * fill y to 1111, the shift leaves 111, and the count of 3 is the answer.
     */
    static int findLastSetBit(long x) {
        long y;

        if (x == 0)
            return -1;

        y = x;

        // Copies the highest set bit into every lower position, so y becomes a run of ones ending
        // at that bit.
        y |= (y >> 1);
        y |= (y >> 2);
        y |= (y >> 4);
        y |= (y >> 8);
        y |= (y >> 16);
        y |= (y >> 32);

        if ((y & 0x8000000000000000L) != 0)
            return 63;

        y >>= 1;
        return bitsSetLong(y);
    }

    /**
     * Counts set bits in parallel: first per 2-bit pair, then per 4-bit group, then per byte; the
     * multiply adds all byte counts into the top byte.
     */
    static int bitsSetLong(long x) {
        x -= ((x >>> 1) & 0x5555555555555555L);
        x = (x & 0x3333333333333333L) + (((x >>> 2) & 0x3333333333333333L));
        x = (x + (x >>> 4)) & 0x0f0f0f0f0f0f0f0fL;
        x *= 0x0101010101010101L;
        return (int)(x >>> 56);
    }



    /**
     * Picks a random rank among the set bits and walks to that set bit; for x = 10110 in binary
     * with rank 2, the walk finds bits 1, 2 and 4 and returns 4.
     */
    static int findRandSetBit(long x){
        int bitIndex = -1;
        int bits = Util.GetRandom(Util.bitsSetLong(x));
        for (int i = 0 ; i <= bits; i++){
            bitIndex = Util.findNextSetBit(x,bitIndex+1);

        }
        return bitIndex;
    }

    /**
     * Resume counterpart of pauseApp: pauseApp sets m_bHideNotifyPause, so the next call takes the
     * second branch.
     */
    static void showNotifyResume()
    {
        boolean showNotifyResume = true;

        // After a hide-notify pause the loop runs again, and once the UI is up the resume screen
        // (state 24) waits for the player; its action resumes the game. It sets m_bWasPaused for
        // later checks.
        if (!Graphic.m_bHideNotifyPause)
        {
            if (showNotifyResume) {
                Game.me.showNotifyResume();
            }

            Input.releaseAllKeys();
            Graphic.m_bPaused = false;
            Graphic.m_bWasPaused = true;

        }
        else
        {
            Graphic.m_bHideNotifyPause = false;
            Input.releaseAllKeys();
            Graphic.m_bPaused = false;
            // The restart screen is only shown once loading is over and the UI has finished
            // initialising.
            if (!Loader.m_bLoading && MainUIController.m_bInitFinished)
                Game.showNotifyRestartScreen();
        }
    }

    // reads nbits bits starting at bit index 'bit', bytes taken little-endian
    public static int readBits(int bit,int nbits, byte[] bytes){
        // n is the byte holding the first bit and filler is the bit offset within it; for bit 10,
        // n is 1 and filler is 2.
        int n = bit>>3;
        int bb = n<<3;
        int filler = bit - bb;
        long val = 0;
        // Up to 5 bytes are loaded, so a field that starts at bit offset 7 and is up to 32 bits
        // long still fits; near the end of the array only the remaining bytes are loaded.
        int len = bytes.length - n;
        if ( len < 5 )
        {
            int shift = 0;
            for ( int i = 0; i < len; i ++ )
            {
                // The mask drops the sign extension that a negative byte brings after the shift.
                val += (bytes[n++]<<shift) & (0xFFL << shift);
                shift += 8;
            }
        }
        else
        {
            val = (bytes[n] & 0xFFL)	         |
                    ((bytes[n+1]<<8) & 0xFF00L)	 |
                    ((bytes[n+2]<<16) & 0xFF0000L) |
                    ((bytes[n+3]<<24) & 0xFF000000L)  |
                    (((long)bytes[n+4]<<32) & 0xFF00000000L);
        }

        val >>>= filler;
        int  rr = (int) ((1 << nbits) -1 & val);
        return   rr;

    }
    static void pauseApp()
    {
        Graphic.m_bHideNotifyPause = true;
        Graphic.m_bPaused = true;
    }


    static void resetArray(int array[], int x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }

    static void resetArray(long array[], long x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }

    /**
     * Only this overload checks for a null array.
     */
    static void resetArray(Object array[])
    {
        if (array != null)
        {


            for (int i = 0; i < array.length; i++)
                array[i] = null;


        }
    }
    static void resetArray(boolean array[], boolean x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }

    static void resetArray(char array[], char x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }

    static void resetArray(byte array[], byte x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }

    static void resetArray(short array[], short x)
    {
        for (int i = 0; i < array.length; i++)
            array[i] = x;

    }
    static int m_nNumShowNotifyCalls = 0;

    /**
     * Reads until size bytes arrive or read returns 0 or less; an exception stops the loop and
     * keeps the count so far. It returns -1 when no bytes were read, which also covers size 0 and
     * arguments that fail the bounds check.
     */
    public static int safeRead(InputStream in, byte[] buffer, int offset, int size)
    {
        int cc = 0;

        try
        {
            if (in != null && buffer != null && (size+offset) <= buffer.length)
                while(cc < size)
                {
                    int res = in.read(buffer, offset+ cc, size - cc);
                    if(res > 0)
                        cc += res;
                    else
                        break;

                }

        }
        catch (Exception e)
        {
        }

        return (cc > 0) ? cc : -1;
    }



    /**
     * Shared cursor for every readRMS/writeRMS method.
     */
    static int m_nRMSPos = 0;
}
