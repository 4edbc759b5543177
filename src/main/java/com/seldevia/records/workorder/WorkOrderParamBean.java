/*
 * A mutable holder for three work-order settings, each read and written through a plain getter and
 * setter, with no checks or shared state.
 */
package com.seldevia.records.workorder;

import com.seldevia.fc.common.DfId;
import com.seldevia.fc.common.IDfId;

public class WorkOrderParamBean {

    /**
     * Stays EXTERNAL unless a caller sets it; the setter also accepts null.
     */
    private OperationOrigin operationOrigin = OperationOrigin.EXTERNAL;
    /**
     * Starts as DfId.DF_NULLID instead of a Java null until an id is set.
     */
    private IDfId workOrderId = DfId.DF_NULLID;
    private boolean processMasterImmediatelyOnRoute = false;

    public OperationOrigin getOperationOrigin() {
        return operationOrigin;
    }

    public void setOperationOrigin(OperationOrigin operationOrigin) {
        this.operationOrigin = operationOrigin;
    }

    public IDfId getWorkOrderId() {
        return workOrderId;
    }

    public void setWorkOrderId(IDfId workOrderId) {
        this.workOrderId = workOrderId;
    }

    public boolean isProcessMasterImmediatelyOnRoute() {
        return processMasterImmediatelyOnRoute;
    }

    public void setProcessMasterImmediatelyOnRoute(boolean processMasterImmediatelyOnRoute) {
        this.processMasterImmediatelyOnRoute = processMasterImmediatelyOnRoute;
    }
}
