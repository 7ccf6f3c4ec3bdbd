// Replacement for WorldGuard's ProtectedRegion, a cuboid.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.flags.StringFlag;
import java.util.HashMap;
import java.util.Map;

public class ProtectedRegion {
	private final String id;
	private final Vector min, max;
	private final Map<StringFlag, String> flags = new HashMap<>();

	public ProtectedRegion(String id, Vector min, Vector max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() {
		return id;
	}

	public boolean contains(Vector p) {
		// Compares exact coordinates; WorldGuard rounds down to blocks, so 20.5 counts inside
		// there.
		return min.x() <= p.x() && p.x() <= max.x() && min.y() <= p.y() && p.y() <= max.y() && min.z() <= p.z() && p.z() <= max.z();
	}

	public void setFlag(StringFlag flag, String value) {
		flags.put(flag, value);
	}

	public String getFlag(StringFlag flag) {
		return flags.get(flag);
	}
}
