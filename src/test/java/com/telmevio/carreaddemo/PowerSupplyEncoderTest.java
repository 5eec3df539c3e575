/*
 * Checks PowerSupplyEncoder. One EPC and user memory pair must decode into every field.
 * DecodePowerCode must turn a type byte plus the bytes after it into a code string. Short or
 * non-hex input must set IsError.
 */
package com.telmevio.carreaddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PowerSupplyEncoderTest {
	static final String EPC = "01A9C4A901A901A901DD08AC";
	static final String USER = "017B033F48A159E145F02BA977ABF45435A8074F9E39E42783FB289C00A9";

	@Test
	public void decodesPowerSupplyTag() {
		PowerSupplyOutputInfo info = PowerSupplyEncoder.Decode(EPC, USER);
		assertEquals("1", info.DeviceType);
		assertEquals("50601", info.CityPartNumber);
		assertEquals("330100", info.AreaCode);
		assertEquals("1234567890", info.Incode);
		assertEquals("XHDY0042", info.DeviceCode);
		assertEquals(630, info.PowerCapacity);
		assertEquals("2025-01-01", info.BuildeDate);
		assertEquals("某厂", info.Factory);
		assertEquals("2026-12-02", info.WriteDate);
		assertFalse(info.IsError);
	}

	@Test
	public void decodesPowerCodesOfEachType() throws IOException {
		// Each row starts with a type byte followed by the bytes that type reads, with 16-bit
		// numbers little-endian. For example, type 8 followed by 'XHDY', 42, 0 is expected as
		// XHDY0042.
		Object[][] cases = {
				{ new byte[] { 3, 7, 0 }, "007" },
				{ new byte[] { 4, 'A', 'B', 'C', 'D' }, "ABCD" },
				{ new byte[] { 5, 'H', 'Z', 'S', 'B', 12, 0 }, "HZSB12" },
				{ new byte[] { 6, 'A', 'B', 'C', 'D', 5, 0 }, "ABCD05" },
				{ new byte[] { 7, 'Q', 'J', 'D', 'Y', 3, 0 }, "QJDY003" },
				{ new byte[] { 8, 'X', 'H', 'D', 'Y', 42, 0 }, "XHDY0042" },
				{ new byte[] { 10, 12, 0, 3, 45, 0 }, "12345" },
				{ new byte[] { 9 }, "" } };
		for (Object[] c : cases) {
			// Each row gets a fresh reader, so a row that reads too few bytes cannot shift the
			// rows after it. Reading past the end throws EOFException.
			BinaryReaderDotNet br = new BinaryReaderDotNet(new ByteArrayInputStream((byte[]) c[0]));
			assertEquals(c[1], PowerSupplyEncoder.DecodePowerCode(br));
		}
	}

	@Test
	public void shortOrNonHexTagIsError() {
		assertTrue(PowerSupplyEncoder.Decode("12AB", "").IsError);
		assertTrue(PowerSupplyEncoder.Decode(EPC, USER.replace("033F", "03G3")).IsError);
	}
}
