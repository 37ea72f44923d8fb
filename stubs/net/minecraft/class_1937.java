// Stand-in for the game (see README): a world holding entities, with game time; sounds, particles and world
// events are recorded for the host to print.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public abstract class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(
            class_5321.<class_1937>method_29180(class_2960.method_60655("minecraft", "dimension")),
            class_2960.method_60655("minecraft", "overworld"));

    private final class_5321<class_1937> key;
    private final boolean client;
    protected long time;
    protected final List<class_1297> entities = new ArrayList<>();
    public final List<String> events = new ArrayList<>();

    protected class_1937(class_5321<class_1937> key, boolean client) {
        this.key = key;
        this.client = client;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public long method_75260() {
        return time;
    }

    public List<class_1297> entities() {
        return entities;
    }

    public boolean method_8649(class_1297 entity) {
        entity.setWorld(this);
        entities.add(entity);
        return true;
    }

    public class_1297 method_66347(UUID uuid) {
        for (class_1297 entity : entities) if (entity.method_5667().equals(uuid)) return entity;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public void event(String line) {
        events.add(line);
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        // Only the sound id is recorded; position, category, volume and pitch are ignored and no
        // one hears anything, unlike the game, which plays the sound to nearby players.
        event("sound " + sound.id());
    }

    public void method_60511(class_1297 source, double x, double y, double z, class_3414 sound, class_3419 category,
            float volume, float pitch) {
        method_43128(null, x, y, z, sound, category, volume, pitch);
    }

    public void method_20290(int eventId, class_243 pos, int data) {
        // Records a line for the host instead of sending the event to players.
        event("world event " + eventId + " at " + pos);
    }
}
