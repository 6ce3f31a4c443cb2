/*
 * Pairs a java.util.zip codec with a stream over one shared DataBuffer. Mode 1 reads inflated data
 * from the buffer, while every other mode writes deflated data into it. close closes only the
 * wrapping stream and picks the cast by the same mode.
 */
package app.ui;

import java.io.Closeable;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public final class CompressionStream implements Closeable {
   // Mode 1 inflates; every other mode deflates.
   public final byte mode;
   public final boolean option;
   public final DataBuffer buffer;
   public final Object codec;
   public final Closeable stream;

   public CompressionStream(byte mode, boolean option) {
      this.mode = mode;
      switch(mode) {
      case 1:
         this.option = option;
         this.buffer = new DataBuffer();
         // nowrap is true, so the inflater expects raw deflate data with no zlib header or
         // checksum.
         Inflater inflater = new Inflater(true);
         this.codec = inflater;
         this.stream = new InflateReader(new BufferReader(this.buffer), inflater);
         break;
      default:
         this.option = option;
         this.buffer = new DataBuffer();
         // The deflater also uses nowrap, producing raw deflate data that matches the inflating
         // mode.
         Deflater deflater = new Deflater(-1, true);
         this.codec = deflater;
         this.stream = new DeflateWriter(this.buffer, deflater);
      }

   }

   @Override
   public final void close() {
      switch(this.mode) {
      case 1:
         ((InflateReader)this.stream).close();
         break;
      default:
         ((DeflateWriter)this.stream).close();
      }

   }
}
