/*
 * Finds the server-internals tag by taking the last segment of the server implementation's package
 * name. It then maps each known tag to a Minecraft release string and returns "unSupported" for
 * any other tag.
 */
package cm.SeasonsLite.NMS;

import org.bukkit.Bukkit;

public class NMSManager {


	 public static String whatNMSVersion() {
		String ver  = Bukkit.getServer().getClass().getPackage().getName();
		// A package ending in .v1_14_R1 yields v1_14_R1; with no dot, lastIndexOf returns -1, so
		// the whole name is kept.
		String nms = ver.substring(ver.lastIndexOf('.') +1);
		return nms;
	}
	
	public static String whatMCVersion() {
		switch(NMSManager.whatNMSVersion()) {
		
		case "v1_8_R3": //1.8.8
			return "1.8.8";
			
		case "v1_9_R1": //1.9.2
			return "1.9.2";
			
		case "v1_9_R2": //1.9.4
			return "1.9.4";
			
		case "v1_10_R1":
			return "1.10";
			
		case "v1_11_R1":
			return "1.11";
			
		case "v1_12_R1":
			return "1.12";
			
		case "v1_13_R1":
			return "1.13";
			
		case "v1_13_R2":
			return "1.13.1";
			
		case "v1_14_R1":
			return "1.14";
			
		case "v1_15_R1":
			return "1.15";	
		
		default:
			return "unSupported";
			
		}
	}
}
