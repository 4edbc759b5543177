/*
 * Declares creating a physical object from a PhysicalObjectInitBean, which returns an IDfId, and
 * converting an object as described by a ConvertToPhysicalBean.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IPhysicalServicePublic {
  public IDfId create(PhysicalObjectInitBean objectInitData)
      throws DfException;

  public void convert(ConvertToPhysicalBean convertBean)
      throws DfException;
}
