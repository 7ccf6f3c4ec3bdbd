// Replacement for WorldGuard's ApplicableRegionSet.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.flags.StringFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.List;

public class ApplicableRegionSet {
	private final List<ProtectedRegion> regions;

	public ApplicableRegionSet(List<ProtectedRegion> regions) {
		this.regions = regions;
	}

	public List<ProtectedRegion> getRegions() {
		return regions;
	}

	/**
	 * First region with the flag wins, ignoring WorldGuard's priorities.
	 */
	public String getFlag(StringFlag flag) {
		for (ProtectedRegion region : regions)
			if (region.getFlag(flag) != null)
				return region.getFlag(flag);
		return null;
	}
}
