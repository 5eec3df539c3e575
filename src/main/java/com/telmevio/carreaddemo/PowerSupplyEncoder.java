/*
 * Decodes a power supply box tag from its EPC and USER hex text into a PowerSupplyOutputInfo. The
 * shared code decoder DecodePowerCode is also used by the lamp post decoder. The same
 * unmask-then-convert path is used, and the bytes are read in their decoded order. Fields are
 * filled one after another from a single reader, and a failure sets IsError.
 */
package com.telmevio.carreaddemo;

import java.io.ByteArrayInputStream;
import java.io.IOException;

public class PowerSupplyEncoder {
	private static BinaryReaderDotNet mBinaryReader;
	private static final String TAG = "PowerSupplyEncoder";
	public static PowerSupplyOutputInfo Decode(String epc, String user) {

		PowerSupplyOutputInfo powerSupplyOutputInfo = new PowerSupplyOutputInfo();
		try {
			// 组合EPC与USER区相关信息的RFID字符串
			String rfidStr = epc + user;
			// The key is the first four hex digits of epc only. The joined string after those four
			// must have a length that is a multiple of 4.
			String codedEpc = RfidEnoderUtil.HexEnCrypt(rfidStr);
			
			// 16进制字符串转换为byte数组
			byte[] totalBuffer = RfidEnoderUtil.String2Bytes(codedEpc);
			// No zero bytes are inserted here, unlike the 63-byte lamp post layout.
			ByteArrayInputStream bis = new ByteArrayInputStream(totalBuffer);
			mBinaryReader = new BinaryReaderDotNet(bis);
			
			int intDeviceType = bis.read();
			powerSupplyOutputInfo.DeviceType = intDeviceType + "";
			
			long cityPartNumber = mBinaryReader.readInt64();
			
			powerSupplyOutputInfo.CityPartNumber = cityPartNumber + "";
			int areaCode = mBinaryReader.readInt32();
			if (areaCode < 100000) {
				powerSupplyOutputInfo.AreaCode = "0" + areaCode;
			} else {
				powerSupplyOutputInfo.AreaCode =  areaCode+"";
			}
			int inCode = mBinaryReader.readInt32();
			if (inCode < 1000000000) {
				powerSupplyOutputInfo.Incode = "0" + inCode;
			} else {
				powerSupplyOutputInfo.Incode =  inCode+"";
			}
			if (powerSupplyOutputInfo.Incode.startsWith("0", 0)) {
				powerSupplyOutputInfo.Incode = powerSupplyOutputInfo.Incode.substring(1);
			}
			// Reading goes in a fixed order: code, capacity, build date, factory string, then
			// write date.
			powerSupplyOutputInfo.DeviceCode =  DecodePowerCode(mBinaryReader);
			powerSupplyOutputInfo.PowerCapacity = mBinaryReader.readInt16();
			
			int buildDate = mBinaryReader.readInt32();
			String buildDateStr = buildDate + "";
			
			String strBuildDate = buildDateStr.substring(0, 4) + "-"
					+ buildDateStr.substring(4, 6) + "-"
					+ buildDateStr.substring(6, 8);
			powerSupplyOutputInfo.BuildeDate = strBuildDate;
			powerSupplyOutputInfo.Factory = mBinaryReader.readString();

			int writeDate = mBinaryReader.readInt32();
			String writeStr = writeDate + "";

			String strWriteDate = writeStr.substring(0, 4) + "-"
					+ writeStr.substring(4, 6) + "-"
					+ writeStr.substring(6, 8);
			powerSupplyOutputInfo.WriteDate = strWriteDate;
			powerSupplyOutputInfo.IsError = false;
		} catch (Exception ex) {
			// The exception is dropped and only IsError reports it. Fields decoded earlier keep
			// their values.
			powerSupplyOutputInfo.IsError = true;
		}
		return powerSupplyOutputInfo;
	}

	/**
	 * Reads one type byte and then the code that follows it. A type with no case returns an empty
	 * string and reads nothing more.
	 */
	protected static String DecodePowerCode(BinaryReaderDotNet br)
			throws IOException {
		String res = "";
		int intType = br.read();
		switch (intType) {
		// An int16 padded to three digits: 7 gives "007".
		case 3:
			int intData = br.readInt16();
			if (intData < 10) {
				res += "00" + intData;
			} else if (intData < 100) {
				res += "0" + intData;
			} else {
				res += intData;
			}
			break;
		case 4:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			break;
		// Four characters, then the int16 with no padding: "ABCD" and 7 give "ABCD7".
		case 5:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += br.readInt16();
			break;
		// Cases 6, 7 and 8 differ only in padding width (2, 3 and 4). With "ABCD" and 7 they give
		// "ABCD07", "ABCD007" and "ABCD0007".
		case 6:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			intData = br.readInt16();
			if (intData < 10) {
				res += "0" + intData;
			} else {
				res += intData;
			}
			break;
		case 7:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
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
		case 8:
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			res += Character.toChars(br.read())[0];
			intData = br.readInt16();
			if (intData < 10) {
				res += "000" + intData;
			} else if (intData < 100) {
				res += "00" + intData;
			} else if (intData < 1000) {
				res += "0" + intData;
			} else {
				res += intData;
			}
			break;
		// Three numbers joined with no padding: 12, 3 and 45 give "12345".
		case 10:
			{
				res += br.readInt16();
				res += br.read();
				res += br.readInt16();
			}
			break;
		}
		return res;
	}
}
