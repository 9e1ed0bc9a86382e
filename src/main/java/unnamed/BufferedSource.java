/*
 * Declares a read-side stream contract that adds typed reads, skipping, searching and comparison
 * on top of Source's read, timeout and close. Because it also extends ReadableByteChannel, one
 * implementation can be passed to code that expects either interface. Reads return primitives,
 * byte arrays, m93 values or strings. indexOf, indexOfElement and rangeEquals take long offsets.
 * inputStream returns a java.io.InputStream, and peek returns another BufferedSource.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
   @si3
   j93 getBuffer();

   /**
    * The annotation flags this accessor at WARNING level and names the buffer property as its
    * replacement. It returns the same j93 type as getBuffer, which new code should call instead.
    */
   @y22(
      level = a32.WARNING,
      message = "moved to val: use getBuffer() instead",
      replaceWith = @p42(
         expression = "buffer",
         imports = {}
      )
   )
   @si3
   j93 getBuffer2();

   boolean exhausted() throws IOException;

   void require(long byteCount) throws IOException;

   boolean request(long byteCount) throws IOException;

   byte readByte() throws IOException;

   short readShort() throws IOException;

   short readShortLe() throws IOException;

   int readInt() throws IOException;

   int readIntLe() throws IOException;

   long readLong() throws IOException;

   long readLongLe() throws IOException;

   long readDecimalLong() throws IOException;

   long readHexadecimalUnsignedLong() throws IOException;

   void skip(long byteCount) throws IOException;

   @si3
   m93 readByteString(long byteCount) throws IOException;

   @si3
   m93 readByteString() throws IOException;

   int select(@si3 aa3 options) throws IOException;

   @si3
   byte[] readByteArray() throws IOException;

   @si3
   byte[] readByteArrayBytes(long byteCount) throws IOException;

   int read(@si3 byte[] sink) throws IOException;

   void readFully(@si3 byte[] sink) throws IOException;

   int read(@si3 byte[] sink, int offset, int byteCount) throws IOException;

   void readFully(@si3 j93 sink, long byteCount) throws IOException;

   long readAll(@si3 ja3 sink) throws IOException;

   @si3
   String readUtf8() throws IOException;

   @si3
   String readUtf8(long byteCount) throws IOException;

   @ti3
   String readUtf8Line() throws IOException;

   @si3
   String readUtf8LineStrict() throws IOException;

   @si3
   String readUtf8LineStrict(long byteCount) throws IOException;

   int readUtf8CodePoint() throws IOException;

   @si3
   String readString(@si3 Charset charset) throws IOException;

   @si3
   String readStringBytes(long byteCount, @si3 Charset charset) throws IOException;

   /**
    * Three overloads set the search range: the whole source, from fromIndex onward, or between
    * fromIndex and toIndex. Each returns a long.
    */
   long indexOf(byte b) throws IOException;

   long indexOf(byte b, long fromIndex) throws IOException;

   long indexOf(byte b, long fromIndex, long toIndex) throws IOException;

   /**
    * Searches for a whole m93 sequence, whereas indexOfElement takes an m93 of target bytes.
    */
   long indexOf(@si3 m93 bytes) throws IOException;

   long indexOf(@si3 m93 bytes, long fromIndex) throws IOException;

   long indexOfElement(@si3 m93 targetBytes) throws IOException;

   long indexOfElement(@si3 m93 targetBytes, long fromIndex) throws IOException;

   boolean rangeEquals(long offset, @si3 m93 bytes) throws IOException;

   boolean rangeEquals(long offset, @si3 m93 bytes, int bytesOffset, int byteCount) throws IOException;

   @si3
   InputStream inputStream();

   @si3
   BufferedSource peek();
}
