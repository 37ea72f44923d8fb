package com.talrarix.blacksilence.client;

import com.talrarix.blacksilence.screen.AtelierScreenHandler;

import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

/**
 * Экран ателье: фон ванильного контейнера 3x3 под девять слотов мастерских
 * (сетка с 62,17) и инвентарь игрока (с 8,84). Заголовок рисует базовый экран.
 */
public class AtelierScreen extends class_465<AtelierScreenHandler> {

    /** Фон контейнера 3x3 (176x166) из ресурсов игры. */
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/dispenser.png");

    public AtelierScreen(AtelierScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }

    /** Рисует фон по центру экрана. */
    @Override
    protected void method_2389(class_332 g, float delta, int mouseX, int mouseY) {
        g.method_25293(class_10799.field_56883, TEXTURE, this.field_2776, this.field_2800, 0, 0,
                this.field_2792, this.field_2779, this.field_2792, this.field_2779, 256, 256, 0xFFFFFFFF);
    }
}
