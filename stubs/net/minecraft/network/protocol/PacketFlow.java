// Stand-in for Minecraft's PacketFlow: the way a packet travels.
package net.minecraft.network.protocol;

public enum PacketFlow {
	CLIENTBOUND
}
