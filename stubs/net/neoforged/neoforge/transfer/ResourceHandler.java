// Stand-in for NeoForge's ResourceHandler: indexed slots, each a resource and an amount.
package net.neoforged.neoforge.transfer;

public interface ResourceHandler<T> {
	int size();

	T getResource(int index);

	long getAmountAsLong(int index);
}
