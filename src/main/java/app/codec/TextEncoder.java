/*
 * Turns bytes, digit strings and text into codewords held as chars in a caller's StringBuilder.
 * Bytes and digits are packed in base 900, while text goes through a four-state submode machine
 * whose values are paired in base 30. encodeText returns its final state so the next call can
 * start in the same submode. The two index tables, filled once in the static block, map a
 * character code below 128 to its position in the matching alphabet, or to -1 if it is absent.
 */
package app.codec;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class TextEncoder {

	public static final byte[] upperAlphabet = {};
	public static final byte[] lowerAlphabet = {};
	public static final byte[] upperIndex = new byte[128];
	public static final byte[] lowerIndex = new byte[128];

	public static final Charset latin1 = StandardCharsets.ISO_8859_1;

	static {
		Arrays.fill(upperIndex, (byte) -1);
		for (int i = 0; i < upperAlphabet.length; i++) {
			byte ch = upperAlphabet[i];
			if (ch > 0) upperIndex[ch] = (byte) i;
		}

		Arrays.fill(lowerIndex, (byte) -1);
		for (int i = 0; i < lowerAlphabet.length; i++) {
			byte ch = lowerAlphabet[i];
			if (ch > 0) lowerIndex[ch] = (byte) i;
		}
	}

	public static void encodeBinary(byte[] buffer, int length, int offset, StringBuilder out) {
		// The leading marker depends on the run: one byte at offset 0, a length divisible by 6,
		// and any other case each get their own char.
		if (length == 1 && offset == 0) {
			out.append('\u0391');
		} else if (length % 6 == 0) {
			out.append('\u039C');
		} else {
			out.append('\u0385');
		}
		int i = 0;

		if (length >= 6) {
			char[] temp = new char[5];
			while (length - i >= 6) {
				// Six bytes make a 48-bit value, which fits in five base-900 digits because 900^5
				// exceeds 2^48; digits come out low first and are appended high first.
				long value = 0;
				for (int j = 0; j < 6; j++) {
					int b = buffer[i + j] & 0xFF;
					value = (value << 8) + b;
				}
				for (int j = 0; j < 5; j++) {
					temp[j] = (char) (value % 900);
					value /= 900;
				}
				for (int j = 4; j >= 0; j--) {
					out.append(temp[j]);
				}
				i += 6;
			}
		}

		// Bytes after the last full group of six are appended one char each with their unsigned
		// value, so length 7 gives five packed chars then one raw byte.
		for (; i < length; i++) {
			out.append((char) (buffer[i] & 0xFF));
		}
	}

	public static void encodeNumeric(int offset, int length, String text, StringBuilder out) {
		StringBuilder tempBuf = new StringBuilder(length / 3 + 1);
		BigInteger divisor = BigInteger.valueOf(900);
		BigInteger zero = BigInteger.valueOf(0);

		for (int i = 0; i < length; ) {
			tempBuf.setLength(0);
			int chunkLen = Math.min(44, length - i);
			// The '1' prefix keeps the leading zeros of each chunk of up to 44 digits; for "123",
			// 1123 yields chars 1 then 223. Non-digit text makes BigInteger throw
			// NumberFormatException.
			String chunk = '1' + text.substring(offset + i, offset + i + chunkLen);
			BigInteger value = new BigInteger(chunk);

			while (true) {
				int mod = value.mod(divisor).intValue();
				tempBuf.append((char) mod);
				value = value.divide(divisor);
				if (value.equals(zero)) break;
			}

			for (int j = tempBuf.length() - 1; j >= 0; j--) {
				out.append(tempBuf.charAt(j));
			}

			i += chunkLen;
		}
	}

	public static int encodeText(String text, int offset, int length, StringBuilder out, int state) {
		int i = 0;
		StringBuilder tempBuf = new StringBuilder(length);

		// The body runs before the length check, so at least one character is read even for length
		// 0; continue skips the increment and re-reads the same character in the new state.
		while (true) {
			char ch = text.charAt(offset + i);
			byte[] lower = lowerIndex;
			byte[] upper = upperIndex;
			switch (state) {
				case 0: // Uppercase
					if (isUpperOrSpace(ch)) {
						if (ch == ' ') {
							tempBuf.append('\u001A');
						} else {
							tempBuf.append((char)(ch - 65));
						}
					} else if (isLowerOrSpace(ch)) {
						state = 1;
						tempBuf.append('\u001B');
						continue;
					} else if (upper[ch] != -1) {
						state = 2;
						tempBuf.append('\u001C');
						continue;
					} else {
						tempBuf.append('\u001D');
						tempBuf.append((char)lower[ch]);
					}
					break;

				case 1: // Lowercase
					if (isLowerOrSpace(ch)) {
						if (ch == ' ') {
							tempBuf.append('\u001A');
						} else {
							tempBuf.append((char)(ch - 97));
						}
					} else if (isUpperOrSpace(ch)) {
						// An uppercase letter inside lowercase text is sent as 27 plus its letter
						// value without leaving the lowercase state.
						tempBuf.append('\u001B');
						tempBuf.append((char)(ch - 65));
					} else if (upper[ch] != -1) {
						state = 2;
						tempBuf.append('\u001C');
						continue;
					} else {
						tempBuf.append('\u001D');
						tempBuf.append((char)lower[ch]);
					}
					break;

				case 2:
					if (upper[ch] != -1) {
						tempBuf.append((char)upper[ch]);
					} else if (isUpperOrSpace(ch)) {
						state = 0;
						tempBuf.append('\u001C');
						continue;
					} else if (isLowerOrSpace(ch)) {
						state = 1;
						tempBuf.append('\u001B');
						continue;
					} else if (offset + i + 1 < length && lower[text.charAt(offset + i + 1)] != -1) {
						state = 3;
						tempBuf.append('\u0019');
						continue;
					} else {
						tempBuf.append('\u001D');
						tempBuf.append((char)lower[ch]);
					}
					break;

				default:
					if (lower[ch] != -1) {
						tempBuf.append((char)lower[ch]);
					} else {
						state = 0;
						tempBuf.append('\u001D');
						continue;
					}
					break;
			}

			if (++i >= length) break;
		}

		// Pack pairs of submode values into codewords; an odd tail is padded with 29.
		int len = tempBuf.length();
		// Values 7, 4, 26 give 7*30+4 = 214, then the unpaired 26 becomes 26*30+29 = 809.
		char prev = 0;
		for (int j = 0; j < len; j++) {
			if (j % 2 != 0) {
				prev = (char) (tempBuf.charAt(j) + prev * 30);
				out.append(prev);
			} else {
				prev = tempBuf.charAt(j);
			}
		}

		if (len % 2 != 0) {
			out.append((char) (prev * 30 + 29));
		}

		return state;
	}

	public static boolean isUpperOrSpace(char c) {
		return c == ' ' || (c >= 'A' && c <= 'Z');
	}

	public static boolean isLowerOrSpace(char c) {
		return c == ' ' || (c >= 'a' && c <= 'z');
	}
}
