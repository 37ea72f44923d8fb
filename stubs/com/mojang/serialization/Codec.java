// Stand-in for DataFixerUpper's Codec (see README): only the int codec is named; saving is out of the stand-in.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
}
