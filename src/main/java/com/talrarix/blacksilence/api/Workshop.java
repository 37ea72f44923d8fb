package com.talrarix.blacksilence.api;

import com.talrarix.blacksilence.ModItems;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2561;

/**
 * Перечисление мастерских (кузниц) для создания оружия из "Чёрной Тишины".
 *
 * Каждый цех хранит:
 * - отображаемое имя;
 * - идентификатор предмета итогового оружия;
 * - максимальное число использований до поломки;
 * - перезарядку между созданиями (в тиках);
 * - степень искажения духа при создании (%);
 * - предмет-плату за создание (необязательный) и его количество;
 * - признак парного оружия.
 */
public enum Workshop {

    /**
     * The item suppliers read ModItems fields only when weapon() or costItem() is called, not
     * while the enum is built. ATELIER_LOGIC passes a null cost supplier with count 0, so
     * costItem() returns null for it.
     */
    ATELIER_LOGIC("Atelier Logic", "black_pistol", 5, 600, 6.0f,
            () -> ModItems.BLACK_PISTOL, null, 0, false),
    ALLAS("Allas Workshop", "allas_spear", 3, 600, 8.0f,
            () -> ModItems.ALLAS_SPEAR, () -> class_1802.field_8695, 10, false),
    OLD_BOYS("Old Boys Workshop", "old_boys_hammer", 1, 900, 14.0f,
            () -> ModItems.OLD_BOYS_HAMMER, () -> class_1802.field_8477, 1, false),
    RANGA("Ranga Workshop", "ranga_blades", 1, 900, 10.0f,
            () -> ModItems.RANGA_BLADES, () -> class_1802.field_8477, 2, false),
    MOOK("Mook Workshop", "mook_dagger", 3, 600, 6.0f,
            () -> ModItems.MOOK_DAGGER, () -> class_1802.field_8695, 5, false),
    /**
     * CRYSTAL is the only entry with dual set to true.
     */
    CRYSTAL("Crystal Atelier", "crystal_sword", 2, 900, 8.0f,
            () -> ModItems.CRYSTAL_SWORD, () -> class_1802.field_8477, 4, true),
    ZELKOVA("Zelkova Workshop", "zelkova_mace", 1, 1200, 12.0f,
            () -> ModItems.ZELKOVA_MACE, () -> class_1802.field_8477, 10, false),
    WHEELS("Wheels Industry", "wheels_industry", 1, 1200, 16.0f,
            () -> ModItems.WHEELS_INDUSTRY, () -> class_1802.field_22020, 1, false);

    /** Количество слотов. */
    public static final int SLOT_COUNT = 9;

    /** Отображаемое название цеха. */
    private final String displayName;

    /** Идентификатор оружия (без неймспейса). */
    private final String weaponId;

    /** Максимальное число использований до поломки. */
    private final int maxUses;

    /** Перезарядка между созданиями, в тиках. */
    private final int cooldownTicks;

    /** Степень искажения духа при создании (%). */
    private final float distortion;

    /** Поставщик итогового оружия (ленивая загрузка). */
    private final Supplier<class_1792> weapon;

    /** Поставщик предмета-платы (может быть {@code null}). */
    private final Supplier<class_1792> costItem;

    /** Сколько штук предмета-платы нужно для крафта. */
    private final int costCount;

    /** {@code true} — парное оружие (Crystal Atelier). */
    private final boolean dual;

    Workshop(String displayName, String weaponId, int maxUses,
             int cooldownTicks, float distortion,
             Supplier<class_1792> weapon, Supplier<class_1792> costItem, int costCount, boolean dual) {
        this.displayName = displayName;
        this.weaponId = weaponId;
        this.maxUses = maxUses;
        this.cooldownTicks = cooldownTicks;
        this.distortion = distortion;
        this.weapon = weapon;
        this.costItem = costItem;
        this.costCount = costCount;
        this.dual = dual;
    }

    /** Отображаемое имя цеха. */
    public String displayName() {
        return displayName;
    }

    /** Идентификатор итогового оружия. */
    public String weaponId() {
        return weaponId;
    }

    /** Максимальное число использований до поломки. */
    public int maxUses() {
        return maxUses;
    }

    /** Перезарядка между созданиями, в тиках. */
    public int cooldownTicks() {
        return cooldownTicks;
    }

    /** Степень искажения духа при создании оружия (%). */
    public float distortion() {
        return distortion;
    }

    /** Итоговый предмет оружия для крафта. */
    public class_1792 weapon() {
        // Each call reads the ModItems field again, so it returns whatever that field holds at the
        // time of the call.
        return weapon.get();
    }

    /** Предмет-плата или {@code null}, если плата не нужна. */
    public class_1792 costItem() {
        // Returns null only for a workshop built without a cost supplier. Callers must check for
        // null before using the item or costCount.
        return costItem == null ? null : costItem.get();
    }

    /** Количество единиц предмета-платы для каждого крафта. */
    public int costCount() {
        return costCount;
    }

    /** {@code true} — парное оружие. */
    public boolean dual() {
        return dual;
    }

    /** Битовая маска цеха (бит = ordinal). */
    public int bit() {
        // The bit depends on declaration order: ALLAS is 1 << 1 = 2 and WHEELS is 1 << 7 = 128.
        // Inserting or reordering constants shifts every later bit, so any mask built from earlier
        // bits would then name different workshops.
        return 1 << ordinal();
    }

    /** Заголовок цеха. */
    public class_2561 title() {
        return class_2561.method_43470(displayName);
    }

    /**
     * Находит цех по индексу слота.
     * @param index индекс слота (0..values().length-1)
     * @return цех или {@code null}, если индекс вне диапазона
     */
    public static Workshop byIndex(int index) {
        Workshop[] all = values();
        // There are 8 constants but SLOT_COUNT is 9, so index 8 (and any negative index) returns
        // null rather than throwing.
        if (index < 0 || index >= all.length) {
            return null;
        }
        return all[index];
    }
}
