// Replacement for WorldGuard's LocalPlayer.
package com.sk89q.worldguard;

import com.sk89q.worldedit.Vector;

public interface LocalPlayer {
	Vector getPosition();
}
