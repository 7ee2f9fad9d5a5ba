package fr.zenterio.dimension_access;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Starts the mod as its server does and types into the server's console. */
class DimensionAccessTest {
    private static final Path CONFIG = Path.of("config", "dimension_access.json");
    /**
     * Files are compared text for text, so the two-space indent and the absence of a trailing
     * newline matter.
     */
    private static final String EMPTY = "{\n  \"disabled_dimensions\": []\n}";
    /**
     * Compact on purpose: a file that still reads exactly like this has not been rewritten.
     */
    private static final String NETHER = "{\"disabled_dimensions\":[\"minecraft:the_nether\"]}";
    /**
     * Shared by every test; run resets it, so each result holds only the current batch.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static MinecraftServer server;
    private static String createdAtStart;

    @BeforeAll
    static void start() throws Exception {
        // Deleting first means the text checked by startCreatesAnEmptyConfig comes from this start
        // and not from an earlier run.
        Files.deleteIfExists(CONFIG);
        // Joins the three vanilla worlds, so suggestions list four ids.
        server = Loader.startServer("mymod:mining");
        createdAtStart = Files.readString(CONFIG);
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
    }

    /** Runs console lines and returns what they print. */
    private static String run(String... lines) {
        OUT.reset();
        for (String line : lines) server.run(line);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Edits the config by hand, then reloads it. */
    private static String reload(String json) throws IOException {
        // The file is changed behind the mod's back; only the reload command makes it read the
        // change.
        Files.writeString(CONFIG, json);
        return run("dimension reload");
    }

    @Test
    void startCreatesAnEmptyConfig() {
        assertEquals(EMPTY, createdAtStart);
    }

    @Test
    void disableTakesAnUnquotedIdAndSavesTheIdsSorted() throws IOException {
        reload(EMPTY);
        assertEquals("[Server] ✓ Dimension minecraft:the_nether disabled.\n", run("dimension disable minecraft:the_nether"));
        run("/dimension disable minecraft:the_end");
        // the_end sorts before the_nether although it was disabled second.
        assertEquals("{\n  \"disabled_dimensions\": [\n    \"minecraft:the_end\",\n    \"minecraft:the_nether\"\n  ]\n}",
                Files.readString(CONFIG));
    }

    @Test
    void enableActsOnTheReloadedFile() throws IOException {
        assertEquals("[Server] ✓ Config reloaded. 1 dimension(s) disabled.\n", reload(NETHER));
        assertEquals("[Server] ✓ Dimension minecraft:the_nether enabled.\n", run("dimension enable minecraft:the_nether"));
        assertEquals(EMPTY, Files.readString(CONFIG));
    }

    @Test
    void playersBelowOpLevelTwoDoNotHaveTheCommand() {
        // The as line runs at permission level 0, so the dispatcher finds no node and the error
        // prints under player2's name.
        assertEquals("[player2] Unknown or incomplete command: dimension reload\n", run("as player2 dimension reload"));
    }

    @Test
    void suggestsEveryWorldToDisableAndOnlyDisabledOnesToEnable() throws IOException {
        reload("{\"disabled_dimensions\": [\"mymod:mining\"]}");
        // The trailing space lets the walk step into disable; the empty remainder then matches
        // every candidate.
        assertEquals("minecraft:overworld, minecraft:the_end, minecraft:the_nether, mymod:mining\n",
                run("suggest dimension disable "));
        assertEquals("mymod:mining\n", run("suggest dimension enable "));
    }

    @Test
    void portalIntoADisabledDimensionIsCancelled() throws IOException {
        reload(NETHER);
        // player1 is created in the overworld on first use and stays there when the portal is
        // refused.
        assertEquals("[player1] ✗ Access to dimension minecraft:the_nether is currently disabled.\n"
                + "player1 is in minecraft:overworld\n", run("portal player1 minecraft:the_nether"));
        assertEquals("player1 is in minecraft:the_end\n", run("portal player1 minecraft:the_end"));
    }

    @Test
    void dataGeneratorCreatesOnePack() throws Exception {
        assertEquals(1, Loader.generateData());
    }

    @Test
    void refusedCommandsDoNotRewriteTheFile() throws IOException {
        reload(NETHER);
        // Bad Id! is refused by both commands; the two no-op cases print without the tick.
        assertEquals("[Server] Invalid dimension identifier: Bad Id!\n".repeat(2)
                        + "[Server] Dimension minecraft:the_nether is already disabled.\n"
                        + "[Server] Dimension minecraft:the_end is not currently disabled.\n",
                run("dimension disable Bad Id!", "dimension enable Bad Id!",
                        "dimension disable minecraft:the_nether", "dimension enable minecraft:the_end"));
        assertEquals(NETHER, Files.readString(CONFIG));
    }

    @Test
    void reloadKeepsTheSetWithoutAFileAndEmptiesItWithoutTheKey() throws IOException {
        reload(NETHER);
        // With the file gone, reload keeps the set in memory and the file is written back
        // pretty-printed.
        Files.delete(CONFIG);
        String kept = "[Server] ✓ Config reloaded. 1 dimension(s) disabled.\n";
        assertEquals(kept, run("dimension reload"));
        assertEquals("{\n  \"disabled_dimensions\": [\n    \"minecraft:the_nether\"\n  ]\n}", Files.readString(CONFIG));
        // A list with a non-string entry reports the same count as before.
        assertEquals(kept, reload("{\"disabled_dimensions\":[{}]}"));
        // An object without the disabled_dimensions key empties the set.
        assertEquals("[Server] ✓ Config reloaded. 0 dimension(s) disabled.\n", reload("{}"));
    }
}
