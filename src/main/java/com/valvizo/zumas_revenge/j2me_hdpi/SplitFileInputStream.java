/*
 * Reads one logical byte stream stored as numbered 32 KB asset files, with one file in memory at a
 * time. loadNextImageFile fills DATA_WINDOW with file nCurrentFile and records the logical range
 * [startPointer, endPointer) it covers; dataPointer holds the read position. updateWindow and
 * readFully copy bytes and load the next file when a read reaches endPointer. The typed readers
 * decode FIELD_WINDOW through Util. All state is static, so only one stream reads at a time, and
 * init restarts at file 0.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.IOException;
import java.io.InputStream;

public class SplitFileInputStream implements Constants {
    
    static final String IMAGE_PREFIX = "";
    /**
     * At position endPointer it needs to load the next one
     */
    static int dataPointer = 0, nCurrentFile = 0, startPointer = 0, endPointer = 0;
    /**
     * A logical offset maps into this window as dataPointer % 32768.
     */
    public static byte[] DATA_WINDOW = new byte[32 * 1024];
    /**
     * This buffer will hold the data requested in a Field. Generally,
     * 1, 2, 4, or 8 bytes.
     */
    public static byte[] FIELD_WINDOW = new byte[8];
    
    public static void init(){
        nCurrentFile = 0;
        dataPointer = 0;
        try{
        	loadNextImageFile();
        }catch(Exception e){}
    }

    public static void loadNextImageFile()throws IOException{   
    	// The asset name is the prefix followed by the file index.
    	InputStream is = Game.me.getAssets().open("" + GameApplication.PakResPrefix + "" + nCurrentFile+""  );    
    	int n = 0, r;
    	// read may return fewer bytes than asked, so this loops until 32 KB are read or the stream
    	// ends.
    	while (n < 32 * 1024 && (r = is.read(DATA_WINDOW, n, 32 * 1024 - n)) > 0)
    		n += r;
    	is.close();

        // File 2 covers offsets 65536 up to 98304. nCurrentFile then names the next file to load.
        startPointer = nCurrentFile * 32 * 1024;
        endPointer = startPointer + 32 * 1024;
        ++nCurrentFile;
        System.gc();
    }
    
    /**
     * Advances the stream by numBytes, copying them into FIELD_WINDOW
     * unless jump is set. If the end of DATA_WINDOW is reached, the
     * remaining bytes of the window are taken and the next file is loaded.
     * @param numBytes
     * @param jump
     */
    public static byte[] updateWindow(int numBytes, boolean jump)throws IOException{
        boolean dataLoaded = false;
        int fwIndex = 0;
        // Loops once for each file boundary crossed. A copying read must fit FIELD_WINDOW's 8
        // bytes, but a jump can span several files.
        while (!dataLoaded){
            int ptr = dataPointer + numBytes;
            // With endPointer 32768, an 8-byte read at 32765 passes the end by 5, so 3 bytes come
            // from this window and 5 from the next, written at fwIndex 3. Because the test is >=,
            // a read ending exactly at the end loads the next file at once.
            if (ptr >= endPointer){
                int numRemBytes = ptr - endPointer;
                numRemBytes = numBytes - numRemBytes;

                int idx = (dataPointer % (32 * 1024));
                if (!jump){
                    // Copy our data into the field window
                    System.arraycopy(DATA_WINDOW, idx, FIELD_WINDOW, fwIndex, numRemBytes);
                }

                dataPointer += numRemBytes;
                numBytes -= numRemBytes;
                loadNextImageFile();
            	
                fwIndex += numRemBytes;
            }
            else{
                if (dataLoaded){
                    dataLoaded = false;
                }
                else{
                    dataLoaded = true;
                }
            }
        }
        
        // Copy our data into the field window
        int idx = (dataPointer % (32 * 1024));
        // With jump set, nothing is copied but the position still advances, which is what
        // skipBytes needs.
        if (!jump){
            System.arraycopy(DATA_WINDOW, idx, FIELD_WINDOW, fwIndex, numBytes);            
        }
        
        dataPointer += numBytes;        
        // The shared buffer is overwritten by the next read, so callers must decode it right away.
        return FIELD_WINDOW;
    }
    
    public static byte readByte()throws IOException {    	
        return updateWindow(1, false)[0];
    }

    public static char readChar()throws IOException {
        char result = Util.readBytesAsChar(updateWindow(2, false), 0);
        return result;
    }
  
    /**
     * Handles boundaries like updateWindow, but copies straight into b from off, so len is not
     * limited to 8.
     */
    public static void readFully(byte[] b, int off, int len)throws IOException {

        boolean dataLoaded = false;
        while (!dataLoaded){
            int ptr = dataPointer + len;
            if (ptr >= endPointer){
                int numRemBytes = ptr - endPointer;
                numRemBytes = len - numRemBytes;

                int idx = (dataPointer % (32 * 1024));
                // Copy our data into the byte array
                System.arraycopy(DATA_WINDOW, idx, b, off, numRemBytes);

                dataPointer += numRemBytes;
                len -= numRemBytes;
                loadNextImageFile();
            	
                off += numRemBytes;
            }
            else{
                if (dataLoaded){
                    dataLoaded = false;
                }
                else{
                    dataLoaded = true;
                }
            }
        }
        
        // Copy our data into the byte array
        int idx = (dataPointer % (32 * 1024));
        System.arraycopy(DATA_WINDOW, idx, b, off, len);

        dataPointer += len;
    }

    public static int readInt() throws IOException {

        return Util.readBytesAsInt(updateWindow(4, false), 0, 4);
    }

    public static long readLong() throws IOException {

        return Util.readBytesAsLong(updateWindow(8, false), 0, 8);
    }

    public static short readShort() throws IOException{

        return Util.readShort(updateWindow(2, false), 0);
    }

    public static int readUnsignedByte() throws IOException{
        return Util.readBytesAsInt(updateWindow(1, false), 0, 1);
    }

    public static int readUnsignedShort() throws IOException{
        return Util.readBytesAsInt(updateWindow(2, false), 0, 2);
    }

    public static int skipBytes(int n) throws IOException{
   		updateWindow(n, true);
    	return n;
    }
    
}
