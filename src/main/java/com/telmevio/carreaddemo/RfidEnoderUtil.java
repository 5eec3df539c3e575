/*
 * Converts between bytes and uppercase hex text and applies the XOR unmasking that both encoders
 * run before parsing. HexEnCrypt works on the hex string, and String2Bytes then produces the bytes
 * the readers consume. Bytes2String goes the other way.
 */
package com.telmevio.carreaddemo;

public class RfidEnoderUtil {
	private static final String TAG = "RfidEnoderUtil";

	
	public static String Bytes2String(byte[] b) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char t[] = new char[2];
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < b.length; i++) {
			// The & 0x0f drops sign-extension bits, so byte -1 gives "FF" instead of a negative
			// index.
			t[0] = hexDigits[(b[i] >> 4) & 0x0f]; /* 取字节中高 4 位的数字转换, */
			t[1] = hexDigits[b[i] & 0x0f]; /* 取字节中低 4 位的数字转换 */
			String s = new String(t);
			buffer.append(s);
		}
		return buffer.toString();
	}

	public static String Bytes2String(byte[] b, int length) {
		// Only the first length bytes are converted. A length larger than the array shows a
		// message.
		if(length > b.length){
			ToastUtil.show("字节数组转换为字符串时，传入的转换长度有误！");
		}
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'A', 'B', 'C', 'D', 'E', 'F' };
		char t[] = new char[2];
		StringBuilder buffer = new StringBuilder();
		for (int i = 0; i < length; i++) {
			t[0] = hexDigits[(b[i] >> 4) & 0x0f]; /* 取字节中高 4 位的数字转换, */
			t[1] = hexDigits[b[i] & 0x0f]; /* 取字节中低 4 位的数字转换 */
			String s = new String(t);
			buffer.append(s);
		}
		return buffer.toString();
	}
	
	/**
	 * Only uppercase hex digits match. Any other character, lowercase included, yields 0.
	 */
	private static int HexChar2Int(char t) {
		int iRet = 0;
		switch (t) {
		case '0':
			iRet = 0;
			break;
		case '1':
			iRet = 1;
			break;
		case '2':
			iRet = 2;
			break;
		case '3':
			iRet = 3;
			break;
		case '4':
			iRet = 4;
			break;
		case '5':
			iRet = 5;
			break;
		case '6':
			iRet = 6;
			break;
		case '7':
			iRet = 7;
			break;
		case '8':
			iRet = 8;
			break;
		case '9':
			iRet = 9;
			break;
		case 'A':
			iRet = 10;
			break;
		case 'B':
			iRet = 11;
			break;
		case 'C':
			iRet = 12;
			break;
		case 'D':
			iRet = 13;
			break;
		case 'E':
			iRet = 14;
			break;
		case 'F':
			iRet = 15;
			break;
		}
		return iRet;
	}

	public static byte[] String2Bytes(String strHex) {
		byte[] sRet = null;
		try {
			// Uppercasing lets lowercase input decode. An odd-length string loses its last
			// character: "1a2" gives the single byte 0x1A.
			char[] cHex = strHex.toUpperCase().toCharArray();
			int length = cHex.length / 2;
			sRet = new byte[length];
			if (length > 0) {
				int[] hex = new int[2];
				for (int i = 0; i < length; i++) {
					hex[0] = HexChar2Int(cHex[2 * i]) << 4 & 0xf0;
					hex[1] = HexChar2Int(cHex[2 * i + 1]);
					sRet[i] = (byte) (hex[0] + hex[1]);
				}
			}
		} catch (Exception ex) {
			// Null input ends up here and the method returns null.
			System.out.println(ex.toString());
		}

		return sRet;
	}

	/**
	 * 对16进制的EPC进行解码或加密
	 * EPC加密解密算法：
	 * XOR运算法则，两个数相同取0，不相同取1，加密和解密只需对EPC区的数值与初始种子数做异或运算即可。 
	 * 加密算法：
		1、截取前4位作为种子数，记作epcKey。
		2、按顺序逐次取之后的4个字符，记作epcSub。
		3、用epcSub与epcKey进行异或运算，生成的数即为转换结果，记作item。
		4、拼接item组成的数即为加密后的EPC片段，对EPC其他部分循环2,3,4步骤。
		5、将结果转换成16进制字符串
	 * @param rfidStr  16进制的rfid字符串
	 */
	public static String HexEnCrypt(String rfidStr) {
		// Input shorter than four characters makes substring throw.
		String epcKey = rfidStr.substring(0, 4);
		String decodedHex = epcKey;
		for (int i = 4; i < rfidStr.length(); i += 4) {
			// Each group is XORed with the key. For example, 1234 and 1235 give 0x0001, which
			// toHexString renders as "1" and the padding turns into "0001".
			String epcSub = rfidStr.substring(i, i + 4);
			String codeVal = Integer.toHexString(Integer.valueOf(epcSub, 16)
					^ Integer.valueOf(epcKey, 16));
			if (codeVal.length() < 4) {
				// 异或结果不足4位时，在前面补0至4位
				int front = 4 - codeVal.length();
				if (front == 1)
					codeVal = "0" + codeVal;
				else if (front == 2)
					codeVal = "00" + codeVal;
				else if (front == 3)
					codeVal = "000" + codeVal;
			}
			// toHexString gives lowercase digits, so this keeps the output uppercase like
			// Bytes2String.
			decodedHex += codeVal.toUpperCase();
		}
		System.out.println("decodedHex------->" + decodedHex);
		return decodedHex;
	}
}
