/*
 * Lists the library request states, each bound to a fixed string.
 */
package com.seldevia.records.prm;

public enum LibraryRequestStateType {
  SUBMITTED("dmc_prm_submitted"), PENDING("dmc_prm_pending"),
  PROCESSED("dmc_prm_processed"), COMPLETED ("dmc_prm_completed");
  
  private final String state;
  
  private LibraryRequestStateType(String state) {
    this.state = state;
  }

  
  /**
   * Returns that string, so SUBMITTED prints as dmc_prm_submitted, while name() and valueOf still
   * use SUBMITTED.
   */
  public String toString() {
    return state;
  }
}
