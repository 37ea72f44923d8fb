// Stand-in for the game (see README): the sound manager: the instances playing now.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1144 {
    private final List<class_1113> playing = new ArrayList<>();

    /**
     * The delay is ignored here, while the game waits that many ticks before starting the sound.
     */
    public void method_4872(class_1113 sound, int delay) {
        playing.add(sound);
    }

    public void method_4870(class_1113 sound) {
        playing.remove(sound);
    }

    public boolean method_4877(class_1113 sound) {
        return playing.contains(sound);
    }

    public List<class_1113> playing() {
        return playing;
    }

    void tick() {
        for (class_1113 sound : List.copyOf(playing)) {
            if (sound instanceof class_1117 tickable) {
                tickable.method_16896();
                if (tickable.method_4793()) playing.remove(sound);
            }
        }
    }
}
