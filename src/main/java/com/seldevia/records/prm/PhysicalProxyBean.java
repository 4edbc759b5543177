/*
 * Records pending property changes for a physical proxy as entries in one map, keyed by the name
 * of the setter that made them, for IPhysicalProxy.setAttributesAndSave to apply. A key is present
 * only after its setter has been called, so an absent key means unchanged, while a present false
 * means set to false. Calling a setter again replaces its earlier value. The export setter stores
 * a nested map instead of a single value.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

import java.util.HashMap;
import java.util.Map;

/** 
 * Collects Physical Proxy attribute values to be passed to
 * IPhysicalProxy.setAttributesAndSave.
 */

public final class PhysicalProxyBean 
{
	// Instance fields
	private Map<String,Object> passedAttributeValues = new HashMap<String,Object>();
	
	// Mapping each passed key to values based on set* methods
	public static final String SET_LOST = "setLost";
	/**
	 * Each constant is the map key written by the setter of the same name, so anything reading the
	 * map must look values up by these constants.
	 */
	public static final String SET_MARKED_FOR_DESTRUCTION = "setMarkedForDestruction";
	public static final String SET_PHYSICAL_DESTROYED = "setPhysicalDestroyed";
	/**
	 * No setter writes this as a top-level key; it is used only inside the nested map that
	 * setMarkedForExport stores.
	 */
	public static final String IS_MARKED_FOR_EXPORT = "isMarkedForExport";
	public static final String SET_MARKED_FOR_EXPORT = "setMarkedForExport";
	public static final String SET_SHIPPED_FOR_EXPORT = "setShippedForExport";
	public static final String SET_PHYSICAL_EXPORTED = "setPhysicalExported";
	public static final String SET_PHYSICAL_BARCODE = "setPhysicalBarcode";
	public static final String SET_CURRENT_LOCATION = "setCurrentLocation";
	public static final String SET_NEXT_LOCATION = "setNextLocation";
	public static final String SET_HOME_LOCATION = "setHomeLocation";
	public static final String SET_SHIPPED_FOR_CHARGEOUT = "setShippedForChargeout";
	public static final String SET_LAST_MOVED_AT = "setLastMovedAt";
	public static final String SET_SENT_TO = "setSentTo";	
		
	public void setLost(boolean isLost) {
		passedAttributeValues.put(SET_LOST, isLost);
	}	
	
	public void setMarkedForDestruction(boolean isMarkedForDestruction) {
		passedAttributeValues.put(SET_MARKED_FOR_DESTRUCTION, isMarkedForDestruction);
	}
	
	public void setPhysicalDestroyed(boolean isDestroyed) {
		passedAttributeValues.put(SET_PHYSICAL_DESTROYED, isDestroyed);
	}
	
	/**
	 * The inner map is a raw HashMap, so its values come back as Object; its keys are
	 * IS_MARKED_FOR_EXPORT and the literal string targetLocation, which has no constant.
	 */
	public void setMarkedForExport(boolean isMarkedforExport, IDfId targetLocation) {
		Map setMarkedForExportMap = new HashMap();
		setMarkedForExportMap.put(PhysicalProxyBean.IS_MARKED_FOR_EXPORT, isMarkedforExport);
		setMarkedForExportMap.put("targetLocation", targetLocation);
		// Stored as a nested map holding the flag and the target location
		passedAttributeValues.put(SET_MARKED_FOR_EXPORT, setMarkedForExportMap);
	}
	
	public void setShippedForExport(boolean isShippedForExport) {
		passedAttributeValues.put(SET_SHIPPED_FOR_EXPORT, isShippedForExport);
	}
	
	public void setPhysicalExported(boolean isPhysicalExported) {
		passedAttributeValues.put(SET_PHYSICAL_EXPORTED, isPhysicalExported);
	}
	
	public void setPhysicalBarcode(String physicalBarcode) {
		passedAttributeValues.put(SET_PHYSICAL_BARCODE, physicalBarcode);
	}
	
	public void setCurrentLocation(IDfId currentLocation) {
		passedAttributeValues.put(SET_CURRENT_LOCATION, currentLocation);
	}
	
	public void setNextLocation(IDfId nextLocation) {
		passedAttributeValues.put(SET_NEXT_LOCATION, nextLocation);
	}
	
	public void setHomeLocation(IDfId homeLocation) {
		passedAttributeValues.put(SET_HOME_LOCATION, homeLocation);
	}
	
	public void setShippedForChargeout(boolean isShippedForChargeOut) {
		passedAttributeValues.put(SET_SHIPPED_FOR_CHARGEOUT,isShippedForChargeOut);
	}
	
	/**
	 * Passing null stores a real entry, because HashMap allows null values, so containsKey still
	 * reports the key as set.
	 */
	public void setLastMovedAt(IDfTime lastMovedAt) throws DfException {
		passedAttributeValues.put(SET_LAST_MOVED_AT, lastMovedAt);
	}
	
	public void setSentTo(String sentTo) throws DfException {
		passedAttributeValues.put(SET_SENT_TO, sentTo);
	}
	
	/**
	 * Returns the live map, not a copy, so changing it alters what this bean hands on; the raw Map
	 * type means values come back as Object and need casts, with Boolean for the flag setters.
	 */
	public Map getPassedAttributeValues() {
		return passedAttributeValues;
	}
		
}
