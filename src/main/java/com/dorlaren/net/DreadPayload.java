/*
 * Defines a network payload that carries one boolean under the "dread" id, with a codec that
 * writes and reads that boolean as a single field.
 */
package com.dorlaren.net;

import com.dorlaren.Dorlaren;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/** Carries a single flag telling whether the dread state is active. */
public record DreadPayload(boolean active) implements CustomPacketPayload {

    public static final Type<DreadPayload> TYPE =
            new Type<>(Dorlaren.id("dread"));

    /**
     * The codec reads the flag through active() and rebuilds the record with the constructor.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, DreadPayload> CODEC =
            StreamCodec.composite(ByteBufCodecs.BOOL, DreadPayload::active, DreadPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }
}
