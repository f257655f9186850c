/*
 * Helpers that ask a list of image header parsers, in order, for an image's type or orientation,
 * returning the first answer that is not the unknown marker. The stream variants wrap any stream
 * that lacks mark support in a pooled buffered stream, mark it, and reset it after each parser, so
 * every parser starts at the first byte. The buffer variant rewinds the position to 0 instead.
 * Null input returns UNKNOWN or -1 without consulting any parser.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 {
  @NonNull
  public static ImageHeaderParser.ImageType b(@NonNull ArrayList parsers, InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    } else {
      // Reset needs mark support, so such streams are wrapped in a buffered stream that draws its
      // arrays from the pool.
      if (!is.markSupported()) {
        is = new RecyclableBufferedInputStream(is, byteArrayPool);
      }

      // Each parser reads from the start, so the stream is reset after every attempt.
      ((InputStream)is).mark(5242880);
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
        ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

        ImageHeaderParser.ImageType type;
        try {
          // If a parser throws, the reset in finally still runs and the exception propagates, so
          // no later parser is tried.
          type = parser.getType((InputStream)is);
        } finally {
          ((InputStream)is).reset();
        }

        // UNKNOWN means this parser did not recognise the header, so the loop moves on to the next
        // parser.
        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      }

      // Reached when the parser list is empty or no parser recognised the data.
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
  }

  @NonNull
  public static ImageHeaderParser.ImageType c(@NonNull ArrayList parsers, final ByteBuffer byteBuffer) throws IOException {
    if (byteBuffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    } else {
      int size = parsers.size();

      for(int i = 0; i < size; ++i) {
        ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

        ImageHeaderParser.ImageType type;
        try {
          // The finally block rewinds to position 0, the buffer start, not to whatever position
          // the caller had set.
          type = parser.getType(byteBuffer);
        } finally {
          ((Buffer)byteBuffer).position(0);
        }

        if (type != ImageHeaderParser.ImageType.UNKNOWN) {
          return type;
        }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
    }
  }

  public static int a(@NonNull ArrayList parsers, InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    } else {
      if (!is.markSupported()) {
        is = new RecyclableBufferedInputStream(is, byteArrayPool);
      }

      ((InputStream)is).mark(5242880);
      int size = parsers.size();
      // -1 marks "no orientation found" and is returned when the list is empty or every parser
      // reports -1.
      int orientation = -1;

      for(int i = 0; i < size; ++i) {
        ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

        int result;
        try {
          // Each parser gets the same pool, so parsers can borrow arrays from it while reading.
          result = parser.getOrientation((InputStream)is, byteArrayPool);
        } finally {
          ((InputStream)is).reset();
        }

        if (result != -1) {
          orientation = result;
          break;
        }
      }

      return orientation;
    }
  }
}
