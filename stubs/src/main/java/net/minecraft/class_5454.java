// Stand-in for the game's TeleportTarget.
package net.minecraft;

public record class_5454(class_3218 comp_2820) {
}
