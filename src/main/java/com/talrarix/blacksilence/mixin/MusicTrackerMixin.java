/*
 * Cancels the call to method_18669 on class_1142 at its head whenever BlackSilenceMusic.isActive()
 * returns true, so that method's body runs only while the mod's own music is inactive.
 */
package com.talrarix.blacksilence.mixin;

import com.talrarix.blacksilence.client.BlackSilenceMusic;

import net.minecraft.class_1142;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mutes the vanilla music tracker while the mod's own music is active.
 */
@Mixin(class_1142.class)
public class MusicTrackerMixin {
    @Inject(method = "method_18669", at = @At("HEAD"), cancellable = true)
    private void blackSilence$muteVanillaMusic(CallbackInfo info) {
        if (BlackSilenceMusic.isActive()) {
            // Cancelling at HEAD skips the whole body, which the injection allows through
            // cancellable = true.
            info.cancel();
        }
    }
}
