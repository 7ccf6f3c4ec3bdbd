// Replacement for WorldGuard's RegionManager.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;
import java.util.Map;
import java.util.TreeMap;

public class RegionManager {
	private final Map<String, ProtectedRegion> regions = new TreeMap<>();

	public void addRegion(ProtectedRegion region) {
		regions.put(region.getId(), region);
	}

	public Map<String, ProtectedRegion> getRegions() {
		return regions;
	}

	public ProtectedRegion getRegion(String id) {
		return regions.get(id);
	}

	public ApplicableRegionSet getApplicableRegions(Vector point) {
		// Regions come in id order; WorldGuard orders by priority instead.
		return new ApplicableRegionSet(regions.values().stream().filter(region -> region.contains(point)).toList());
	}
}
