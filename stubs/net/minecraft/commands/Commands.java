// Stand-in for Minecraft's Commands: a command is kept and printed, not run.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;

public class Commands {
	public final List<String> performed = new ArrayList<>();

	public void performPrefixedCommand(CommandSourceStack source, String command) {
		performed.add(command);
		System.out.println("[command] " + command);
	}
}
