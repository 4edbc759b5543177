/*
 * Extends IPhysicalServicePublic without adding members, so it offers exactly the create and
 * convert operations.
 */
package com.seldevia.records.prm;

public interface IPhysicalService extends IPhysicalServicePublic {
}
