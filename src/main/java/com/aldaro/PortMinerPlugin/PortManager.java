/*
 * Opens one UPnP port mapping on the first valid gateway found, and removes it later; the external
 * and internal ports are the same. openPort keeps port, protocol and gateway in static fields, so
 * closePort undoes only the latest call and does nothing when no gateway was found. Errors are
 * printed, not thrown.
 */
package com.aldaro.PortMinerPlugin;

import org.bitlet.weupnp.GatewayDevice;
import org.bitlet.weupnp.GatewayDiscover;

public class PortManager {
	static GatewayDevice gateway;
	static int port;
	static String protocol;

	public static void openPort(String ip, int port, String description, String protocol) {
		PortManager.port = port;
		PortManager.protocol = protocol;
		try {
			GatewayDiscover discover = new GatewayDiscover();
			discover.discover();
			gateway = discover.getValidGateway();
			if (gateway == null || !gateway.addPortMapping(port, port, ip, protocol, description)) {
				System.out.println("No UPnP router mapped port " + port);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public static void closePort() {
		try {
			if (gateway != null) {
				gateway.deletePortMapping(port, protocol);
			}
		} catch (Exception e) {
			System.out.println(e);
		}
	}
}
