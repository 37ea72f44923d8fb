/*
 * Checks what loading the mod through Play registers: 14 items in the mod's namespace, three
 * entries in a further registry, ids for black_bullet and atelier, the atelier key binding and its
 * key code, a renderer for the bullet, and the combat tab's contents in order.
 */
package com.talrarix.blacksilence;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.talrarix.blacksilence.client.BlackSilenceClient;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_5617;
import net.minecraft.class_7923;
import net.minecraft.class_953;

import org.junit.jupiter.api.Test;

class LoadingTest {
    /**
     * Creating Play loads the mod, which the registry checks depend on even though the first test
     * does not call play.
     */
    private final Play play = new Play();

    @Test
    void entrypointsRegisterTheModsParts() {
        long items = class_7923.field_41178.entries().keySet().stream().filter(id -> id.method_12836().equals(BlackSilenceMod.MOD_ID)).count();
        assertEquals(14, items);
        assertEquals(3, class_7923.field_49658.entries().size());
        assertNotNull(class_7923.field_41177.method_10223(BlackSilenceMod.id("black_bullet")));
        assertNotNull(class_7923.field_41187.method_10223(BlackSilenceMod.id("atelier")));
        assertTrue(KeyBindingHelper.REGISTERED.contains(BlackSilenceClient.OPEN_ATELIER));
        assertEquals(71, BlackSilenceClient.OPEN_ATELIER.code());
        class_5617<?> renderer = EntityRendererRegistry.get(ModEntities.BLACK_BULLET);
        // The factory is called with a fresh context so the class of the created renderer can be
        // checked.
        assertInstanceOf(class_953.class, renderer.create(new class_5617.class_5618()));
    }

    @Test
    void creativeTabListsTwelveItemsInOrder() {
        // The tab lists twelve of the fourteen registered items, the mask first and the Sanity
        // Pill last.
        assertEquals("combat tab: Black Silence Mask, Black Silence Gloves, Durandal, Black Pistol, Allas Spear, Old Boys Hammer,"
                + " Ranga Blades, Mook Dagger, Crystal Sword, Zelkova Mace, Wheels Industry Greatsword, Sanity Pill\n", play.run("tab"));
    }
}
