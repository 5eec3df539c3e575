/*
 * Checks BinaryReaderDotNet against hand-built byte arrays: little-endian integers, a string with
 * a two-byte length prefix, and EOFException when the bytes run out.
 */
package com.telmevio.carreaddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class BinaryReaderDotNetTest {
	private static BinaryReaderDotNet reader(int... values) {
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			// The cast keeps the low 8 bits, so callers can pass unsigned values such as 0xFF.
			bytes[i] = (byte) values[i];
		}
		return new BinaryReaderDotNet(new ByteArrayInputStream(bytes));
	}

	@Test
	public void readsLittleEndianValues() throws IOException {
		BinaryReaderDotNet br = reader(0xFF, 0xFE, 0xFF, 0x78, 0x56, 0x34, 0x12,
				0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x88);
		assertEquals(255, br.read());
		assertEquals(-2, br.readInt16());
		assertEquals(0x12345678, br.readInt32());
		assertEquals(0x8807060504030201L, br.readInt64());
	}

	@Test
	public void readsStringWithTwoByteLengthPrefix() throws IOException {
		int[] bytes = new int[202];
		Arrays.fill(bytes, 'a');
		// 0xC8 0x01 encodes 200 (0x48 + (1 << 7)), which leaves exactly 200 'a' bytes after the
		// prefix.
		bytes[0] = 0xC8;
		bytes[1] = 0x01;
		assertEquals("a".repeat(200), reader(bytes).readString());
	}

	@Test
	public void throwsAtEndOfStream() {
		assertThrows(EOFException.class, () -> reader(1).readInt16());
		// The prefix asks for 3 bytes, but only 2 follow.
		assertThrows(EOFException.class, () -> reader(3, 'a', 'b').readString());
	}
}
