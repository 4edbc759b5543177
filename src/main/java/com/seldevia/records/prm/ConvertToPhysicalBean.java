package com.seldevia.records.prm;

/**
 * Input of IPhysicalServicePublic.convert, which turns an existing object into
 * a physical object. It carries no fields of its own yet.
 */
public class ConvertToPhysicalBean {
}
