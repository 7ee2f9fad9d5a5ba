// Stand-in for the game's Identifier.
package net.minecraft;

public class class_2960 {
    private final String id;

    private class_2960(String id) {
        this.id = id;
    }

    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        // A leading colon gives an empty namespace and so null here; the game defaults it to
        // minecraft.
        String namespace = colon < 0 ? "minecraft" : id.substring(0, colon);
        String path = id.substring(colon + 1);
        return namespace.matches("[a-z0-9_.-]+") && path.matches("[a-z0-9_./-]+")
                ? new class_2960(namespace + ":" + path) : null;
    }

    @Override
    public String toString() {
        return id;
    }
}
