// Stand-in for the game's Entity.
package net.minecraft;

public class class_1297 {
    private final String name;
    public class_1937 world;

    public class_1297(String name, class_1937 world) {
        this.name = name;
        this.world = world;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1297 method_5731(class_5454 target) {
        // Only the world changes; the game also applies the target's position.
        world = target.comp_2820();
        return this;
    }
}
