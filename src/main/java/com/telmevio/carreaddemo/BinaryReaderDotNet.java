/*
 * Reads values from a stream in the .NET BinaryReader layout. Every byte passes through read(),
 * which turns end of stream into EOFException. Integers are built least significant byte first,
 * and strings carry a 7-bit variable-length byte count before their UTF-8 bytes.
 */
package com.telmevio.carreaddemo;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * 按.NET BinaryReader的格式读取数据：小端整数，7位编码长度前缀的UTF-8字符串
 * 直接从流中读取，不预读；读到流末尾时抛出EOFException
 */
public class BinaryReaderDotNet {
	private final InputStream mInputStream;

	public BinaryReaderDotNet(InputStream inputStream) {
		mInputStream = inputStream;
	}

	/**
	 * 读取一个字节，0到255
	 */
	public int read() throws IOException {
		int b = mInputStream.read();
		if (b < 0) {
			throw new EOFException();
		}
		return b;
	}

	public short readInt16() throws IOException {
		// The cast keeps the low 16 bits, so bytes FE FF give 0xFFFE, read as -2.
		return (short) readLittleEndian(2);
	}

	public int readInt32() throws IOException {
		return (int) readLittleEndian(4);
	}

	public long readInt64() throws IOException {
		return readLittleEndian(8);
	}

	/**
	 * 读取字符串：先读7位编码的字节数（低7位在前，除最后一个字节外最高位为1），再读该数目的UTF-8字节
	 */
	public String readString() throws IOException {
		int length = 0;
		int shift = 0;
		int b;
		do {
			b = read();
			// Each byte adds 7 bits at the next position, so C8 01 gives 0x48 + (1 << 7) = 200.
			length |= (b & 0x7f) << shift;
			shift += 7;
		} while ((b & 0x80) != 0);
		byte[] buffer = new byte[length];
		for (int i = 0; i < length; i++) {
			buffer[i] = (byte) read();
		}
		return new String(buffer, StandardCharsets.UTF_8);
	}

	private long readLittleEndian(int count) throws IOException {
		long value = 0;
		for (int i = 0; i < count; i++) {
			// Widening to long before the shift lets the eighth byte reach bits 56 to 63.
			value |= (long) read() << (8 * i);
		}
		return value;
	}
}
