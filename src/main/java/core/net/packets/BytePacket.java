package core.net.packets;

import core.external.io.StreamOperator;

/**
 * A message and the id it travels under: input is what the server sends, output what it read.
 */
public class BytePacket extends StreamOperator {
	public int id;

	//****** SETTERS ******//

	public void setId(int id) {
		this.id = id;
	}
}
