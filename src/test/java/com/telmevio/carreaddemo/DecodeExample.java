/*
 * Decodes one tag given as system properties and prints each public field of the result through
 * reflection. Log output is sent to standard output, and ToastUtil receives a context first
 * because show relies on init.
 */
package com.telmevio.carreaddemo;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * 示例：mvn -q test -Dtest=DecodeExample -Depc=<hex> [-Duser=<hex>]
 * 不带user时按路灯杆标签解码，带user时按电源箱标签解码
 */
@RunWith(RobolectricTestRunner.class)
public class DecodeExample {
	@Test
	public void decode() throws IllegalAccessException {
		ToastUtil.init(RuntimeEnvironment.getApplication());
		ShadowLog.stream = System.out;
		String epc = System.getProperty("epc");
		String user = System.getProperty("user");
		Object info = user == null ? LamPostEncoder.Decode(epc) : PowerSupplyEncoder.Decode(epc, user);
		for (Field field : info.getClass().getFields()) {
			System.out.println(field.getName() + "=" + field.get(info));
		}
	}
}
