/*
 * Decodes a lamp post RFID tag from its hex text into a LampPostOutputInfo. RfidEnoderUtil unmasks
 * the hex and turns it into bytes, and zero bytes are inserted at three fixed offsets to build a
 * 63-byte record. That record is then read field by field in a fixed order. The lamp code comes
 * from DecodeLampPostCode and the power box code from PowerSupplyEncoder.DecodePowerCode, and both
 * read from the same reader. Any exception stops decoding and sets IsError instead of being
 * thrown.
 */
package com.telmevio.carreaddemo;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class LamPostEncoder {
	/**
	 * Each decode call replaces this reader. The helper decoders take it as a parameter and carry
	 * on from where the caller stopped reading.
	 */
	private static BinaryReaderDotNet mBinaryReader;
	private static final String TAG = "LamPostEncoder";
	/**
	 * 解码路灯杆标签，带日志输出
	 * @param rfid 16进制的rfid字符串
	 * @return 解码结果
	 */
	public static LampPostOutputInfo Decode(String rfid) {

		LampPostOutputInfo lampPost = new LampPostOutputInfo();
		try {
	
			// The 4-digit key stays at the front, so the first two bytes here are the key's own
			// bytes. The hex after the key must have a length that is a multiple of 4.
			String codedEpc = RfidEnoderUtil.HexEnCrypt(rfid);

			byte[] totalBuffer = RfidEnoderUtil.String2Bytes(codedEpc);

			// 第9个 第13个 第24个位置补0，其余位置依次取解码后的字节
			byte[] endBuffer = new byte[63];
			int intCount = 0;
			// Exactly 60 source bytes are used. endBuffer[0..7] = total[0..7], [9..11] =
			// total[8..10], [13..22] = total[11..20] and [24..62] = total[21..59]. A shorter
			// buffer throws, which the catch below turns into IsError, and any extra bytes are
			// ignored.
			for (int i = 0; i < endBuffer.length; i++) {
				if (i == 8 || i == 12 || i == 23) {
					endBuffer[i] = 0;
					continue;
				}
				endBuffer[i] = totalBuffer[intCount];
				intCount++;
			}

			ByteArrayInputStream bis = new ByteArrayInputStream(endBuffer);
			mBinaryReader = new BinaryReaderDotNet(bis);

			// This byte is read straight from the stream the reader wraps, so the reader's first
			// read starts at byte 1. Both must stay on the same stream.
			int intDeviceType = bis.read();
			lampPost.DeviceType = intDeviceType + "";
			long cityPartNumber = mBinaryReader.readInt64();
			Log.v(TAG, "cityPartNumber--->" + cityPartNumber);
			lampPost.CityPartNumber = cityPartNumber + "";
			String areaCode = mBinaryReader.readInt32() + "";
			Log.v(TAG, "areaCode--->" + areaCode);
			// Values below 100000 get one leading zero, e.g. 12345 becomes "012345".
			if (Integer.parseInt(areaCode) < 100000) {
				lampPost.AreaCode = "0" + areaCode;
			} else {
				lampPost.AreaCode = areaCode;
			}
			String incode = mBinaryReader.readInt32() + "";
			// With the strip below, the net result is the plain decimal: 123 becomes "0123" and
			// then "123".
			if (Integer.parseInt(incode) < 1000000000) {
				lampPost.Incode = "0" + incode;
			} else {
				lampPost.Incode = incode;
			}
			if (lampPost.Incode.startsWith("0", 0)) {
				lampPost.Incode = lampPost.Incode.substring(1);
			}

			// The power code, lamp code, wattage, dates, factory bytes and street name are read
			// back to back. Each field starts where the one before it ended, so this order must
			// match the tag layout.
			lampPost.PowerCode = PowerSupplyEncoder.DecodePowerCode(mBinaryReader);
			lampPost.DeviceCode = DecodeLampPostCode(mBinaryReader);
			lampPost.LampWattage = mBinaryReader.readInt16() + "";
			Log.v(TAG, "lampPost.PowerCode--->" + lampPost.PowerCode);
			Log.v(TAG, "lampPost.DeviceCode--->" + lampPost.DeviceCode);
			Log.v(TAG, "lampPost.LampWattage--->" + lampPost.LampWattage);
			int buildDate = mBinaryReader.readInt32();
			String buildDateStr = buildDate + "";
			// Expects an eight-digit value such as 12345678, which gives "1234-56-78". Fewer
			// digits make substring throw, and the result is marked IsError.
			String  strBuildDate = buildDateStr.substring(0, 4) + "-"
					+ buildDateStr.substring(4, 6) + "-"
					+ buildDateStr.substring(6, 8);
			lampPost.BuildeDate = strBuildDate;
			int lightFactoriesId = mBinaryReader.read();
			int lanternFactories = mBinaryReader.read();

			lampPost.LightFactory = lightFactoriesId + "";
			lampPost.LanternFactory = lanternFactories + "";
			int cableType = mBinaryReader.read();
			lampPost.CableType = cableType + "";
			lampPost.StreetName = mBinaryReader.readString();
			int writeDate = mBinaryReader.readInt32();
			String writeStr = writeDate + "";

			String strWriteDate = writeStr.substring(0, 4) + "-"
					+ writeStr.substring(4, 6) + "-"
					+ writeStr.substring(6, 8);
			lampPost.WriteDate = strWriteDate;

			lampPost.IsError = false;
		} catch (Exception ex) {
			// Fields set before the failure keep their values, so callers should check IsError
			// before using any of them.
			lampPost.IsError = true;
			ex.printStackTrace();
		}
		
		return lampPost;
	}
	
	/**
	 * 车辆系统使用，解码路灯杆标签，不输出日志
	 * @param epc 16进制的epc字符串
	 * @return 解码结果
	 */
	public static LampPostOutputInfo DecodeForCarSystem(String epc) {

		// Same steps and field layout as Decode, minus the Log.v output.
		LampPostOutputInfo lampPost = new LampPostOutputInfo();
		try {
	
			String codedEpc = RfidEnoderUtil.HexEnCrypt(epc);

			byte[] totalBuffer = RfidEnoderUtil.String2Bytes(codedEpc);

			// 第9个 第13个 第24个位置补0，其余位置依次取解码后的字节
			byte[] endBuffer = new byte[63];
			int intCount = 0;
			for (int i = 0; i < endBuffer.length; i++) {
				if (i == 8 || i == 12 || i == 23) {
					endBuffer[i] = 0;
					continue;
				}
				endBuffer[i] = totalBuffer[intCount];
				intCount++;
			}

			ByteArrayInputStream bis = new ByteArrayInputStream(endBuffer);
			mBinaryReader = new BinaryReaderDotNet(bis);

			int intDeviceType = bis.read();
			lampPost.DeviceType = intDeviceType + "";
			long cityPartNumber = mBinaryReader.readInt64();

			lampPost.CityPartNumber = cityPartNumber + "";
			String areaCode = mBinaryReader.readInt32() + "";

			if (Integer.parseInt(areaCode) < 100000) {
				lampPost.AreaCode = "0" + areaCode;
			} else {
				lampPost.AreaCode = areaCode;
			}
			String incode = mBinaryReader.readInt32() + "";
			if (Integer.parseInt(incode) < 1000000000) {
				lampPost.Incode = "0" + incode;
			} else {
				lampPost.Incode = incode;
			}
			if (lampPost.Incode.startsWith("0", 0)) {
				lampPost.Incode = lampPost.Incode.substring(1);
			}

			lampPost.PowerCode = PowerSupplyEncoder.DecodePowerCode(mBinaryReader);
			lampPost.DeviceCode = DecodeLampPostCode(mBinaryReader);
			lampPost.LampWattage = mBinaryReader.readInt16() + "";
			int buildDate = mBinaryReader.readInt32();
			String buildDateStr = buildDate + "";
			String  strBuildDate = buildDateStr.substring(0, 4) + "-"
					+ buildDateStr.substring(4, 6) + "-"
					+ buildDateStr.substring(6, 8);
			lampPost.BuildeDate = strBuildDate;
			int lightFactoriesId = mBinaryReader.read();
			int lanternFactories = mBinaryReader.read();

			lampPost.LightFactory = lightFactoriesId + "";
			lampPost.LanternFactory = lanternFactories + "";
			int cableType = mBinaryReader.read();
			lampPost.CableType = cableType + "";
			lampPost.StreetName = mBinaryReader.readString();
			int writeDate = mBinaryReader.readInt32();
			String writeStr = writeDate + "";

			String strWriteDate = writeStr.substring(0, 4) + "-"
					+ writeStr.substring(4, 6) + "-"
					+ writeStr.substring(6, 8);
			lampPost.WriteDate = strWriteDate;

			lampPost.IsError = false;
		} catch (Exception ex) {
			lampPost.IsError = true;
			ex.printStackTrace();
		}
		
		return lampPost;
	}

	/**
	 * The type byte's decimal text is parsed as hex. Byte values 3, 5 and 6 map to themselves, but
	 * 10 becomes 16 and falls to the default, which returns an empty string without reading
	 * further.
	 */
	private static String DecodeLampPostCode(BinaryReaderDotNet br)
			throws NumberFormatException, IOException {
		String res = "";
		int intType = Integer.parseInt(br.read() + "", 16);
		switch (intType) {
		// One byte as a number, then an int16 padded to two digits: byte 7 and 4 give "704".
		case 3:
			res += br.read();
			int intData = br.readInt16();
			if (intData < 10) {
				res += "0" + intData;
			} else {
				res += intData;
			}
			break;
		// Two bytes as characters, then an int16 padded to three digits: 'A', 'B' and 7 give
		// "AB007".
		case 5:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			intData = br.readInt16();
			if (intData < 10) {
				res += "00" + intData;
			} else if (intData < 100) {
				res += "0" + intData;
			} else {
				res += intData;
			}
			break;
		// One character, then an int32 padded to five digits: 'K' and 42 give "K00042".
		case 6:
			res += Character.toChars(br.read())[0];
			intData = br.readInt32();
			if (intData < 10) {
				res += "0000" + intData;
			} else if (intData < 100) {
				res += "000" + intData;
			}else if (intData < 1000) {
				res += "00" + intData;
			}else if (intData < 10000) {
				res += "0" + intData;
			}else {
				res += intData;
			}
			break;
		default:
			break;
		}
		return res;
	}
}
