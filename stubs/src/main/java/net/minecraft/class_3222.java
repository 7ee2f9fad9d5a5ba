// Stand-in for the game's ServerPlayerEntity.
package net.minecraft;

public class class_3222 extends class_1297 {
    public class_3222(String name, class_1937 world) {
        super(name, world);
    }

    @Override
    public class_1297 method_5731(class_5454 target) {
        return super.method_5731(target);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // overlay is ignored; the game shows such messages in the action bar.
        System.out.println("[" + method_5477().getString() + "] " + message.getString());
    }
}
