package com.talrarix.blacksilence;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import standin.Host;

/** Plays actions through the stand-in host, which loads the mod from fabric.mod.json, and returns what it printed. */
final class Play {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final Host host = new Host(new PrintStream(printed, true, StandardCharsets.UTF_8));

    String run(String... actions) {
        printed.reset();
        for (String action : actions) host.perform(action);
        return printed.toString(StandardCharsets.UTF_8);
    }
}
