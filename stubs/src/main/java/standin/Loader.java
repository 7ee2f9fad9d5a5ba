// Stand-in for the Fabric loader and launcher: applies the mods' mixins, calls their entrypoints.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.server.MinecraftServer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Loader {
    private static final List<JsonObject> MODS = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        if (System.getProperty("fabric-api.datagen") != null) {
            // Only counts packs; Fabric API's data generation also writes the generated files.
            System.out.println("Data generators created " + generateData() + " pack(s).");
            return;
        }
        MinecraftServer server = startServer(args);
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && server.run(line); ) {
        }
    }

    public static MinecraftServer startServer(String... worlds) throws Exception {
        for (Object mod : entrypoints("main")) ((ModInitializer) mod).onInitialize();
        return new MinecraftServer(worlds);
    }

    public static int generateData() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        for (Object entrypoint : entrypoints("fabric-datagen")) {
            ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator);
        }
        return generator.packs;
    }

    private static synchronized List<Object> entrypoints(String key) throws Exception {
        if (MODS.isEmpty()) load();
        List<Object> entrypoints = new ArrayList<>();
        for (JsonObject mod : MODS) {
            for (JsonElement name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                // Entries are read as plain class names; fabric.mod.json also allows objects
                // naming an adapter and a value.
                entrypoints.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return entrypoints;
    }

    // Game classes must not load before this: Mixin transforms them as they load.
    private static void load() throws Exception {
        System.setProperty("mixin.service", StandInMixinService.class.getName());
        MixinBootstrap.init();
        for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(url.openStream())).getAsJsonObject();
            MODS.add(mod);
            // Entries are read as plain config names; fabric.mod.json also allows objects with a
            // config and an environment.
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer mixins = ((StandInMixinService) MixinService.getService()).createTransformer();
        ByteBuddyAgent.install().addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain,
                                    byte[] bytes) {
                String className = name.replace('/', '.');
                // Only net/minecraft/ classes pass through Mixin here; Fabric also applies mixins
                // to classes of other mods.
                return name.startsWith("net/minecraft/") ? mixins.transformClassBytes(className, className, bytes) : null;
            }
        });
    }
}
