// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier(String getNamespace, String getPath) {
	public static Identifier parse(String location) {
		int colon = location.indexOf(':');
		// No character check here; Minecraft throws on invalid ids.
		return colon < 0 ? new Identifier("minecraft", location) : new Identifier(location.substring(0, colon), location.substring(colon + 1));
	}

	public static Identifier fromNamespaceAndPath(String namespace, String path) {
		return new Identifier(namespace, path);
	}

	@Override
	public String toString() {
		return getNamespace + ":" + getPath;
	}
}
