/*
 * Checks RfidEnoderUtil. HexEnCrypt must map a lamp post tag to a fixed hex result and back again,
 * hex text must convert to bytes and back, and a length beyond the array must throw while showing
 * a toast.
 */
package com.telmevio.carreaddemo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RfidEnoderUtilTest {
	@Test
	public void hexEnCryptDecodesAndEncodesBack() {
		String decoded = RfidEnoderUtil.HexEnCrypt(LamPostEncoderTest.LAMP1);
		assertEquals("02ABC500000000007409053930000005485A53420C030705009600DB25350104090109E69687E4B880E8B7AF51293501000000000000000000000000", decoded);
		// Applying HexEnCrypt twice returns the input, so the same call serves both directions.
		assertEquals(LamPostEncoderTest.LAMP1, RfidEnoderUtil.HexEnCrypt(decoded));
	}

	@Test
	public void convertsHexToBytesAndBack() {
		byte[] b = RfidEnoderUtil.String2Bytes("00ff7fA5");
		assertArrayEquals(new byte[] { 0, -1, 127, -91 }, b);
		// Lower-case input is accepted but output is upper case, and a length argument limits the
		// output to that many bytes.
		assertEquals("00FF7FA5", RfidEnoderUtil.Bytes2String(b));
		assertEquals("00FF", RfidEnoderUtil.Bytes2String(b, 2));
	}

	@Test
	public void warnsWhenLengthExceedsArray() {
		// The warning toast needs the context set by init.
		ToastUtil.init(RuntimeEnvironment.getApplication());
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> RfidEnoderUtil.Bytes2String(new byte[2], 3));
		assertEquals("字节数组转换为字符串时，传入的转换长度有误！", ShadowToast.getTextOfLatestToast());
	}
}
