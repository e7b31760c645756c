// Stand-in for DataFixerUpper's Codec, not the real library: it only turns values into CompoundTags and back.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.nbt.CompoundTag;

public record Codec<A>(Function<CompoundTag, A> decode, Function<A, CompoundTag> encode) {
    public <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>(tag -> to.apply(decode.apply(tag)), value -> encode.apply(from.apply(value)));
    }
}
