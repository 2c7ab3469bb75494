// Stand-in for NeoForge's ModConfigSpec: values live in memory; no config file.
package net.neoforged.neoforge.common;

import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
	public static class Builder {
		public Builder push(String path) {
			return this;
		}

		public Builder pop() {
			return this;
		}

		public Builder comment(String comment) {
			return this;
		}

		public <T> ConfigValue<T> define(String path, T defaultValue) {
			return new ConfigValue<>(defaultValue);
		}

		/**
		 * The element validator is never run, so entries that fail it are kept, unlike NeoForge,
		 * which checks them.
		 */
		public <T> ConfigValue<List<? extends T>> defineList(String path, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
			return new ConfigValue<>(defaultValue);
		}

		public ModConfigSpec build() {
			return new ModConfigSpec();
		}
	}

	public static class ConfigValue<T> implements Supplier<T> {
		private T value;

		ConfigValue(T defaultValue) {
			this.value = defaultValue;
		}

		@Override
		public T get() {
			return value;
		}

		public void set(T value) {
			this.value = value;
		}
	}
}
