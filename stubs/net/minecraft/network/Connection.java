// Stand-in for Minecraft's Connection.
package net.minecraft.network;

import net.minecraft.network.chat.Component;

public class Connection {
	public void disconnect(Component reason) {
		// Only prints; nothing closes.
		System.out.println("[disconnected] " + reason.getString());
	}
}
