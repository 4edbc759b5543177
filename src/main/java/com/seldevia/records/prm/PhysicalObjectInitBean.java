/*
 * Carries the inputs for creating a physical object and is passed to IPhysicalServicePublic.create
 * and IPhysicalProxy.setDefaultValues. It is a plain mutable holder: nothing is validated,
 * references start null and both flags start false.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.IDfId;

public class PhysicalObjectInitBean
{
  private String m_objectName;
  private IDfId m_locationId;
  private String m_objectType;
  private boolean m_barcodeGenerationRequired;
  private boolean m_chargeoutSupported;
  /**
   * Held separately from m_locationId and set by its own setter, so the two ids may differ.
   */
  private IDfId m_homeLocationId;

  /**
   * Explicit no-argument constructor that leaves every field at its default.
   */
  public PhysicalObjectInitBean() {
	  
  }
  
  public String getObjectName()
  {
    return m_objectName;
  }

  public void setObjectName(String objectName)
  {
    this.m_objectName = objectName;
  }

  public IDfId getLocationId()
  {
    return m_locationId;
  }

  public void setLocationId(IDfId locationId)
  {
    this.m_locationId = locationId;
  }

  public IDfId getHomeLocationId()
  {
    return m_homeLocationId;
  }

  public void setHomeLocationId(IDfId homeLocationId)
  {
    this.m_homeLocationId = homeLocationId;
  }

  public String getObjectType()
  {
    return m_objectType;
  }

  public void setObjectType(String objectType)
  {
    this.m_objectType = objectType;
  }

  public boolean isBarcodeGenerationRequired()
  {
    return m_barcodeGenerationRequired;
  }

  public void setBarcodeGenerationRequired(boolean barcodeGenerationRequired)
  {
    this.m_barcodeGenerationRequired = barcodeGenerationRequired;
  }

  public boolean isChargeoutSupported()
  {
    return m_chargeoutSupported;
  }

  public void setChargeoutSupported(boolean chargeoutSupported)
  {
    this.m_chargeoutSupported = chargeoutSupported;
  }
}
