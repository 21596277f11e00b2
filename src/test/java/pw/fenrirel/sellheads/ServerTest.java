/*
 * Gives each test a temporary server folder and one buffer that the server prints into; start
 * builds a StandInServer with or without Vault and returns its start-up output, and run feeds
 * console lines and returns, then clears, everything printed since the previous call.
 */
package pw.fenrirel.sellheads;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.craftbukkit.v1_12_R1.StandInServer;
import org.junit.jupiter.api.io.TempDir;

/** Starts the stand-in server in a temporary folder, enables the plug-in as the server does and runs console lines. */
abstract class ServerTest {

    @TempDir
    File folder;
    final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    final PrintStream out;
    StandInServer server;

    ServerTest() throws IOException {
        // UTF-8 here matches the decoding in run, so the § codes survive the round trip.
        out = new PrintStream(printed, true, "UTF-8");
    }

    String start(boolean vault) throws Exception {
        server = new StandInServer(folder, out);
        server.start(vault);
        return run();
    }

    /** What the lines print. */
    String run(String... lines) throws IOException {
        for (String line : lines) {
            server.run(line);
        }
        String text = printed.toString("UTF-8");
        printed.reset();
        return text;
    }

    File config() {
        return new File(folder, "plugins/SellHeads/config.yml");
    }

    String configText() throws IOException {
        return new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8);
    }
}
