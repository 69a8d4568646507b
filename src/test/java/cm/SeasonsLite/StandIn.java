package cm.SeasonsLite;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.bukkit.craftbukkit.v1_15_R1.CraftServer;

/**
 * Starts the stand-in server in a new folder with SeasonsLite loaded from the test class path, as a server
 * loads it from its jar. The plugin keeps static state: one server a test class (each has a JVM of its own).
 */
public final class StandIn {
    public static File folder;
    public static CraftServer server;

    private StandIn() {
    }

    /**
     * Settings: "dev" (a DEV build's plugin.yml), "--no-citizens", "--no-placeholderapi", or "key: value"
     * to write into config.yml before the start, as a server owner does (else the plugin writes its own).
     * Gives what the start printed.
     */
    public static String start(String... settings) throws IOException {
        // A fresh folder, so no file from another test class is read.
        folder = Files.createTempDirectory("seasonslite").toFile();
        return restart(settings);
    }

    /** Starts a new server in the same folder. */
    public static String restart(String... settings) throws IOException {
        String defaults = resource("config.yml"), config = defaults, pluginYml = resource("plugin.yml");
        boolean citizens = true, placeholderApi = true;
        for (String setting : settings) {
            if (setting.equals("dev")) {
                // Only the first version line changes, for example "version: 1.0.0" to "version:
                // 1.0.0-DEV".
                pluginYml = pluginYml.replaceFirst("version: (.*)", "version: $1-DEV");
            } else if (setting.startsWith("--")) {
                // Flags can be given in any number; an unknown "--" setting changes nothing.
                citizens &= !setting.equals("--no-citizens");
                placeholderApi &= !setting.equals("--no-placeholderapi");
            } else {
                // Replaces the first line with this key and keeps its indent, so "months: 7"
                // rewrites the months line. The key is used as a regex, and a key not found leaves
                // the config as it was.
                config = config.replaceFirst("(?m)^(\\s*)" + setting.split(":")[0] + ":.*$", "$1" + setting);
            }
        }
        File configFile = new File(folder, "plugins/SeasonsLite/config.yml");
        // Written only when changed and not yet there, so a restart keeps the file the plugin or
        // an earlier start left.
        if (!config.equals(defaults) && !configFile.exists()) {
            configFile.getParentFile().mkdirs();
            Files.write(configFile.toPath(), config.getBytes(StandardCharsets.UTF_8));
        }
        // The output list is static and outlives each server; its size now marks where this
        // start's lines begin.
        int from = CraftServer.output.size();
        server = new CraftServer(folder, citizens, placeholderApi);
        // plugin.yml is read from memory, and the classes come from the test class path.
        server.addPlugin(new ByteArrayInputStream(pluginYml.getBytes(StandardCharsets.UTF_8)), StandIn.class.getClassLoader());
        server.start();
        return printedSince(from);
    }

    /** Runs console verbs, and stops the server when one shuts it down; gives what they printed. */
    public static String run(String... verbs) {
        int from = CraftServer.output.size();
        for (String verb : verbs) {
            server.console(verb);
            // Once stopping, the server is stopped and the remaining verbs are skipped.
            if (server.isStopping()) {
                server.stop();
                break;
            }
        }
        return printedSince(from);
    }

    /** The last lines printed. */
    public static String lastLines(int count) {
        return printedSince(CraftServer.output.size() - count);
    }

    private static String printedSince(int from) {
        return String.join("\n", CraftServer.output.subList(from, CraftServer.output.size()));
    }

    private static String resource(String name) throws IOException {
        try (InputStream in = StandIn.class.getClassLoader().getResourceAsStream(name); Scanner scanner = new Scanner(in, "UTF-8")) {
            // With "\A" as delimiter the whole resource is one token; an empty resource makes
            // next() throw NoSuchElementException.
            return scanner.useDelimiter("\\A").next();
        }
    }
}
