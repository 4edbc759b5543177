/*
 * Three values, AUTOMATED, USER and EXTERNAL, telling where an operation started.
 */
package com.seldevia.records.workorder;

public enum OperationOrigin {

    AUTOMATED, USER, EXTERNAL;
}
