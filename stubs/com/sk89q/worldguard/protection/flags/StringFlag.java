// Replacement for WorldGuard's StringFlag.
package com.sk89q.worldguard.protection.flags;

public record StringFlag(String name) {
}
