// Stand-in for Mojang's DataFixerUpper Codec.
package com.mojang.serialization;

import java.util.function.Function;

public interface Codec<A> {
	Object encode(A value);

	A decode(Object saved);

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> base = this;
		return new Codec<>() {
			@Override
			public Object encode(S value) {
				return base.encode(from.apply(value));
			}

			@Override
			public S decode(Object saved) {
				return to.apply(base.decode(saved));
			}
		};
	}
}
