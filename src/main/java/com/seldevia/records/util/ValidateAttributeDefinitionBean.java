package com.seldevia.records.util;

import com.seldevia.fc.client.IDfPersistentObject;

/**
 * A plain holder with no validation. Fields are package-visible, so classes in this package can
 * bypass the setters. Until set, object and attributeName are null, attributeDataType is 0 and
 * both flags are false.
 */
public class ValidateAttributeDefinitionBean {

	IDfPersistentObject object;
	String attributeName;
	int attributeDataType;
	boolean checkRepeatingFlag;
	boolean repeating;

	/**
	 * @return the object
	 */
	public IDfPersistentObject getObject() {
		return object;
	}

	/**
	 * @param object
	 *            the object to set
	 */
	public void setObject(IDfPersistentObject object) {
		this.object = object;
	}

	/**
	 * @return the attributeName
	 */
	public String getAttributeName() {
		return attributeName;
	}

	/**
	 * @param attributeName
	 *            the attributeName to set
	 */
	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	/**
	 * @return the attributeDataType
	 */
	public int getAttributeDataType() {
		return attributeDataType;
	}

	/**
	 * @param attributeDataType
	 *            the attributeDataType to set
	 */
	public void setAttributeDataType(int attributeDataType) {
		this.attributeDataType = attributeDataType;
	}

	/**
	 * @return the checkRepeatingFlag
	 */
	public boolean isCheckRepeatingFlag() {
		return checkRepeatingFlag;
	}

	/**
	 * @param checkRepeatingFlag
	 *            the checkRepeatingFlag to set
	 */
	public void setCheckRepeatingFlag(boolean checkRepeatingFlag) {
		this.checkRepeatingFlag = checkRepeatingFlag;
	}

	/**
	 * @return the repeating
	 */
	public boolean isRepeating() {
		return repeating;
	}

	/**
	 * @param repeating
	 *            the repeating to set
	 */
	public void setRepeating(boolean repeating) {
		this.repeating = repeating;
	}

}
