/*
 * Holds the fields of a library request as plain mutable properties with no validation. Lists are
 * stored by reference, not copied, so any change the caller makes to a list after setting it shows
 * through the getter. LibraryRequestDataBean extends it with the stored request's id, an integer
 * state and lists that track progress.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.IDfId;
import com.seldevia.fc.common.IDfTime;

import java.util.List;

public class LibraryRequestBean {

  public String getObjectName() {
    return objectName;
  }
  
  public void setObjectName(String name) {
    this.objectName = name;
  }
  
  /**
   * Returns the stored list itself, or null if the setter was never called.
   */
  public List<IDfId> getTargetObjectIds() {
    return m_targetObjectIds;
  }
  
  public void setTargetObjectIds(List<IDfId> objectIds) {
    this.m_targetObjectIds = objectIds;
  }

  public IDfId getLibraryRequestRequestor() {
    return libraryrequestRequestor;
  }

  public void setLibraryRequestRequestor(IDfId libraryrequestRequestor) {
    this.libraryrequestRequestor = libraryrequestRequestor;
  }

  /**
   * Deprecated together with its setter; the field is still kept and returned exactly as set.
   */
  @Deprecated
  public List<IDfId> getPendingTargetIds() {
    return pendingTargetIds;
  }
  
  @Deprecated
  public void setPendingTargetIds(List<IDfId> ids) {
    this.pendingTargetIds = ids;
  }
  
  public String getContactMethod() {
    return contactMethod;
  }
  
  public void setContactMethod(String contactMethod) {
    this.contactMethod = contactMethod;
  }
  
  public String getPhoneNumber() {
    return phoneNumber;
  }
  
  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public IDfId getShippingLocation() {
    return shippingLocation;
  }
  
  public void setShippingLocation(IDfId id) {
    this.shippingLocation = id;
  }
  
  public IDfTime getRequestedDate() {
    return requestedDate;
  }
  
  public void setRequestedDate(IDfTime requestedDate) {
    this.requestedDate = requestedDate;
  }

  public String getShippingPreference() {
    return shippingPreference;
  }
  
  public void setShippingPreference(String shippingPreference) {
    this.shippingPreference = shippingPreference;
  }
  
  public String getNote() {
    return note;
  }
  
  public void setNote(String note) {
    this.note = note;
  }

  /**
   * Defaults to false until setSendAllAtOnce is called.
   */
  public boolean getSendAllAtOnce() {
    return sendAllAtOnce;
  }
  
  public void setSendAllAtOnce(boolean sendAllatOnce) {
    this.sendAllAtOnce = sendAllatOnce;
  }
  
  /**
   * Fields sit below the accessors; every reference field starts null and sendAllAtOnce starts
   * false.
   */
  private String objectName;
  private List<IDfId> m_targetObjectIds;
  private IDfId libraryrequestRequestor;
  private List<IDfId> pendingTargetIds;
  private String shippingPreference;
  private String contactMethod;
  private String phoneNumber;
  private IDfTime requestedDate;
  private String note;
  private IDfId shippingLocation;
  private boolean sendAllAtOnce;
}
