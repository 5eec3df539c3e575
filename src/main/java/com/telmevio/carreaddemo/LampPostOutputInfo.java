package com.telmevio.carreaddemo;

import java.io.Serializable;

/**
 * Result of a lamp-post decode. Fields start as empty strings, so any field a failed decode did
 * not reach reads as "" rather than null; check IsError first.
 */
public class LampPostOutputInfo implements Serializable {
	private static final long serialVersionUID = 846024066562646833L;
	/// <summary>
	/// 设备ID
	/// </summary>
	public String DeviceId="";
	/// <summary>
	/// 设备类型
	/// </summary>
	public String DeviceType="";
	///<summary>
	///城市部件类型
	///</summary>
	public String CityPartNumber="";
	///<summary>
	///区划码
	///</summary>
	public String AreaCode="";
	///<summary>
	///行编码
	///</summary>
	public String Incode="";
	///<summary>
	///电源箱编码
	///</summary>
	public String PowerCode="";
	///<summary>
	///路灯编码
	///</summary>
	public String DeviceCode="";
	///<summary>
	///路灯功率  单位瓦
	///</summary>
	public String LampWattage="";
	///<summary>
	///制造日期
	///</summary>
	public String BuildeDate="";
	///<summary>
	///灯具厂家
	///</summary>
	public String LightFactory="";
	///<summary>
	///灯杆厂家
	///</summary>
	public String LanternFactory="";
	///<summary>
	///电缆型号
	///</summary>
	public String CableType="";
	///<summary>
	///安装地点
	///</summary>
	public String StreetName="";
	///<summary>
	///写入时间
	///</summary>
	public String WriteDate="";
	///<summary>
	///解码是否出现异常
	///</summary>
	public boolean IsError;
}
