package com.seldevia.records.prm;

/**
 * Input of IPhysicalServicePublic.convert, which turns an existing object into
 * a physical object. Nothing here reads a member of it, so it holds none.
 */
public class ConvertToPhysicalBean {
}
