/*
 * Parses one text discovery message: the first line is taken as the result code and each later
 * "key: value" line goes into a map. toDevice then copies a fixed set of keys into a new
 * ZcpDevice, with absent keys becoming "" or 0.
 */
package com.selnolia.control.phone.client.discover;

import com.zalnorel.mylibrary.bean.ZcpDevice;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

public class DiscoverRequest {

	/**
	 * Overwritten by the first line of input; an empty input sets it to null, because readLine
	 * returns null there.
	 */
	private String resultCode = ERROR;

	private HashMap<String, String> infos = new HashMap<String, String>();
	
	public static final String SEARCH = "SEARCH";
	
	public static final String REPLY = "REPLY";
	
	public static final String JOIN = "JOIN";
	
	public static final String LEAVE = "LEAVE";
	
	public static final String ALIVE = "ALIVE";
	
	public static final String ERROR = "ERROR";
	
	public DiscoverRequest(String resultsString) {
		parseResults(resultsString);
	}

	public String getResultCode() {
		return resultCode;
	}

	/**
	 * Returns "" instead of null, so toDevice never passes null strings to the setters.
	 */
	public String get(String key) {
		String value = infos.get(key);
		return value == null ? "" : value;
	}
	
	/**
	 * Both an absent key and a value that is not an integer give 0; a parse failure also prints
	 * its stack trace.
	 */
	private int getInt(String key) {
		String value = infos.get(key);
		if (value != null) {
			try {
				return Integer.parseInt(value);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return 0;
	}

	private void parseResults(String resultsString) {
		try {
			BufferedReader reader = new BufferedReader(new StringReader(resultsString));
			this.resultCode = reader.readLine();
			String line;
			while ((line = reader.readLine()) != null) {
				// Lines without a colon are skipped; a repeated key keeps its last value.
				int index = line.indexOf(":");
				if (index == -1) {
					continue;
				}
				// The value starts two characters after the colon, so one separator character is
				// dropped: "port: 8080" gives "8080". Math.min keeps "name:" in range, giving "".
				this.infos.put(line.substring(0, index), line.substring(Math.min(index + 2, line.length())));
			}
		} catch (IOException e) {
			this.resultCode = ERROR;
		}
	}

	public ZcpDevice toDevice() {
		ZcpDevice device = new ZcpDevice();
		device.setUuid(get("uuid"));
		device.setMac(get("net_mac"));
		device.setHost(get("host"));
		device.setPort(getInt("port"));
		device.setType(getInt("type"));
		device.setdType(getInt("dType"));
		device.setName(get("name"));
		device.setDeviceName(get("deviceName"));
		device.setSceneCode(getInt("sceneCode"));
		device.setScene(get("scene"));
		device.setNationcode(getInt("nationcode"));
		// Only the exact text "1" counts as true.
		device.setIsNewphone("1".equals(get("isNewphone")));
		return device;
	}
}
