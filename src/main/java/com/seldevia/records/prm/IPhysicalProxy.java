/*
 * Declares the contract for a repository object that stands in for a physical item, extending
 * IDfSysObject with destruction, export and chargeout shipping flags, barcode and location
 * accessors, and timestamps. Most mark methods have a matching boolean can... check that takes a
 * StringBuilder, letting a caller test before it marks. Each of these checks also keeps a
 * deprecated StringBuffer overload. PhysicalObjectInitBean feeds setDefaultValues, and
 * PhysicalProxyBean gathers several changes into one setAttributesAndSave call. Every method
 * declares DfException.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.client.IDfSysObject;
import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

public interface IPhysicalProxy extends IDfSysObject{

  /**
   * Aspect name held as a shared constant so every caller uses the same string.
   */
  public static final String ASPECT_NAME = "dmc_prm_physical_proxy";

  /**
   * Declaration order fixes each constant's ordinal, so inserting a constant mid-list shifts the
   * ordinals of all constants after it.
   */
  public static enum DESTRUCTION_STATE { nothing, pending, destroyed, contained_items_pending,
                                         contained_items_destroyed 
                                       };

  /**
   * Takes the same PhysicalObjectInitBean that IPhysicalServicePublic.create takes, so one bean
   * can describe a new object for either entry point.
   */
  public void setDefaultValues(PhysicalObjectInitBean objectInitData) throws DfException;

  public String autoGenerateBarcode() throws DfException;

  public boolean isLost() throws DfException;

  public boolean isMarkedForDestruction() throws DfException;
  public void markForDestruction() throws DfException;
  public void unmarkForDestruction() throws DfException;

  public boolean isMarkedForContainedItemsDestruction() throws DfException;
  public void markForContainedItemsDestruction() throws DfException;
  public void unmarkForContainedItemsDestruction() throws DfException;

  public boolean isPhysicalDestroyed() throws DfException;
  public void markPhysicalDestroyed() throws DfException;
  /**
   * Variant of markPhysicalDestroyed that takes an explicit time rather than choosing one; it
   * pairs with getPhysicalDestroyedAt.
   */
  public void markPhysicalDestroyedAt(IDfTime dteDestroyed) throws DfException;

  public boolean isPhysicalContainedItemsDestroyed() throws DfException;
  public void markPhysicalContainedItemsDestroyed() throws DfException;
  public void markPhysicalContainedItemsDestroyedAt(IDfTime dteDestroyed) throws DfException;

  /**
   * As with DESTRUCTION_STATE, ordinals follow declaration order; it is not declared static, but a
   * nested enum is implicitly static in Java.
   */
  public enum EXPORT_STATE { nothing, pending, processing };
  
  public boolean isMarkedForExport() throws DfException;

  /**
   * Takes the target location as an IDfId; PhysicalProxyBean.setMarkedForExport carries the same
   * pairing of flag and target for batched updates.
   */
  public void markForExport(IDfId targetLocationId) throws DfException;

  public void unmarkForExport() throws DfException;

  public boolean isShippedForExport() throws DfException;

  public void markShippedForExport() throws DfException;

  public void markPhysicalExported() throws DfException;

  /**
   * Returns its verdict as a boolean and takes a StringBuilder alongside it; the StringBuffer
   * overload below is deprecated, so new callers should pass a StringBuilder.
   */
  public boolean canBeMarkedForDestruction(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canBeMarkedForDestruction(StringBuffer msg)
      throws DfException;

  public boolean canPhysicalBeDestroyed(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canPhysicalBeDestroyed(StringBuffer msg)
      throws DfException;

  public boolean canBeMarkedForContainedItemsDestruction(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canBeMarkedForContainedItemsDestruction(StringBuffer msg)
      throws DfException;

  public boolean canPhysicalContainedItemsBeDestroyed(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canPhysicalContainedItemsBeDestroyed(StringBuffer msg)
      throws DfException;

  public boolean canBeMarkedForExport(StringBuilder msg) throws DfException;
  
  @Deprecated
  public boolean canBeMarkedForExport(StringBuffer msg) throws DfException;

  public boolean canPhysicalBeShippedForExport(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canPhysicalBeShippedForExport(StringBuffer msg)
      throws DfException;

  public boolean canPhysicalBeExported(StringBuilder msg)
      throws DfException;

  @Deprecated
  public boolean canPhysicalBeExported(StringBuffer msg)
      throws DfException;

  /**
   * Accessors for the barcode and the current, next and home locations; PhysicalProxyBean has a
   * matching setter key for each of them.
   */
  public String getPhysicalBarcode()
      throws DfException;

  public IDfId getCurrentLocation() throws DfException;
  
  public IDfId getNextLocation() throws DfException;

  public IDfId getHomeLocation() throws DfException;

  /**
   * Chargeout shipping has a check and a mark like export shipping, but no unmark method is
   * declared for it.
   */
  public void markShippedForChargeout() throws DfException;

  public boolean canPhysicalBeShippedForChargeout(StringBuilder msg)
      throws DfException;
  
  @Deprecated
  public boolean canPhysicalBeShippedForChargeout(StringBuffer msg)
      throws DfException;

  /**
   * Unlike the other shipping marks, it has no matching can... check.
   */
  public void markPickedUp() throws DfException;

  public IDfTime getPhysicalDestroyedAt() throws DfException;

  public IDfTime getPhysicalContainedItemsDestroyedAt() throws DfException;

  public IDfTime getLastMovedAt() throws DfException;

  public String getSentTo() throws DfException;
  
  /**
   * Sets the properties collected in the given bean on the object and then
   * saves all of the modifications.
   * 
   * @param attribValues the property values to apply
   * @throws DfException
   */
  public void setAttributesAndSave(PhysicalProxyBean attribValues) throws DfException;
}
