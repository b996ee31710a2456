/*
 * Renders a protobuf message as JSON text with protobuf-java-format's JsonFormat.
 */
package gdt.dmp.util;

import com.google.protobuf.Message;
import com.googlecode.protobuf.format.JsonFormat;

/**
 * protobuf消息转json
 */
public class JsonFormatUtil {

	public static String toJson(Message message) {
		return JsonFormat.printToString(message);
	}
}
