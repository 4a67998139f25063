/*
 * Logging facade whose methods ignore tag and message and return 0, so these calls produce no
 * output.
 */
package at.norvario.log;

public class Log {

	public static int debug(String pTag, String pMessage) {
		return 0;
	}

	public static int info(String pTag, String pMessage) {
		return 0;
	}

	public static int warn(String pTag, String pMessage) {
		return 0;
	}

	public static int error(String pTag, String pMessage) {
		return 0;
	}
}
