/*
 * Caps reads after a mark so no more bytes pass than the mark's read limit, which lets a later
 * reset succeed. mark(n) sets markLimit to n, every read and skip is first clamped by
 * clampToLimit, and consume subtracts what was actually taken. At zero, reads return EOF and skip
 * returns 0. reset rewinds the wrapped stream and restores NO_LIMIT.
 */
package app.util2;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** @noinspection unused, UnusedReturnValue */
 public class LimitedInputStream extends FilterInputStream {
  public static final int NO_LIMIT = Integer.MIN_VALUE;
  public static final int EOF = -1;

  /**
   * Integer.MIN_VALUE serves as the "unlimited" sentinel, so it cannot be confused with a real
   * remaining count.
   */
  public int markLimit = NO_LIMIT;

  public LimitedInputStream(@SuppressWarnings("NullableProblems") @NonNull InputStream in) {
    super(in);
  }

  @Override
  public int available() throws IOException {
    if (markLimit == NO_LIMIT) {
      return super.available();
    }
    return Math.min(markLimit, super.available());
  }

  public final void consume(long bytesConsumed) {
    // A result of -1 from the wrapped stream is not subtracted, since that would raise the
    // remaining limit by one.
    if (markLimit != NO_LIMIT && bytesConsumed != EOF) {
      markLimit -= bytesConsumed;
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    markLimit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == EOF) {
      return EOF;
    }
    int result = super.read();
    consume(1);
    return result;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    markLimit = NO_LIMIT;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long clamped = clampToLimit(byteCount);
    if (clamped == EOF) {
      return 0;
    }
    long result = super.skip(clamped);
    consume(result);
    return result;
  }

  @Override
  public int read(@NonNull byte[] buffer, int byteOffset, int byteCount) throws IOException {
    // Example: after mark(10), read(buf, 0, 64) asks for 10 bytes; if 6 arrive, 4 remain, and once
    // 0 remain this returns EOF without touching the wrapped stream.
    int clamped = (int) clampToLimit(byteCount);
    if (clamped == EOF) {
      return EOF;
    }
    int result = super.read(buffer, byteOffset, clamped);
    consume(result);
    return result;
  }

  public final long clampToLimit(long value) {
    if (markLimit == 0) {
      return EOF;
    } else if (markLimit != NO_LIMIT) {
      return Math.min(markLimit, value);
    } else {
      return value;
    }
  }
}
