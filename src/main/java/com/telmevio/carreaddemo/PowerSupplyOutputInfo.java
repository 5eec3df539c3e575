package com.telmevio.carreaddemo;

/**
 * Result of a power-supply decode. Fields a failed decode did not reach stay null; check IsError
 * first.
 */
public class PowerSupplyOutputInfo {
	/**
	 * 设备ID
	 */
	public String DeviceId;
	/**
	 * 设备类型
	 */
	public String DeviceType;
	/**
	 * 城市部件类型
	 */
	public String CityPartNumber;
	/**
	 * 区划码
	 */
	public String AreaCode;
	/**
	 * 行编码
	 */
	public String Incode;
	/**
	 * 设备编码
	 */
	public String DeviceCode;
	/**
	 * 电源容量
	 */
	public int PowerCapacity;
	/**
	 * 制造日期
	 */
	public String BuildeDate;
	/**
	 * 电源箱厂家
	 */
	public String Factory;
	/**
	 * 写入时间
	 */
	public String WriteDate;
	/**
	 * 解码是否出现异常
	 */
	public boolean IsError;
}
