/*
 * Logger reads its switch once when its class loads, so each case starts a new JVM that runs main
 * and then compares everything that JVM printed.
 */
package com.bratavan.runner.nodes.space;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class LoggerTest {

    /** Logs one line; run in a new JVM, since the switch is read when Logger loads. */
    public static void main(String[] args) {
        Logger.create(LoggerTest.class).log("hello %s", "world");
    }

    static String run(String... options) throws Exception {
        // The child JVM uses the same JDK and class path as the test.
        var command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path")));
        command.addAll(List.of(options));
        command.add(LoggerTest.class.getName());
        // Stderr is merged into stdout, so output on either stream is captured.
        var process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor());
        return output;
    }

    @Test
    void printsOnlyWhenSwitchedOn() throws Exception {
        String name = LoggerTest.class.getCanonicalName();
        // Creating the logger prints "init logger", then each message is formatted; both lines are
        // tagged with the canonical class name.
        assertEquals("[" + name + "] init logger\n[" + name + "] hello world\n",
                run("-Drunner.bratavan.com.logger=true"));
        assertEquals("", run());
        // Only the exact lower-case value "true" turns the switch on.
        assertEquals("", run("-Drunner.bratavan.com.logger=TRUE"));
    }
}
