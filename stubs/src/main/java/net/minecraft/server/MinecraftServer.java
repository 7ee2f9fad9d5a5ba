// Stand-in for the game's dedicated server: worlds, players, commands and console.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_5454;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<String, class_3218> worlds = new HashMap<>();
    private final Map<String, class_3222> players = new HashMap<>();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer(String... extraWorlds) {
        for (String id : List.of("minecraft:overworld", "minecraft:the_nether", "minecraft:the_end")) addWorld(id);
        for (String id : extraWorlds) addWorld(id);
        // Listeners run once, here, with an empty registry access and the dedicated environment;
        // the game fires this callback when it builds its command manager, with real registries.
        CommandRegistrationCallback.EVENT.listeners.forEach(listener ->
                listener.register(dispatcher, new class_7157() {}, class_2170.class_5364.DEDICATED));
    }

    private void addWorld(String id) {
        worlds.put(id, new class_3218(new class_5321<>(class_2960.method_12829(id))));
    }

    public Set<class_5321<class_1937>> method_29435() {
        return worlds.values().stream().map(class_1937::method_27983).collect(Collectors.toSet());
    }

    /**
     * The game's server has no such method; it reads console lines, where "stop" returns false.
     */
    public boolean run(String line) {
        String[] words = line.split(" ", 3);
        class_2168 console = new class_2168(this, "Server", 4);
        switch (words[0]) {
            case "stop" -> {
                return false;
            }
            case "as" -> execute(words[2], new class_2168(this, words[1], 0));
            case "suggest" -> System.out.println(String.join(", ",
                    dispatcher.getCompletionSuggestions(line.substring(8), console).join().list()));
            case "portal" -> {
                class_3222 player = players.computeIfAbsent(words[1],
                        name -> new class_3222(name, worlds.get("minecraft:overworld")));
                class_3218 world = worlds.get(words[2]);
                if (world != null) player.method_5731(new class_5454(world));
                System.out.println(words[1] + " is in " + player.world.method_27983().method_29177());
            }
            default -> execute(line, console);
        }
        return true;
    }

    private void execute(String command, class_2168 source) {
        try {
            dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (RuntimeException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }
}
