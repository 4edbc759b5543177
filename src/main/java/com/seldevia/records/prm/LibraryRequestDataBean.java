/*
 * Extends LibraryRequestBean with the request object's id, an integer state, and three id lists
 * for processed targets, outstanding chargeouts and held-back items. All lists are stored by
 * reference as given.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.IDfId;

import java.util.List;

public class LibraryRequestDataBean
  extends LibraryRequestBean {
  
  public IDfId getObjectId() {
    return objectId;
  }
  
  public void setObjectId(IDfId objectId) {
    this.objectId = objectId;
  }
  
  public List<IDfId> getProcessedTargetIds() {
    return processedTargetIds;
  }
  
  public void setProcessedTargetIds(List<IDfId> processedTargetIds) {
    this.processedTargetIds = processedTargetIds;
  }
  
  public List<IDfId> getOutstandingChargeoutIds() {
    return outstandingChargeoutIds;
  }
  
  public void setOutstandingChargeoutIds(List<IDfId> outstandingChargeoutsIds) {
    this.outstandingChargeoutIds = outstandingChargeoutsIds;
  }
  
  public List<IDfId> getOutstandingHeldBackIds() {
    return outstandingHeldBackIds;
  }
  
  public void setOutstandingHeldBackIds(List<IDfId> outstandingHeldBackIds) {
    this.outstandingHeldBackIds = outstandingHeldBackIds;
  }
  
  /**
   * An int, unlike the string values of LibraryRequestStateType; it stays 0 until setState is
   * called.
   */
  public int getState() {
    return state;
  }
  
  public void setState(int state) {
    this.state = state;
  }
  
  private IDfId objectId;
  private int state;
  private List<IDfId> processedTargetIds;
  private List<IDfId> outstandingChargeoutIds;
  private List<IDfId> outstandingHeldBackIds;
}
