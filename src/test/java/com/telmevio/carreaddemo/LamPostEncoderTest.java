/*
 * Checks LamPostEncoder on three sample tags: every field of one tag, the logging of both decode
 * entry points, device and power code forms across all three tags, and IsError for short or
 * non-hex input.
 */
package com.telmevio.carreaddemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LamPostEncoderTest {
	static final String LAMP1 = "02ABC7AB02AB02AB76A2079232AB02AE4AF151E90EA805AE023D0270279E03AF0BAA0B4D942CE6138243B504538237AA02AB02AB02AB02AB02AB02AB";
	static final String LAMP2 = "02ABC7AB02AB02AB60CB0379003D4BAC53E146F201AE4EEF0AABF8ABE47D36AA09A701AD47C76F8B51DFF8AA37AA02AB02AB02AB02AB02AB02AB02AB";
	static final String LAMP3 = "02ABC7AB02AB02AB78A207E602AB02AE4AF151E90EAD520E03AB02970256B09F03AA00A90E4FBA06E71AB34E8E3CEA1CADC9B19F03AB02AB02AB02AB";

	/**
	 * Both entry points are held to these same field values.
	 */
	private static void assertLamp1(LampPostOutputInfo info) {
		assertEquals("2", info.DeviceType);
		assertEquals("50603", info.CityPartNumber);
		assertEquals("330100", info.AreaCode);
		assertEquals("12345", info.Incode);
		assertEquals("HZSB12", info.PowerCode);
		assertEquals("705", info.DeviceCode);
		assertEquals("150", info.LampWattage);
		assertEquals("2026-03-15", info.BuildeDate);
		assertEquals("4", info.LightFactory);
		assertEquals("9", info.LanternFactory);
		assertEquals("1", info.CableType);
		assertEquals("文一路", info.StreetName);
		assertEquals("2026-12-01", info.WriteDate);
		assertFalse(info.IsError);
	}

	@Test
	public void decodesLampPostTagWithAndWithoutLog() {
		assertLamp1(LamPostEncoder.Decode(LAMP1));
		assertFalse(ShadowLog.getLogsForTag("LamPostEncoder").isEmpty());
		// Clearing the captured logs means the next check sees only what DecodeForCarSystem wrote.
		ShadowLog.clear();
		assertLamp1(LamPostEncoder.DecodeForCarSystem(LAMP1));
		// DecodeForCarSystem must give Decode's result without logging under that tag.
		assertTrue(ShadowLog.getLogsForTag("LamPostEncoder").isEmpty());
	}

	@Test
	public void decodesLampCodesOfEachType() {
		// Each row holds a tag, its expected DeviceCode and its expected PowerCode; the codes
		// differ in form from tag to tag.
		String[][] cases = {
				{ LAMP1, "705", "HZSB12" },
				{ LAMP2, "LD008", "QJDY003" },
				{ LAMP3, "P00421", "HZSB12" } };
		for (String[] c : cases) {
			LampPostOutputInfo info = LamPostEncoder.Decode(c[0]);
			assertEquals(c[1], info.DeviceCode);
			assertEquals(c[2], info.PowerCode);
		}
		LampPostOutputInfo lamp2 = LamPostEncoder.Decode(LAMP2);
		assertEquals("090210", lamp2.AreaCode);
		assertEquals("1234567890", lamp2.Incode);
	}

	@Test
	public void shortOrNonHexTagIsError() {
		assertTrue(LamPostEncoder.Decode("12AB").IsError);
		// Replacing one hex digit with G keeps the length but makes the text non-hex. A result
		// with IsError set is expected, not an exception.
		assertTrue(LamPostEncoder.Decode(LAMP1.replace("C7AB", "C7AG")).IsError);
	}
}
