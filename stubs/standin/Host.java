// Stand-in for the game (see README): the console host. It loads the mod from fabric.mod.json as the loader
// would (mixins, language file, main then client entrypoints), creates a server with one world and one player
// and the client whose player that is, then reads one action a line and prints what the player would see.
// Each action calls only what the game would call; the mod's own code decides every result.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrarix.blacksilence.client.SanityClientState;
import com.talrarix.blacksilence.server.SanityManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final String USAGE = "actions: give <id> [count] | tab | equip <head|chest|mainhand|offhand> <id|empty>"
            + " | select <0-8> | spawn <mob|pet|player> <x> <y> <z> | use | attack <entity number> | hurt <amount>"
            + " | fall <blocks> | pvp <on|off> | key atelier | click <slot> | close | tick [n] | tooltip | hud | look";
    private static final class_1299<class_1309> MOB = type("zombie", 1.95f);
    private static final class_1299<class_1321> PET = type("wolf", 0.85f);
    private static String modId;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_3222 player;
    public final class_310 client = new class_310();
    private final PrintStream out;

    public Host(PrintStream out) {
        boot();
        this.out = out;
        player = addPlayer(0, 64, 0);
        client.field_1724 = player;
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(System.out);
        System.out.println("mod " + modId + " loaded; one action a line, end of input quits. " + USAGE);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) host.perform(line);
        }
    }

    private static synchronized void boot() {
        if (modId != null) return;
        try {
            JsonObject mod = json("fabric.mod.json");
            modId = mod.get("id").getAsString();
            for (JsonElement config : mod.getAsJsonArray("mixins")) {
                Mixins.apply(json(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString()));
            }
            json("assets/" + modId + "/lang/en_us.json").entrySet()
                    .forEach(e -> class_2561.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            Class.forName(class_1802.class.getName());
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement entry : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        } catch (Exception e) {
            throw new IllegalStateException("the mod failed to load", e);
        }
    }

    private static JsonObject json(String resource) throws Exception {
        try (InputStream in = Host.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static <T extends class_1297> class_1299<T> type(String name, float height) {
        return class_1299.class_1300.<T>method_5903(null, class_1311.field_17715).method_17687(0.6f, height)
                .method_5905(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", name)));
    }

    private class_3222 addPlayer(double x, double y, double z) {
        class_3222 added = new class_3222(server, world);
        added.method_5808(x, y, z, 0, 0);
        world.method_8649(added);
        server.method_3760().method_14571().add(added);
        return added;
    }

    /** Performs one action line and prints the result and the player's new messages. */
    public void perform(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "give" -> give(item(a[1]), a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "tab" -> tab();
                case "equip" -> equip(a[1], a[2]);
                case "select" -> select(Integer.parseInt(a[1]));
                case "spawn" -> spawn(a[1], Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
                case "use" -> use();
                case "attack" -> attack(Integer.parseInt(a[1]));
                case "hurt" -> hurt(Float.parseFloat(a[1]));
                case "fall" -> fall(Double.parseDouble(a[1]));
                case "pvp" -> pvp(a[1]);
                case "key" -> key(a[1]);
                case "click" -> click(Integer.parseInt(a[1]));
                case "close" -> close();
                case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
                case "tooltip" -> tooltip();
                case "hud" -> hud();
                case "look" -> look();
                default -> throw new IllegalArgumentException("unknown action");
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            out.println("? " + line.trim() + " (" + e.getMessage() + ") " + USAGE);
        }
        player.messages.forEach(m -> out.println("  " + m));
        player.messages.clear();
    }

    private class_1792 item(String id) {
        class_2960 key = id.contains(":") ? class_2960.method_60654(id) : class_2960.method_60655(modId, id);
        class_1792 item = class_7923.field_41178.method_10223(key);
        if (item == null) item = class_7923.field_41178.method_10223(class_2960.method_60654(id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return item;
    }

    private void give(class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        String shown = name(stack);
        out.println(player.method_31548().method_7394(stack) ? "gave " + shown : "no room for " + shown);
    }

    private void tab() {
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).invoker().modifyEntries(entries);
        out.println("combat tab: " + entries.stacks.stream().map(this::name).collect(Collectors.joining(", ")));
    }

    private void equip(String slotName, String id) {
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_5923().equals(slotName)) {
                player.method_5673(slot, id.equals("empty") ? class_1799.field_8037 : new class_1799(item(id)));
                out.println(slotName + ": " + name(player.method_6118(slot)));
                return;
            }
        }
        throw new IllegalArgumentException("no slot " + slotName);
    }

    private void select(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slots are 0-8");
        player.method_31548().field_7545 = slot;
        out.println("main hand (slot " + slot + "): " + name(player.method_6047()));
    }

    private void spawn(String kind, double x, double y, double z) {
        class_1309 entity = switch (kind) {
            case "mob" -> new class_1309(MOB, world) {
            };
            case "pet" -> {
                class_1321 pet = new class_1321(PET, world);
                pet.setOwner(player);
                yield pet;
            }
            case "player" -> addPlayer(x, y, z);
            default -> throw new IllegalArgumentException("no kind " + kind);
        };
        entity.method_5808(x, y, z, 0, 0);
        if (!(entity instanceof class_3222)) world.method_8649(entity);
        out.println("spawned " + describe(entity));
    }

    private void use() {
        class_1799 stack = player.method_6047();
        // The item is used on the server player at once; in the game the client first sends the
        // use to the server as a packet.
        if (stack.method_7960()) {
            out.println("nothing in the main hand");
        } else if (player.method_7357().method_7904(stack)) {
            out.println(name(stack) + " is cooling down");
        } else {
            String shown = name(stack);
            class_1269 result = stack.method_7909().method_7836(world, player, class_1268.field_5808);
            out.println("used " + shown + ": " + (result == class_1269.field_5812 ? "success" : "pass"));
        }
    }

    private void attack(int number) {
        // No reach check: any living entity in the world can be hit, while the game's server
        // refuses targets beyond the player's interaction range.
        if (!(entity(number) instanceof class_1309 target)) throw new IllegalArgumentException("no living entity #" + number);
        class_1799 stack = player.method_6047();
        class_1282 source = player.method_48923().method_48802(player);
        // Only the attribute plus the item's bonus; the game's attack also scales damage by attack
        // cooldown, multiplies a falling critical hit by 1.5 and adds enchantment damage.
        float damage = (float) player.method_26825(class_5134.field_23721);
        if (!stack.method_7960()) damage += stack.method_7909().method_58403(target, damage, source);
        boolean hit = target.method_64397(world, source, damage);
        if (hit && !stack.method_7960()) stack.method_7909().method_7873(stack, target, player);
        out.println(hit ? String.format("hit for %.2f: %s", damage, describe(target)) : "the hit did not land: " + describe(target));
    }

    private void hurt(float amount) {
        boolean hit = player.method_64397(world, player.method_48923().method_48830(), amount);
        out.println((hit ? "hurt" : "the damage was refused") + String.format(": health %.2f/%.2f", player.method_6032(), player.method_6063()));
    }

    /** The player has fallen that far in free fall (gravity 0.08 a tick, drag 0.98) and is still falling. */
    private void fall(double blocks) {
        if (blocks < 0) throw new IllegalArgumentException("a fall is 0 blocks or more");
        double speed = 0;
        for (double fallen = 0; fallen < blocks; fallen -= speed) speed = (speed - 0.08) * 0.98;
        // Sets fall distance and velocity without moving the player; in the game both build up
        // from actual movement each tick.
        player.field_6017 = blocks;
        player.method_18799(new class_243(player.method_18798().field_1352, speed, player.method_18798().field_1350));
        out.printf("falling: fall distance %.2f  velocity %s%n", blocks, player.method_18798());
    }

    private void pvp(String setting) {
        if (!setting.equals("on") && !setting.equals("off")) throw new IllegalArgumentException("pvp is on or off");
        server.pvp = setting.equals("on");
        out.println("pvp " + setting);
    }

    private void key(String name) {
        var bindings = KeyBindingHelper.REGISTERED.stream().filter(k -> k.method_1431().contains(name)).toList();
        if (bindings.isEmpty()) throw new IllegalArgumentException("no key " + name);
        bindings.forEach(class_304::press);
        out.println("pressed " + bindings.stream().map(k -> class_2561.method_43471(k.method_1431()).getString())
                .collect(Collectors.joining(", ")) + "; the next tick handles it");
    }

    private void click(int slot) {
        if (player.field_7512 == null) {
            out.println("no menu is open");
            return;
        }
        player.field_7512.method_7593(slot, 0, class_1713.field_7790, player);
        out.println("clicked slot " + slot);
    }

    private void close() {
        player.method_7346();
        out.println("menu closed");
    }

    private void tick(int count) {
        for (int i = 0; i < count; i++) {
            // Server then client, in step on one thread; in the game the integrated server ticks
            // on its own thread, so the two are not ordered like this.
            server.tick();
            client.tick();
        }
        out.println("ticked " + count + " (server tick " + server.method_3780() + ")");
    }

    private void tooltip() {
        class_1799 stack = player.method_6047();
        out.println(name(stack));
        if (!stack.method_7960()) stack.method_7909().method_67187(stack, null, null, text -> out.println("  " + text.getString()), null);
    }

    private void hud() {
        // A fixed 427 by 240 canvas; the game's scaled size follows the window and GUI scale.
        class_332 context = new class_332(427, 240);
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {
        });
        // Mouse at 0,0 and tick delta 0 always; the game passes the real cursor position and frame
        // delta.
        if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0.0f);
        out.println("hud: " + (context.calls.isEmpty() ? "nothing drawn" : context.calls.size() + " draw calls"));
        context.calls.forEach(c -> out.println("  " + c));
    }

    private void look() {
        out.printf("health %.2f/%.2f  armor %.2f  toughness %.2f  attack damage %.2f  speed %.3f%n", player.method_6032(),
                player.method_6063(), player.method_26825(class_5134.field_23724), player.method_26825(class_5134.field_23725),
                player.method_26825(class_5134.field_23721), player.method_26825(class_5134.field_23719));
        out.printf("distortion: server %.2f  client %.2f%n", SanityManager.distortion(player), SanityClientState.distortion());
        out.printf("position %s  velocity %s  fall distance %.2f  yaw %.1f  pitch %.1f%n", player.method_73189(), player.method_18798(),
                player.field_6017, player.method_36454(), player.method_36455());
        out.println("main hand (slot " + player.method_31548().field_7545 + "): " + name(player.method_6047())
                + "  off hand: " + name(player.method_6079()));
        out.println("head: " + name(player.method_6118(class_1304.field_6169)) + "  chest: " + name(player.method_6118(class_1304.field_6174)));
        StringBuilder inventory = new StringBuilder("inventory:");
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            if (!player.method_31548().method_5438(i).method_7960()) inventory.append(" [").append(i).append("] ").append(name(player.method_31548().method_5438(i)));
        }
        out.println(inventory);
        out.println("cooldowns: " + player.method_7357().ticksLeft().entrySet().stream()
                .map(e -> e.getKey().method_63680().getString() + " " + e.getValue() + " ticks").collect(Collectors.joining(", ")));
        for (class_1297 entity : world.entities()) if (entity != player) out.println("  " + describe(entity));
        for (class_1113 sound : client.method_1483().playing()) out.printf("  playing %s at volume %.3f%n", sound.method_4775(), sound.method_4781());
        Map<String, Integer> events = new LinkedHashMap<>();
        world.events.forEach(e -> events.merge(e, 1, Integer::sum));
        world.events.clear();
        events.forEach((e, n) -> out.println("  " + e + (n > 1 ? " (" + n + " times)" : "")));
        if (player.field_7512 != null) {
            for (int i = 0; i < player.field_7512.field_7761.size(); i++) {
                class_1735 slot = player.field_7512.field_7761.get(i);
                if (slot.field_7871 == player.method_31548()) continue;
                class_9290 lore = slot.method_7677().method_57824(class_9334.field_49632);
                out.println("  menu [" + i + "] " + name(slot.method_7677())
                        + (lore == null ? "" : lore.lines().stream().map(t -> " | " + t.getString()).collect(Collectors.joining())));
            }
        }
    }

    private class_1297 entity(int number) {
        for (class_1297 entity : world.entities()) if (entity.method_5628() == number) return entity;
        return null;
    }

    private String describe(class_1297 entity) {
        String kind = entity instanceof class_3222 ? "player" : entity instanceof class_1321 ? "pet"
                : entity instanceof class_1309 ? "mob" : entity.method_5864().key().method_29177().method_12832();
        String health = entity instanceof class_1309 living ? String.format(" health %.2f/%.2f", living.method_6032(), living.method_6063()) : "";
        return "#" + entity.method_5628() + " " + kind + " at " + entity.method_73189() + health + " velocity " + entity.method_18798()
                + (entity.method_5805() ? "" : " (dead)");
    }

    private String name(class_1799 stack) {
        if (stack.method_7960()) return "empty";
        StringBuilder shown = new StringBuilder(stack.method_7947() > 1 ? stack.method_7947() + " x " : "").append(stack.method_7964().getString());
        class_7923.field_49658.entries().forEach((id, type) -> {
            if (stack.method_57826(type)) shown.append(" {").append(id.method_12832()).append('=').append(stack.method_57824(type)).append('}');
        });
        return shown.toString();
    }
}
