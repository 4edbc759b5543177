/*
 * Exposes system-wide defaults: an integer request date offset, plus the ids of the default and
 * privileged pass-along workflows and of the default library request lifecycle.
 */
package com.seldevia.records.prm;

import com.seldevia.fc.common.DfException;
import com.seldevia.fc.common.IDfId;

public interface IPrmSystemDefaults {

  public int getDefaultRequestDateOffset() throws DfException;

  public IDfId getDefaultPassAlongWorkflowId() throws DfException;

  public IDfId getPrivilegedPassAlongWorkflowId() throws DfException;

  public IDfId getDefaultLibraryRequestLifecycleId() throws DfException;
}
